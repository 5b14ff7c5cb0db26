package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Moves left by drift+ppIncX px each frame, steers toward the biplane, and fires line bullets when
 * the biplane is just ahead.
 */
public class PiratePlane extends Collidable implements Shooters
{
	class Bullet //a simple virtual gun bullet
	{
		int originx, originy;
		int length;
		Bullet(int x, int y)
		{
			originx = x;
			originy = y;
			length = 1;
		}
		/**
		 * Moves 10 px left per frame and the trail grows by 1 px. It dies once length passes
		 * BULLETLENGTH, roughly 35 frames.
		 */
		boolean render(Canvas g) //returns if it is active
		{
			boolean alive;
			if(length > BULLETLENGTH)
				alive = false;
			else
			{
				g.drawLine(originx-(++length), originy, originx, originy, bulletPaint);
				originx -= 10;
				alive = true;
			}
			return alive;
		}
	}
	private static final int BULLETLENGTH = 35;
	private static final int FIRINGDISTANCE = 120;
	
	static Paint bulletPaint = new Paint();
	static
	{
		bulletPaint.setColor(Color.BLACK);
	}
	
	static final int MINSPEED = 1;//slowest speed the pirate plane can travel at
	int internalCount = 0;
	int upSpeed = 10;
	boolean bulletfired = false;
	Bullet[] bullets = new Bullet[5];
	int bulletCount = 0;
	
	int drift;
	
	static Bitmap pirateplane = ImageUtils.loadPermanent("pirateplane1");
	static Bitmap gunfire = ImageUtils.loadPermanent("gunfire");
	
	static boolean huntDown = true;

	/**
	 * Shared by every pirate plane. speedUp adds 1 up to MAXSPEED and resetSpeed returns it to 1.
	 */
	static int ppIncX = MINSPEED; //how fast pirate plane is incremented on the x axis
	static int MAXSPEED = 8; //max that the increment can go to, as player improves
	
	BiPlane bp;
	public PiratePlane(int x, int y, int z, BiPlane bp)
	{
		super(x, y, z, pirateplane.getWidth(), pirateplane.getHeight());
		upSpeed = Utils.getRandom(1, 10);
		if(GameController.easy)
			drift = Utils.getRandom(1, 4);
		else
			drift = Utils.getRandom(1, 3);
		this.bp = bp;
	}

	public static void speedUp()
	{
		if(ppIncX < MAXSPEED)
			ppIncX++;
	}
	public static void resetSpeed()
	{
		ppIncX = MINSPEED;		
	}
	private void fire(Canvas g) //fakes a fire with a bullet that is drawn as a line
	{
		// At most five bullets per volley, each 2 px lower than the last. No new volley until all
		// bullets expire and bulletCount resets.
		if(bulletCount < bullets.length)
		{
			bullets[bulletCount] = new Bullet(x,y+height/2+bulletCount+bulletCount);
			bulletCount++;
			bulletfired = true;
		}
	}
	
	@Override
	public void render(Canvas g, Rect bounds)
	{
		//this makes sure it can gain on the player
		x -= drift+ppIncX;
		// Fires when the point FIRINGDISTANCE px ahead of the nose lies between the biplane's x
		// and its right edge.
		if(x-FIRINGDISTANCE < bp.rightEdge && x-FIRINGDISTANCE > bp.x && huntDown) //shoot whenever the biplane is just in forward
			fire(g);
		
		if(bulletfired)
		{
			g.drawBitmap(gunfire,x+8,y+16, hPaint);
			if(bulletCount <= 0)
				bulletfired = false;
		}
		
		//every few frames move vertically towards the biplane
		if(huntDown && --internalCount <= 0)
		{
			internalCount = 3;
			if(bp.x < x) //and it is not trying to catch up
			{
				if(bp.y > y)
					y += 2;
				else
					y -= 2;
			}
		}
		g.drawBitmap(pirateplane,x,y,hPaint);
		
		if(bulletCount > 0)
		{
			boolean fired = false;
			for(int i=0;i<bulletCount;i++)
			{
				if(bullets[i] != null)
				{
					if(!bullets[i].render(g))
					{
						bullets[i] = null;
					}
					else
						fired = true;
				}		
			}
			// Every bullet has expired, so the next volley may start.
			if(!fired)
				bulletCount = 0;
		}
		
		// Edges are refreshed after moving so collision checks see this frame's position.
		leftEdge = x;
		rightEdge = x+width;
		topEdge = y;
		bottomEdge = y+height;

	}
	@Override
	public boolean checkForBulletHits(BiPlane bp)
	{
		boolean hit = false;
		// At most one hit per call. The bullet that hit is removed.
		for(int i=0;i < bullets.length;i++)
		{
			if(bullets[i] != null)
			{
				if(bp.contains(bullets[i].originx,bullets[i].originy))
				{
					bullets[i] = null;
					hit = true;
					break;
				}
			}
		}
		return hit;
	}	
}
