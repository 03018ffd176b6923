/*
 * Locks the bottom sheet behavior as soon as the sheet reports the expanded state. Other states
 * and slide progress leave the lock as it is.
 */
package one.block.voiceandroidpresentation.views

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import one.block.voiceandroidpresentation.utils.LockedBottomSheetBehavior

class BottomSheetStateListener(private val bottomSheetBehavior: LockedBottomSheetBehavior) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only expansion locks. Nothing in this callback unlocks.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            this.bottomSheetBehavior.lock()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
