package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * A game started as the menu starts it, through Difficulty, played as the display and the player
 * would: a frame drawn whenever the game invalidates its view, touches and tilt readings.
 */
class Game {

	/** The plane's height at which its hook reaches a caravan unit's cargo. */
	static final int HOOKING = 366;
	/** Below every bubble, balloon and the pirate plane, above the caravan units' cargo. */
	static final int LOW = 355;

	final Intent toDifficulty, toGame;
	final ActivityController<Difficulty> difficulty;
	final ActivityController<GameController> controller;
	final GameController game;
	/** What the last frame drew, as Robolectric's canvas records it, and the texts it wrote. */
	String lastFrame = "", lastTexts = "";
	private long lastTilt;
	private boolean pulse;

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
		CaravanUnit.movementDelay = 3;
		CaravanUnit.cargoTypeCounter = 0;
	}

	/** New Game on the menu (or Difficulty alone), then Easy or Piratey: the stage chooser. */
	Game(FlyingPirates menu, boolean easy) {
		if (menu != null) {
			menu.findViewById(R.id.newgame).performClick();
			toDifficulty = shadowOf(menu).getNextStartedActivity();
		} else {
			toDifficulty = new Intent(RuntimeEnvironment.getApplication(), Difficulty.class);
		}
		difficulty = Robolectric.buildActivity(Difficulty.class, toDifficulty).setup();
		difficulty.get().findViewById(easy ? R.id.easy : R.id.piratey).performClick();
		toGame = shadowOf(difficulty.get()).getNextStartedActivity();
		assertEquals(GameController.class.getName(), toGame.getComponent().getClassName());
		controller = Robolectric.buildActivity(GameController.class, toGame).setup();
		game = controller.get();
		until("the stage chooser", () -> !lastFrame.isEmpty());
	}

	Game(boolean easy) {
		this(null, easy);
	}

	/** Touches the stage's row on the chooser and sets the plane level. */
	void startStage(int stage) {
		touch(400, 50 + 103 * (stage - 1));
		tilt(0, -1);
	}

	void end() {
		// Skip, as a player would, so that the between-rounds timer cannot restart this game later
		View skip = game.findViewById(R.id.skip);
		if (skip != null) skip.performClick();
		if (!game.isDestroyed()) controller.pause().stop().destroy();
		difficulty.pause().stop().destroy();
	}

	View screen() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	KCanvas canvas() {
		return screen() instanceof KCanvas ? (KCanvas) screen() : null;
	}

	/** Runs what the game posted to the UI thread, and draws its view if it asked for a frame. */
	void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		KCanvas view = canvas();
		if (view != null && (shadowOf(view).wasInvalidated() || lastFrame.isEmpty())) {
			shadowOf(view).clearWasInvalidated();
			Frame f = new Frame();
			// drawn between the game's ticks, never halfway through one
			synchronized (game.processingHB) {
				view.draw(f);
			}
			ShadowLegacyCanvas drawn = Shadow.extract(f);
			lastFrame = drawn.getDescription();
			StringBuilder texts = new StringBuilder();
			for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
				texts.append(drawn.getDrawnTextEvent(i).text).append('\n');
			}
			lastTexts = texts.toString();
		}
	}

	/** How many times the last frame drew the named drawable. */
	int drawn(String drawable) {
		return lastFrame.split("drawable/" + drawable, -1).length - 1;
	}

	void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		screen().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/** A tilt of the device: x right of the first reading speeds the plane right, y dives or climbs. */
	void tilt(float x, float y) {
		// the game takes one reading in 100 ms
		long wait = lastTilt + 110 - System.currentTimeMillis();
		if (wait > 0) play(wait);
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {x, y, 0});
		lastTilt = System.currentTimeMillis();
	}

	/** What a private field holds, where no screen shows it. */
	static Object hidden(Object owner, String field) {
		try {
			Field f = owner.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static BiPlane plane() {
		return GameController.biPlane;
	}

	/**
	 * One step of a player steering the plane's top left corner toward x, y: full tilt while far,
	 * short pulses while near.
	 */
	void steer(int x, int y) {
		if (System.currentTimeMillis() - lastTilt < 110) return;
		int dy = y - plane().y, speed = Math.max(-4, Math.min(4, (x - plane().x) / 12));
		pulse = !pulse;
		float pitch = -1;
		if (dy > 30 || dy > 4 && pulse) pitch = -5;
		else if (dy < -30 || dy < -4 && pulse) pitch = 2;
		tilt(plane().speed < speed ? 3 : plane().speed > speed ? -3 : 0, pitch);
	}

	/** Plays on, a frame whenever the game asks for one, until done holds. */
	void until(String what, BooleanSupplier done) {
		try {
			Play.waitFor(what, () -> {
				frame();
				synchronized (game.processingHB) {
					return done.getAsBoolean();
				}
			});
		} catch (AssertionError timedOut) {
			// what the player had then, to tell a frozen game from a lost one
			String plane = plane() == null ? "no plane"
					: "plane at " + plane().x + "," + plane().y + ", health " + plane().health;
			throw new AssertionError(timedOut.getMessage() + "; lives " + GameController.lives + ", " + plane
					+ ", the screen wrote: " + lastTexts.replace('\n', '|'), timedOut);
		}
	}

	/** Plays on for the given time. */
	void play(long millis) {
		long end = System.currentTimeMillis() + millis;
		until("time to pass", () -> System.currentTimeMillis() >= end);
	}

	/** Steers the hook under the leftmost cargo until the hook takes it. */
	Cargo hookCargo() {
		until("the hook to take a cargo", () -> {
			if (plane().getHook().isLoaded()) return true;
			Cargo target = null;
			for (Object o : game.caravan) {
				Cargo cargo = ((CaravanUnit) o).cargo;
				if (!((CaravanUnit) o).shooter && cargo != null && (target == null || cargo.x < target.x))
					target = cargo;
			}
			if (target != null) steer(target.x + target.getWidth() / 2 - 19, HOOKING);
			else steer(plane().x, LOW);
			return false;
		});
		return plane().getHook().cargo;
	}

	/** Holds the loaded plane low, where nothing flies, until the drop bay comes in. */
	void waitForTheBay() {
		int x = plane().x;
		until("the drop bay", () -> {
			steer(x, LOW);
			return drawn("dropbay") > 0 && lastTexts.contains("DropZone");
		});
	}

	DropBay bay() {
		for (Object o : game.drawables) if (o instanceof DropBay) return (DropBay) o;
		return null;
	}

	/** A tap on the hook lets its cargo go. */
	void tapTheHook() {
		TheHook hook = plane().getHook();
		touch(hook.x + 5, hook.y + 6);
		assertFalse(hook.isLoaded());
	}

	void flyOverTheBayAndDrop() {
		until("the plane over the bay", () -> {
			int x = bay().x + 23;
			steer(x, LOW);
			return Math.abs(plane().x - x) < 8 && Math.abs(plane().y - LOW) < 10;
		});
		tapTheHook();
	}

	/** Waits for the between-rounds screen and gives its two messages. */
	String betweenRounds() {
		until("the between-rounds screen", () -> canvas() == null);
		return ((TextView) game.findViewById(R.id.message)).getText() + " / "
				+ ((TextView) game.findViewById(R.id.submessage)).getText();
	}

	void skip() {
		game.findViewById(R.id.skip).performClick();
		frame();
	}
}
