/*
 * Tests PromoUtil through the running app. Launching it is the first check, which only schedules
 * the first dialog; resumeAfterDays then moves Robolectric's clock forward and resumes the
 * activity, which in these tests is what brings up a dialog when one is due. The expected results
 * imply a check time of 3 days and a frequency of 7. answer clicks a button and runs the main
 * looper, so that the saved state and any started activity can be checked.
 */
package org.renladex.quotes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renladex.quotes.R;
import org.renladex.quotes.wisdom.WisdomQuotes;
import org.renladex.quotes.wisdom.WisdomQuotesStart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** PromoUtil is instrumented so that its System.currentTimeMillis() follows Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.renladex.quotes.util")
public class PromoUtilTest {

	private ActivityController<WisdomQuotes> controller;

	@Before
	public void firstStart() throws InterruptedException {
		controller = WisdomQuotesStart.launch();
	}

	/** Moves the clock on by the given days, resumes the app and returns the dialog it shows, if any. */
	private AlertDialog resumeAfterDays(int days) {
		ShadowSystemClock.advanceBy(Duration.ofDays(days));
		// Pausing and then resuming runs the activity's resume step again, which is where these
		// tests expect the dialog to appear.
		controller.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may be an earlier one that is already closed, so only a dialog still
		// showing counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the main-thread work the click posted, so the listener has saved its state and
		// started its activity before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String viewed() {
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void marketDialogIsDueAfterCheckTimeAndOkOpensTheMarket() {
		// At day 2 nothing is due; one more day reaches day 3, when the market dialog shows.
		assertNull(resumeAfterDays(2));
		AlertDialog market = resumeAfterDays(1);
		assertEquals(controller.get().getString(R.string.promo_market_dialog_content),
				shadowOf(market).getMessage().toString());
		answer(market, DialogInterface.BUTTON_POSITIVE);
		// The link is built from the app's package name.
		assertEquals("market://details?id=org.renladex.quotes.wisdom", viewed());
	}

	@Test
	public void laterAsksAgainAndNoThanksMovesOnToFacebook() {
		AlertDialog market = resumeAfterDays(3);
		// Later keeps the market step: at day 6 after the answer nothing is due, and at day 7 the
		// market dialog returns, this time checked by its title.
		answer(market, DialogInterface.BUTTON_NEUTRAL);
		assertNull(resumeAfterDays(6));
		market = resumeAfterDays(1);
		assertEquals(controller.get().getString(R.string.market_msg), shadowOf(market).getTitle().toString());
		// No thanks moves on to the Facebook step, again after 7 days.
		answer(market, DialogInterface.BUTTON_NEGATIVE);
		assertNull(resumeAfterDays(6));

		AlertDialog facebook = resumeAfterDays(1);
		assertEquals(controller.get().getString(R.string.promo_fb_dialog_content),
				shadowOf(facebook).getMessage().toString());
		answer(facebook, DialogInterface.BUTTON_POSITIVE);
		assertEquals(controller.get().getString(R.string.facebook_address), viewed());
		// Once both dialogs are answered the step is 2, so even a full period later no dialog
		// shows.
		assertNull(resumeAfterDays(7));
	}
}
