/*
 * Plays a three-image explosion, then hides itself; complete reports true from then on. contains
 * always returns false, so explosions never collide.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Explosion extends Transition {

	static Bitmap[] explosion = new Bitmap[3];
	int internalCount = 0;

	static final int DELAYCOUNT = 6;
	int count = 0;

	static {
		Explosion.explosion[0] = ImageUtils.load("explosion1");
		Explosion.explosion[1] = ImageUtils.load("explosion2");
		Explosion.explosion[2] = ImageUtils.load("explosion3");

	}

	public Explosion(int ix, int iy) {
		super(ix, iy);

	}

	/**
	 * Frees the shared bitmaps and leaves the slots null, so no explosion may render afterwards.
	 */
	static void recycle() {
		for (int i = 0; i < Explosion.explosion.length; ++i) {
			Explosion.explosion[i].recycle();
			Explosion.explosion[i] = null;
		}
	}

	public void render(Canvas g, Rect r) {
		if (super.visible) {
			// Frame 0 shows on the first six calls, and frames 1 and 2 show for seven calls each.
			// On the 21st call count reaches 3 and the explosion hides.
			if (++internalCount > Explosion.DELAYCOUNT) {
				internalCount = 0;
				++count;
			}

			if (count >= Explosion.explosion.length) {
				super.visible = false;

			} else {
				g.drawBitmap(Explosion.explosion[count], x, y,
						Shape.hPaint);
			}

		}
	}

	public boolean complete() {
		if (super.visible)
			return false;
		return true;
	}

	public boolean contains(int nx, int ny) {
		return false;
	}
}
