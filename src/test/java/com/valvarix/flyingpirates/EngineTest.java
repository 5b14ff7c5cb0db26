/*
 * Checks engine pieces one at a time, each test building its own objects: the heartbeat's periodic
 * tasks on the UI thread with pause, resume and removal, a Transpose stepping a box, the pop
 * transition's completion, a balloon's drift and rise, and the strict hit tests of box and circle.
 * Tests that load resources first reset the shared statics with Game.freshProcess. The heartbeat
 * test moves time with Game's until and play, which run the main looper and draw frames.
 */
package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;

import albedor.Heartbeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine calls that the game's classes offer their callers, and how its shapes move. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EngineTest {

	@Test
	public void heartbeatRunsTasksOnTheUiThreadAtTheirPeriodsUnlessPausedOrRemoved() {
		Game.freshProcess(false);
		Game game = new Game(true);
		int[] runs = new int[3];
		Heartbeat heartbeat = new Heartbeat(game.game);
		Thread ui = Looper.getMainLooper().getThread();
		// Counts 1 for a run on the UI thread but 1000 for a run on any other thread, so the ratio
		// check below fails if a beat runs elsewhere.
		Runnable everyBeat = () -> runs[0] += Thread.currentThread() == ui ? 1 : 1000;
		heartbeat.scheduleTask(everyBeat, 10);
		heartbeat.scheduleTask(() -> runs[1]++, 100);
		heartbeat.scheduleTask(() -> runs[2]++, 400);
		heartbeat.start();
		game.until("beats", () -> runs[2] >= 3);
		// The 10 task must run about five times per run of the 100 task, within 5 either way: with
		// runs[1] at 12, runs[0] must lie between 55 and 65.
		assertTrue("every beat, on the UI thread", runs[0] >= 5 * runs[1] - 5 && runs[0] <= 5 * runs[1] + 5);
		// With runs[2] at 3, runs[1] must lie between 8 and 16.
		assertTrue("5 beats against 20", Math.abs(runs[1] - 4 * runs[2]) <= 4);

		heartbeat.pause();
		// Lets a beat already under way when pause was called finish before the count is sampled.
		game.play(100);
		int paused = runs[0];
		game.play(500);
		assertEquals(paused, runs[0]);
		heartbeat.resume();
		game.until("beats again", () -> runs[0] > paused);

		// Removes only the task counting into runs[0], so the other two tasks keep running.
		heartbeat.removeTask(everyBeat);
		game.play(100);
		int removed = runs[0], others = runs[1];
		game.play(500);
		assertEquals(removed, runs[0]);
		assertTrue(runs[1] > others);
		// Clears the tasks before ending, so nothing scheduled outlives the test.
		heartbeat.clear();
		game.end();
	}

	@Test
	public void transposeStepsWidenWithDepthUntilMaxCount() {
		Rect screen = new Rect(0, 0, 800, 480);
		Box box = new Box(10, 20, 2, 30, 40);
		// Over its first two ticks x goes from 10 to 17 to 24 and y from 20 to 21; the third tick
		// reports false and leaves x at 24.
		Transpose right = new Transpose(3, 1, box, screen, 3);
		assertTrue(right.fireListener());
		assertEquals(17, box.x);
		assertEquals(21, box.y);
		assertTrue(right.fireListener());
		assertFalse("the third tick of maxCount 3 does not move", right.fireListener());
		assertEquals(24, box.x);

		// With no max count, a step of -3 moves x back by 7, from 24 to 17.
		Transpose left = new Transpose(-3, 0, box, screen);
		left.fireListener();
		assertEquals(17, box.x);
	}

	@Test
	public void aPopIsCompleteOnlyOnceItsThreeFramesAreShown() {
		Game.freshProcess(false);
		PopTransition pop = new PopTransition(100, 100);
		Rect screen = new Rect(0, 0, 800, 480);
		// Seventeen renders leave the pop incomplete and the eighteenth completes it.
		for (int frame = 0; frame < 17; frame++) {
			pop.render(new Frame(), screen);
			assertFalse(pop.complete());
		}
		pop.render(new Frame(), screen);
		assertTrue(pop.complete());
	}

	@Test
	public void aBalloonDriftsEveryDriftFramesWhateverItsRise() {
		Game.freshProcess(false);
		// Collidable's speed is static and shared, so it is reset to keep earlier tests from
		// changing the drift measured here.
		Collidable.resetSpeed();
		Baloon balloon = new Baloon(500, 200, 1);
		balloon.upSpeed = 3;
		balloon.drift = 5;
		// Fifteen frames with drift 5 give three 1 px steps left (500 to 497), and with upSpeed 3
		// five 1 px rises (200 to 195).
		for (int frame = 0; frame < 15; frame++) balloon.render(new Frame(), new Rect(0, 0, 800, 480));
		assertEquals(497, balloon.x);
		assertEquals(195, balloon.y);
	}

	@Test
	public void circleAndBoxHitOnlyStrictlyInsideTheirEdges() {
		Box box = new Box(0, 0, 30, 40);
		// After set the box spans x 10 to 40 and y 20 to 60: a point on any edge misses, one a
		// pixel inside hits.
		box.set(10, 20);
		assertTrue(box.contains(11, 59));
		assertFalse(box.contains(10, 30));
		assertFalse(box.contains(40, 30));
		assertFalse(box.contains(25, 60));

		Circle circle = new Circle(100, 100, 10);
		circle.render(new Frame(), new Rect(0, 0, 800, 480));
		// The point 91,109 lies about 12.7 from the centre but still hits, while 90,100 and
		// 100,110, on the square 90 to 110, miss.
		assertTrue(circle.contains(91, 109));
		assertFalse(circle.contains(90, 100));
		assertFalse(circle.contains(100, 110));
	}
}
