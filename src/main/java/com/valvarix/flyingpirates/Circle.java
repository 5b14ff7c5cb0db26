/*
 * Draws a circle with the foreground paint and keeps its square bounding box for a point test.
 */
package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Circle extends Shape {

	protected int radius;

	public Circle(int ix, int iy, int iradius) {
		super(ix, iy);
		radius = iradius;
	}

	public void render(Canvas g, Rect r) {
		if (super.visible) {
			// Drawing is skipped when muted or when the centre lies past the clip rect's right or
			// bottom side, but the edges still update.
			if (!super.mute && x < r.width() && y < r.height()) {
				g.drawCircle(x, y, radius, Shape.fgPaint);
			}
			leftEdge = x - radius;
			rightEdge = x + radius;
			topEdge = y - radius;
			bottomEdge = y + radius;
		}
	}

	public boolean contains(int nx, int ny) {
		// Strict comparisons put points on the box border outside.
		if (nx > leftEdge && nx < rightEdge && ny > topEdge
				&& ny < bottomEdge)
			return true;
		return false;
	}
}
