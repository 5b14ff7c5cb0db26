/*
 * A centred title, with a help line above it, that appears after a short delay and fades out. Each
 * render from the fifth on draws both lines with alpha 255 minus 15 per step, stepping every nine
 * frames. After 15 steps, at alpha 45, it hides the title.
 */
package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class BigTitle extends Transition {

	static final int INITIALDELAY = 5;
	static final int DELAYCOUNT = 8;
	int count = 0;
	int internalCount = 0;
	int iCount = 0;
	String text;
	String help;
	/**
	 * Shared by every title; render sets the alpha each time before drawing.
	 */
	static Paint scorePaint = new Paint();
	static Paint helpPaint = new Paint();
	int MAXALPHAVARIATIONS = 15;

	public BigTitle(String text, String help, int x, int y) {
		super(x,y);
		this.text = text;
		this.help = help;
		this.x = x;
		this.y = y;
	}
	
	static {
		
		scorePaint.setColor(Color.WHITE);
		scorePaint.setTextSize(24);
		scorePaint.setTypeface(Typeface.DEFAULT_BOLD);

		helpPaint.setTextSize(16);
		helpPaint.setTypeface(Typeface.DEFAULT_BOLD);
		helpPaint.setColor(Color.YELLOW);
		
		
	}
	
	@Override
	public boolean contains(int ptx, int pty) {
		return false;
	}

	@Override
	public void render(Canvas g, Rect bounds) {

		if ( visible ) {
			internalCount++;
			
			if ((++iCount) >= INITIALDELAY) {
				
				int x1 = (int) (x-(scorePaint.measureText(text)/2));
				// ascent is negative, so this lowers the baseline by half the text height to
				// centre the text on y.
				int y1 = (int) (y-(scorePaint.getFontMetrics().ascent/2));
				scorePaint.setAlpha( 255 - (count*MAXALPHAVARIATIONS) );
				helpPaint.setAlpha( 255 - (count*MAXALPHAVARIATIONS) );
				g.drawText(text, x1, y1, scorePaint);
				g.drawText(help, x-(int)(helpPaint.measureText(help)/2), y+scorePaint.getFontMetrics().ascent, helpPaint);
				if (internalCount > DELAYCOUNT ) {
					internalCount = 0;
					count++;
				}
				if (count >= MAXALPHAVARIATIONS ) {
					count = 0;
					visible = false;
				}
			}
			
		}
	}

}
