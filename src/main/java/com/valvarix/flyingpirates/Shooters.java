/*
 * Lets a shooter report whether its bullets hit the given BiPlane.
 */
package com.valvarix.flyingpirates;

public interface Shooters {

  boolean checkForBulletHits(BiPlane biPlane);
}
