package com.valvarix.flyingpirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Waits for the game's own timers, running on the UI thread what they post there. */
class Play {

	/** Starts the app as the launcher does: the activity the manifest names, on its splash. */
	static ActivityController<FlyingPirates> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valvarix.flyingpirates");
		assertEquals(FlyingPirates.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(FlyingPirates.class, launcher).setup();
	}

	/** The app started and past its splash. */
	static ActivityController<FlyingPirates> menu() {
		ActivityController<FlyingPirates> controller = launch();
		waitFor("the menu", () -> controller.get().findViewById(R.id.quit) != null);
		return controller;
	}

	static void waitFor(String what, BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 180000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
