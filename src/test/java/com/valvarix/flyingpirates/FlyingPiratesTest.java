/*
 * Drives the main menu activity, launched fresh through Play.launch before each test and destroyed
 * after it. The tests check what the buttons show and do: the splash view giving way to the menu,
 * the sound toggle, quit, and the view intents of the two store buttons. Each test first waits
 * with Play.waitFor until the wanted button exists, because the splash view comes before the menu
 * layout.
 */
package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FlyingPiratesTest {

	ActivityController<FlyingPirates> controller;
	FlyingPirates menu;

	@Before
	public void launch() {
		// soundOn is static, so it is set before each launch: the expected "Sound is ON" label
		// depends on it, and an earlier test may have left it off.
		FlyingPirates.soundOn = true;
		controller = Play.launch();
		menu = controller.get();
	}

	@After
	public void close() {
		// Destroys the activity so the next test's launch starts from a new one.
		controller.pause().stop().destroy();
	}

	private Button button(int id) {
		// Gives null until the menu layout is shown, which is the condition the waits poll.
		return (Button) menu.findViewById(id);
	}

	/** The README's start command: prints what the menu shows. */
	@Test
	public void startShowsTheSplashThenTheMenu() {
		ViewGroup content = menu.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof SplashCanvas);
		// Draws the splash once, as the display would, before the menu is awaited.
		content.getChildAt(0).draw(new Frame());
		Play.waitFor("the menu", () -> button(R.id.quit) != null);
		StringBuilder shown = new StringBuilder("Menu:");
		for (int id : new int[] {R.id.newgame, R.id.highscores, R.id.sound, R.id.moregames,
				R.id.adfree, R.id.quit}) {
			shown.append(" [").append(button(id).getText()).append(']');
		}
		// Printed so the run shows the menu line.
		System.out.println(shown);
		assertEquals("Menu: [New Game] [High Scores] [Sound is ON] [More Games] [Ad Free] [Quit]",
				shown.toString());
	}

	@Test
	public void soundButtonTogglesBothWays() {
		Play.waitFor("the menu", () -> button(R.id.sound) != null);
		// Each click flips the static flag and the button's label together; two clicks return both
		// to on.
		button(R.id.sound).performClick();
		assertFalse(FlyingPirates.soundOn);
		assertEquals("Sound is OFF", button(R.id.sound).getText());
		button(R.id.sound).performClick();
		assertTrue(FlyingPirates.soundOn);
		assertEquals("Sound is ON", button(R.id.sound).getText());
	}

	@Test
	public void quitFinishes() {
		Play.waitFor("the menu", () -> button(R.id.quit) != null);
		button(R.id.quit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void storeButtonsOpenTheirMarketPages() {
		Play.waitFor("the menu", () -> button(R.id.moregames) != null);
		button(R.id.moregames).performClick();
		// getNextStartedActivity takes the started intents in order, so each one is read right
		// after its own click.
		Intent moreGames = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
		assertEquals("market://search?q=pub:Gamestudio.example", moreGames.getDataString());
		button(R.id.adfree).performClick();
		Intent adFree = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, adFree.getAction());
		assertEquals("market://details?id=com.example.flyingpiratesdeluxe", adFree.getDataString());
	}
}
