/*
 * Keeps a five-row table of pirate names and scores plus the last cleared level for easy and
 * piratey mode, and persists all of it as one delimited string in the default SharedPreferences.
 * The constructor loads the stored string at once, so a new instance reflects earlier saves.
 * isHighScore finds the slot a score earns and insertScore shifts the table and saves immediately.
 * Loading also raises GameController's open-level limits to the stored counts.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HighScores
{
	static String PIRATESCORES = "PIRATESCORES";	
	
	//initialize to default scores
	String[][] hScores = 
		{
			{"OneEye","10400"},
			{"SeaWag","7200"},
			{"TheHook","4500"},
			{"Cracker","2200"},
			{"Polly","800"}
		};
	int clearedLevelEasy = 0;
	int clearedLevelPiratey = 0;
	Activity activity;	
	
	public HighScores(Activity activity)
	{
		this.activity = activity;
		loadScores();
	}
	
	/**
	 * Returns the index of the first row whose score is strictly below score, which is the insert
	 * slot because rows run from highest to lowest; with the defaults, 5000 returns 2, and 800 (a
	 * tie with the last row) returns -1.
	 */
	int isHighScore(int score)
	{
		int i=-1;
		for(i=0;i<hScores.length;i++)
		{
			if(Integer.valueOf(hScores[i][1]) < score)
				return i;
		}
		return -1;
	}
	
	void insertScore(String name, int score,int pos)
	{
		// ',', '|' and '#' separate the stored fields, so a name keeps none of them.
		name = name.replaceAll("[,|#]", "");
		// Walks from the last row up to pos, copying each row one place down; the last row is
		// never copied, so the lowest entry falls off. With pos 2, row 3 moves to 4, row 2 moves
		// to 3, then the new name and score go into row 2.
		for(int i=hScores.length-1;i>=pos ;i--)
		{
			if(i<hScores.length-1)
			{
				hScores[i+1][0] = hScores[i][0];
				hScores[i+1][1] = hScores[i][1];				
			}
			if(i==pos)
			{
				hScores[i][0] = name;
				hScores[i][1] = String.valueOf(score);
			}
		}
		saveScores();
	}

	public void saveScores()
	{
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor spe = prefs.edit();
		// The stored form is "name,score|" for each row, then "#easy|#piratey|", for example
		// "OneEye,10400|...|Polly,800|#0|#0|".
		spe.putString(PIRATESCORES,this.toString());
		spe.commit();
	}

	@Override
	public String toString()
	{
		StringBuilder strb = new StringBuilder();
		// Exactly five rows are written whatever length hScores has.
		for(int i=0;i<5;i++)
		{
			strb.append(hScores[i][0]+","+hScores[i][1]+"|");
		}
		strb.append("#");	
		strb.append(String.valueOf(clearedLevelEasy));	
		strb.append("|");	
		strb.append("#");	
		strb.append(String.valueOf(clearedLevelPiratey));	
		strb.append("|");	
		return strb.toString();
	}
	
	private void loadScores()
	{
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(activity);
		// When nothing is stored yet, the default rows and zero counts stay as they are.
		String scores = prefs.getString(PIRATESCORES,""); 
		int clearedLevelCount = 0;

		if(scores != null && scores.length() > 0)
		{
			//grab individual scores and their respective names.
			int index = 0;
			// Consumes the string one "|"-terminated element at a time, cutting each element off
			// the front once it has been handled.
			while(scores.indexOf("|") > 0 && scores.length() > 1)
			{
				String scoreElement = scores.substring(0,scores.indexOf("|"));
				// Elements holding "#" are cleared-level counts: the first non-empty one is easy
				// mode and the second is piratey mode.
				if(scoreElement.indexOf("#") >= 0)
				{
					//load the cleared level
					String lastClearedLevel = scoreElement.substring(scoreElement.indexOf("#")+1);
					lastClearedLevel = lastClearedLevel.trim();
					int length = lastClearedLevel.length();
					try
					{
						//first entry is the easy mode, second the piratey mode
						if(length > 0)
						{
							clearedLevelCount++;
							if(clearedLevelCount == 1)
							{
								clearedLevelEasy = Integer.parseInt(lastClearedLevel);
								// A stored count can only raise the GameController limit, never
								// lower it.
								if(clearedLevelEasy > GameController.MAXOPENLEVELSEASY)
									GameController.MAXOPENLEVELSEASY = clearedLevelEasy;
							}
							else
							{
								clearedLevelPiratey = Integer.parseInt(lastClearedLevel);
								if(clearedLevelPiratey > GameController.MAXOPENLEVELSPIRATEY)
									GameController.MAXOPENLEVELSPIRATEY = clearedLevelPiratey;
							}								
						}
					}
					catch(Exception e)
					{
						// A count that fails to parse ends loading and keeps whatever was read
						// before it.
						break;
					}
					//move on to the next cleared level entry
					scores = scores.substring(scores.indexOf("|")+1);
					continue;
				}
				// Any other element fills the next row, split at its comma into name and score.
				hScores[index][0] = scoreElement.substring(0,scores.indexOf(","));
				hScores[index][1] = scoreElement.substring(scores.indexOf(",")+1);				
				scores = scores.substring(scores.indexOf("|")+1);
				index++;
			}
		}
	}
	
}
