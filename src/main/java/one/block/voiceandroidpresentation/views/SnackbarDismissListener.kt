/*
 * Dismisses the held snackbar when the view it is attached to is clicked, whichever view that is.
 */
package one.block.voiceandroidpresentation.views

import android.view.View

import com.google.android.material.snackbar.Snackbar

internal class SnackbarDismissListener(private val snackBar: Snackbar) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.snackBar.dismiss()
    }
}
