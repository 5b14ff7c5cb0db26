package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Rect;

/** One frame of an 800x480 screen, drawn the way the display would draw the view. */
class Frame extends Canvas {

	static final int WIDTH = 800, HEIGHT = 480;

	@Override
	public boolean getClipBounds(Rect bounds) {
		bounds.set(0, 0, WIDTH, HEIGHT);
		return true;
	}

	@Override
	public int getWidth() {
		return WIDTH;
	}

	@Override
	public int getHeight() {
		return HEIGHT;
	}
}
