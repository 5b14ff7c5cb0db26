/*
 * Shows the stored scores. It loads HighScores, adds one centred white text row per entry to the
 * table, and closes when the done button is pressed.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class HighScoreViewer extends Activity implements View.OnClickListener {
	

	Button done;
	
	HighScores hScores;
	@Override
	public void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	hScores = new HighScores(this);
	setContentView(R.layout.highscoreviewer);

	done = (Button)findViewById(R.id.done);   
	done.setOnClickListener(this);
	
	TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
    // Always builds five rows, so HighScores must hold at least five entries with two columns
    // each.
    for (int i=0; i<5; i++){
     TableRow tr = new TableRow(this);
     // Each row fills the table's width and wraps its height, so the centred text spans the
     // screen.
     tr.setLayoutParams(new 
       TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
     tr.setGravity(Gravity.CENTER);
     
     
    
     TextView tv = new TextView(this);
     // Joins the two columns of an entry with a dash, so each row shows both of its fields.
     tv.setText(hScores.hScores[i][0] + "   -   " + hScores.hScores[i][1]);

     tv.setLayoutParams(new 
       TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
     tv.setTextColor(Color.WHITE);
     tv.setGravity(Gravity.CENTER);
     tr.addView(tv);
     // add the TableRow to the TableLayout
     tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }
	}


	public void onClick(View v) {
		
			// done is the only view given this listener, so any click closes the screen.
			if (v.equals(done)) {
				finish();
		
	}
}
}
