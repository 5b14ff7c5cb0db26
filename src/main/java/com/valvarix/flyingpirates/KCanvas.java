/*
 * Game view that draws one of three screens per frame: the level chooser when showLevelChooser is
 * set, otherwise the score slide when showScoreSlide is set, otherwise every game object in the
 * shared drawables vector followed by pause or play and back buttons. The chooser is created on
 * its first draw and then kept. processLevelChooser passes touches to it, and the score slide
 * reads its message and totals from GameController's static fields.
 */
package com.valvarix.flyingpirates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.Vector;

public class KCanvas extends View
{
	/**
	 * Static, so the button corner computed on the first game frame is kept for every later view;
	 * a 480x320 canvas gives w 420 and h 260.
	 */
	static int w = -1;
	static int h = -1;
	
	private static Paint paint = new Paint(); //fast paint object for looping
	private static Paint scorePaint = new Paint(); //fast paint object for looping
	private static Paint greenPaint = new Paint(); //fast paint object for looping
	
	private static Paint messagePaint = new Paint(); //fast paint object for looping
	static
	{
		scorePaint.setColor(Color.WHITE);
		scorePaint.setTypeface(Typeface.SANS_SERIF);
		scorePaint.setTextSize(20f);
		
		greenPaint.setColor(Color.parseColor("#3df83d"));
		greenPaint.setTypeface(Typeface.SANS_SERIF);
		greenPaint.setTextSize(24f);
		
		messagePaint.setColor(Color.WHITE);
		messagePaint.setTypeface(Typeface.DEFAULT_BOLD);
		messagePaint.setTextSize(18f);
	}
	
	/**
	 * These initialisers need ImageUtils.R already set, since they run when each view is built.
	 */
	Bitmap sboardmid = ImageUtils.loadPermanent("scoreboardmiddle");
	Bitmap sboardleft = ImageUtils.loadPermanent("scoreboardleft");
	Bitmap sboardright = ImageUtils.loadPermanent("scoreboardright");
	Bitmap fplogo = ImageUtils.loadPermanent("fplogo");
	Bitmap pause = ImageUtils.loadPermanent("pause");
	Bitmap play = ImageUtils.loadPermanent("play");
	Bitmap back = ImageUtils.loadPermanent("back");
	//the game objects rendered on this view
	Vector drawables;
	
	boolean showScoreSlide = false;
	boolean showLevelChooser = false;
	LevelChooser levelChooserView;
	
	public KCanvas(Context ctx, Vector drawables)
	{
		super(ctx);
		this.drawables = drawables;
		setKeepScreenOn(true);
	}
	
	/**
	 * Returns -1 until the chooser has been drawn once, because it is only created in repaint.
	 */
	int processLevelChooser(int x, int y)
	{
		int ret = -1;
		if(levelChooserView != null)
		{
			ret = levelChooserView.processSelection(x,y);
		}
		return ret;
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		repaint(canvas);
	}
	
	public void repaint(Canvas g)
	{
		if(showLevelChooser)
		{
			if(levelChooserView == null)
				levelChooserView = new LevelChooser();
			levelChooserView.render(g);
			return;
		}
		else
		if(showScoreSlide)
		{
			drawScoreSlide(g);
			return;
		}

		if(drawables == null)
			return;
		
		// Objects are drawn in vector order, so later entries paint over earlier ones; null slots
		// are skipped.
		for(int i=0;i<drawables.size();i++)
		{
			Drawable drawable = (Drawable) drawables.get(i);
			if(drawable != null)
			{
				drawable.render(g,g.getClipBounds());
			}
		}
		
		if(w == -1)
		{
			// Places the 45-pixel buttons 15 pixels in from the bottom corners; back uses the same
			// h at x 15.
			w = g.getWidth()-45-15;
			h = g.getHeight()-45-15;
		}
		
		if(GameController.playing)
			g.drawBitmap(pause,w,h,paint);
		else
			g.drawBitmap(play,w,h,paint);
		g.drawBitmap(back,15,h,paint);
	}
	
	private void drawScoreSlide(Canvas g)
	{
		// Only background objects are drawn behind the score slide; other game objects are left
		// out.
		for(int i=0;i<drawables.size();i++)
		{
			Object o = drawables.get(i);
			if(o != null && o instanceof AutoGenBackground)
			{
				((AutoGenBackground) o).render(g,g.getClipBounds());
			}
		}
		int padX = 35;
		int padY = 12;
		
		// Leftover height after the board and message line; half of it becomes the message
		// baseline, roughly centering the block.
		int diffy = (int) (g.getHeight() - sboardleft.getHeight() - messagePaint.getTextSize() - padY);
		int diffx = g.getWidth() - (padX*2) - sboardleft.getWidth()*2;
		// Half of what remains after whole middle tiles; with caps 20 wide and tiles 50 wide on a
		// 480-wide canvas, 370 % 50 = 20, so the board starts at x 45.
		diffx = (diffx % sboardmid.getWidth())/2;
		int starty = diffy/2;
		int startx = padX + diffx;
		int centerx = g.getWidth()/2;
		g.drawText(GameController.message,centerx-(messagePaint.measureText(GameController.message)/2),starty,messagePaint);
		starty += (messagePaint.getTextSize()+padY);
		g.drawBitmap(sboardleft,startx,starty,paint);
		startx += sboardleft.getWidth();
		// Adds middle tiles while a tile and the right cap still fit before the right padding.
		while(startx < g.getWidth()-padX-sboardright.getWidth()-sboardmid.getWidth())
		{
			g.drawBitmap(sboardmid,startx,starty,paint);
			startx += sboardmid.getWidth();
		}
		g.drawBitmap(sboardright,startx,starty,paint);
		startx += sboardright.getWidth();
		
		// The logo and the three score lines are drawn over the board, each line stepping down by
		// its text size plus padding.
		g.drawBitmap(fplogo,centerx-(fplogo.getWidth()/2),starty+padY,paint);
		starty += fplogo.getHeight()+padY;
		g.drawText("LOOT VALUE : "+GameController.lootValue,centerx-(scorePaint.measureText("LOOT VALUE : "+GameController.lootValue)/2),starty+padY,scorePaint);
		starty += scorePaint.getTextSize()+padY;		
		g.drawText("BONUS POINTS : "+GameController.bonusPoints,centerx-(scorePaint.measureText("BONUS POINTS : "+GameController.bonusPoints)/2),starty+padY,scorePaint);
		starty += scorePaint.getTextSize()+padY+(padY/2);		
		g.drawText("YOUR SCORE : "+GameController.gameScore,centerx-(greenPaint.measureText("YOUR SCORE : "+GameController.gameScore)/2),starty+padY,greenPaint);
	}
}
