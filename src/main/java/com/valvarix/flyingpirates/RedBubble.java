/*
 * Draws a red bubble that rises and drifts left, moving only on every third render call, and keeps
 * its edges current for hit tests. It is scorable, and its score is the negative REDBUBBLE
 * constant.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class RedBubble extends Collidable {
  
  static Bitmap bubble;
  static int MAXDRIFT = 6;
  static int driftX = 3;
  int drift, internalCount = 0, upSpeed = 10;

  static { 
    bubble =  ImageUtils.loadPermanent("redbubble");
  }

  public RedBubble(int x, int y, int z) {
    super(x, y, z, bubble.getWidth(), bubble.getHeight());
    upSpeed = Utils.getRandom(1, driftX);
    drift = Utils.getRandom(1, driftX);
    scorable = true;
  }

  public void render (Canvas g, Rect bounds) {
    if(!visible) return;
    // Movement happens on calls 3, 6, 9 and so on, so each step moves drift+incX left and upSpeed
    // up.
    if(++internalCount % 3 == 0) {
        x -= (drift+incX);
        y -= upSpeed;
    }
    // hide once the bubble leaves the top or left edge
    if (y < 0 || x < 0) visible = false;
    // The bubble is still drawn on the call that hides it and stops drawing from the next one.
    g.drawBitmap(bubble, x, y, hPaint);
    leftEdge = x;
    rightEdge = x + width;
    topEdge = y;
    bottomEdge = y + height;
  }
  
  public int getScore() {
    return ScoreConstants.REDBUBBLE;
  }
}
