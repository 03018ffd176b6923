/*
 * Locks or unlocks the bottom sheet behavior according to the action code of each touch event on
 * the view.
 */
package one.block.voiceandroidpresentation.views

import android.view.MotionEvent
import android.view.View

import one.block.voiceandroidpresentation.utils.LockedBottomSheetBehavior

internal class TouchLockListener(private val bottomSheetBehavior: LockedBottomSheetBehavior) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Code 0 locks and code 1 unlocks. Other codes change nothing, and returning true consumes
        // every event.
        when (event.getAction()) {
            1 -> {
                this.bottomSheetBehavior.unLock()
            }
            0 -> {
                this.bottomSheetBehavior.lock()
            }
        }
        return true
    }
}
