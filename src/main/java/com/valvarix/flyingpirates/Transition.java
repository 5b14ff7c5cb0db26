package com.valvarix.flyingpirates;

/**
 * A Shape that plays out once and is complete when it is no longer visible.
 */
public abstract class Transition extends Shape {

  
  public Transition(int x, int y) {
    super(x, y);
  }
  
  /**
   * True once the transition hides itself. Calling setVisible(false) also ends it.
   */
  public boolean complete() {
      return !visible;
  }
}
