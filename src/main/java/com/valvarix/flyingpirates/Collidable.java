/*
 * Base for scrolling game objects. incX is static, so speedUp and resetSpeed change one speed
 * shared by all instances, capped at 12. getScore gives 0 unless a subclass such as GreenBubble
 * overrides it.
 */
package com.valvarix.flyingpirates;

public class Collidable extends Box {
	

	static final int MAXSPEED = 12;
	protected static int incX = 0;
	boolean scorable = false;

	static void resetSpeed() {
		Collidable.incX = 0;
	}

	public Collidable(int x, int y, int z, int width, int height) {
		super(x, y, z, width, height);
	}

	public int getScore() {
		return 0;
	}

	public static void speedUp() {
		if (Collidable.incX < Collidable.MAXSPEED)
			Collidable.incX += 1;
	}

}
