/*
 * Holds one image loaded by name and draws it at its current position. After each draw it records
 * the image's edges, which contains() uses for hit tests.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * StaticBackground draws a single background image at its position.
 */
public class StaticBackground extends Shape {

  int height, width;

  String bg;

  /**
   * When true, recycle() drops the reference without recycling the bitmap.
   */
  boolean imageOverride = false;

  Rect bounds;
  
  Bitmap img;

  public StaticBackground(int x, int y, int z, String bg, Rect bounds) {
    super(x, y, z);
    this.bounds = bounds;
    this.bg = bg;
    // A null name leaves img null, so render must be overridden, as StatusBar does.
    if (bg != null) img = ImageUtils.load(bg);
  }

  public StaticBackground(int x, int y, String bg, Rect bounds) {
    super(x, y);
    this.bounds = bounds;
    this.bg = bg;
    if (bg != null) img = ImageUtils.load(bg);
  }

  public void recycle () {
    if (!imageOverride && img != null) img.recycle();
    img = null;
  }
  @Override
  public void render(Canvas g, Rect bounds) {
    g.drawBitmap(img, x, y, fgPaint);
    leftEdge = x;
    // The edges come from the bitmap's size.
    rightEdge = x + img.getWidth();
    topEdge = y;
    bottomEdge = y + img.getHeight();
  }

  /**
   * origX and origY stay unchanged, so reset() still goes back to the constructor position.
   */
  void set(int x, int y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean contains(int ptx, int pty) {
    // Points on an edge don't count, and before the first render every edge is 0, so nothing
    // matches.
    return (ptx > leftEdge && ptx < rightEdge && pty > topEdge && pty < bottomEdge);
  }

}
