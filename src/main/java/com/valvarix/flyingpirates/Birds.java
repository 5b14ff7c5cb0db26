/*
 * A flock animated through four frames that, on every fourth render, moves left by its own drift
 * plus incX and advances to the next frame.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Birds extends Collidable {

	/**
	 * Loaded once and shared by all flocks; index picks the current frame.
	 */
	static Bitmap[] birds = new Bitmap[4];
	int internalCount = 0;
	int index = 0;
	/**
	 * Chosen per flock, so flocks fly at different speeds.
	 */
	int drift = Utils.getRandom(3, 7);
	
	static {
		birds[0] = ImageUtils.loadPermanent("birds1");
		birds[1] = ImageUtils.loadPermanent("birds2");
		birds[2] = ImageUtils.loadPermanent("birds3");
		birds[3] = ImageUtils.loadPermanent("birds4");
	}
	
	public Birds(int x, int y, int z) {
		super(x, y, z, birds[0].getWidth(), birds[0].getHeight());
	}

	public void render(Canvas g, Rect bounds) {

		internalCount++;
		if (internalCount >= 4) {
				x-= ( drift + incX );
				index++;
			if (index>=4)
				index=0;
			internalCount = 0;
		}
		g.drawBitmap(birds[index], x, y, hPaint);
		
		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}
	
}
