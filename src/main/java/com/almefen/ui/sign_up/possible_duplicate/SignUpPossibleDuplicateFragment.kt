/*
 * Shows the screen for a possibly duplicate sign-up. It attaches its toolbar to the activity as
 * the view is inflated, and it makes the help-center text open an external website through the
 * main activity.
 */
package com.almefen.ui.sign_up.possible_duplicate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

class SignUpPossibleDuplicateFragment : FragmentWithToolbar() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.sign_up_possible_duplicate_fragment,
            container,
            false
        )
        // This runs before the view is returned, so the toolbar is wired up by the time the view
        // is shown.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main activity is looked up when the text is tapped, not when the listener is set.
        view.findViewById<TextView>(R.id.tv_duplicate_user_help_center).setOnClickListener {
            getMainActivity().openExternalWebsite("https://help.example")
        }
    }
}
