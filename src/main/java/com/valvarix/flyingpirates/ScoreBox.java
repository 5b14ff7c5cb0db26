/*
 * Shows a score string that moves 7 pixels up and left on each call while stepping through four
 * paints, from 14 to 20 pixel text, each fainter than the last, and then hides itself.
 */
package com.valvarix.flyingpirates;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * ScoreBox draws a score as text that drifts up and left while it fades out.
 */
public class ScoreBox extends Transition {

  static Paint scorePaint[] = new Paint[4];

  int count = 0;

  int internalCount = 0;

  String points;

  static final int DELAYCOUNT = 8;

  static {
    for (int i = 0; i < scorePaint.length; i++) {
      scorePaint[i] = new Paint();
      scorePaint[i].setColor(Color.WHITE);
      scorePaint[i].setTextSize(14 + i * 2);
      // Alpha drops by 255/4+1 = 64 per step: 255, 191, 127, 63.
      scorePaint[i].setAlpha(255 - (255 / scorePaint.length + 1) * i);
    }
  }

  public ScoreBox(String points, int x, int y) {
    super(x, y);
    this.points = points;
    this.x = x;
    this.y = y;
  }

  public void render(Canvas g, Rect bounds) {
    if (!visible) return;
    if(x < bounds.width() && y < bounds.height())
      g.drawText(points, x, y, scorePaint[count]);
    // internalCount runs 1 to 9 before each step, so each paint lasts 9 calls and the box is drawn
    // for 36 calls in all, moving 252 pixels.
    if (++internalCount > (DELAYCOUNT)) {
      internalCount = 0;
      count++;
    }
    // Resetting count lets a box shown again start from the first paint.
    if (count >= scorePaint.length) {
      count = 0;
      visible = false;
    }
    y -= 7;
    x -= 7;
  }
  public boolean contains(int ptx, int pty) {
    return (ptx > leftEdge && ptx < rightEdge && pty > topEdge && pty < bottomEdge);
  }

}
