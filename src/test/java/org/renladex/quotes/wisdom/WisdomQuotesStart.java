/*
 * Launches the real WisdomQuotes activity under Robolectric. launch() is shared by the other
 * tests, and start() prints the quote and author shown on screen.
 */
package org.renladex.quotes.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renladex.quotes.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher would, with Robolectric as the Android host, and prints the quote
 * on the screen. Not part of the plain test run: mvn -q test -Dtest=WisdomQuotesStart
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomQuotesStart {

	/** Creates, starts and resumes WisdomQuotes, and waits until a first start's import has ended. */
	public static ActivityController<WisdomQuotes> launch() throws InterruptedException {
		ActivityController<WisdomQuotes> controller = Robolectric.buildActivity(WisdomQuotes.class).setup();
		// A progress dialog still showing after setup means a first-start import is in progress.
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 1000 times at 10 ms, about 10 seconds in all, and runs the main looper each
		// time so the import's end can close the dialog. If time runs out, the controller is
		// returned anyway.
		for (int i = 0; i < 1000 && progress != null && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	@Test
	public void start() throws InterruptedException {
		WisdomQuotes app = launch().get();
		System.out.println(((TextView) app.findViewById(R.id.text)).getText());
		System.out.println("    - " + ((TextView) app.findViewById(R.id.author)).getText());
	}
}
