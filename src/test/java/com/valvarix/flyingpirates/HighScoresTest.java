/*
 * Drives the high-score flow from the menu under Robolectric. Each test starts the app past its
 * splash, then either reads the viewer's table or hands the menu a finished game's score and
 * follows the editor it may start. Tests share one menu activity, created before each test and
 * destroyed after it.
 */
package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	ActivityController<FlyingPirates> controller;
	FlyingPirates menu;

	@Before
	public void openMenu() {
		// The unlock counts are static and outlive each test, so they are set back to 1 before the
		// menu starts.
		GameController.MAXOPENLEVELSEASY = 1;
		GameController.MAXOPENLEVELSPIRATEY = 1;
		controller = Play.menu();
		menu = controller.get();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	/** The rows that a viewer opened from the menu shows; Done closes it. */
	private String viewTable() {
		menu.findViewById(R.id.highscores).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(HighScoreViewer.class.getName(), started.getComponent().getClassName());
		ActivityController<HighScoreViewer> viewer =
				Robolectric.buildActivity(HighScoreViewer.class, started).setup();
		TableLayout table = viewer.get().findViewById(R.id.myTableLayout);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			// Only the first cell of each row is read, and every row ends with a newline.
			rows.append(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText())
					.append('\n');
		}
		// Done must finish the viewer before its controller is torn down.
		viewer.get().findViewById(R.id.done).performClick();
		assertTrue(viewer.get().isFinishing());
		viewer.pause().stop().destroy();
		return rows.toString();
	}

	/** Hands a final score back to the menu the way Difficulty does after a game. */
	private Intent finishGameWith(int score) {
		menu.findViewById(R.id.newgame).performClick();
		Intent difficulty = shadowOf(menu).getNextStartedActivity();
		// Request code 1 and the SCORE extra stand in for Difficulty's result. The method returns
		// the activity the menu starts next, or null if it starts none.
		shadowOf(menu).receiveResult(difficulty, 1, new Intent().putExtra("SCORE", score));
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void viewerShowsTheDefaultTable() {
		assertEquals("OneEye   -   10400\nSeaWag   -   7200\nTheHook   -   4500\n"
				+ "Cracker   -   2200\nPolly   -   800\n", viewTable());
	}

	@Test
	public void aTableScoreIsSavedAtItsRank() {
		Intent edit = finishGameWith(5000);
		assertEquals(HighScoresEditor.class.getName(), edit.getComponent().getClassName());
		assertEquals(5000, edit.getIntExtra("SCORE", -1));
		// 5000 falls between 7200 and 4500, so it takes the third row, which POS gives as 2.
		assertEquals(2, edit.getIntExtra("POS", -1));
		ActivityController<HighScoresEditor> editor =
				Robolectric.buildActivity(HighScoresEditor.class, edit).setup();
		// the table's stored separators are left out of the name
		((EditText) editor.get().findViewById(R.id.getname)).setText("Old Bones, #1|");
		editor.get().findViewById(R.id.save).performClick();
		assertTrue(editor.get().isFinishing());
		editor.pause().stop().destroy();
		// The new row pushes Polly's 800 off the five-row table.
		assertEquals("OneEye   -   10400\nSeaWag   -   7200\nOld Bones 1   -   5000\n"
				+ "TheHook   -   4500\nCracker   -   2200\n", viewTable());
	}

	@Test
	public void aScoreThatBeatsNoneOpensNoEditor() {
		// 800 only ties the lowest entry, so it does not make the table.
		assertNull(finishGameWith(800));
	}

	@Test
	public void stageUnlocksAreSavedWithTheTableAndOnlyRaised() {
		GameController.MAXOPENLEVELSEASY = 3;
		GameController.MAXOPENLEVELSPIRATEY = 2;
		// Even a score of 0 makes the menu save the unlock counts along with the table.
		finishGameWith(0);
		GameController.MAXOPENLEVELSEASY = 1;
		GameController.MAXOPENLEVELSPIRATEY = 4;
		// Viewing reloads the saved counts. Easy goes back up to 3, while pirate stays at 4
		// because the saved 2 is lower.
		viewTable();
		assertEquals(3, GameController.MAXOPENLEVELSEASY);
		assertEquals(4, GameController.MAXOPENLEVELSPIRATEY);
	}
}
