/*
 * A button whose setEnabled also restyles it. It picks the enabled or disabled background
 * drawable, resolves text, background and border colors from either the identity-check or the
 * guidance customization, and applies a border width and corner radius scaled by the frame size
 * ratio. Colors come from the alternate customization when one exists, otherwise from the current
 * one. setupButtonForIdentityCheck switches the color source and restyles the button at once.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

class ZoomThemedButton extends AppCompatButton {
	/**
	 * setEnabled stores the corner-radius value in buttonHeight and the border-width value in
	 * buttonWidth, both unscaled until they are passed to applyBorder.
	 */
	private int buttonHeight;
	private int buttonWidth;
	private int textColor;
	private Drawable enabledBackground;
	private Drawable disabledBackground;
	private int backgroundColor;
	private int borderColor;
	/**
	 * Selects identity-check colors over guidance colors. It is only ever set to true, and nothing
	 * here resets it.
	 */
	private boolean identityCheckMode = false;

	public ZoomThemedButton(Context context) {
		super(context);
	}

	public ZoomThemedButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ZoomThemedButton(Context context, AttributeSet attributeSet, int defaultStyle) {
		super(context, attributeSet, defaultStyle);
	}

	public void setupButtonForIdentityCheck() {
		identityCheckMode = true;
		// Calls setEnabled again with the unchanged state so the new mode's colors and sizes take
		// effect immediately.
		setEnabled(isEnabled());
	}

  @Override
	public void setEnabled(boolean enabled) {
		Context activityContext = getContext();
		// Both drawables are loaded fresh from resources on every call, before the branch picks
		// one.
		enabledBackground = ContextCompat.getDrawable(activityContext, R.drawable.zoom_button_background);
		disabledBackground = ContextCompat.getDrawable(activityContext, R.drawable.zoom_button_disabled_background);

		Drawable modeDrawable;

		// Both branches choose the drawable the same way; they differ only in the customization
		// block and the size getters they read.
		if (identityCheckMode) {
			modeDrawable = enabled ?
				enabledBackground :
				disabledBackground;

			textColor = ColorUtil.resolveColor(activityContext,
										enabled ?
											(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).identityCheckCustomization.buttonTextNormalColor :
											(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).identityCheckCustomization.buttonTextDisabledColor);
			backgroundColor = ColorUtil.resolveColor(activityContext,
												enabled ?
													(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).identityCheckCustomization.buttonBackgroundNormalColor :
													(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).identityCheckCustomization.buttonBackgroundDisabledColor);
			borderColor = ColorUtil.resolveColor(activityContext, (ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).identityCheckCustomization.buttonBorderColor);
			buttonWidth = ColorUtil.getIdentityCheckBorderWidth();
			buttonHeight = ColorUtil.getIdentityCheckCornerRadius();
		} else {
			modeDrawable = enabled ?
				enabledBackground :
				disabledBackground;

			textColor = ColorUtil.resolveColor(activityContext,
										enabled ?
											(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextNormalColor :
											(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextDisabledColor);

			backgroundColor = ColorUtil.resolveColor(activityContext,
												enabled ?
													(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBackgroundNormalColor :
													(ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBackgroundDisabledColor);
			borderColor = ColorUtil.resolveColor(activityContext, (ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBorderColor);
			buttonWidth = ColorUtil.getBorderWidth();
			buttonHeight = ColorUtil.getCornerRadius();
		}

		// Colors and the border are applied to modeDrawable before setBackground installs it.
		// super.setEnabled runs last, so the view's enabled state changes only after restyling.
		this.setTextColor(textColor);
		ColorUtil.applyBackgroundColor(activityContext, this, modeDrawable, backgroundColor);
		// sizeRatio always comes from the current customization, even when the colors come from
		// the alternate one. A scaled width of 3 with a ratio of 1.5 gives 4.5, which rounds to 5.
		ColorUtil.applyBorder(activityContext, this, modeDrawable, borderColor, Math.round(BitmapUtil.scaleDp(buttonWidth) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio), BitmapUtil.scaleDp(buttonHeight) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
		setBackground(modeDrawable);
		// Passing the call to AppCompatButton is what actually updates the view's enabled state.
		super.setEnabled(enabled);
	}

}
