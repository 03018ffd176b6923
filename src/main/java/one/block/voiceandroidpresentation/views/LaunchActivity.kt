package one.block.voiceandroidpresentation.views

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.scottyab.rootbeer.RootBeer
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.PushNotification
import one.block.voice_domain.utilities.LinkParser
import one.block.voice_domain.utilities.UpdateType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.viewmodels.LaunchViewModel
import one.block.voiceandroidpresentation.views.fragments.LaunchFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: shows the splash screen of launch_nav_graph while LaunchViewModel checks the
 * device, sets up the remote and app config and looks for a signed-in user, then opens
 * MainActivity on the matching screen, handing on the app link or push notification it was
 * started with.
 */
class LaunchActivity : AppCompatActivity() {

    private val viewModel: LaunchViewModel by viewModel()
    private lateinit var navController: NavController
    private var deepLink: Link? = null
    private var pushNotification: PushNotification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        navController = (supportFragmentManager.findFragmentById(R.id.launch_nav_host_fragment) as NavHostFragment)
            .navController
        navController.setGraph(R.navigation.launch_nav_graph)

        deepLink = intent.data?.let { LinkParser.parseLink(it.toString()) }
        pushNotification = intent.getParcelableExtra(PUSH_NOTIFICATION_DATA)

        viewModel.uiStateChange.observe(this, LaunchStatesObserver(this))
        viewModel.errorEntityLiveData.observe(this, ErrorEntityObserver(this))
        if (savedInstanceState == null) {
            viewModel.init(RootBeer(this))
        }
    }

    fun moveToWithUserCredentialFlow() {
        moveToMainActivity(R.id.feed_tabs_fragment)
    }

    /**
     * 0 lets MainActivity open its graph's own start screen, the welcome screen.
     */
    fun moveToNeedUserCredentialFlow() {
        moveToMainActivity(0)
    }

    fun moveToForceUpdateScreen(updateType: UpdateType) {
        moveToMainActivity(R.id.forceUpdateFragment, updateType.ordinal)
    }

    private fun moveToMainActivity(voicePassDestination: Int, updateType: Int = 0) {
        navController.navigate(
            LaunchFragmentDirections.actionLaunchFragmentToMainActivity(
                voicePassDestination, updateType, deepLink, pushNotification
            )
        )
        finish()
    }

    /**
     * The app does not run on a rooted device: the message closes it.
     */
    fun moveToRootedMessageScreen() {
        showErrorDialog(getString(R.string.launch_rooted_device_message))
    }

    fun showErrorDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    companion object {
        /**
         * The intent extra of a tapped push notification, named like MainActivityArgs' key.
         */
        const val PUSH_NOTIFICATION_DATA = "push_notification_data"
    }
}
