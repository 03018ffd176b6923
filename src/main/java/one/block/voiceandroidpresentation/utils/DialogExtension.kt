/*
 * Extension helpers for Android dialogs that set up a window background behind the navigation bar,
 * size and expand a bottom sheet when it is shown, and request the soft keyboard. Two builder
 * helpers inflate fixed layouts into new dialogs, fill in their texts and return them. Each helper
 * works on its own, and none depends on another being called first.
 */
package one.block.voiceandroidpresentation.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import one.block.voiceandroidpresentation.R

fun Dialog.setWhiteNavigationBar() {
    // Does nothing below Android 8.1 or when the dialog has no window yet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        window?.let { window ->
            val metrics = DisplayMetrics()
            // Only the display height from these metrics is used, as the top inset of the white
            // layer.
            window.windowManager.defaultDisplay.getMetrics(metrics)

            // This layer is given no shape or color, so it adds no visible paint of its own.
            val dimDrawable = GradientDrawable()

            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(Color.WHITE)

            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)

            // For example, with heightPixels of 2000 the white layer starts 2000 pixels down. Only
            // the part of the window that reaches past the reported screen height, behind the
            // navigation bar, is painted white.
            val windowBackground = LayerDrawable(layers)
            // Push the white layer below the visible screen so only the navigation bar area shows it
            windowBackground.setLayerInsetTop(
                1,
                metrics.heightPixels
            )

            window.setBackgroundDrawable(windowBackground)
        }
    }
}

/**
 * Calling this replaces any show listener set earlier, and the sizing runs on each show rather
 * than right away.
 */
fun Dialog.setBottomSheetHeight(height: Int) {
    setOnShowListener {
        // The cast throws ClassCastException unless the receiver is a BottomSheetDialog.
        val dialog = it as BottomSheetDialog
        val sheetView = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheetView?.let {
            val behavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
            // Expanding right after the resize makes the sheet open at the new height rather than
            // at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

fun Dialog.showKeyboard() {
    // Only asks for the keyboard to be visible when the window gains focus, and does nothing if
    // there is no window.
    this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

/**
 * Builds and returns a new Dialog on the receiver's context. The receiver is not shown or changed,
 * so callers must show the returned dialog.
 */
fun Dialog.setDefaultStyle(title: String, description: String): Dialog {
    val dialog = Dialog(context, R.style.DialogWidth)
    dialog.setContentView(R.layout.default_dialog)
    val tvTitle: AppCompatTextView = dialog.findViewById(R.id.tv_default_dialog_title)
    tvTitle.text = title
    val tvDesc: AppCompatTextView = dialog.findViewById(R.id.tv_default_dialog_description)
    tvDesc.text = description
    val ivClose: AppCompatImageView = dialog.findViewById(R.id.iv_default_dialog_close)
    ivClose.setOnClickListener { dialog.dismiss() }
    return dialog
}

fun Dialog.setGenericInfoStyle(
    @DrawableRes imageResource: Int,
    title: String,
    description: String,
    primaryButtonText: String,
    secondaryButtonText: String
): Dialog {
    // As in setDefaultStyle, this is a fresh full-screen dialog. No click listeners are set on its
    // buttons, so callers must wire them on the returned dialog.
    val dialog = Dialog(context, R.style.full_screen_dialog)
    dialog.setContentView(R.layout.generic_info_view)
    val imageView: AppCompatImageView = dialog.findViewById(R.id.iv_generic_info_image)
    imageView.setImageResource(imageResource)
    val tvTitle: AppCompatTextView = dialog.findViewById(R.id.tv_generic_info_title)
    tvTitle.text = title
    val tvDesc: AppCompatTextView = dialog.findViewById(R.id.tv_generic_info_description)
    tvDesc.text = description
    val btnPrimary: AppCompatButton = dialog.findViewById(R.id.btn_generic_info_primary)
    btnPrimary.text = primaryButtonText
    val btnSecondary: AppCompatButton = dialog.findViewById(R.id.btn_generic_info_secondary)
    btnSecondary.text = secondaryButtonText
    return dialog
}
