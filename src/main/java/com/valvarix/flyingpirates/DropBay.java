/*
 * Marks the delivery target, drawn as a bay or a pirate ship. Its static size methods pick the
 * ship on level 3 and the bay otherwise, so callers can size it before building one. An instance
 * always draws the sprite chosen by its own type. render draws it with an optional tip and
 * refreshes its edges, and moveBackward scrolls it left.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DropBay extends Box {
	int type = 0;

	int incX = 1;
	static Bitmap[] bay = new Bitmap[2];
	static Bitmap droptips = ImageUtils.load("tip4");

	static {
		DropBay.bay[0] = ImageUtils.loadPermanent("dropbay");
		DropBay.bay[1] = ImageUtils.loadPermanent("pirateship");
	}

	/**
	 * itype must be 0 or 1 to index the two sprites.
	 */
	static int height() {
		if(GameController.currLevel == 3)
		return DropBay.bay[1].getHeight();
		else
			return DropBay.bay[0].getHeight();
	}

	public DropBay(int ix, int iy, int iz, int itype) {
		super(ix, iy, iz, DropBay.bay[itype].getWidth(),
				DropBay.bay[itype].getHeight());

		type = itype;

	}

	static int getWidth() {
		if(GameController.currLevel == 3)
			return DropBay.bay[1].getWidth();
			else
				return DropBay.bay[0].getWidth();	
	}

	/**
	 * Only x and y are set here; the edges catch up on the next render.
	 */
	void update(int ix, int iy) {
		x = ix;
		y = iy;
	}

	public void render(Canvas g, Rect r) {
		g.drawBitmap(DropBay.bay[type], x, y, Shape.hPaint);

		if (GameController.showDropTips)
			g.drawBitmap(DropBay.droptips, x - 120, y - 100,
					Shape.hPaint);

		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}

	boolean moveBackward() {

		boolean valid = true;
		x -= incX;

		// Invalid as soon as the left side reaches x = 0, not once it is fully off screen.
		if (x <= 0)
			valid = false;

		return valid;
	}

}
