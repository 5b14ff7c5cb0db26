package com.valvarix.flyingpirates;

import static com.valvarix.flyingpirates.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What wrecks or hits the plane, how a game ends, the corner buttons and the sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HazardsTest {

	Game game;
	/** The shot in flight that the plane goes to meet, and where it was fired from. */
	Object shot;
	int shotX, shotY;

	@Before
	public void knowTheMusic() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ "com.valvarix.flyingpirates/" + R.raw.shortclip), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void end() {
		game.end();
	}

	/** Dives into the ground and gives what the between-rounds screen then says. */
	String crash() {
		game.tilt(0, -5);
		game.until("the explosion", () -> game.drawn("explosion") > 0);
		return game.betweenRounds();
	}

	/**
	 * Steers the plane's corner to dx, dy from x, y, where a shot starts, or where the cannon in
	 * flight started when it was first seen just after leaving (a shot seen later is let go): there
	 * the shot passes through the plane at one of the game's collision checks, whenever they fall.
	 */
	void meet(Object cannon, int x, int y, int dx, int dy) {
		if (cannon == null || cannon != shot) {
			shot = cannon;
			shotX = x;
			shotY = y;
		}
		game.steer(shotX + dx, shotY + dy);
	}

	/**
	 * Holds the plane where a balloon's shots pass through it, until done holds: beside a balloon
	 * drifting under 1.4 px a frame, where its shots turn from rising to falling and so stay in the
	 * plane for longer than the game takes between collision checks, or under a faster one, where
	 * its shots come down through three of their steps (9 frames) and the balloon drifts over the
	 * plane. The spot moves with the balloon until a shot leaves it while the plane is there (under a
	 * faster balloon, any new shot), then stays until that shot has passed. No caravan cannon fires
	 * that high: a caravan ball rises no higher than y 295, so it cannot reach a plane whose top is
	 * at y 256 or less. Gives whether done held: false once the five balloons that a game sends have
	 * all passed.
	 */
	boolean flyIntoBalloonShots(String what, BooleanSupplier done) {
		List<Object> balloons = new ArrayList<>();
		game.until(what, () -> {
			if (done.getAsBoolean()) return true;
			for (Object o : game.game.collidables) if (!balloons.contains(o)) balloons.add(o);
			if (balloons.size() == 5 && game.game.collidables.isEmpty()) return true;
			int x = plane().x, y = plane().y;
			for (Object o : game.game.collidables) {
				Baloon b = (Baloon) o;
				// where the plane's corner meets the shot, from where the shot starts (b.x + 26, b.y + 84)
				boolean beside = speed(b, 0) < 1.4;
				int dx = beside ? -144 : -244, dy = beside ? -106 : -20;
				// a shot that the plane goes to meet is judged where it started, wherever the balloon is now
				boolean mine = b.cannon != null && b.cannon == shot;
				int startX = mine ? shotX : b.x + 26, startY = mine ? shotY : b.y + 84;
				if (!mine && b.x < 200 || startY + dy > 256 || contact(beside ? b : null, startX + dx, startY + dy) < 150)
					continue;
				// the plane stays for the shot until it has passed or the balloon has drifted close beside
				boolean held = mine && b.cannon.originx >= x && !(beside && b.x < x + plane().width + 8);
				boolean there = Math.abs(x - b.x - 26 - dx) < 8 && Math.abs(y - b.y - 84 - dy) < 6;
				// under a faster balloon the plane, which lags behind the moving spot, goes to meet a
				// new shot wherever it is: the shot comes down there a good second later
				meet(held || (there || !beside) && b.cannon != null && b.cannon.originx > b.x + 14 ? b.cannon : null,
						b.x + 26, b.y + 84, dx, dy);
				return false;
			}
			// waits at the left edge, above the caravan's cannons, at the height where a balloon comes last
			double last = contact(null, 0, y);
			for (int wait : new int[] {10, 65, 120, 175, 230}) {
				double contact = contact(null, 0, wait);
				if (contact > last) {
					last = contact;
					y = wait;
				}
			}
			game.steer(0, y);
			return false;
		});
		return done.getAsBoolean();
	}

	/**
	 * A balloon's drift in px a frame, after the given number of speed-ups: it steps incX + 1 left
	 * every drift frames.
	 */
	static double speed(Baloon balloon, int speedUps) {
		return (Collidable.incX + 1 + speedUps) / (double) balloon.drift;
	}

	/**
	 * The first frame in which the plane, flying from where it is to x, y at one to three pixels a
	 * frame upward or downward, could touch a balloon but the given one: from when each
	 * balloon can first drift over the plane's way (drifting speeds up once meanwhile) until it has
	 * drifted past, rising a pixel every upSpeed frames. Infinity when none can within 1000 frames.
	 */
	double contact(Baloon except, int x, int y) {
		int left = Math.min(x, plane().x), right = Math.max(x, plane().x) + plane().width;
		int from = plane().y, way = Math.abs(y - from), sign = Integer.signum(y - from);
		double first = Double.POSITIVE_INFINITY;
		for (Object o : game.game.collidables) {
			Baloon b = (Baloon) o;
			if (b == except || b.x + b.width <= left) continue;
			double in = b.x > right ? (b.x - right) / speed(b, 1) : 0;
			double out = Math.min((b.x + b.width - left) / speed(b, 0), 1000);
			for (double t = in; t < Math.min(out, first); t++) {
				double top = b.y - t / b.upSpeed;
				// a pixel a frame at least, half that in the last 30 px, where the player steers in pulses
				double slow = Math.min(t, Math.max(way - 30, 0));
				slow = from + sign * Math.min(way, slow + (t - slow) / 2);
				double fast = from + sign * Math.min(t * 3, way);
				if (top < Math.max(slow, fast) + plane().height + 10 && top + b.height > Math.min(slow, fast) - 10)
					first = t;
			}
		}
		return first;
	}

	@Test
	public void crashesCostLivesUntilGameOverAndTheScoreGoesBackToTheMenu() {
		Game.freshProcess(true);
		ActivityController<FlyingPirates> menu = Play.menu();
		game = new Game(menu.get(), true);
		game.startStage(1);
		int loot = 1500;
		GameController.gameScore = loot; // as after a delivered cargo, which GameplayTest plays

		SoundPool sounds = (SoundPool) Game.hidden(game.game.mSoundManager, "mSoundPool");
		assertEquals("Shiver me timbers! You Crashed! / Hoist The Mizzen!, Try Again", crash());
		assertEquals(2, GameController.lives);
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.loudblast));
		game.skip();
		crash();
		game.skip();
		crash();
		assertEquals(0, GameController.lives);
		game.skip();
		assertTrue(game.lastTexts.contains("GAME OVER - No lives left!"));
		assertTrue(game.lastTexts.contains("YOUR SCORE : " + loot));
		game.until("the game to finish", () -> game.game.isFinishing());
		Intent score = shadowOf(game.game).getResultIntent();
		assertEquals(loot, score.getIntExtra("SCORE", -1));

		Difficulty difficulty = game.difficulty.get();
		shadowOf(difficulty).receiveResult(game.toGame, shadowOf(game.game).getResultCode(), score);
		assertTrue(difficulty.isFinishing());
		shadowOf(menu.get()).receiveResult(game.toDifficulty, shadowOf(difficulty).getResultCode(),
				shadowOf(difficulty).getResultIntent());
		Intent editor = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals(HighScoresEditor.class.getName(), editor.getComponent().getClassName());
		assertEquals(loot, editor.getIntExtra("SCORE", -1));
		menu.pause().stop().destroy();
	}

	boolean playStageThreeUntilHit() {
		Game.freshProcess(false);
		GameController.MAXOPENLEVELSPIRATEY = 3;
		game = new Game(false);
		game.startStage(3);
		plane().health = 10; // as after nine hits
		return flyIntoBalloonShots("a balloon's shot", () -> game.canvas() == null);
	}

	@Test
	public void aBalloonShotTakesTenHealthAndAtZeroTheRoundRestarts() {
		// a player who has dodged every balloon of a game starts another
		for (int tries = 1; !playStageThreeUntilHit(); tries++) {
			assertTrue("no balloon's shot hit in four games", tries < 4);
			end();
		}
		assertEquals("Shiver me timbers! You got Hit / Hoist The Mizzen!, Try Again", game.betweenRounds());
		assertEquals(0, plane().health);
		assertEquals(3, GameController.lives);
	}

	@Test
	public void aRestartLeavesNoBalloonOfTheOldRoundShooting() {
		Game.freshProcess(false);
		GameController.MAXOPENLEVELSEASY = 3;
		game = new Game(true);
		game.startStage(3);
		game.until("a balloon", () -> !game.game.collidables.isEmpty());
		crash();
		game.skip();
		assertEquals(0, ((List<?>) Game.hidden(game.game, "shooters")).size());
	}

	@Test
	public void aCaravanCannonBallWrecksThePlane() {
		Game.freshProcess(false);
		GameController.round = 3; // every second unit carries a cannon
		GameController.MAXOPENLEVELSPIRATEY = 2;
		game = new Game(false);
		game.startStage(2);
		game.until("a cannon ball", () -> {
			if (!plane().visible) return true;
			for (Object o : game.game.caravan) {
				CaravanUnit unit = (CaravanUnit) o;
				if (unit.shooter && unit.x < 600) {
					meet(unit.cannon != null && (unit.cannon == shot || unit.cannon.originx < unit.x + 53)
							? unit.cannon : null, unit.x + 39, unit.y - 25, 70, -111);
					return false;
				}
			}
			game.steer(plane().x, 284);
			return false;
		});
		assertEquals(2, GameController.lives);
		assertEquals("Shiver me timbers! You Crashed! / Hoist The Mizzen!, Try Again", game.betweenRounds());
	}

	@Test
	public void cornerButtonsPauseResumeAndLeaveWithTheScore() {
		Game.freshProcess(true);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		game = new Game(true);
		game.startStage(1);
		assertEquals("tilt is read", 1, shadowOf(sensors).getListeners().size());
		MediaPlayer music = game.game.mp;
		assertTrue("the music loops", music.isLooping() && music.isPlaying());
		game.play(300);

		game.touch(770, 450);
		assertTrue(game.drawn("play") > 0);
		assertFalse("the music stops", music.isPlaying());
		String frame = game.lastFrame;
		int x = plane().x, y = plane().y;
		game.play(800);
		assertSame("no beat, no frame", frame, game.lastFrame);
		assertEquals(x, plane().x);
		assertEquals(y, plane().y);

		game.touch(770, 450);
		game.until("the game to go on", () -> game.drawn("pause") > 0 && game.lastFrame != frame);
		assertTrue(game.game.mp.isPlaying());
		assertEquals("the paused music's player is let go", ShadowMediaPlayer.State.END, shadowOf(music).getState());

		GameController.gameScore = 75;
		game.touch(30, 450);
		assertTrue(game.game.isFinishing());
		assertEquals(2, shadowOf(game.game).getResultCode());
		assertEquals(75, shadowOf(game.game).getResultIntent().getIntExtra("SCORE", -1));
		game.controller.pause().stop().destroy();
		assertTrue("tilt is no longer read", shadowOf(sensors).getListeners().isEmpty());
	}
}
