/*
 * Asks for a name after a high score: onCreate reads the SCORE and POS extras, and tapping save
 * inserts the typed name at table row POS, which also writes the table to preferences, then closes
 * the screen.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class HighScoresEditor extends Activity implements View.OnClickListener
{
	Button save;
	EditText name;
	HighScores hScores;
	int score;
	int pos;
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// Creating HighScores loads the stored table, so the insertion shifts saved entries rather
		// than the defaults.
		hScores = new HighScores(this);
		setContentView(R.layout.newhighscore);
		save = (Button) findViewById(R.id.save);
		name = (EditText) findViewById(R.id.getname);
		Bundle bundle = getIntent().getExtras();
		score = bundle.getInt("SCORE");
		pos = bundle.getInt("POS");
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		if(view.equals(save))
		{
			String hisName = name.getText().toString();
			hScores.insertScore(hisName,score,pos);
			finish();				
		}
	}
}
