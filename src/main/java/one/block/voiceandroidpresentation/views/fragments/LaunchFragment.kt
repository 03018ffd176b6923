package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almefen.ui.BaseFragment
import one.block.voiceandroidpresentation.R

/**
 * The splash screen of launch_nav_graph. LaunchActivity does the start-up work and leaves through
 * this screen's action to MainActivity.
 */
class LaunchFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_launch, container, false)
}
