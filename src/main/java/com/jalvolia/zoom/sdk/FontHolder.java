/*
 * Three shared Typeface slots, null until other code assigns them.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

final class FontHolder {
	static Typeface primaryTypeface;
	static Typeface secondaryTypeface;
	static Typeface iconTypeface;
}
