package com.valvarix.flyingpirates;

import android.graphics.Rect;

public class Transpose implements TickListener {

	static int ZSCROLL = 2;
	int maxCount = 99999;
	int count = 0;
	protected int transposeValueX;
	protected int transposeValueY;
	Shape shape;
	Rect bounds;
	
	public Transpose(int x, int y, Shape shape, Rect bounds) {
		transposeValueX = x;
		transposeValueY = y;
		this.shape = shape;
		this.bounds = bounds;
	}

	public Transpose(int x, int y, Shape shape, Rect bounds, int maxCount) {
		transposeValueX = x;
		transposeValueY = y;
		this.shape = shape;
		this.bounds = bounds;
		this.maxCount = maxCount;
	}

	@Override
	public boolean fireListener() {
		return transpose();
	}
	
	/**
	 * Moves until count reaches maxCount: with maxCount 3, two ticks move the shape and the third
	 * returns false.
	 */
	protected boolean transpose() {
		boolean moved;

		// Depth widens the step away from zero: x 3, z 2 moves 7; x -3 moves -7; x 0 stays.
		if (++count < maxCount) {

		// the shift depends on the Z depth of the shape
			if (transposeValueX > 0)
				shape.transpose(transposeValueX + shape.z * ZSCROLL, transposeValueY, bounds);
			else if (transposeValueX < 0)
				shape.transpose(transposeValueX - shape.z * ZSCROLL, transposeValueY, bounds);
			else
				shape.transpose(0, transposeValueY, bounds);
			moved = true;
		} else
			moved = false;
		return moved;
	}
	
	public void recycle() {
		shape = null;
	}

}
