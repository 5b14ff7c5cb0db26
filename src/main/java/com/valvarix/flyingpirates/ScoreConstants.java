package com.valvarix.flyingpirates;

/**
 * Point values that scorable objects such as RedBubble return from getScore().
 */
public class ScoreConstants {

  
  /**
   * ie: collide one - 50 points
   */
  public static final int 
  REDBUBBLE = -50;
  public static final int GREENBUBBLE = 25;
}
