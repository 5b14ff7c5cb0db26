package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface Drawable {

	/**
	 * Draw a drawable item
	 * 
	 * @param g  Graphics reference
	 * @param r clip rectangle
	 * 
	 */
	void render(Canvas g, Rect r);

}
