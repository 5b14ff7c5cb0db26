/*
 * Plays four smoke bitmaps in order at a fixed spot and then hides itself, which makes
 * Transition.complete() return true. The bitmaps are static and shared by every instance.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * SmokeTransition is a helper Shape that plays a 4 step smoke animation.
 */
public class SmokeTransition extends Transition {

  static Bitmap[] smoke = new Bitmap[4];

  int internalCount = 0;

  int count = 0;

  static final int DELAYCOUNT = 1;

  static {
        smoke[0] = ImageUtils.loadPermanent("smoke1");
        smoke[1] = ImageUtils.loadPermanent("smoke2");
        smoke[2] = ImageUtils.loadPermanent("smoke3");
        smoke[3] = ImageUtils.loadPermanent("smoke4");
  }

  /**
   * Frees the shared bitmaps and clears their slots, so call it only once no smoke will be
   * rendered again.
   */
  static void recycle () {
    for (int i = 0; i < smoke.length; i++) {
      smoke[i].recycle();
      smoke[i] = null;
    }
  }

  public SmokeTransition(int x, int y) {
    super(x, y);
  }

  public void render(Canvas g, Rect bounds) {
    if (!visible) return;
    // The step comes before drawing, so smoke1 shows for one call and smoke2 to smoke4 for two
    // calls each. The eighth call hides the smoke without drawing.
    if (++internalCount > (DELAYCOUNT)) {
      internalCount = 0;
      count++;
    }
    if (count >= smoke.length) {
      count = 0;
      visible = false;
    } else {
      g.drawBitmap(smoke[count], x, y, hPaint);
    }
  }
  @Override
  public boolean contains(int ptx, int pty) {
    return false;
  }

}
