package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavArgsLazy
import com.almefen.ui.BaseFragment
import one.block.voice_domain.utilities.UpdateType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity

/**
 * Shown instead of the app when this version is no longer supported. There is no way back: the
 * only action opens the app's store page.
 */
class ForceUpdateFragment : BaseFragment() {

    private val args by NavArgsLazy(ForceUpdateFragmentArgs::class, ViewNavArgsProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lockBackButton()
        return inflater.inflate(R.layout.fragment_force_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateType is an UpdateType ordinal; the SDK update has its own message.
        view.findViewById<TextView>(R.id.tv_force_update_message).setText(
            if (args.updateType == UpdateType.SDK_UPDATE.ordinal) {
                R.string.force_update_sdk_message
            } else {
                R.string.force_update_app_message
            }
        )
        view.findViewById<Button>(R.id.btn_force_update).setOnClickListener {
            getMainActivity().openExternalWebsite(STORE_PAGE_URL + requireContext().packageName)
        }
    }

    private companion object {
        const val STORE_PAGE_URL = "market://details?id="
    }
}
