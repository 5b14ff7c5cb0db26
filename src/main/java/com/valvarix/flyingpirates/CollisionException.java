/*
 * Carries no data; CaravanUnit.checkForCollision throws it when the plane touches a vehicle's top
 * corners.
 */
package com.valvarix.flyingpirates;

public class CollisionException extends Exception{

}
