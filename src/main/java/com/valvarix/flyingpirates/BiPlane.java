/*
 * The player's plane, steered by tilt readings passed to set. The x tilt, measured against the
 * first reading, changes horizontal speed, and the y tilt picks climb, dive or level flight.
 * render advances vertical direction and speed, moves and clamps the plane, picks a frame, draws
 * the hook and then the plane over it, and last stores the edges used by contains. lowerHealth
 * drops health in steps of 10, and reset restores tilt, direction, cargo and health.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BiPlane extends Box {
	
	static Bitmap img = ImageUtils.loadPermanent("biplane");
	static Bitmap imgup1 = ImageUtils.loadPermanent("biplaneup1");
	static Bitmap imgup2 = ImageUtils.loadPermanent("biplaneup2");
	static Bitmap imgup3 = ImageUtils.loadPermanent("biplaneup3");
	static Bitmap imgdown1 = ImageUtils.loadPermanent("biplanedown1");
	static Bitmap imgdown2 = ImageUtils.loadPermanent("biplanedown2");
	static Bitmap imgdown3 = ImageUtils.loadPermanent("biplanedown3");
	static Bitmap tips = ImageUtils.load("tip1");
	static Bitmap droptips = ImageUtils.load("tip3");
	static int LOWERTHRESHOLD = -3;
	static int UPPERTHRESHOLD = 0;
	static int MAXSPEED = 5;
	static final int EASYMAX = 5;
	static final int PIRATEYMAX = 9;
	private static final int UP = -1;
	private static final int DOWN = 1;
	private static final int STABLE = 0;
	static float TOLERANCE = 1;
	int peekx;
	int peeky;
	int speedUpReq;
	int speedDownReq;
	private static final int gravity = -3;
	float tiltX;
	float tiltY;
	float tiltZ;
	boolean STABILIZE = false;
	int direction = STABLE;
	private int internalCountY = 0;
	private int internalCountX = 0;
	int health=100;
	int speed=0;
	boolean firstRun = true;
	float neutralTiltX = 0;
	int screenwidth;
	
	/**
	 * Box's constructor has already set width when this initializer runs, so the hook sits 10
	 * pixels left of the image's centre.
	 */
	int HOOKSTART = width/2 - 10;
	private TheHook hook;
	
	public BiPlane(int x, int y, int z, int screenwidth) {
		super(x, y, z, img.getWidth(), img.getHeight());
		hook = new TheHook(HOOKSTART + x, height + y, z);
		this.screenwidth = screenwidth;
	}

	public void reset() {
		tiltX = tiltY = tiltZ = 0;
		direction = STABLE;
		hook.resetCargo();
		health = 100;
	}

	public int getSmokePipe() {
		return y + 8;
	}
	
	public void render(Canvas g, final Rect bounds) {

		if (visible==false) {
			return;
		}

		if (y < 0 )
			y=0;
		if ( y < bounds.height() ) {
			y += direction;
		}
		
		Bitmap image = img;

		// Without stabilizing, the counter lets direction grow by one every 11 frames, up to 3
		// either way; stabilizing steps it back toward zero by one each frame.
		if (STABILIZE==false) {
			if ( internalCountY > 0 ) {
				internalCountY--;
			}
			else {
				internalCountY = 10;
				if (direction > STABLE && direction < 3) {
					direction++;
				}
				else if (direction < STABLE && direction > -3) {
					direction--;
				}
			}
		}
		else if (STABILIZE==true) {
			internalCountY = 0;
			if ( direction > STABLE )
				direction--;
			else if (direction < STABLE)
				direction++;
		}

		// The y tilt picks how steep a frame to show in the direction of travel.
		if (direction > STABLE) {
			if (tiltY <= -1 && tiltY > -4)
				image = imgdown1;
			else
			if (tiltY <= -4 && tiltY > -6)
				image = imgdown2;
			else
		    if (tiltY < -6)
				image = imgdown3;
		}
		else if (direction < STABLE) {
			if (tiltY >= 1 && tiltY < 2)
				image = imgup1;
			else if (tiltY >= 2 && tiltY <= 3)
				image = imgup2;
			else if (tiltY > 3)
				image = imgup3;
		}

		if ( internalCountX > 0 ) {
			internalCountX--;
		}
		else {
			internalCountX = 10;
			
		}
		
		// sync our hook with our biplane...
		if ( hook != null ) {
			hook.update(x + HOOKSTART, y + height - 15, (int) tiltX);
			hook.render(g, bounds);
		}

		g.drawBitmap(image, x, y, hPaint);

		if (GameController.tips) {
			g.drawBitmap(tips, rightEdge - 24, y - 100, hPaint);
		}

		if (GameController.showDropTips) {
			g.drawBitmap(droptips, rightEdge - 24, y - 100, hPaint);
		}
			// The counter runs from 10 down to 0, so this passes on 3 of every 11 frames.
			if (internalCountX%4 == 0) {
			if (tiltX < neutralTiltX - TOLERANCE ) {
				if (speed > -MAXSPEED) {
					speedDownReq--;
					speedUpReq=0;
					if ( speedDownReq <= speed) {
						speed--;
						speedDownReq=0;
					}
				}
			}
			else if (tiltX > neutralTiltX + TOLERANCE) {
				// A step needs speedUpReq to reach the current speed, so from 0 or 1 it is
				// immediate, but from 2 to 3 it takes two checks. Tilting the other way while
				// moving right drops speed at once, since -1 is at most any positive speed.
				if (speed < MAXSPEED) {
					speedUpReq++;
					speedDownReq=0;
					if ( speedUpReq >= speed) {
						speed++;
						speedUpReq=0;
					}
				}
			}
		}
		
		
		if (x >= 0 && speed < 0) {
			x += speed;
		 }
		else if (rightEdge < screenwidth && speed > 0) {
			x += speed; 
		}
		// Clamping keeps the whole plane between 0 and screenwidth even when speed overshoots.
		if (x + width >= screenwidth)
			x=screenwidth-width;
		else if (x <= 0) { // this is to make sure tht we do not get to weird position if the count moves to a negative value...
			x = 0;
		}
		// tiltY below -3 dives, above 0 climbs, and in between stabilizes.
		if (tiltY < LOWERTHRESHOLD)
			lower();
		else if (tiltY > UPPERTHRESHOLD)
			higher();
		else
			stable();
		
		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}

	public void lower() {
		STABILIZE =false;
		if (direction < DOWN)
			direction = DOWN;
	}

	public void higher() {
		STABILIZE =false;
		if (direction > UP)
			direction = UP;
	}
	
	void lowerHealth() {
		// From 100, ten calls bring health to zero, after which it stays there.
		if ( health > 0 ) {
			health-=10;
		}
	}

	void set(float x, float y, float z) {

		// The first reading becomes the neutral x tilt that render compares against.
		if ( firstRun ) {
			neutralTiltX = x;
			firstRun = false;
		}
		
		tiltX = x;
		tiltY = y;
		tiltZ = z;
	}

	void stable() {
		STABILIZE = true;
	}

	TheHook getHook() {
		return hook;
	}
}
