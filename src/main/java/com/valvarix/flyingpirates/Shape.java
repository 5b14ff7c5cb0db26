package com.valvarix.flyingpirates;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Shape defines a rendered object with a position and edges that are used for hit tests. These
 * tests are performed in canvas coordinates.
 * 
 * Shape includes a protected boolean called waitingForRemoval, set by setWaitingForRemoval().
 * 
 * @see Shape#setWaitingForRemoval()
 * @see Shape#previewMode
 *
 */
public abstract class Shape implements Drawable {

  /**
   * Both paints are static, so a colour change applies to every Shape.
   */
  protected static Paint fgPaint = new Paint();

  protected static Paint hPaint = new Paint();

  int x = 0, y = 0, z = 0;

  /**
   * These hold the construction position for reset(). transpose() and direct moves leave them
   * unchanged.
   */
  int origX = 0, origY = 0;

  int leftEdge, rightEdge, topEdge, bottomEdge;

  boolean visible = true, mute = false;

  protected boolean previewMode = false;

  public abstract boolean contains(int ptx, int pty);

    protected boolean waitingForRemoval = false;
    /**
     * Extra room below the bottom bound before transpose() reports false.
     */
    protected int yLimitTolerance = 0;

  boolean debug = false;

    /** Canvas coordinates, x:0, y:0 is top left. */
  public Shape(int x, int y) {
    this.x = x;
    this.y = y;
    origX = x;
    origY = y;
  }

  /**
   * The two-argument constructor leaves z at 0.
   */
  public Shape(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
    origX = x;
    origY = y;
  }

  static {
    hPaint.setColor(Color.YELLOW);
    fgPaint.setColor(Color.WHITE);
  }

  /**
   * Marks this Shape for removal.
   */
  public void setWaitingForRemoval() {
      waitingForRemoval = true;
  }
  
  /**
   * @param mode preview state
   */
  public void setPreviewMode(boolean mode) {
      previewMode = mode;
  }
  /**
   * Reset original position.
   */
  public void reset() {
      x = origX;
      y = origY;
  }
  
  /**
   * Map a transposed position. Return false if the transposed X and Y are outside of (greater than)
   * the bounds.
   */
  public boolean transpose(int transposeValueX, int transposeValueY, Rect bounds) {
      // The move is always applied. The return value only reports it. Only the right and bottom
      // bounds are checked, so negative x or y still returns true.
      x += transposeValueX;
      y += transposeValueY;
      if (x < bounds.width() && y < bounds.height() + yLimitTolerance)
          return true;
      else
          return false;
  }
  /**
   * Marks this Shape as muted. This does not set visible to false.
   */
  public void setMute() {
      mute = true;
  }

  /**
   * Shows or hides this Shape.
   */
  public void setVisible(boolean visible) {
      this.visible = visible;
  }
}
