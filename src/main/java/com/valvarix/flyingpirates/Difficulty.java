/*
 * Sets the shared GameController.easy flag from the button pressed and starts the game for a
 * result. Any score returned is passed back to the caller before this screen closes.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Difficulty extends Activity implements View.OnClickListener {

	Button easy;
	Button piratey;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.difficulty);

		easy = (Button) findViewById(R.id.easy);
		piratey = (Button) findViewById(R.id.piratey);
		easy.setOnClickListener(this);
		piratey.setOnClickListener(this);

	}

	public void onClick(View v) {

		// A click from any other view still launches the game, with the flag left as it was.
		if (v.equals(easy)) {
			GameController.easy = true;
		} else if (v.equals(piratey)) {
			GameController.easy = false;
		}

		Intent i = new Intent(this, GameController.class);
		startActivityForResult(i,2);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	 super.onActivityResult(requestCode, resultCode, data);

	 // A score is forwarded with result code 1 under the same SCORE key, which FlyingPirates
	 // reads. Without data this screen simply closes, returning to the menu.
	 if(data!=null){
	 if (data.hasExtra("SCORE")) {
		    int score = data.getExtras().getInt("SCORE");
		    
		     Intent i = new Intent();
	  		   i.putExtra("SCORE", score);	  
	  		   setResult(1, i);
	  		   finish();
	  		 
		}
	 }else{
		// if they hit cancel just clean up this activity
	 finish();
	 }
	}
}
