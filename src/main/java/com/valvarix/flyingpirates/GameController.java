/*
 * Runs one game session as an Android activity: a java.util.Timer fires repaintTask every 40 ms,
 * which, holding the processingHB lock, runs sub-tasks on multiples of its own tick count (state
 * machine, smoke, collisions, status bar, background, speed-up) and then posts invalidateTask so
 * the UI thread redraws the KCanvas from the shared drawables Vector. The state field drives play:
 * PRELOOT until the plane touches a caravan unit, BONUS for a fixed number of steps, DROPCARGO
 * while loot goes to a moving drop bay, RESETLEVEL while a crash explosion plays, and SCORESLIDE
 * while a message screen shows. restartLevel and endGame stop the heartbeat and schedule a second
 * Timer that either rebuilds the level through resetLevel on the UI thread or finishes the
 * activity with the score as its result. Touch, tilt and the skip button feed input, and gameInit
 * must run after a level is picked, since it creates the plane, background and status bar that the
 * tasks use.
 */
package com.valvarix.flyingpirates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Also serves as its own touch, accelerometer and click listener. executeRunnables is the
 * UIThreadRunner entry point that posts work to the UI thread.
 */
public class GameController extends Activity implements UIThreadRunner, View.OnTouchListener, SensorListener, View.OnClickListener  { 

    /**
     * State codes (PRELOOT, BONUS, DROPCARGO, RESETLEVEL, SCORESLIDE) and collidable type codes
     * (BIRD, BUBBLE, BALOON) share numeric values, so a value only has meaning where it is used:
     * state compares use the state names, while addCollidable switches on the type names. BUBBLE
     * is also passed as a constructor argument to bubbles, the drop bay and the pirate plane.
     */
    private static final int DROPCARGO = 2;
    private static final int SCORESLIDE = 4;
    private static final int RESETLEVEL = 3;
    private static final int PRELOOT = 0;
    private static final int BIRD = 0;
    private static final int BALOON = 2;
    /**
     * Successful drops per stage. When round passes this value, the stage is complete and
     * currLevel advances.
     */
    private static final int MAXROUNDS = 3;
    private static final int BONUS = 1;
    private static final int BUBBLE = 1;


    /**
     * Everything painted is listed here. KCanvas gets this same Vector, so adding or removing an
     * object here is what shows or hides it on screen.
     */
    Vector drawables = new Vector();
    
    private SensorManager sensorManager = null;
    /**
     * Time of the last accepted accelerometer reading. -1 means none yet, so the first reading is
     * always taken.
     */
    private long lastUpdate = -1;
    /**
     * True while backgroundRegenTask runs. invalidateTask skips redrawing then, unless the score
     * slide is up.
     */
    private boolean regenInProgress = false;

    /**
     * Set by planeExplodes so a crash costs only one life, and checked by collisionsTask to stop
     * further checks until resetLevel clears it.
     */
    private boolean collision = false;
    ArrayList transitions = new ArrayList();
    ArrayList caravan = new ArrayList();
    ArrayList collidables = new ArrayList();
    boolean alternateShooter = false;
    /**
     * Live caravan units. moveCaravan spawns more only while this is below 3.
     */
    private int caravanCount;
    private KCanvas canvas;
    /**
     * Ground line in pixels: display height minus 60. Cargo and the plane are tested against it.
     */
    private int gLevel;
    /**
     * Collidables spawned by addCollidables. Spawning stops once it reaches MAXCOLLIDABLES.
     */
    private int collidableCount = 0;

    /**
     * True once a pirate plane has been sent in during DROPCARGO. Clearing it, when the plane
     * leaves the screen, lets the next DROPCARGO step send a new one.
     */
    boolean opponent = false;
    private DropBay dropBay;

    /**
     * Tells resetLevel whether to restore base speeds. A successful drop sets it false so the next
     * round keeps its faster pace, and resetLevel sets it back to true after reading it.
     */
    private boolean resetSpeed = true;

    /**
     * Bubbles per bonus round, counted by bubbleCount until clearBubbles resets it.
     */
    private int bonusBubbles = 15;
    private int bubbleCount = 0;



    /**
     * The bonus bubbles, which are also in collidables and drawables, kept apart so clearBubbles
     * can take them all out at once.
     */
    private ArrayList bubbles = new ArrayList();

    /*
     * 0 = Pre loot 1 = Bonus Play 2 = Drop Cargo 3 = Crash 4 = Score Slide
     */
    private int state = PRELOOT;
    /**
     * Length of the bonus round in gameStateTask steps. A step runs every 4th 40 ms heartbeat, so
     * 100 steps × 160 ms is about 16 s.
     */
    private int BONUSTIME = 100;
    /**
     * Shared counters: in PRELOOT, tickCount counts toward nextUnitAt for the next caravan unit.
     * In BONUS, the same tickCount times the round against BONUSTIME and is zeroed on entry.
     */
    private int nextUnitAt = 0;
    private int nextCollidableAt = 0;
    private int tickCount = 0;
    private int collidableTickCount = 0;
    private int MAXCOLLIDABLES = 5;
    private PiratePlane piratePlane;
    private ArrayList shooters = new ArrayList();
    /**
     * False until the first DROPCARGO step has built and shown the drop bay.
     */
    private boolean readyForLanding;

    /**
     * How far behind the plane, in pixels, a caravan shooter may be and still fire. Pirate mode
     * widens it from 110 to 180.
     */
    final static int EASYRANGE = 110;
    final static int PIRATEYRANGE = 180;
    int CANNONRANGE = EASYRANGE;


    SoundManager mSoundManager;

    MediaPlayer  mp = null;


    /**
     * Corner-button thresholds for onTouch, set in onCreate.
     */
    int w,h;
    AutoGenBackground slowBackground;
    StatusBar statusBar;
    static BiPlane biPlane;

    /**
     * The crash animation. RESETLEVEL waits for it to complete before restarting.
     */
    private Transition explosion;

    private ArrayList fallingCargo = new ArrayList();

    /**
     * Pause switch toggled by the bottom-right corner. onResume restarts the heartbeat and music
     * only while it is true.
     */
    static boolean playing = true;

    private Timer slideTimer;

    /**
     * Zero-based level index into Level.collidables. Stages are shown as currLevel+1 of 4, and
     * going past 3 ends the game. The level chooser overwrites it.
     */
    public static int currLevel = 3;
    /**
     * Startup tips, turned off by the first tap or after 6 background regen passes.
     */
    static boolean tips = true;
    private static boolean dropTips = true;
    /**
     * Read by the canvas to show drop-zone tips. backgroundRegenTask drives it, and dropTips makes
     * sure this happens only once.
     */
    static boolean showDropTips = false;
    static boolean easy = false;

    /**
     * Points given when the hook catches falling cargo.
     */
    static int HOOKATTACH = 25;

    /**
     * Lives left. planeExplodes takes one, and resetLevel ends the game when none remain.
     */
    static int lives = 3;



    Button skip ;

    /**
     * Highest level index opened in each mode, raised by restartLevel as stages are reached.
     */
    static int MAXOPENLEVELSEASY = 1;
    static int MAXOPENLEVELSPIRATEY = 1;

    /**
     * One counter used in turn by the startup-tip and drop-tip timers in backgroundRegenTask.
     */
    private static int tipsCount = 0;
    /**
     * Per-level totals cleared by resetLevel. gameScore is kept for the whole session.
     */
    static int lootValue = 0;

    static int bonusPoints = 0;

    /**
     * The skip button's listener, which is this activity, stored so adTask's Runnable can pass it.
     */
    private View.OnClickListener skipLsnr;
    static int gameScore = 0;
    /**
     * Headline and sub-line for the score slide and the adviewer layout.
     */
    static String message = "";
    static String message2 = "";
    TextView tv,tv2;
    View adview;
    Rect bounds;


    /**
     * Builds the canvas with the level chooser up and starts the heartbeat at once. While the
     * chooser shows, repaintTask only invalidates, and game objects come later from
     * afterLevelChooser.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        skipLsnr = this;

         Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
        bounds = new Rect(0, 0, display.getWidth(), display.getHeight());

        // touch zones for the corner buttons
        w = bounds.width() - 45 - 15;
        // Example: on a 480×800 display, w = 420 and h = 740, so taps below y 740 hit the corner
        // buttons.
        h = bounds.height() - 45 - 15;
        gLevel =display.getHeight()-60;
        canvas = new KCanvas(getBaseContext().getApplicationContext(), drawables);
        canvas.setOnTouchListener(this);
        canvas.showLevelChooser = true;
        setContentView(canvas);
        restartTimer(); 
        GameController.playing = true;



        

        if(!canvas.showLevelChooser)
        {
            gameInit();
        }

        // lives and gameScore are static and outlive the activity, so each launch starts them
        // fresh.
        lives = 3;
        gameScore = 0;
    }


    /**
     * Creates the sounds, background, status bar, player plane and first two caravan units, sets
     * speeds and ranges for the chosen difficulty, then starts the heartbeat, tilt input and
     * music.
     */
    private void gameInit()
    {
        if(FlyingPirates.soundOn)
        {
            // Sound IDs used by playSound: 1 pops a bubble, 2 is a cannon or balloon shot, 3 is a
            // crash, 4 is a pirate-plane burst. Errors are swallowed, and playSound swallows its
            // own, so play goes on without sound.
            try {
            mSoundManager = new SoundManager();
            mSoundManager.initSounds(getBaseContext());

            // Load the sounds

            mSoundManager.addSound(1, R.raw.ding);

            mSoundManager.addSound(2, R.raw.blast);
            mSoundManager.addSound(3, R.raw.loudblast);
            mSoundManager.addSound(4, R.raw.ratat);
          }
          catch(Exception ex)
          {
              
          }
        }

        // Runs while the caravan list is still empty, so on the first game only the static speeds
        // of Collidable and PiratePlane are reset.
        resetGameSpeed();

        // Added first, so the background sits at the front of drawables.
        slowBackground = new AutoGenBackground(bounds.width(), bounds.height());
        drawables.add(slowBackground);

        statusBar = new StatusBar(bounds.width(), 24);
        drawables.add(statusBar);
       
        biPlane = new BiPlane(35, 80, 1, bounds.width());
        drawables.add(biPlane);

        // Caravan Creation
        nextUnitAt = Utils.getRandom(70, 100);

        // PRELOOT step at which the first bird, bubble or balloon appears.
        nextCollidableAt = Utils.getRandom(60, 120);

        // Generate the first 2 caravan units to infest the level
        // First one close to the edge
        CaravanUnit newunit = new CaravanUnit(Utils.getRandom(0, 100), gLevel, 1);
        caravan.add(newunit);
        drawables.add(newunit);
        caravanCount++;

        CaravanUnit newunit1 = new CaravanUnit(Utils.getRandom(150, bounds.width()), gLevel, 1);
        caravan.add(newunit1);
        drawables.add(newunit1);
        caravanCount++;

        // Pirate mode lets the pirate plane hunt the player, raises the biplane's top speed and
        // widens the cannon range. Easy mode undoes all three.
        if (!easy)
        {
            PiratePlane.huntDown = true;
        	BiPlane.MAXSPEED = BiPlane.PIRATEYMAX;
            CANNONRANGE = PIRATEYRANGE;
        }
        else
        {
        	PiratePlane.huntDown = false;
        	BiPlane.MAXSPEED = BiPlane.EASYMAX;
            CANNONRANGE = EASYRANGE;
        }
        // Replaces the heartbeat begun in onCreate with a fresh Timer.
        restartTimer();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, 
                SensorManager.SENSOR_ACCELEROMETER, 
                SensorManager.SENSOR_DELAY_UI);

        startBackgroundAudio();

    }

    /**
     * Releases any earlier player before creating a new looping one, so each restart leaves only
     * one MediaPlayer. Failures are only printed.
     */
    private void startBackgroundAudio()
    {
        if(FlyingPirates.soundOn)
    	{
        try
        {
            // the player of an earlier round or resume is let go before a new one is made
            if(mp != null)
                mp.release();
            mp = MediaPlayer.create(this, R.raw.shortclip);
            mp.setLooping(true);
            mp.start();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    	}
    }

    /**
     * Stops the music only if it is looping. The player stays allocated so onBackPressed or the
     * next start can release it.
     */
    private void stopBackgroundAudio()
    {
        if(FlyingPirates.soundOn)
    	{
        try
        {
            if(mp != null && mp.isLooping())
            mp.stop();

        }
        catch(Exception ex)
        {
            
        }
    	}
    }

    /**
     * Shuts down the music, heartbeat and any pending slide timer, then returns the score to the
     * caller with result code 2.
     */
    public void onBackPressed()
    {
    	stopBackgroundAudio();

        if(mp != null)
        {
        mp.release();
        mp = null;
        }

        stopTimer();

        // slideTimer exists only once a score slide has started.
        if(state == SCORESLIDE)
        {
            slideTimer.cancel();

        }

        Intent newIntent = new Intent();
        newIntent.putExtra("SCORE",gameScore);
        setResult(2, newIntent);
        finish();
    }

    Timer heartbeat;

    /**
     * Cancels and purges any old heartbeat before scheduling a new one every 40 ms (25 ticks per
     * second), so two timers never drive repaintTask together.
     */
    private void restartTimer()
     {

    	 if(heartbeat!=null)
    	 {
    		 heartbeat.cancel();
    		 heartbeat.purge();
    		 heartbeat = null;
    	 }
    	 
         heartbeat = new Timer();
         TimerTask heartBeatProcessor = new TimerTask()
         {
         	public void run()
         	{
         		repaintTask.run();
         	}
         };
         heartbeat.scheduleAtFixedRate(heartBeatProcessor, 0, 40);
     }


    /**
     * Cancels the heartbeat. A null field tells restartTimer there is nothing to cancel.
     */
    private void stopTimer()
    {
        if(heartbeat!=null)
        heartbeat.cancel();

        heartbeat = null;
    }

    public void onResume()
    {
        // Music and the heartbeat restart only when gameplay, not a menu or slide, is on screen,
        // and not while the corner button keeps the game paused.
        if(!canvas.showLevelChooser && !canvas.showScoreSlide && playing)
        startBackgroundAudio();

        if(playing)
        restartTimer();
        // tilt readings come again once the game that gameInit registered them for is back
        if(sensorManager != null)
            sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }


    /**
     * Stops the music, ticks and tilt readings while the activity is hidden. onResume brings back
     * only what matches the current screen.
     */
    public void onPause()
    {
        stopBackgroundAudio();
        stopTimer();
        if(sensorManager != null)
            sensorManager.unregisterListener(this);

        super.onPause();

    }

    /**
     * Called on the UI thread after a level pick. Turning the chooser off lets repaintTask start
     * running game work.
     */
    private void afterLevelChooser()
    {    	
        canvas.showLevelChooser = false;
        gameInit();
    }

    /**
     * New units always enter at the left edge, x = 0, on the ground line.
     */
    private void genCaravanUnits()
    {
        CaravanUnit newunit = new CaravanUnit(0, gLevel, 1);
        caravan.add(newunit);
        drawables.add(newunit);
        caravanCount++;
    }

    /**
     * Restores base speed on every live caravan unit and on the shared speed settings of
     * Collidable and PiratePlane.
     */
    private void resetGameSpeed()
    {
        for(int i=0;i<caravan.size();i++)
        {
            CaravanUnit unit = (CaravanUnit) caravan.get(i);
            unit.resetSpeed();
        }

        Collidable.resetSpeed();
        PiratePlane.resetSpeed();
        
        if(easy)
        	PiratePlane.huntDown = false;
    }



    /**
     * One counter shared by all caravan units in moveCaravan. Each unit visit adds 1, and when it
     * reaches that unit's getSpeed() the unit speeds up and the counter restarts.
     */
    int speedUpReq = 0;
    /**
     * Runs every 250 heartbeat ticks (about 10 s) in pirate mode only, speeding up the caravan and
     * the shared collidable and pirate-plane speeds.
     */
    private Runnable speedUpTask = new Runnable()
    {
    	public void run()
    	{
    		for(int i=0;i<caravan.size();i++)
            {
                CaravanUnit unit = (CaravanUnit) caravan.get(i);
                
                unit.speedUp();
            }
    		
    		Collidable.speedUp();
    		PiratePlane.speedUp();
    	}
    };
    

    /**
     * Spawns, speeds up, fires and moves caravan units for one gameStateTask step. Units that move
     * off screen are dropped from caravan and drawables.
     */
    private void moveCaravan()
    {
        if(state==PRELOOT && caravanCount<3)
        {  
            // Equality test: tickCount must restart from 0 whenever nextUnitAt is drawn again.
            // Example: nextUnitAt 90 gives a new unit on the 90th PRELOOT step, about 14 s later.
            if(++tickCount==nextUnitAt)
            {
                nextUnitAt = Utils.getRandom(80, 110);
                tickCount = 0;
                genCaravanUnits();
            }
        }

        // Move All the Caravan Units and put new units on the map
        for(int i=0;i<caravan.size();i++)
        {
            CaravanUnit unit = (CaravanUnit) caravan.get(i);

            // Units speed up only after the first screen, through the shared speedUpReq counter.
            if(state!=PRELOOT) // ie not in first screen
            {
            if(++speedUpReq >= unit.getSpeed())
            {
                unit.speedUp();
                speedUpReq = 0;
            }
            }

            // Example: with CANNONRANGE 110 and the plane at x 300 in the lower half of the
            // screen, shooter units with x between 190 and 300 try to fire.
            if(state != DROPCARGO)
            {
                if(unit.shooter && unit.x < biPlane.x 
                		&& unit.x>biPlane.x-CANNONRANGE
                		&& biPlane.y>bounds.height()/2)
                {
                	if(easy)
                	{
                		// fire only in alternate periods
                		alternateShooter = !alternateShooter;
                		
                		// alternateShooter flips on every firing chance, across all units, so in
                		// easy mode only every second chance fires.
                		if(alternateShooter)
                		if(unit.fire())
                            playSound(2);
                	}
                	else
                    if(unit.fire())
                        playSound(2);
                }

                if(unit.shooter)
                {
                   if(unit.checkForBulletHits(biPlane))
                   {
                	   planeExplodes();
                       // A hit ends the step at once. The remaining units do not move until
                       // RESETLEVEL restarts the level.
                       return;
                   }
                }
            }
                   
            if(!unit.moveForward(bounds.width()))
            {
                // Stepping i back keeps the loop on the unit that slid into the removed slot.
                caravan.remove(i--);
                drawables.remove(unit);
                caravanCount--;
            }
        }
    }

    private void playSound(int action)
    {
    	if(FlyingPirates.soundOn)
    	{
            try{

        mSoundManager.playSound(action);
        }
        catch(Exception ex)
        {
            
        }
    	}
    }

    /**
     * Schedules the next spawn 70 to 140 steps away, restarts its counter, and adds the kind of
     * object the current level names in Level.collidables.
     */
    private void addCollidables()
    {
        nextCollidableAt = Utils.getRandom(70, 140);
        collidableTickCount = 0; 
        collidableCount++;

        addCollidable(Level.collidables[currLevel]);
    }

    /**
     * Fills the whole quota in one call: each bubble gets a random x across the screen and a y
     * between 55 and 100 above ground. Only a draw of 3 gives a red bubble, and every other draw
     * gives a green one.
     */
    private void bonusRound()
    {
        // Generate a set of bubbles

        while(bubbleCount < bonusBubbles)
        {
            bubbleCount++;
            Collidable b;
            int type = Utils.getRandom(0, 4);
            switch (type)
            {
            // for lower probability of red bubbles
            case 3 :
                b = new RedBubble(Utils.getRandom(0,bounds.width()),Utils.getRandom(55,gLevel-100),BUBBLE);
                break;
            default:
                b = new GreenBubble(Utils.getRandom(0,bounds.width()),Utils.getRandom(55,gLevel-100),BUBBLE);
            }

            bubbles.add(b);
            drawables.add(b);

            collidables.add(b);
        }
    }

    /**
     * Moves each falling cargo down one step. Cargo lying fully inside the drop bay's window
     * (bottom edge between bay top + 15 and bay bottom, left and right edges inside the bay) adds
     * its score. Cargo below the ground line is hidden. Removal waits until after the loop so
     * indices stay valid, and removeAll handles cargo listed twice.
     */
    private void dropCargo()
    {
        if(fallingCargo.size()>0)
        {
            ArrayList tobedeleted = new ArrayList();

            for(int i=0;i<fallingCargo.size();i++)
            {
                Cargo c = (Cargo) fallingCargo.get(i);
                if(c!=null)
                {
                    c.dropDown();
                    if(dropBay != null &&
                       c.y+c.getHeight()>dropBay.y+15 
                       && c.y+c.getHeight()<dropBay.y+dropBay.height 
                       && c.x>dropBay.x 
                       && c.x+c.getWidth() < dropBay.x+DropBay.getWidth())
                    {
                        // cargo pushed into the bay
                        c.setVisible(false);
                        gameScore += c.getScore();
                        lootValue += c.getScore();
                        tobedeleted.add(c);
                        
                        drawables.remove(c);
                    }
                    // Cargo that hits the ground is hidden and leaves fallingCargo and drawables.
                    if(c.y+c.getHeight()>gLevel)
                    {
                        c.setVisible(false);
                        tobedeleted.add(c);
                        drawables.remove(c);
                    }
                }
            }

            if(tobedeleted.size()>0)
            {
                fallingCargo.removeAll(tobedeleted);
                tobedeleted.clear();
            }
        }
    }

    /**
     * Adds a smoke puff behind the plane every 9 ticks (360 ms). backgroundRegenTask later removes
     * finished puffs.
     */
    private Runnable transitionsTask = new Runnable()
    {
        public void run()
        {
            addTransition(new SmokeTransition(biPlane.x-15,biPlane.getSmokePipe()));
        }
    };

    /**
     * One state-machine step, run every 4th heartbeat tick. processingGameState keeps steps from
     * overlapping. Branches that call restartLevel or endGame return without clearing it, and
     * resetLevel clears it, so no step runs while a slide is up.
     */
    private Runnable gameStateTask = new Runnable()
    {
    	
        public void run()
        {

        if(!processingGameState)
        {
        processingGameState = true;

        if(state==PRELOOT)
        {
            // level started up
            moveCaravan();
            if(collidableCount < MAXCOLLIDABLES && ++collidableTickCount==nextCollidableAt)
            addCollidables();

        }
        else if(state == BONUS)
        {

            moveCaravan();

            if(bubbleCount < bonusBubbles)
            {
                bonusRound();
            }

            tickCount++;

            if(tickCount == BONUSTIME)
            {
                // Ending the bonus clears the caravan and opens the drop zone. Leaving
                // readyForLanding false makes the next step build the bay.
                state = DROPCARGO;
                drawables.removeAll(caravan);
                caravan.clear();
                caravanCount = 0;
                
                 addTransition(new BigTitle("DropZone","Ahoy Matey, Drop your loot for doubloons",bounds.width()/2,bounds.height()/2));

                 readyForLanding = false;
            }
            if(tickCount>BONUSTIME)
            {
                tickCount=0;
            }
        }
        else if(state == DROPCARGO)
        {
            if(!readyForLanding)
            {
            	// Only the final level, index 3, builds the bay with a last argument of 1. Either
            	// way it starts 100 px from the right edge, resting 25 px above the screen bottom.
            	if(currLevel == 3)
            	{
            		dropBay = new DropBay(bounds.width()-100,bounds.height()-25-DropBay.height(),BUBBLE,1);
            	}
            	else
            		dropBay = new DropBay(bounds.width()-100,bounds.height()-25-DropBay.height(),BUBBLE,0);
                drawables.add(dropBay);
                readyForLanding = true;
            }
            else
            {

                if(dropBay!=null)
                {
                    // send in the pirate plane once
                	if(!opponent)
                	{
                	    opponent = true;
                	    // Enters just past the right edge at a random height. It is collidable in
                	    // both modes but shoots only in pirate mode.
                	    piratePlane = new PiratePlane(bounds.width()+10,Utils.getRandom(55,gLevel-100),BUBBLE, biPlane);
                	    drawables.add(piratePlane);
                        collidables.add(piratePlane);
                        
                        if(!easy)
                        shooters.add(piratePlane);

                        
                	}
                	
                    dropBay.moveBackward();
                    for(int i=0;i<fallingCargo.size();i++)
                    {
                        Cargo s = (Cargo) fallingCargo.get(i);

                        // Cargo counts as delivered when any of its four corners lies inside the
                        // moving bay.
                        if(dropBay.contains(s.x,s.y)
                           ||
                           dropBay.contains(s.rightEdge,s.y)
                           ||
                           dropBay.contains(s.rightEdge,s.bottomEdge)
                           ||
                           dropBay.contains(s.x,s.bottomEdge))   
                          {
                            lootValue += s.getScore();
                            gameScore += s.getScore();
                            
                            // remove from cargo list
                            fallingCargo.remove(s);
                            drawables.remove(s);
                            resetSpeed = false;

                            // round counts successful drops. Example: starting at 1, the third
                            // drop makes it 4, which is over MAXROUNDS, so the stage completes,
                            // round goes back to 1 and currLevel advances. The round message shows
                            // round-1, the round just finished.
                            round++;
                            
                            if(round > MAXROUNDS)
                            {
                            resetSpeed = true;
                            // done cycled through
                            round=1;
                            currLevel++;
                            // Going past the last index, 3, means all four stages are done.
                            if(currLevel>3)
                            {
                                // completed all levels
                                endGame("Yo Ho Ho!, You did it old SeaDog, You finished the Game!");
                                return;
                            }
                            else
                            {
                            	stageComplete = true;
                                restartLevel("Yo Ho Ho! ", "Stage " + (currLevel+1) + " of 4 Complete");
                                return;
                            }
                            }
                            
                            // restart the game
                            restartLevel("Good Job Ye Old Salt!", "Stage " + (currLevel+1) + ": Round " + 
                                                                  (round-1) + " of 3 Complete");
                            return;
                          }
                    }
                }
                
                // Retry when nothing is falling, the hook is empty and the bay has moved past just
                // left of screen centre, meaning the loot missed.
                if(fallingCargo.size()==0 && !biPlane.getHook().isLoaded() && dropBay!=null
                		&& dropBay.x<bounds.width()/2-25)
                {

        			resetSpeed = true;
        			// the loot missed the drop zone
        			restartLevel("It is when Pirates count their Loot that they become mere Thieves","Hoist The Mizzen!, Try Again");                    
                }
                
            }
        }
        else if(state == RESETLEVEL)
        {
            // crash explosion animation
            if(explosion!=null && explosion.complete())
            {
                explosion = null;
                resetSpeed = true;
                restartLevel("Shiver me timbers! You Crashed!","Hoist The Mizzen!, Try Again");
            }
        }

        if(fallingCargo.size()>0)
        dropCargo();

        processingGameState = false;

        }
    }
        
    };

    /**
     * Static round number, 1 to MAXROUNDS, kept across level restarts within a stage.
     */
    static int round = 1;

    private boolean processingGameState = false;
    /**
     * Runs every 15th heartbeat tick (600 ms), but not after a crash or while a slide or ad shows.
     * In order, it checks the screen edges, the caravan, hook against falling cargo, bubbles and
     * obstacles, then enemy bullets. Any path that crashes or restarts the level returns at once.
     */
    private Runnable collisionsTask = new Runnable()
    {
    	
        public void run()
        {
    
        	if(!collision && !canvas.showScoreSlide && !showingAD)
        	{
            // The top edge only steadies the plane. Crossing the ground line is a crash.
            if(biPlane.y <=0)
            {            
            	biPlane.stable();            	
            }
            else if(biPlane.bottomEdge > gLevel)
            {
                planeExplodes();
                return;
            }

            if(caravan.size()>0 && biPlane.y>bounds.height()/2) // caravan collisions are only checked in the lower half
            {            
                Iterator itr = caravan.iterator();
                // collisions with the plane
                try{
                while(itr.hasNext())
                {
                    CaravanUnit unit = (CaravanUnit) itr.next();
                    
                    // checkForCollision returning true means a caravan pickup and starts the
                    // bonus, while throwing CollisionException means a crash. Every check pass
                    // that finds contact sets BONUS again and zeroes tickCount.
                    if(biPlane.rightEdge > unit.x && unit.checkForCollision(biPlane))
                    {
                        // get into the bonus round
                    	state = BONUS;
                    	tickCount = 0;
                         addTransition(new BigTitle("Bonus","Get the green stars, watch out for the red ones",bounds.width()/2,bounds.height()/2));
                    }
                }
                }
                catch(CollisionException ex)
                {
                	planeExplodes();
                	
                	return;
                }
            }

            // check for collision with the Cargo where TheHook is Loose
                    if(!biPlane.getHook().isLoaded() && fallingCargo.size()>0)
                    {
                        TheHook hook = biPlane.getHook();

                        for(int i=0;i<fallingCargo.size();i++ )
                        {
                            Cargo cargo = (Cargo) fallingCargo.get(i);

                            // cargo that was just dropped cannot be caught again
                            if(cargo.justDropped)
                                continue;


                            if(cargo!=null)
                            {
                                // The hook's bottom must fall inside the cargo's vertical span,
                                // and the two must overlap horizontally. The loop stops at the
                                // first overlap, whether or not attachCargo accepts it.
                                if(hook.y+hook.height > cargo.y
                                   && hook.x + hook.width > cargo.x
                                   && hook.y+hook.height < cargo.y + cargo.height
                                   && hook.x < cargo.x + cargo.width )
                                {
                                    // collision with cargo with the hook
                                    if(hook.attachCargo(cargo))
                                    {
                                        gameScore += HOOKATTACH;
                                        
                                        drawables.remove(cargo);
                                        
                                        fallingCargo.remove(cargo);
                                        state = DROPCARGO;
                                    }
                                    break;
                                }
                            }
                            else
                                break;
                        }
                    }


                    if(collidables.size()>0)
                    {
                    // collision with the bubbles
                    ArrayList tobedeleted = new ArrayList();
                    boolean clear = false;

                    for(int i=0;i<collidables.size();i++)
                    {
                        Collidable s = (Collidable) collidables.get(i);

                        // A bubble is popped when any of its four corners lies inside the plane.
                        if((s instanceof RedBubble || s instanceof GreenBubble)
                           && (biPlane.contains(s.x, s.y)
                           ||
                           biPlane.contains(s.rightEdge,s.y)
                           ||
                           biPlane.contains(s.rightEdge,s.bottomEdge)
                           ||
                           biPlane.contains(s.x,s.bottomEdge)))
                          {

                            addTransition(new PopTransition(s.x,s.y));
                            
                            s.setVisible(false);
                            tobedeleted.add(s);
                            
                            playSound(1);

                            if(s.scorable)
                            {
                            gameScore += s.getScore();
                            
                            // Scores may be negative, so gameScore is clamped at 0. Only positive
                            // scores add to bonusPoints.
                            if(gameScore<=0)
                            	gameScore = 0;
                            if(s.getScore()>0)
                            bonusPoints += s.getScore();
                            }
                            // if red bubble
                            if(s instanceof RedBubble)
                            {
                            	// drop loot if it exists
                            	if(biPlane.getHook().isLoaded())
                            	{
                            	Cargo c = biPlane.getHook().detachCargo();
                            	fallingCargo.add(c);
                            	drawables.add(c);
                                }
                            
                            	// A red bubble costs any loot on the hook. Outside DROPCARGO it
                            	// also sends play back to PRELOOT and clears all bubbles after the
                            	// loop.
                            	if(state != DROPCARGO)
                            	{	
                            	state = PRELOOT;
                            	caravanCount = 0;
                                nextUnitAt = Utils.getRandom(60, 80);
                            	tickCount = 0;
                            	clear = true;
                            	}
                            }
                            
                            bubbles.remove(s);
                          }
                        else
                        {
                          // For non-bubbles the test runs the other way: a plane corner inside the
                          // object is a crash. Objects fully off any screen edge are dropped.
                          if(s.contains(biPlane.x, biPlane.topEdge)
                          	 || s.contains(biPlane.rightEdge, biPlane.topEdge)
                          	 || s.contains(biPlane.x, biPlane.bottomEdge)
                          	 || s.contains(biPlane.rightEdge, biPlane.bottomEdge))
                          {
                          	planeExplodes();
                          	return;
                          }
                           if(s.rightEdge < 0 || s.bottomEdge < 0 || s.topEdge >bounds.height() 
                          			|| s.leftEdge>bounds.width())
                         tobedeleted.add(s);
                        
                        }

                        if(!easy && s instanceof Baloon)
                        {
                        	// In pirate mode a balloon fires while it is 0 to 200 px ahead of the
                        	// plane's nose.
                        	if(s.x>biPlane.rightEdge && s.x<biPlane.rightEdge+200)
                        	{
                        		playSound(2);
                        		((Baloon)s).fire();
                        	}
                        }
                        
                        if(!easy && s instanceof PiratePlane)
                        {
                        	if(piratePlane!=null && piratePlane.bulletfired)
                        	{
                        	playSound(4);
                        	}
                        }
                    }

                    // Deferred removal: a pirate plane leaving also clears opponent and
                    // piratePlane, so DROPCARGO can send another, and a departing balloon stops
                    // being a shooter.
                    for(int ii=0;ii<tobedeleted.size();ii++)
                    {
                        Object o = tobedeleted.get(ii);
                        collidables.remove(o);
                        drawables.remove(o);

                        if(o instanceof PiratePlane)
                        {
                            // end the plane coming in
                            piratePlane = null;
                            shooters.remove(o);
                            opponent = false;
                        }
                        else if(o instanceof Baloon)
                            shooters.remove(o);
                    }
                    if(clear)
                        clearBubbles();
                    }
                    
                    // Only the first bullet hit in a pass counts, taking one health step. At zero
                    // health the level restarts, and on this path lives is not reduced.
                    if(shooters.size() > 0)
                    {
                    boolean hit = false;
                    for(int i=0;i<shooters.size();i++)
                    {                    	
                        Shooters s = (Shooters) shooters.get(i);       
                        
                     
							if(s.checkForBulletHits(biPlane))
							{
								hit = true;
								break;
							}
                        
                    }
                    
                    if(hit)
					{
						addTransition(new PopTransition(biPlane.rightEdge,biPlane.y));
                    	biPlane.lowerHealth();
                    	                    	
                    	if(biPlane.health == 0)
                    	{
                    		restartLevel("Shiver me timbers! You got Hit","Hoist The Mizzen!, Try Again");
                    	    return;
                    	}
					}
                    }
        }
        }
    };

    /**
     * Lock shared by repaintTask, invalidateTask and the tap-to-drop code in onTouch, so game
     * objects are not changed while another of them is using them.
     */
    final Object processingHB = new Object();

    private Runnable repaintTask = new Runnable()
    {

        // Separate from the outer tickCount. It paces the sub-tasks: at 40 ms per tick, state runs
        // every 160 ms, smoke every 360 ms, collisions every 600 ms, the status bar every 1 s, the
        // background every 1.28 s and speed-up every 10 s.
        private int tickCount = 0;
		public void run()
        {
			// Shares processingHB with invalidateTask, so the UI thread never invalidates the
			// canvas halfway through a tick's updates.
			synchronized(processingHB)
			{
            if(!canvas.showLevelChooser && !canvas.showScoreSlide)
            {
            	tickCount++;
            	
            	// game state update every 4th tick
            	if(tickCount%4==0)
            	gameStateTask.run();
            	
            	// transition positions
            	if(tickCount%9==0)
            	   transitionsTask.run();
            	
            	// collision checks
            	if(tickCount%15==0)
            	   collisionsTask.run();

            	// status bar is updated every 25th tick
            	if(tickCount%25==0)
            	statusBar.reGen();
            	
            if(tickCount%32 == 0)
               backgroundRegenTask.run();

            if(!easy && tickCount%250==0)   
               speedUpTask.run();


            if(tickCount>2000)
            	tickCount = 0;
            }
			}

            // Posted every tick, even while the chooser or a slide shows, so those screens keep
            // redrawing.
            runOnUIThread(invalidateTask);
        }
    };
    
    private Runnable invalidateTask = new Runnable()
    {
    	public void run()
    	{
    		synchronized(processingHB)
			{
    		// disable invoke if regenning because old bmp might be used
    			if(!regenInProgress || canvas.showScoreSlide)
                canvas.invalidate();
			}
    	}
    };

    /**
     * Drives both tip timers and the background redraw, then removes finished transitions. Startup
     * tips last 6 passes, about 7.7 s.
     */
    private Runnable backgroundRegenTask = new Runnable()
    {
        public void run()
        {
            regenInProgress = true;

            if(tips)
            if(++tipsCount==6)
            {
            tips=!tips;
            tipsCount = 0;
            }


            // On the first drop zone, the first 5 passes show drop tips in place of a background
            // regen. On the 6th, dropTips turns off for the rest of the session and the counter is
            // freed.
            if(dropTips && state == DROPCARGO && dropBay!=null)
            {
            if(++tipsCount<6)               
                showDropTips = true;
            else
            {
            	showDropTips = false;
            	dropTips = false;
            	tipsCount = 0;
            }
            }
            else
            slowBackground.reGen();

            regenInProgress = false;


            {
            	if(transitions.size()>0)
                {
                    ArrayList tobedeleted = new ArrayList();

                    for(int i=0;i < transitions.size();i++)
                    {
                        Transition trans = (Transition) transitions.get(i);

                        if(trans.complete()){
                        	tobedeleted.add(trans);
                       	}
                    }

                    drawables.removeAll(tobedeleted);
                    transitions.removeAll(tobedeleted);
                }

            }
        }
    };

    /**
     * Clears every per-level object and flag, puts the plane back at its start, seeds two caravan
     * units, and then either ends the game when no lives remain or returns to PRELOOT with the
     * heartbeat and music running.
     */
    private void resetLevel()
    {
        drawables.removeAll(collidables);
        drawables.removeAll(fallingCargo);
        fallingCargo.clear();
        collidables.clear();
        // the shooters are balloons and the pirate plane, all collidables
        shooters.clear();

        if(dropBay!=null)
            drawables.remove(dropBay);
        
        drawables.removeAll(caravan);
        caravan.clear();
        
        // Only a completed stage gets a fresh background. Inserting it at index 0 keeps it in the
        // first slot of drawables.
        if(stageComplete)
        {
        	stageComplete = false;
        	drawables.remove(slowBackground);
        	slowBackground.recycle();
        	slowBackground = new AutoGenBackground(bounds.width(), bounds.height());
        	drawables.insertElementAt(slowBackground,0);

        }

        biPlane.reset();
        biPlane.setVisible(true);
        biPlane.set(35, 85);

        nextUnitAt = Utils.getRandom(25, 60);
        tickCount = 0;
        caravanCount = 0;

        bubbleCount = 0;

        lootValue = 0;
        bonusPoints = 0;

        opponent = false;
        readyForLanding = false;
        showDropTips = false;
        regenInProgress = false;
        processingGameState = false;
        speedUpReq = 0;
        collision = false;
        
        CaravanUnit newunit = new CaravanUnit(Utils.getRandom(0, 100), gLevel, 1);
        caravan.add(newunit);
        drawables.add(newunit);
        caravanCount++;

        CaravanUnit newunit1 = new CaravanUnit(Utils.getRandom(150, bounds.width()), gLevel, 1);
        caravan.add(newunit1);
        drawables.add(newunit1);
        caravanCount++;

        // resetSpeed is used once here and set back to true, so keeping the faster pace applies
        // only to the round after a successful drop.
        if(resetSpeed)
        resetGameSpeed();

        resetSpeed = true;

        if(lives < 1)
        {
            endGame("GAME OVER - No lives left!");
        }
        else
        {
            state = PRELOOT; // Level started
            restartTimer();
            message = " ";
            startBackgroundAudio();
        }
    }

    private boolean stageComplete = false;
    /**
     * Ends the activity with the score as its result, using the same code 2 as onBackPressed.
     */
    private Runnable endTask = new Runnable()
    {
        public void run() {
            Intent newIntent = new Intent();
            newIntent.putExtra("SCORE", gameScore);
            setResult(2, newIntent);
            finish();
        }
    };

    /**
     * Shows the final message for 4 s, then finishes through endTask on the slide Timer's thread.
     * The heartbeat is stopped first so no more ticks change state.
     */
    private void endGame(String msg) {

   	 if(FlyingPirates.soundOn)
   	 {
        try
        {
            if(mp != null && mp.isLooping())
            mp.stop();
        }
        catch(Exception ex)
        {

        }
   	 }

    
        state = SCORESLIDE;
        stopTimer();

        message = msg;
        message2 = "";
        canvas.showScoreSlide = true;
        
        // endGame also runs on the heartbeat's Timer thread, so the redraw is posted
        canvas.postInvalidate();                        	
        
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask()
        {
            public void run()
            {
               canvas.showScoreSlide = false;
               endTask.run();
            }
        }, 4000);
    }

    boolean showingAD = false;
    

    /**
     * Opens the next level for the current mode: for example, in easy mode with currLevel 1 and
     * MAXOPENLEVELSEASY 1, it becomes 2. It then stops ticks, swaps to the adviewer layout on the
     * UI thread, and after 16 s, or sooner through skip, rebuilds the level on the UI thread.
     */
    private void restartLevel(String msg, String msg2) {

    	
    	stopBackgroundAudio();
    	
    	if(easy)
    	{
    		if(currLevel+1>MAXOPENLEVELSEASY)
    		{
    			MAXOPENLEVELSEASY=currLevel+1;
    		}
    	}
    	else
    	{
    		if(currLevel+1>MAXOPENLEVELSPIRATEY)
    		{
    			MAXOPENLEVELSPIRATEY=currLevel+1;
    		}
    	}
    	
    	
        state = SCORESLIDE;
        stopTimer();

        message = msg;
        message2 = msg2;
        canvas.showScoreSlide = true;                
        
        slideTimer = new Timer();
        showingAD = true;
        slideTimer.schedule(new TimerTask()
        {
            public void run()
            {
               canvas.showScoreSlide = false;
               showingAD = false;                              
               
               runOnUIThread(restartTask);      
                 
            }
        }, 16000);
        
        runOnUIThread(adTask);
    }
    
    private void runOnUIThread(Runnable task) {
    	runOnUiThread(task);
	}

    
    boolean listenerAdded = false;
    /**
     * Swaps the screen to the adviewer layout, wires the skip button to this activity, and fills
     * in the two message lines.
     */
    Runnable adTask = new Runnable()
    {
    	public void run()
    	{
    		  setContentView(R.layout.adviewer);
    		  
    		  if(!listenerAdded)
    		  {
    		  skip = (Button) findViewById(R.id.skip);
    		  skip.setOnClickListener(skipLsnr);
    		  }

    		  tv = (TextView) findViewById(R.id.message);
    		  tv2 = (TextView) findViewById(R.id.submessage);
    		  tv.setText(GameController.message);
    		  tv2.setText(GameController.message2);
    	}
    };

    /**
     * Puts the game canvas back and rebuilds the level. It runs on the UI thread because
     * setContentView needs it.
     */
    Runnable restartTask = new Runnable()
    {
    	public void run()
    	{
    		setContentView(canvas);
    		resetLevel();   		
    	}
    };
    
    /**
     * The collision flag makes sure only the first crash report takes a life. The explosion is
     * added as a transition, and RESETLEVEL waits for it to finish.
     */
    private void planeExplodes()
    {
    	if(!collision){
    		
    		lives--;
    		collision = true;
    	
    if(FlyingPirates.soundOn)
    	{
        try
        {
            if(mp != null && mp.isLooping())
            mp.stop();
            
            mSoundManager.playSound(3);

        }
        catch(Exception ex)
        {

        }

        explosion = new Explosion(biPlane.x, biPlane.y);
    	}
    	else{
    		explosion = new Explosion(biPlane.x, biPlane.y);
    	}
        biPlane.setVisible(false);
        addTransition(explosion);
        state = RESETLEVEL;
    	}
    }
    
    /**
     * Removes the bonus bubbles from drawing and collision and resets the quota so a later bonus
     * round spawns a full set.
     */
    private void clearBubbles()
    {
        for(int i=0;i<bubbles.size();i++)
        {
            Object o = bubbles.get(i);
            drawables.remove(o);
            collidables.remove(o);
        }
        bubbles.clear();
        bubbleCount = 0;
    }

    /**
     * Spawns the object at the right edge at a random height 55 px to 100 px above ground.
     * Balloons also go into shooters so their bullets are checked.
     */
    private void addCollidable(int type)
    {
        Shape s = null;

        switch(type)
        {
            case BIRD : 
                s = new Birds(bounds.width(), Utils.getRandom(55,gLevel-100), BUBBLE);
            	break;
            case BUBBLE : 
                s = new GreenBubble(bounds.width(), Utils.getRandom(55,gLevel-100), BUBBLE);
                break;
            case BALOON : 
                s = new Baloon(bounds.width(), Utils.getRandom(55,gLevel-100), BUBBLE);
                shooters.add(s);
                break;            
        }

        drawables.add(s);
        collidables.add(s);
    }

    /**
     * Posts each Runnable to the UI thread in order, stopping at the first null entry.
     */
    public void executeRunnables(ArrayList runList) {

        for(int i=0;i<runList.size();i++)
        {
            Object r = runList.get(i);
            if(r==null)
                break;

            runOnUIThread((Runnable) r);
        }

    }


    /**
     * Transitions are both drawn and tracked, so backgroundRegenTask can remove them once
     * complete.
     */
    private void addTransition(Transition trans)
    {
        transitions.add(trans);
        drawables.add(trans);        
    }

    /**
     * Ignored while a slide shows. On the chooser, a hit picks the level. In play, a press acts on
     * the corner buttons, steers (left 100 px climb and drift back, right 100 px descend and drift
     * forward, for example x > 380 on a 480 px screen) or drops loot, and a release steadies the
     * plane. Returning true consumes every event.
     */
    public boolean onTouch(View v, MotionEvent event)
    {
    	if(!canvas.showScoreSlide)
    	{
    		if(canvas.showLevelChooser)
            {     
            int ret = canvas.processLevelChooser((int) event.getX(), (int) event.getY());
            
            if(ret >= 0)
            {
            currLevel = ret;            
            runOnUIThread(new Runnable(){
            	public void run(){
		            afterLevelChooser();
		            canvas.invalidate();
            	}
        	});
            }
            }
            else if(event.getAction()==MotionEvent.ACTION_DOWN)
            { 
                int currX = (int) event.getX();  
                int currY = (int) event.getY();     
               
                if(tips)
                    tips = false;

                // Bottom-left corner works like the back key. Bottom-right toggles pause by
                // stopping or restarting the heartbeat and music.
                if(currX < 60 && currY > h)
                {
                    onBackPressed();
                }
                else if(currX > w && currY > h)
                {
                	playing = !playing;
                	if(playing)
                	{
                		restartTimer();
                		if(!canvas.showScoreSlide)
                		startBackgroundAudio();
                	}
                	else
                	{                	
                		stopTimer();
                		stopBackgroundAudio();
                	}
                	
                	canvas.invalidate();
                }
                else
                {
                
                {
                    if(currX < 100 && biPlane.y > 20)
                    {
                    	biPlane.higher();
                        biPlane.x -= 2;
                    }
                    else if(currX > bounds.width() - 100 && biPlane.y < gLevel)
                    {
                    	biPlane.lower();
                        biPlane.x += 2;
                    }

                    // Any tap while loaded tries to drop the cargo at the touch point. justDropped
                    // stops the hook from catching it again at once. The heartbeat's tick, which
                    // moves and removes falling cargo, waits meanwhile.
                    synchronized(processingHB)
                    {
                    if(biPlane.getHook().isLoaded())
                    {
                        TheHook hook = biPlane.getHook();
                        if(hook!=null)
                        {
                            Cargo c = hook.detachCargo(currX,currY);
                            if(c!=null)
                            {
                                c.justDropped = true;
                                fallingCargo.add(c);
                                drawables.add(c);
                            }
                        }
                    }
                    }
                }
                }
            }
            else if(event.getAction()==MotionEvent.ACTION_UP)
            {
            	biPlane.stable();
            }
    	
    	}
    	
        return true;

    }
    /**
     * Accepts one accelerometer reading per 100 ms and passes the three axis values to the plane.
     */
    public void onSensorChanged(int sensor, float[] values) {
        if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
            long curTime = System.currentTimeMillis();
            // only allow one update every 100ms.
            if (lastUpdate == -1 || (curTime - lastUpdate) > 100) {
                lastUpdate = curTime;

                biPlane.set(values[0], values[1], values[2]);
            }
        }
    }

    public void onAccuracyChanged(int sensor, int accuracy) {

    }



	/**
	 * The skip button ends the slide early: it cancels the 16 s timer so restartTask never runs,
	 * and rebuilds the level directly on the UI thread.
	 */
	public void onClick(View v) {
    	if(v.equals(skip))
    	{
    		slideTimer.cancel();
    		slideTimer.purge();
    		
    		canvas.showScoreSlide = false;
            showingAD = false;
            
            setContentView(canvas);
            
            resetLevel();
            
    	}
		
	}
 
}
