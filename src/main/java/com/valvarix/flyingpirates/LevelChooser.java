/*
 * Draws the stage selection screen and hit-tests touches on it. On the first render it reads the
 * canvas size and the open-level limit for the current mode, builds four LevelIcons stacked
 * vertically and marks those past the limit disabled; the layout and disabled flags then stay
 * fixed for this instance. Each render tiles the wood background, draws the mode badge and every
 * icon, and processSelection reports which enabled icon a point falls in.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Vector;

public class LevelChooser
{

	static final String NA = "Not Available";
	static final int frameOffset = 20;

	static Paint fgPaint = new Paint(); //fast paint object for looping
	static Paint bigFont = new Paint();
	static Paint smallFont = new Paint();

	static
	{
		fgPaint.setColor(Color.parseColor("#0e6116"));
		bigFont.setColor(Color.parseColor("#0e6116"));
		bigFont.setTextSize(22f);
		bigFont.setTypeface(Typeface.DEFAULT_BOLD);
		smallFont.setTextSize(10f);
		smallFont.setColor(Color.parseColor("#0e6116"));
		smallFont.setTypeface(Typeface.DEFAULT);
	}
	
	/**
	 * Loaded when the class initialises, so ImageUtils.R must be set before the chooser is first
	 * used.
	 */
	static Bitmap enabledFrame = ImageUtils.loadPermanent("levelbutton_enabled");
	static Bitmap disabledFrame = ImageUtils.loadPermanent("levelbutton_disabled");
	static Bitmap selectedFrame = ImageUtils.loadPermanent("levelbutton_selected");
	static Bitmap easyMode = ImageUtils.loadPermanent("mode1"); //easy mode button
	static Bitmap pirateyMode = ImageUtils.loadPermanent("mode2"); //piratey mode button
	static Bitmap lock = ImageUtils.loadPermanent("lock");
	static Bitmap levelSlideBg = ImageUtils.loadPermanent("graywood");
	boolean init = false;
	class LevelIcon
	{
		/**
		 * Text layout offsets in pixels, measured from the frame's left edge and the icon's top.
		 */
		static final int LINE2 = 34;
		static final int TEXTBOX = 115;
		static final int TEXTSTART = 200;
		Bitmap bgImg;
		String text;
		int x,y;
		boolean disabled = false;
		boolean selected = false;
		
		public LevelIcon(int x,int y,Bitmap bgImg, String text)
		{
			this.x = x;
			this.y = y;
			this.bgImg = bgImg;
			this.text = text;
		}
		public int getWidth()
		{
			// Falls back to a 190x95 box when no background image was found.
			return (bgImg != null) ? bgImg.getWidth() : 190;
		}
		public int getHeight()
		{
			return (bgImg != null) ? bgImg.getHeight() : 95;
		}
		
		public boolean contains(int x,int y)
		{
			boolean res = false;
			// Hit-tests against the enabled frame's size from the icon origin with strict bounds;
			// a disabled icon never matches.
			if(!this.disabled && x > this.x && x < this.x+enabledFrame.getWidth() && y > this.y && y < this.y+enabledFrame.getHeight())
			{
				res = true;
				// The selected flag is set here and never cleared, so the icon stays highlighted
				// on later renders.
				selected = true;
			}
			return res;
		}
		
		public void render(Canvas g)
		{
			g.drawBitmap(bgImg,x,y,fgPaint);
			
			if(!disabled)
			{
				if(selected)
				{
					// Frames are drawn frameOffset left of and 16 pixels above the icon's own
					// image.
					g.drawBitmap(selectedFrame,x-frameOffset,y-16,fgPaint);
				}
				else
				{
					g.drawBitmap(enabledFrame,x-frameOffset,y-16,fgPaint);
				}
			}
			else
			{
				g.drawBitmap(disabledFrame,x-frameOffset,y-16,fgPaint);
				// The lock sits roughly mid-frame, 46 pixels above the frame's lower edge less its
				// top offset.
				g.drawBitmap(lock,(x-frameOffset)+(disabledFrame.getWidth()/2)-10,y+disabledFrame.getHeight()-16-46,fgPaint);
			}
			int remainderX = 0;
			// Short labels are centred in the 115-pixel text box on one line.
			if(text.length() < 12)
			{
				remainderX = (int) (TEXTBOX/2 - (bigFont.measureText(text)/2f));
				g.drawText(text,(x-frameOffset)+TEXTSTART+remainderX,y+LINE2+3,bigFont);			
			}
			else
			{
				// Labels of 12 or more characters must contain a space: the first word goes in the
				// large font and the rest below it in the small font.
				remainderX = (int) ((TEXTBOX - bigFont.measureText(text.substring(0,text.indexOf(" ")))))/2;
				g.drawText(text.substring(0,text.indexOf(" ")),(x-frameOffset)+TEXTSTART+remainderX,y+LINE2,bigFont);			
			
				String remainderStr = text.substring(text.indexOf(" ")+1);
				remainderX = (int) (TEXTBOX/2 - (smallFont.measureText(remainderStr)/2f));

				g.drawText(remainderStr,(x-frameOffset)+TEXTSTART+remainderX,y+LINE2+smallFont.getTextSize()+smallFont.getTextSize()/2,smallFont);			
			}
		}
	}
	Vector icons = new Vector();
	public void render(Canvas g)
	{
		if(!init)
		{
			int width = g.getWidth();
			int height = g.getHeight();
			int padY = 15;
			// The frame is centred: with a 480 width and a 400-wide frame, x is 40 + 20 = 60, so
			// the frame lands at 40.
			int xremainant = width - enabledFrame.getWidth();
			// Leftover height after whole icon rows; half of it is the top margin.
			int yremainant = height % (enabledFrame.getHeight() + padY);
			
			int x = (xremainant/2)+frameOffset;
			int y = (yremainant/2);
			for(int i=0;i<4;i++)
			{
				String level = "level_"+(i+1)+"_buttonbg";
				int openLevels = 0;
				// The open-level limit is read from the mode current at first render only.
				if(GameController.easy)
				{
					openLevels = GameController.MAXOPENLEVELSEASY; 
				}
				else
				{
					openLevels = GameController.MAXOPENLEVELSPIRATEY; 
				}
				LevelIcon icon;
				// Icons at or past the limit are built the same but disabled, which blocks hits
				// and draws the lock.
				if(i < openLevels)
				{
					icon = new LevelIcon(x,y,ImageUtils.load(level),Level.levelbuttons[i]);
				}
				else
				{
					icon = new LevelIcon(x,y,ImageUtils.load(level),Level.levelbuttons[i]);
					icon.disabled = true;
				}
				icons.add(icon);
				
				// Each icon steps down by its own height plus 15 pixels.
				y += (icon.getHeight() + padY);
			}	
			init = true;
		}

		drawBackground(g);
		
		if(GameController.easy)
		{
			g.drawBitmap(easyMode,5,5,fgPaint);
		}
		else
		{
			g.drawBitmap(pirateyMode,5,5,fgPaint);
		}
		
		for(int i=0;i<icons.size();i++)
		{
			((LevelIcon) icons.get(i)).render(g);
		}
	}
	
	private void drawBackground(Canvas g)
	{
		int bgWidth = levelSlideBg.getWidth();
		int i = 0;
		// Tiles the wood image across the whole canvas, resetting the column at each row.
		for(int j=0;j<g.getHeight();j+=levelSlideBg.getHeight())
		{
			for(;i<g.getWidth();i+=bgWidth)
			{
				g.drawBitmap(levelSlideBg,i,j,fgPaint);
			}
			i=0;
		}
	}
	/**
	 * Returns the index of the first enabled icon containing the point, or -1; before the first
	 * render there are no icons, so it is always -1.
	 */
	int processSelection(int x,int y)
	{
		int selection = -1;
		if(icons != null)
		{
			for(int i=0;i<icons.size();i++)
			{
				if(((LevelIcon) icons.get(i)).contains(x,y))
				{
					selection = i;
					break;
				}
			}
		}
		return selection;
	}
	
}
