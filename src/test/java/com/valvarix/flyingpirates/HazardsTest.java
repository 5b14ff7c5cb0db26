package com.valvarix.flyingpirates;

import static com.valvarix.flyingpirates.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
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
	 * Holds the plane below and to the left of a balloon, where its shots come down, until done
	 * holds. The balloon rises away from the plane; no caravan cannon fires that high.
	 */
	void flyIntoBalloonShots(String what, BooleanSupplier done) {
		game.until(what, () -> {
			if (done.getAsBoolean()) return true;
			for (Object o : game.game.collidables) {
				Baloon b = (Baloon) o;
				if (b.cannon != null && b.cannon == shot || b.x >= 200 && b.y <= 174 && clear(b)) {
					meet(b.cannon != null && (b.cannon == shot || b.cannon.originx > b.x + 14) ? b.cannon : null,
							b.x + 26, b.y + 84, -226, -18);
					return false;
				}
			}
			// waits at a height where no balloon drifts in
			for (int y : new int[] {Game.LOW, 200, 85}) {
				if (clear(null, plane().x - 60, y)) {
					game.steer(plane().x, y);
					break;
				}
			}
			return false;
		});
	}

	/**
	 * Whether the plane can wait for the balloon's shot: the balloon drifts too slowly to reach the
	 * plane before its shot does (drifting speeds up with time), and no other balloon drifts in.
	 */
	boolean clear(Baloon balloon) {
		return (Collidable.incX + 1) * 2 < balloon.drift * 3 && clear(balloon, balloon.x - 320, balloon.y + 66);
	}

	/** No balloon but the given one right of x, where it would drift into the plane at the height y. */
	boolean clear(Baloon except, int x, int y) {
		for (Object o : game.game.collidables) {
			Shape s = (Shape) o;
			if (s != except && s.x > x && Math.abs(s.y - y) < 100) return false;
		}
		return true;
	}

	@Test
	public void crashesCostLivesUntilGameOverAndTheScoreGoesBackToTheMenu() throws Exception {
		Game.freshProcess(true);
		ActivityController<FlyingPirates> menu = Play.menu();
		game = new Game(menu.get(), true);
		game.startStage(1);
		int loot = 1500;
		GameController.gameScore = loot; // as after a delivered cargo, which GameplayTest plays

		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		SoundPool sounds = (SoundPool) pool.get(game.game.mSoundManager);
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

	@Test
	public void aBalloonShotTakesTenHealthAndAtZeroTheRoundRestarts() {
		Game.freshProcess(false);
		GameController.MAXOPENLEVELSPIRATEY = 3;
		game = new Game(false);
		game.startStage(3);
		plane().health = 10; // as after nine hits
		flyIntoBalloonShots("a balloon's shot", () -> game.canvas() == null);
		assertEquals("Shiver me timbers! You got Hit / Hoist The Mizzen!, Try Again", game.betweenRounds());
		assertEquals(0, plane().health);
		assertEquals(3, GameController.lives);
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
		game = new Game(true);
		game.startStage(1);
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

		GameController.gameScore = 75;
		game.touch(30, 450);
		assertTrue(game.game.isFinishing());
		assertEquals(2, shadowOf(game.game).getResultCode());
		assertEquals(75, shadowOf(game.game).getResultIntent().getIntExtra("SCORE", -1));
	}
}
