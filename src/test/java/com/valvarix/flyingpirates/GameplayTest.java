/*
 * Each test begins on Easy stage 1 after a fresh reset and ends the game afterward. The Game
 * helper plays as a player would, and chase adds a steer toward the nearest visible bubble of one
 * kind. The tests cover tilt and edge-touch flying, bonus-round bubble scoring, a delivery into
 * the drop bay, a drop beside it, a crash while the loot falls, and a third delivery that unlocks
 * the next stage.
 */
package com.valvarix.flyingpirates;

import static com.valvarix.flyingpirates.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Easy stage 1, played as a player does: tilt, touches, and what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameplayTest {

	Game game;

	@Before
	public void startStageOne() {
		Game.freshProcess(false);
		game = new Game(true);
		game.startStage(1);
	}

	@After
	public void end() {
		game.end();
	}

	/** Flies into the nearest bubble of the kind on screen until done holds. */
	void chase(Class<?> kind, String what, BooleanSupplier done) {
		game.until(what, () -> {
			if (done.getAsBoolean()) return true;
			Shape target = null;
			long nearest = Long.MAX_VALUE;
			for (Object o : game.game.collidables) {
				Shape s = (Shape) o;
				// Distance is measured from the spot 20 left of and 4 above the shape, the same
				// spot the steer aims the plane's corner at, so the nearest bubble is judged by
				// where the plane would go.
				long dx = s.x - 20 - plane().x, dy = s.y - 4 - plane().y;
				if (kind.isInstance(s) && s.visible && dx * dx + dy * dy < nearest) {
					target = s;
					nearest = dx * dx + dy * dy;
				}
			}
			// With no visible bubble of the kind, the plane is not steered and the wait goes on.
			if (target != null) game.steer(target.x - 20, target.y - 4);
			return false;
		});
	}

	static boolean loaded() {
		return plane().getHook().isLoaded();
	}

	@Test
	public void tiltAndEdgeTouchesFlyThePlane() {
		int y = plane().y;
		// Each tilt first waits out the game's 100 ms reading interval, so successive tilts all
		// take effect.
		game.tilt(0, -5);
		game.play(600);
		assertTrue("a dive moves down", plane().y > y);
		y = plane().y;
		game.tilt(0, 2);
		game.play(600);
		assertTrue("a climb moves up", plane().y < y);
		int x = plane().x;
		game.tilt(3, -1);
		game.play(1000);
		assertTrue("a right tilt speeds right", plane().speed > 0 && plane().x > x);
		// Back to level flight, so the tilt does not mask the climb or dive that a touch makes.
		game.tilt(0, -1);
		game.play(300);

		y = plane().y;
		game.touch(50, 240);
		game.play(200);
		assertTrue("a touch on the left edge climbs", plane().y < y);
		y = plane().y;
		game.touch(750, 240);
		game.play(200);
		assertTrue("a touch on the right edge dives", plane().y > y);
	}

	@Test
	public void theHookLootsAndBubblesScoreInTheBonusRound() {
		int[] before = new int[2];
		do {
			// a red bubble on the way to a green one takes the loot: loot again
			game.hookCargo();
			// Waits until the screen writes "Bonus".
			game.until("the bonus round", () -> game.lastTexts.contains("Bonus"));
			before[0] = GameController.gameScore;
			before[1] = GameController.bonusPoints;
			// Stops at the first green bubble scored, or when the hook is emptied by a red bubble,
			// which sends the loop round again to loot anew.
			chase(GreenBubble.class, "a green bubble",
					() -> GameController.bonusPoints > before[1] || !loaded());
		} while (!loaded());
		int greens = GameController.bonusPoints - before[1];
		// Green bubbles add 25 each, to bonusPoints and to gameScore alike.
		assertTrue("25 each", greens > 0 && greens % 25 == 0);
		assertEquals(before[0] + greens, GameController.gameScore);

		before[0] = GameController.gameScore;
		before[1] = GameController.bonusPoints;
		chase(RedBubble.class, "a red bubble", () -> !loaded());
		greens = GameController.bonusPoints - before[1];
		// each bubble's score is kept at 0 or more as it comes, and greens taken in the red's check
		// may come after it
		boolean kept = false;
		// For example, before 30 and greens 25: a green taken before the red gives max(0, 30 + 25
		// - 50) + 0 = 5, and one taken after gives max(0, 30 - 50) + 25 = 25.
		for (int after = 0; after <= greens; after += 25)
			kept |= GameController.gameScore == Math.max(0, before[0] + greens - after - 50) + after;
		assertTrue("50 off, kept at 0 or more: " + before[0] + " + " + greens + " gave "
				+ GameController.gameScore, kept);
		game.play(200);
		assertEquals("back to looting: the bubbles are gone", 0,
				game.drawn("bubble") + game.drawn("redbubble"));
	}

	@Test
	public void cargoDroppedIntoTheBayScoresAndEndsTheRound() {
		// The cargo is kept so its score can be checked against the loot value credited.
		Cargo loot = game.hookCargo();
		game.waitForTheBay();
		game.flyOverTheBayAndDrop();
		assertEquals("Good Job Ye Old Salt! / Stage 1: Round 1 of 3 Complete", game.betweenRounds());
		assertEquals(loot.getScore(), GameController.lootValue);

		// Skipping starts round 2, with the game view back and the loot value reset.
		game.skip();
		assertTrue(game.canvas() != null);
		assertEquals(2, GameController.round);
		assertEquals(0, GameController.lootValue);
	}

	@Test
	public void aDropBesideTheBayEndsTheRoundWithTryAgain() {
		Cargo loot = game.hookCargo();
		game.waitForTheBay();
		int top = loot.y;
		game.tapTheHook();
		// 2 px a step for the first nine steps, so an even fall however many steps pass between looks,
		// until the cargo lands
		int[] fell = new int[1];
		// Stops at a 10 px fall, at an odd fall, or at the between-rounds screen if the cargo
		// lands first.
		game.until("the cargo to fall", () -> (fell[0] = loot.y - top) >= 10 || fell[0] % 2 != 0
				|| game.canvas() == null);
		assertEquals("a dropped cargo starts slowly", 0, fell[0] % 2);
		assertEquals("It is when Pirates count their Loot that they become mere Thieves"
				+ " / Hoist The Mizzen!, Try Again", game.betweenRounds());
		// A drop beside the bay credits no loot.
		assertEquals(0, GameController.lootValue);
	}

	@Test
	public void aCrashWhileTheLootFallsLeavesNoCargoForTheNextRound() {
		game.hookCargo();
		// up, where the loot takes long to fall, and let it go
		game.until("the plane up high", () -> {
			game.steer(plane().x, 150);
			return plane().y < 170 || !loaded();
		});
		// The wait above also ends once the hook is empty, so the hook is tapped only if the loot
		// is still on it.
		if (loaded()) game.tapTheHook();
		// A full dive into the ground while the released cargo is still falling.
		game.tilt(0, -5);
		assertEquals("Shiver me timbers! You Crashed! / Hoist The Mizzen!, Try Again", game.betweenRounds());
		game.skip();
		// The private list of falling cargo must be empty after the skip, so the next round starts
		// with none.
		assertEquals(0, ((List<?>) Game.hidden(game.game, "fallingCargo")).size());
	}

	@Test
	public void theThirdDeliveryCompletesTheStageAndUnlocksTheNext() {
		// Ends the game the Before method started, so round 3 can be set before a new controller
		// reads it.
		game.end();
		Game.freshProcess(false);
		GameController.round = 3;
		game = new Game(true);
		game.startStage(1);
		game.hookCargo();
		game.waitForTheBay();
		game.flyOverTheBayAndDrop();
		// The third round completes stage 1, and only the Easy limit rises, to 2.
		assertEquals("Yo Ho Ho!  / Stage 2 of 4 Complete", game.betweenRounds());
		assertEquals(2, GameController.MAXOPENLEVELSEASY);
		assertEquals(1, GameController.MAXOPENLEVELSPIRATEY);

		game.skip();
		game.play(300);
		// The next stage, index 1, starts at round 1 and draws its own backdrop.
		assertEquals(1, GameController.currLevel);
		assertEquals(1, GameController.round);
		assertTrue(game.drawn("sky3") > 0);
		assertTrue(game.drawn("pyramids") > 0);
	}
}
