/*
 * A rectangle shape that keeps cached edges for hit tests. The edges are refreshed only by render
 * and set, so contains and isSelected see the last rendered or set position.
 */
package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Box extends Shape {

	int width;
	int height;
	boolean selected = false;
	
	public Box(int x, int y, int width, int height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}
	
	public Box(int x, int y, int z, int width, int height) {
		super(x,y, z);
		this.width = width;
		this.height = height;
	}

	public boolean transpose(int transposeValueX, int transposeValueY, Rect bounds) {

		boolean inLimits = super.transpose(transposeValueX, transposeValueY, bounds);

		// Also requires the far corner to stay strictly inside bounds.
		return inLimits & (x + width < bounds.width() && y + height < bounds.height() ); 
	}
	
	public void render(Canvas g, Rect bounds) {
		if ( visible ) {
			if (mute==false && x < bounds.width() && y < bounds.height()) {
				
				if (selected==false)
					g.drawRect(x, y, x + width, y + height, fgPaint);
				else
					g.drawRect(x, y, x + width, y + height, hPaint);
				
			}
			
			leftEdge = x;
			rightEdge = x + width;
			topEdge = y;
			bottomEdge = y + height;
		}
	}
	
	public void reset() {
		set(origX, origY);
	}

	void set(int x, int y) {

		this.x = x;
		this.y = y;
		
		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}

	/**
	 * Uses a 20-pixel margin around the edges: with edges at 100 and 150, a point at 81 selects
	 * but 80 does not. The result is also stored for render's choice of paint.
	 */
	public boolean isSelected( int px, int py ) {

		selected = false;
		
		if ( px > leftEdge - 20 && px < rightEdge + 20 ) {
			if ( py > topEdge - 20 && py < bottomEdge + 20 )
				selected = true;
		}
		
		return selected;
	}

	public void setSelected( boolean selected ) {
		this.selected = selected;
	}
	
	/**
	 * The comparisons are strict, so points on an edge count as outside.
	 */
	public boolean contains(int ptx, int pty) {
		return ( ptx > leftEdge && ptx < rightEdge && pty > topEdge && pty < bottomEdge );
	}

}
