/*
 * Runs a scorable bubble that rises and drifts left, moving faster as the shared Collidable.incX
 * grows. It hides once it leaves past the top or left edge.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class GreenBubble extends Collidable {

	static int MAXDRIFT = 6;
	static int driftX = 3;

	static Bitmap bubble = ImageUtils.loadPermanent("bubble");

	int internalCount = 0;
	int upSpeed = 10;
	int drift;

	public GreenBubble(int ix, int iy, int iz) {
		super(ix, iy, iz, GreenBubble.bubble.getWidth(),
				GreenBubble.bubble.getHeight());

		// Both speeds are random between 1 and driftX (3), replacing the initial 10.
		upSpeed = Utils.getRandom(1, driftX);

		drift = Utils.getRandom(1, driftX);

		super.scorable = true;
	}

	public void render(Canvas g, Rect r) {
		if (super.visible) {

			// Moves once every three renders. With drift 2 and incX 4, each step goes 6 px left
			// and upSpeed px up.
			++internalCount;
			// only change speed every 3 drawing cycles
			if (internalCount % 3 == 0) {
				x -= drift + Collidable.incX;
				y -= upSpeed;
			}

			// Hidden once off the top or left, but still drawn on this last frame.
			if (y < 0 || x < 0) {
				super.visible = false;
			}

			g.drawBitmap(GreenBubble.bubble, x, y, Shape.hPaint);
			super.leftEdge = x;
			super.rightEdge = x + width;
			super.topEdge = y;
			super.bottomEdge = y + height;

		}
	}

	public int getScore() {
		// Overrides Collidable's zero score with the bubble's point value.
		return ScoreConstants.GREENBUBBLE;
	}
}
