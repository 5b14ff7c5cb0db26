/*
 * Holds one pickup item whose type indexes shared sprite and score tables. The constructor sizes
 * the box from that sprite and places it, render draws it and refreshes its edges, and dropDown
 * makes it fall faster over time.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Cargo extends Box {

	public static final int LARGESACK = 0;
	public static final int SAFE = 1;
	public static final int FRIDGE = 2;
	public static final int CHICKEN = 3;
	public static final int TV = 4;
	public static final int CANNON = 10;
	private static final int DEFAULT = 0;
	public static final int MAYANHEAD = 5;
	public static final int MAYANCAT = 6;
	public static final int MAYANDOG = 7;
	public static final int LOGS = 8;
	public static final int CRATES = 9;
	static final int gravity = 4;
	int incY = 2;
	int cargoType = DEFAULT;
	private int value = 20;
	/**
	 * Sized 11 so that every type constant from 0 to CANNON (10) has a slot.
	 */
	static Bitmap[] img = new Bitmap[11];
	static int[] values = new int[11];
	
	boolean justDropped;
	int internalCount = 0;
	static {
		img[LARGESACK] = ImageUtils.loadPermanent("cargo");
		values[LARGESACK] = 1500;
		img[SAFE] = ImageUtils.loadPermanent("safe");
		values[SAFE] = 2000;
		img[FRIDGE] = ImageUtils.loadPermanent("fridge");
		values[FRIDGE] = 500;
		img[CHICKEN] = ImageUtils.loadPermanent("chicken");
		values[CHICKEN] = 250;
		img[TV] = ImageUtils.loadPermanent("tv");
		values[TV] = 300;
		img[MAYANHEAD] = ImageUtils.loadPermanent("maya1");
		values[MAYANHEAD] = 600;
		img[MAYANCAT] = ImageUtils.loadPermanent("maya2");
		values[MAYANCAT] = 750;
		img[MAYANDOG] = ImageUtils.loadPermanent("maya3");
		values[MAYANDOG] = 850;
		img[LOGS] = ImageUtils.loadPermanent("logs");
		values[LOGS] = 850;
		img[CRATES] = ImageUtils.loadPermanent("crates");
		values[CRATES] = 1000;
		img[CANNON] = ImageUtils.loadPermanent("cargocan");
		// Cannon cargo scores nothing.
		values[CANNON] = 0;
	}

	public Cargo(int type, int ix, int iy, int iz) {
		// The box is centred on ix, and its bottom edge lands 5 px below iy (y = iy - height + 5).
		super(ix - (img[type].getWidth() / 2), iy - img[type].getHeight()+5, iz,
				img[type].getWidth(), img[type].getHeight());

	
			cargoType = type;
		
	}

	void dropDown() {
		// justDropped clears after 60 falling frames. Fall speed starts at 2 and grows by one
		// every 10 frames up to gravity, reaching 4 on frame 20.
		if (++internalCount > 60)
			justDropped = false;

		if (internalCount % 10 == 0 && incY < gravity)
			++incY;
		y += incY;
	}

	public int getScore() {
		return values[cargoType];
	}

	public void render(Canvas g, Rect r) {
		g.drawBitmap(img[cargoType], x, y, Shape.hPaint);
		leftEdge = x;
		rightEdge = x + width;
		topEdge = y;
		bottomEdge = y + height;
	}

	public int getHeight() {
		return img[cargoType].getHeight();
	}

	public int getWidth() {
		return img[cargoType].getWidth();
	}

}
