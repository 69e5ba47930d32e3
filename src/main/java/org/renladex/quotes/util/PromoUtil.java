/*
 * Runs a two-step rating prompt whose state lives in the default shared preferences under two
 * keys: when the next dialog is due, and which step it is. showDialogIfPossible is meant to be
 * called again and again; it reads both values on every call and changes them only when nothing is
 * scheduled yet. After that, only a click in a dialog moves the due time or the step, through the
 * listener built in showDialog. The listener saves the new state before it starts the link's
 * activity.
 */
package org.renladex.quotes.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.renladex.quotes.R;

/**
 * Asks the user to rate the app in the market, then to like it on Facebook. The first call notes
 * the time; a dialog is due promo_check_time days later, and promo_check_frequency days after each
 * answer. OK and No thanks move on to the next dialog, Later asks the same again.
 */
public class PromoUtil {

	private static final String DUE_TIME = "promoDueTime";
	/** 0: the market dialog is next, 1: the Facebook dialog, 2: both are answered */
	private static final String STEP = "promoStep";
	private static final int MARKET = 0;
	private static final int FACEBOOK = 1;
	/**
	 * 86,400,000 ms; the long literal keeps the product from overflowing int arithmetic.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final Context context;
	private final SharedPreferences prefs;

	public PromoUtil(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Shows at most one dialog, and only when one is due. */
	public void showDialogIfPossible() {
		long now = System.currentTimeMillis();
		long dueTime = prefs.getLong(DUE_TIME, 0);
		int step = prefs.getInt(STEP, MARKET);
		// A stored 0 means nothing has been scheduled yet. If promo_check_time were "3", a first
		// call at time T would set the due time to T + 259,200,000 ms and show nothing.
		if (dueTime == 0) {
			setDue(now, R.string.promo_check_time, step);
		} else if (now >= dueTime && step == MARKET) {
			showDialog(context.getText(R.string.market_msg), R.string.promo_market_dialog_content,
					"market://details?id=" + context.getPackageName(), step);
		} else if (now >= dueTime && step == FACEBOOK) {
			showDialog(null, R.string.promo_fb_dialog_content, context.getString(R.string.facebook_address), step);
		}
	}

	private void showDialog(CharSequence title, int message, final String uri, final int step) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Later (neutral) repeats the same step; OK and No thanks both move on by one.
				// Every answer resets the due time from the moment of the click.
				int nextStep = which == DialogInterface.BUTTON_NEUTRAL ? step : step + 1;
				setDue(System.currentTimeMillis(), R.string.promo_check_frequency, nextStep);
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				}
			}
		};
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok_btn, answer)
				.setNeutralButton(R.string.later_btn, answer)
				.setNegativeButton(R.string.no_thanks_btn, answer)
				.show();
	}

	/** The next dialog, of the given step, is due the days of daysRes after now. */
	private void setDue(long now, int daysRes, int step) {
		// The day resources must hold whole numbers, or this throws NumberFormatException.
		long days = Long.parseLong(context.getString(daysRes));
		// apply() saves asynchronously, but the preferences object already returns the new values
		// to the next call.
		prefs.edit().putLong(DUE_TIME, now + days * DAY_MILLIS).putInt(STEP, step).apply();
	}
}
