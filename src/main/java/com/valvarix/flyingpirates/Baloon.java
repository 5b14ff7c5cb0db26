/*
 * A balloon enemy that drifts left and rises slowly, and can carry one cannonball (the inner
 * Cannon) that arcs away from it. render moves the balloon, draws it and the ball, and drops the
 * ball once Cannon.render reports it gone. checkForBulletHits removes the ball when the plane
 * covers its position.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Baloon extends Collidable implements Shooters {

	int internalCount = 0;
	int upSpeed = 10;
	int drift;
	Cannon cannon;
	final static int GRAVITY = 6;
	static Bitmap baloon = ImageUtils.loadPermanent("baloon");
	static Bitmap cannonimg = ImageUtils.loadPermanent("cannon");
	
	class Cannon {
		
		int originx;
		int originy;
		int length;
		boolean cvisible = true;
		int icount=3;
		int iY=-10;
		int maxy = 0;
		
		Cannon ( int x, int y) {
			originx = x;
			originy = y;
			maxy = originy + 35;
		}
		
		/**
		 * Every third call moves the ball 6 left and twice by iY, which starts at -10 and grows to
		 * 6, so the ball climbs and then falls; other calls move it 2 left. It vanishes at x of 0
		 * or less, or once it is 35 below its start.
		 */
		boolean render(Canvas g) {

			if (cvisible) {
			if (--icount <= 0 ) {
				icount = 3;
				if ( originx > 0 )
					originx -= Baloon.GRAVITY;
				else {
					cvisible = false;
				}
				if (originy < maxy ) {
					originy += iY;
					if ( iY < GRAVITY)
						iY++;
				}
				else {
					cvisible = false;
				}
					originy += iY;
			}
			else {
				originx -= 2;
			}
			if (cvisible)
				g.drawBitmap(cannonimg, originx, originy, Shape.hPaint);
			}
			return cvisible;
		}
		
	}
	public Baloon(int x, int y, int z) {
		super(x, y, z, baloon.getWidth(), baloon.getHeight());
		upSpeed = Utils.getRandom(2, 10);
		drift = Utils.getRandom(1, 6); // the frequency in which the baloon drifts one slight movement...
	}

	public void fire() {
		// Only one ball can be in flight; it starts at an offset of 26, 84 from the balloon's
		// corner.
		if (cannon==null)
			cannon = new Cannon(x + 26, y + 84);
	}

	public void render(Canvas g, Rect bounds) {

		internalCount++;
		if ( internalCount % drift == 0 ) {
			x -= (incX + 1);
		}
		// The balloon rises one pixel every upSpeed frames, apart from its drift.
		if (internalCount % upSpeed == 0) {
				y--;
		}
		g.drawBitmap(baloon, x, y, hPaint);
		if ( cannon != null ) {
			if (cannon.render(g)==false) {
				cannon = null;
			}
		}
		
		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}

	@Override
	public boolean checkForBulletHits(BiPlane bp) {
		boolean hit = false;
		
		if ( cannon != null && bp.contains(cannon.originx, cannon.originy) ) { 
			cannon = null;
			hit = true;
		}
		return hit;
	}
	
}
