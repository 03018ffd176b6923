/*
 * Builds and shows a Material confirmation dialog for muting or unmuting a user, and runs the
 * caller's callback only when the positive button is pressed; openMuteUnmuteDialog just forwards
 * to the same builder.
 */
package one.block.voiceandroidpresentation.utils.mute

import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import one.block.voiceandroidpresentation.R

/**
 * Utility class containing helper functions for creating mute/unmute dialog popups
 */
object MuteUserDialogUtil {

    fun createMuteUserConfirmationDialog(
        context: Context,
        mute: Boolean,
        name: String,
        onPositiveAction: () -> Unit
    ) {
        val title =
            if (mute) R.string.mute_user_confirmation_dialog_title else R.string.unmute_user_confirmation_dialog_title
        // The chosen title resource is used as a format pattern with the user's name substituted
        // in, and the result becomes the dialog's title rather than its body.
        val message = context.getString(title).format(name)
        val buttonTitle = context.getString(if (mute) R.string.mute_caps else R.string.unmute_caps)

        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(message)

        builder.setPositiveButton(buttonTitle) { _, _ ->
            onPositiveAction.invoke()
        }

        builder.setNegativeButton(R.string.cancel_caps) { dialog, _ ->
            dialog.dismiss()
        }

        // Only muting gets an explanatory body message; unmuting shows just the title and the two
        // buttons.
        if (mute) {
            builder.setMessage(R.string.mute_user_confirmation_dialog_message)
        }

        builder.create()
        builder.show()
    }

    fun openMuteUnmuteDialog(
        context: Context,
        mute: Boolean,
        name: String,
        onPositiveAction: () -> Unit
    ) =
        createMuteUserConfirmationDialog(context, mute, name, onPositiveAction)
}
