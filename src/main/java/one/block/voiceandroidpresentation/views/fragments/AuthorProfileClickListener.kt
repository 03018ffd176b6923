/*
 * On tap, asks the fragment to open the profile screen of the author captured at construction.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import one.block.voice_domain.entities.Profile

internal class AuthorProfileClickListener(
    private val observer: AuthorCardObserver<*>,
    private val author: Profile
) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.moveToProfileScreen(author)
    }
}
