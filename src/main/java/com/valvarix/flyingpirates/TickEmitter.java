package com.valvarix.flyingpirates;

/**
 * Something that broadcasts ticks to registered TickListeners.
 */
public interface TickEmitter {

  /**
   * Registers a listener whose fireListener() the emitter calls on ticks.
   */
  public void registerTickObserver(TickListener objectListener);

}
