/*
 * Shows the discover cards group when the observed flag is true and sets it to GONE otherwise, so
 * it then takes no layout space.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer

internal class PostDetailDiscoverCardsObserver<T>(
    private val postDetailDiscoverCardsGroup: ViewGroup
) : Observer<Boolean> {

    override fun onChanged(isEnabledPostDetailDiscoverCardsInTreatment: Boolean) {
        if (isEnabledPostDetailDiscoverCardsInTreatment) {
            postDetailDiscoverCardsGroup.visibility = View.VISIBLE
        } else {
            postDetailDiscoverCardsGroup.visibility = View.GONE
        }
    }
}
