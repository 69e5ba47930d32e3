/*
 * Reads an installed package's version code and returns it as text.
 */
package org.renladex.quotes.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

public class PackageInfoUtil {

	/**
	 * @return the versionCode that the package's manifest gives, as text, or null when the package
	 *         is not installed
	 */
	public static String getCodeVersion(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra package details; the code is returned as a string, the
			// same form in which SharedPrefUtil keeps a code version.
			return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
		} catch (NameNotFoundException e) {
			Log.e("PackageInfoUtil", "No package " + packageName, e);
			return null;
		}
	}
}
