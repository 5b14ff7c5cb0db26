/*
 * Shows a splash view for three seconds, then switches to the menu layout on the UI thread and
 * wires its buttons. New game goes through Difficulty. A score returned from that chain is checked
 * against HighScores, which can open the editor and save unlocked levels. soundOn is static so the
 * game can read the toggle.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Flying Pirates Entry Point
 * 
 * Main activity for displaying the main menu. Launch the highscores, game or quit
 * 
 */
public class FlyingPirates extends Activity implements View.OnClickListener {

	static final boolean productionBuild = true;

	boolean showMenu;

	Button sound;
	Button newGame;
	Button quit;
	Button highscores;
	Button moregames;
	Button adfree;
	static boolean soundOn = true;
	boolean showSplash = true;
	SplashCanvas splash;
	private Timer splashTimer;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The resources handle is stored on ImageUtils before any view is built.
		ImageUtils.R = getResources();

		if (showSplash) {
			showSplash();
		} else {
			showMenu();
		}
		
		
	
	}

	private void showSplash() {
		splash = new SplashCanvas(this);
		setContentView(splash);
		// after the delay, switch to the menu on the UI thread
		splashTimer = new Timer();
		// TimerTask runs on the timer's own thread, so the view swap has to be posted to the UI
		// thread.
		splashTimer.schedule(new TimerTask() {
			public void run() {
				runOnUIThread(splashTask);
				// its one task done, the timer's thread ends
				splashTimer.cancel();
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		// A splash left before its 3 s builds no menu on a finished activity.
		splashTimer.cancel();
		super.onDestroy();
	}
	private void runOnUIThread(Runnable task) {
		runOnUiThread(task);
	}
	
	private Runnable splashTask = new Runnable() {
		public void run() {
			// swap views to show main activity content
			showSplash = false;
			// Run on the UI thread once the timer fires.
			showMenu = true;
			showMenu();
		}
	};
	private void showMenu(){
		setContentView(R.layout.main);
		setTitle("");

		quit = (Button) findViewById(R.id.quit);
		quit.setOnClickListener(this);

		newGame = (Button) findViewById(R.id.newgame);
		newGame.setOnClickListener(this);

		highscores = (Button) findViewById(R.id.highscores);
		highscores.setOnClickListener(this);

		moregames = (Button) findViewById(R.id.moregames);
		moregames.setOnClickListener(this);

		adfree = (Button) findViewById(R.id.adfree);
		adfree.setOnClickListener(this);

		sound = (Button) findViewById(R.id.sound);
		sound.setOnClickListener(this);

		// The splash's bitmaps are released once the menu has replaced it.
		if(splash != null){
		splash.recycle();
		splash = null;
		System.gc();
		}

	}

	public void onClick(View v) {
		// Any button press clears the menu flag, including sound.
		showMenu = false;
		if (v.equals(quit)) {
			finish();
		
		}
		else if (v.equals(newGame)) {
			Intent i = new Intent(this, Difficulty.class);
			startActivityForResult(i,1);

		} else if (v.equals(highscores)) {
			Intent i = new Intent(this, HighScoreViewer.class);
			startActivity(i);
		} else if (v.equals(adfree)) {
			// Both store links are opened as plain ACTION_VIEW intents.
			Uri uriUrl = Uri
			        .parse("market://details?id=com.example.flyingpiratesdeluxe");
			    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);	
		startActivity( launchBrowser);
		}else if (v.equals(moregames)) {
			Uri uriUrl = Uri
			        .parse("market://search?q=pub:Gamestudio.example");
			    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);	
		startActivity( launchBrowser);
			
		} else if (v.equals(sound)) {
			// The label changes only on toggle; before the first press the layout's own text is
			// shown.
			FlyingPirates.soundOn = !FlyingPirates.soundOn;
			if (FlyingPirates.soundOn)
				sound.setText("Sound is ON");
			else
				sound.setText("Sound is OFF");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	 super.onActivityResult(requestCode, resultCode, data);
	 System.gc();
	  // data is null when the chain ended without a score, so nothing is checked or saved.
	  if (data!=null) {
	    if (data.hasExtra("SCORE")) {
	     int score = data.getExtras().getInt("SCORE");


	      HighScores hs = new HighScores(this);
	    // A non-negative position opens the name editor at that slot.
	    int pos = hs.isHighScore(score);

	     if (pos >= 0) {
	    Intent i = new Intent(this, HighScoresEditor.class);
	      i.putExtra("SCORE", score);
	      i.putExtra("POS", pos);
	      startActivity(i);

	     }
   // Saves when either difficulty's open-level count exceeds the stored one, and then replaces
   // both stored counts with the GameController values.
   if(GameController.MAXOPENLEVELSEASY > hs.clearedLevelEasy||GameController.MAXOPENLEVELSPIRATEY > hs.clearedLevelPiratey){
		    hs.clearedLevelEasy = GameController.MAXOPENLEVELSEASY;
		    hs.clearedLevelPiratey = GameController.MAXOPENLEVELSPIRATEY;
	     hs.saveScores();
	   }
	    }
	  }
	 }
}
