/*
 * Wraps two keys in the default shared preferences so callers need no key names.
 */
package org.renladex.quotes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the id of the quote last shown and the code version of the last successful import in the
 * app's preferences.
 */
public class SharedPrefUtil {

	private static final String CURRENT_ID = "currentId";
	private static final String CURRENT_CODE_VERSION = "currentCodeVersion";

	private final SharedPreferences prefs;

	public SharedPrefUtil(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** @return the saved quote id, or -1 when none is saved */
	public int getCurrentId() {
		return prefs.getInt(CURRENT_ID, -1);
	}

	public void setCurrentId(int currentId) {
		prefs.edit().putInt(CURRENT_ID, currentId).apply();
	}

	/** @return the saved code version, or "" when none is saved */
	public String getCurrentCodeVersion() {
		// A version code turned to text is never empty, so with nothing saved this never equals an
		// installed version.
		return prefs.getString(CURRENT_CODE_VERSION, "");
	}

	public void setCurrentCodeVersion(String codeVersion) {
		prefs.edit().putString(CURRENT_CODE_VERSION, codeVersion).apply();
	}
}
