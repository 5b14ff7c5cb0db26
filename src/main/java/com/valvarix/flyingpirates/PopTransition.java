/*
 * Plays a three-frame pop animation at a fixed point, then hides itself so complete reports true.
 * The frames are shared static bitmaps from the clearable image cache.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PopTransition extends Transition
{
	static final int DELAYCOUNT = 5; //delays the actual execution so that the animation is visible
	static Bitmap pop[] = new Bitmap[3];
	int internalCount = 0;
	int count = 0;
	static
	{
		pop[0] = ImageUtils.load("pop1");
		pop[1] = ImageUtils.load("pop2");
		pop[2] = ImageUtils.load("pop3");
	}
	public PopTransition(int x,int y)
	{
		super(x,y);
	}

	/**
	 * Recycles the shared frames and nulls them; rendering afterwards has no frames to draw.
	 */
	static void recycle()
	{
		for(int i=0;i<pop.length;i++)
		{
			pop[i].recycle();
			pop[i] = null;
		}
	}
	@Override
	public void render(Canvas g, Rect bounds)
	{
		if(visible)
		{
			// The counter passes 5 on every sixth render, so frame 0 shows for 5 renders, frames 1
			// and 2 for 6 each, and the pop hides on render 18.
			if(++internalCount > DELAYCOUNT)
			{
				internalCount = 0;
				count++;
			}

			if(count >= pop.length)
				visible = false;
			else
				g.drawBitmap(pop[count],x,y,hPaint);
		}
	}
	
	@Override
	public boolean complete()
	{
		return !visible;
	}
	
	/**
	 * Never reports a hit, so the pop cannot collide with anything.
	 */
	@Override
	public boolean contains(int ptx,int pty)
	{
		return false;
	}
}
