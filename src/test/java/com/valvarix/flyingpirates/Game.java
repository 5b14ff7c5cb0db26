package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

import java.util.function.BooleanSupplier;

/**
 * A game started as the menu starts it, through Difficulty, played as the display and the player
 * would: a frame drawn for each 40 ms heartbeat tick, touches and tilt readings.
 */
class Game {

	final ActivityController<Difficulty> difficulty;
	final ActivityController<GameController> controller;
	final GameController game;
	/** What the last frame drew, as Robolectric's canvas records it. */
	String lastFrame = "";

	/** Resets the game's statics that outlive an activity, as a fresh process has them. */
	static void freshProcess(boolean soundOn) {
		// FlyingPirates sets this before anything loads a bitmap
		ImageUtils.R = RuntimeEnvironment.getApplication().getResources();
		FlyingPirates.soundOn = soundOn;
		GameController.MAXOPENLEVELSEASY = 1;
		GameController.MAXOPENLEVELSPIRATEY = 1;
		GameController.round = 1;
		GameController.currLevel = 3;
		GameController.lootValue = 0;
		GameController.bonusPoints = 0;
		GameController.tips = true;
		CaravanUnit.movementDelay = 3;
		CaravanUnit.cargoTypeCounter = 0;
	}

	/** Difficulty from the menu, then Easy (or Piratey): the stage chooser. */
	Game(boolean easy) {
		difficulty = Robolectric.buildActivity(Difficulty.class).setup();
		difficulty.get().findViewById(easy ? R.id.easy : R.id.piratey).performClick();
		Intent started = shadowOf(difficulty.get()).getNextStartedActivity();
		assertEquals(GameController.class.getName(), started.getComponent().getClassName());
		controller = Robolectric.buildActivity(GameController.class, started).setup();
		game = controller.get();
		frame();
	}

	void end() {
		if (!game.isDestroyed()) controller.pause().stop().destroy();
		difficulty.pause().stop().destroy();
	}

	View screen() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	KCanvas canvas() {
		return screen() instanceof KCanvas ? (KCanvas) screen() : null;
	}

	/** Draws the game's view once, as the display does after an invalidate. */
	void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		if (canvas() != null) {
			Frame f = new Frame();
			// drawn between the game's ticks, never halfway through one
			synchronized (game.processingHB) {
				canvas().draw(f);
			}
			lastFrame = ((ShadowLegacyCanvas) Shadow.extract(f)).getDescription();
		}
	}

	void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		screen().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/** Plays on, a frame per heartbeat tick, until done holds. */
	void until(String what, BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 120000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			frame();
		}
	}

	/** How many times the last frame drew the named drawable. */
	int drawn(String drawable) {
		return lastFrame.split("drawable/" + drawable, -1).length - 1;
	}

	/** Plays on for the given time. */
	void play(long millis) {
		long end = System.currentTimeMillis() + millis;
		until("time to pass", () -> System.currentTimeMillis() >= end);
	}
}
