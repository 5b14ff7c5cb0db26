package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TheHook extends Box {
  
  int tiltX = 0;
  
  Cargo cargo;
  static Bitmap img = ImageUtils.loadPermanent("hook");
    
  static int MAXCARGO = 3;
  
  static Paint hookPaint = new Paint();
  static {  
    hookPaint.setColor(Color.DKGRAY);
  }
  public TheHook(int x, int y, int z) {
    // Uses the same -5 x and +12 y offset as update().
    super(x-5, y+12, z, 5, 25);
  }

  /**
   * Attach cargo if none is loaded.
   */
  boolean attachCargo(Cargo cargoItem) {
    boolean added = false;
    // Only one cargo is held. When loaded, the new item is refused and false is returned.
    if (cargo == null) {
      cargo = cargoItem;
      added = true;
    }
    return added;
  }
  
  Cargo detachCargo(int currX, int currY) {
    // only detach when the given point is near the hook
    if (cargo != null && (currX > x - 40) && (currX < x + img.getWidth() + 40)
        && (currY > y - 25 && (currY < y + img.getHeight() + 25))) {
      return detachCargo();
    }
    return null;
  }
  
  /**
   * Remove and return the cargo.
   */
  Cargo detachCargo() {
    Cargo crg = cargo;
    cargo = null;
    return crg;
  }
  
  public void resetCargo() {
    cargo = null;
  }
  
  /**
   * Test if cargo is loaded. Only one cargo item is held at a time.
   */
  boolean isLoaded() {
    return (cargo != null);
  }

  void update(int x, int y, int tiltX) {
    // The x tilt shifts both the hook and its cargo left.
    this.x = x - 5 - tiltX;
    this.y = y + 12;
    this.tiltX = tiltX;
    if (cargo != null) {
      // Always rest under the plane.
      cargo.x = x - cargo.getWidth() / 2 - tiltX;
      // This is measured from the given y, not from the hook's own y, which is 12 lower.
      cargo.y = height + y - 8;
    }
  }

  public void render(Canvas g, Rect bounds) {
      // rope from the plane to the hook
    g.drawLine(x + 3, y, x + 8, y - 12, hookPaint);
    g.drawLine(x + 4, y, x + 9, y - 12, hookPaint);
    g.drawBitmap(img, x, y, hPaint);
    if (cargo != null) {
      cargo.render(g, bounds);
    }
    // Edges use the Box width and height, not the image size.
    leftEdge = x;
    rightEdge = x + width;
    topEdge = y;
    bottomEdge = y + height;

  }
  
}
