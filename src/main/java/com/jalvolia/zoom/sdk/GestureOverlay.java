/*
 * An ActivityUtil subclass whose overrides all do nothing or return null, so it supplies no view,
 * no touch handling and no state changes. The constructor never completes normally, so no instance
 * can be built through it.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class GestureOverlay extends ActivityUtil {
	private static long xorKey = -6616046292192850460L;
	GestureOverlay() {
		super();
		throw new RuntimeException(decodeString("").intern());
	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	protected final void onCleanup() {}

	@Override
	public final void onHide() {}

	@Override
	protected final void onShow() {}

	@Override
	final void setState(PictureResultListener pictureResultListener) {}

	@Override
	final void onReady() {}

	@Override
	final void dispatchTouch(MotionEvent motionEvent, ViewGroup viewGroup) {}

	@Override
	final void setVisible(boolean visible) {}

	/**
	 * Always returns false, so callers never treat touch as blocked.
	 */
	static boolean isTouchBlocked() {
		return false;
	}

	/**
	 * The first char is the key. Each later char at index i is XORed with key × i and with xorKey,
	 * and only the low 16 bits are kept, so the output is one char shorter than the input.
	 */
	private static String decodeString(String param1String) {
		char[] str = param1String.toCharArray();
		char y = str[0];
		char[] str2 = new char[str.length - 1];
		for (int i = 1; i < str.length; i++) {
			str2[i - 1] = (char)(int)(str[i] ^ y * i ^ xorKey);
		}

		return new String(str2);
	}

}
