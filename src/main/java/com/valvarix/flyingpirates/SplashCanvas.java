package com.valvarix.flyingpirates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws the splash logo centred on the screen.
 */
public class SplashCanvas extends View {
    Rect clipRect;
    /**
     * X position of the splash image.
     */
    int origX = -1;
    /**
     * Y position of the splash image.
     */
    int origY = -1;
    int count = 0;
    /**
     * The Bitmap that paints with this foreground paint.
     */
    Paint fgPaint = new Paint();
    int scroll1 = 1;
    int scroll2 = 2;
    int scroll3 = 4;
    Bitmap splash = ImageUtils.load("splash");

  public SplashCanvas(Context ctx) {
    super(ctx);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The -1 sentinel defers layout to the first draw, when the canvas size is known.
    if (origX == -1) {
      origX = (canvas.getWidth() / 2) - (splash.getWidth() / 2);
      // Centres the image and raises it 25 px. Example: a 480x320 canvas and 200x100 splash give
      // origX 140 and origY 85.
      origY = ((canvas.getHeight() / 2) - 25) - (splash.getHeight() / 2);
      count = origX;
      clipRect = new Rect(origX, origY, origX + splash.getWidth(), origY + splash.getHeight());
    }
    repaint(canvas);
  }

  private void repaint(Canvas canvas) {
    canvas.drawBitmap(splash, origX, origY, fgPaint);
    count++;
  }

  /**
   * Release the reference on a long running View.
   */
  public void recycle () {
    // This only drops the reference. The bitmap itself is not recycled here.
    splash = null;
  }
}
