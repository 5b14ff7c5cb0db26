/*
 * Hands a batch of runnables to an implementation that executes them together.
 */
package com.valvarix.flyingpirates;

import java.util.ArrayList;

public interface UIThreadRunner {
	public void executeRunnables(ArrayList<Runnable> runList);
}
