/*
 * Supplies the fragment's arguments bundle on demand, failing with IllegalStateException when the
 * fragment has no arguments set.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ViewNavArgsProvider(private val thisNavArgs: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
