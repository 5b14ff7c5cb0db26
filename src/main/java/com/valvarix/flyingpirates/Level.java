/*
 * Static per-stage tables of background layer strings, sky image names, collidable counts and
 * stage button labels.
 */
package com.valvarix.flyingpirates;

public class Level
{
	/**
	 * One row per stage and one string per layer: two leading numbers followed by drawable names.
	 */
	public static String[][] backgrounds = 
	{
			{"1,10,bluemountains1,bluemountains2,bluemountains3","2,30,redrock1,redrock2,redrock3,redrock4,redrock5,redrock6",
							"3,0,redsand1,redsand2,redsand3,redsand4"},
			{"2,50,pyramids1,pyramids2,pyramids3,",
						"3,20,sand1,sand2,sand3,sand4,sand5,sand6"},
			{"2,35,forest","3,25,forest1,forest2,forest3"},
			{"2,20,ocean"}
	};

	public static String sky[] = {"sky","sky3","sky3","sky3"};
	public static int collidables[] = {0,1,2,2,2};
	/**
	 * Labels under 12 characters, like "Stage 1", are drawn whole in the large font by
	 * LevelChooser.
	 */
	public static String levelbuttons[] = {"Stage 1","Stage 2","Stage 3","Stage 4"};
}
