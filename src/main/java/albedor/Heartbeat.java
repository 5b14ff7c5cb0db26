package albedor;

import com.valvarix.flyingpirates.UIThreadRunner;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Heartbeat
{
	/**
	 * Static, so each new Heartbeat replaces the timer that clear and start use.
	 */
	private static Timer heartbeatTimer;
	private static int FREQUENCY = 20; //milliseconds for smallest entity
	private static int DELAYSTART = 250 ; //milliseconds to start heartbeat
    private static int SMALLESTUNIT = FREQUENCY; //milliseconds of a single heartbeat
    /**
     * At 20 ms per beat: 5 beats per 100 ms, 50 per second, 500 in ten seconds.
     */
    private static int HUNDREDMILLIS = 100/SMALLESTUNIT; //heartBeats per 100 milliseconds
    private static int ONESEC = HUNDREDMILLIS * 10; //HeartBeats per 1 second
    private static int LONGESTTIME = (ONESEC * 10); //heartbeats in 10 seconds
	
	private boolean paused = false;
    private Vector tasks;//vector of HeartBeatTask
    private UIThreadRunner threadRunner;
    
    public Heartbeat(UIThreadRunner utr){
            heartbeatTimer = new Timer();
            tasks = new Vector(10);
            this.threadRunner = utr;
    }

    public void clear() {
    	//paused just to make sure nothing gets executed.
    	paused = true; 
    	// A cancelled Timer cannot schedule again, so start after clear fails.
    	heartbeatTimer.cancel();
    	heartbeatTimer.purge();
    	tasks.clear(); //so no entity reference in tasks
    	this.threadRunner = null;
            
    }
    
    public boolean isPaused(){
    	return this.paused;
    }
    
    public void pause(){
    	this.paused = true;
    }
    
    public void resume(){
    	this.paused = false;
    }

	public void removeTask(Runnable task){
	    // tasks holds HeartBeatTask wrappers, so the ones around task are removed
	    for (int i = tasks.size() - 1; i >= 0; i--)
	        if (((HeartBeatTask)tasks.get(i)).r == task)
	            tasks.remove(i);
	}

	public void start(){
	    TimerTask heartBeatProcessor = new TimerTask() {
	    	int countdownTimer = LONGESTTIME;
	        public void run() {
	            if(paused)return; //no beats while paused
	            // Decremented before the checks and reset after them, so beat 0 still matches
	            // every period.
	            --countdownTimer;
	            HeartBeatTask ht;
	            ArrayList runList = new ArrayList();
	            //traverse the tasks vector looking for tasks that need to be
	            //executed on this particular beat.
	            for (int i = 0; i < tasks.size(); i++){
	                    ht = (HeartBeatTask)tasks.get(i);
	                    // A period of one beat runs on every beat.
	                    if ((countdownTimer %ht.beats )==0)
	                            runList.add(ht.r);
	            }
	            if (countdownTimer <= 0) countdownTimer = LONGESTTIME;
	            if (runList.size() > 0){
		            // One call per beat, skipped when nothing is due.
		            threadRunner.executeRunnables(runList);
	            }
	        }
	    };
	    heartbeatTimer.scheduleAtFixedRate(heartBeatProcessor, DELAYSTART, FREQUENCY);	    
	}

    /**
     * Converts millis to beats: 100 ms becomes 5; under 20 ms runs every beat; over 10000 ms is
     * held to 500.
     */
    public void scheduleTask(Runnable r, int millis){
            if (millis < SMALLESTUNIT) 
                    tasks.add(new HeartBeatTask(r,1));
            else if (millis > (LONGESTTIME*SMALLESTUNIT))
                    tasks.add(new HeartBeatTask(r,LONGESTTIME));
            else 
                    tasks.add(new HeartBeatTask(r,millis/SMALLESTUNIT));
    }

    class HeartBeatTask {
            Runnable r;
            int beats;
            //heartbeats between runs (i.e. once every x heartbeats)
            HeartBeatTask(Runnable runnable,int beats){                    
                    r = runnable;
                    this.beats = beats;    
            }
    } 
}
