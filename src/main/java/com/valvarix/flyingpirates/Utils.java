/*
 * Gives random integers in a range from one shared generator.
 */
package com.valvarix.flyingpirates;

import java.util.Random;

public class Utils {

	static Random rnd = new Random();

	public static int getRandom(int min, int max) {
		int r, diff= max-min;
		// For min 3 and max 7, the remainder lies in -3..3; abs makes it 0..3, so results run
		// 3..6.
		r = min + Math.abs(rnd.nextInt() % diff);
		return r;
	}
}
