/*
 * Starts games through Game's menu-free path and checks the setup that choosing a stage makes: the
 * flag each difficulty sets, which chooser rows are open, what an opened stage draws and which
 * Piratey settings apply, that locked rows and empty space start nothing, and that a sound manager
 * loads only with sound on. Each test resets statics with freshProcess. The After method ends only
 * the current game, so a test that starts a second game ends the first itself.
 */
package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStartTest {

	Game game;

	@After
	public void end() {
		game.end();
	}

	@Test
	public void difficultyButtonsChooseTheMode() {
		Game.freshProcess(false);
		game = new Game(true);
		assertTrue(GameController.easy);
		game.end();
		game = new Game(false);
		assertFalse(GameController.easy);
	}

	@Test
	public void touchingAnUnlockedStageStartsItInTheChosenMode() {
		Game.freshProcess(false);
		game = new Game(false);
		// freshProcess opens one Piratey stage, so the chooser draws one enabled button and three
		// disabled, locked ones.
		assertEquals(1, game.drawn("levelbutton_enabled"));
		assertEquals(3, game.drawn("levelbutton_disabled"));
		assertEquals(3, game.drawn("lock"));

		// Row 1 sits at y 50, by startStage's 50 + 103 * (stage - 1); currLevel turns from
		// freshProcess's 3 to 0.
		game.touch(400, 50);

		assertFalse(game.canvas().showLevelChooser);
		assertEquals(0, GameController.currLevel);
		assertTrue(game.drawn("sky") > 0);
		assertTrue(game.drawn("bluemountains") > 0);
		assertTrue(game.drawn("sbar_bg") > 0);
		assertEquals(1, game.drawn("biplane"));
		assertEquals(2, game.drawn("truck"));
		assertEquals(9, BiPlane.MAXSPEED);
		assertTrue(PiratePlane.huntDown);
		assertEquals(GameController.PIRATEYRANGE, game.game.CANNONRANGE);
	}

	@Test
	public void lockedStagesAndEmptySpaceStartNothing() {
		Game.freshProcess(false);
		// Opens two Easy stages, but this game is Piratey, where one stage stays open, so the
		// touch at y 150 (row 2) lands on a locked stage.
		GameController.MAXOPENLEVELSEASY = 2;
		game = new Game(false);
		game.touch(400, 150);
		game.touch(100, 50);
		game.play(500);
		assertTrue(game.canvas().showLevelChooser);
		assertEquals(3, game.drawn("lock"));
		// currLevel still holding freshProcess's 3 shows that no stage was started.
		assertEquals(3, GameController.currLevel);
	}

	@Test
	public void soundOnLoadsTheFourSoundsAndSoundOffNone() {
		Game.freshProcess(true);
		game = new Game(true);
		game.touch(400, 50);
		assertNotNull(game.game.mSoundManager);
		for (int sound = 1; sound <= 4; sound++) game.game.mSoundManager.playSound(sound);
		int loop = game.game.mSoundManager.playLoopedSound(1);
		// A positive id is taken as a started stream, which is then stopped.
		assertTrue("the looped stream, to stop", loop > 0);
		game.game.mSoundManager.stop(loop);
		game.end();

		Game.freshProcess(false);
		game = new Game(true);
		game.touch(400, 50);
		assertNull(game.game.mSoundManager);
		assertNull(game.game.mp);
	}
}
