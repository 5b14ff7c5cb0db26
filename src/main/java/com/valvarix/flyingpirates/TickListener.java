package com.valvarix.flyingpirates;

/**
 * The instance of this interface is passed to a TickEmitter.
 */
public interface TickListener {

  /**
   * Called by a TickEmitter on a tick and returns a boolean to it.
   */
  public boolean fireListener();

}
