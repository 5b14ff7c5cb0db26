/*
 * Builds a scrolling, multi-layer backdrop into an off-screen bitmap 60 pixels wider than the
 * view, and slides it left one pixel per render call. render only moves the draw position through
 * currX. reGen repaints the sky tiles, clouds and each layer, folding the accumulated negative
 * currX into their positions before zeroing it, so the drift between regenerations is kept. Layers
 * come from the current level's background specs on the first reGen and keep their scene across
 * later ones. recycle frees the buffer and every layer bitmap.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AutoGenBackground extends StaticBackground {

	private static Bitmap cloudMap = ImageUtils.loadPermanent("cloud");
	/**
	 * The extra 60 columns are what render uncovers on the right while it shifts the image left
	 * before reGen redraws it.
	 */
	private Bitmap bufferedImage = null;
	/**
	 * Each drawn frame makes this one more negative; reGen folds it into the clouds and layers.
	 */
	int currX = 0;
	int MAXCLOUDS = 4;
	boolean regeninProgress = false; 
	ArrayList layers;
	private ArrayList<Cloud> clouds = new ArrayList<Cloud>(MAXCLOUDS);
	private Bitmap sky;


	class Cloud {

		int x;
		int y;

		Cloud(int x,int y) {
			this.x=x;
			this.y=y;
		}
		
	}
	
	class Layer {

		final int offsety;
		int offsetx;
		ArrayList layerBitmaps = new ArrayList();
		int[] scene;
		
		/**
		 * A spec such as "x,40,a,b" gives offsety 40 and two tile bitmaps. At least one tile is
		 * needed, because genScene divides by the first tile's width.
		 */
		private Layer(String layerSpec) {
			StringTokenizer strtok = new StringTokenizer(layerSpec,",");
			// the first token is parsed but not used
			Integer.parseInt(strtok.nextToken());
			this.offsety = Integer.parseInt(strtok.nextToken());
			while( strtok.hasMoreTokens() ) {
				String s = strtok.nextToken();
				layerBitmaps.add( ImageUtils.load(s) );
			}
			
			genScene();
		}

		public void recycle() {
			for( int i = 0; i < layerBitmaps.size(); i++ ) {
				Bitmap layerBitmap = (Bitmap)layerBitmaps.get(i);
				layerBitmap.recycle();
			}
			
			layerBitmaps.clear();
			layerBitmaps = null;
		}

		/**
		 * The first call makes one slot per first-tile width across the view, plus three; for
		 * example, 480 wide with 100-pixel tiles gives 7 slots. Later calls drop the leftmost tile
		 * and append a random one, so the visible tiles keep their order as the layer scrolls.
		 */
		private void genScene() {
			if (scene==null) {
				scene = new int[bounds.width()/((Bitmap)layerBitmaps.get(0)).getWidth() +3];
				for( int i = 0; i < scene.length; i++ ) {
					scene[i]=Utils.getRandom(0,layerBitmaps.size());
				}
			}
			else {
				for( int i = 1; i < scene.length; i++ ) {
					scene[i-1]=scene[i];
				}
				scene[scene.length-1]=Utils.getRandom(0,layerBitmaps.size());
			}
		}

		private Bitmap getBitmap(int index) {
			return (Bitmap)layerBitmaps.get(index);
		}
	}
	
	public AutoGenBackground(int width, int height) {
		super(0,0, null, new Rect(0, 0, width, height));
		bufferedImage = Bitmap.createBitmap(bounds.width() + 60, bounds.height(), Bitmap.Config.RGB_565);
		reGen();
	}

	public void recycle() {
		bufferedImage.recycle();
		bufferedImage = null;

		for( int i = 0; i < layers.size(); i++ ) {
			Layer layer = (Layer) layers.get(i);
			layer.recycle();
		}
		
		layers.clear();
		layers = null;
	}
	
	public void reGen() {

        regeninProgress = true;


        sky = ImageUtils.load(Level.sky[GameController.currLevel]);		
		
		if (layers==null) {
			parseLayers();
		}
		
		Canvas bg = new Canvas(bufferedImage);
		bg.drawColor(Color.parseColor("#72acee")); // nice light blue sky


        // Tiles the sky image row by row; currx is reset after each row so every row starts at
        // column zero.
        int currx=0;
		for(int currY = 0; currY < bufferedImage.getHeight(); currY += sky.getHeight() ) {
			for(; currx < bufferedImage.getWidth(); currx += sky.getWidth() ) {
				bg.drawBitmap(sky, currx,currY, fgPaint);
			}
			currx = 0;
		}
		
		for (int i = 0; i < MAXCLOUDS; i++) {
			Cloud c = null;
			if (clouds.size()>i) {
				c = clouds.get(i);
			}
			if (c==null) {
				c = new Cloud(Utils.getRandom(15, bounds.width()),Utils.getRandom(10, (bounds.height()/2)-cloudMap.getHeight()));
				clouds.add(c);
			}
			else if (c.x<0) {
				c.x = bounds.width();
				c.y = Utils.getRandom(20, (bounds.height()/2)-cloudMap.getHeight());
			}
			c.x+=(currX);			
			bg.drawBitmap(cloudMap,c.x,c.y, hPaint);
		}

		for( int j = 0; j < layers.size(); j++ ) {			
			Layer currLayer = (Layer) layers.get(j);
			currLayer.offsetx += (currX);
			// Once the layer has scrolled a full first-tile width, the scene shifts by one tile
			// and the offset restarts, so the strip never runs out on the right.
			if ( currLayer.offsetx < -(currLayer.getBitmap(0).getWidth())) {
				currLayer.genScene();
				currLayer.offsetx = 0;
			}
			int x = currLayer.offsetx;
			for( int i=0; i < currLayer.scene.length; i++ ) {
				Bitmap bm = currLayer.getBitmap(currLayer.scene[i]);
				bg.drawBitmap(bm, x , (bounds.height() - bm.getHeight()) - currLayer.offsety, hPaint);
				x += bm.getWidth();
			}
		}


        // Zeroing here means later frames are measured from this redraw.
        currX=0;
        regeninProgress=false;
	}

	private void parseLayers() {
		layers = new ArrayList();
		for( int i = 0; i < Level.backgrounds[GameController.currLevel].length; i++) {
			Layer layer = new Layer(Level.backgrounds[GameController.currLevel][i]);
			layers.add(layer);
		}
	}

	public void render(Canvas g, Rect bounds) {
		// Frames that come while reGen is repainting the buffer are skipped, so a half-drawn image
		// is not shown.
		if (!regeninProgress) {
			g.drawBitmap(bufferedImage,--currX, 0, fgPaint);
		}
	}

}
