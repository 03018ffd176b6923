package one.block.voiceandroid.jobs

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalvolia.zoom.sdk.ZoomSDK
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The jobs from the app's start against the stand-in server: creating an account with an invite code.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobsTest {

    @After
    fun clean() = Jobs.clean()

    @Test
    fun anIssuedInviteCodeLeadsToTheFullNameScreenAndRefusedOnesShowTheirWarning() {
        val activity = inviteCodeScreen()
        val warnings = listOf("WELCOME-OLIVE", "WELCOME-CAROL", "NEVER-ISSUED").map { code ->
            enterInviteCode(activity, code)
            Jobs.await(activity) { warningSheet(activity) != null }
            val sheet = warningSheet(activity)!!
            sheet.requireView().findViewById<TextView>(R.id.sheet_title).text.toString()
                .also { sheet.requireView().findViewById<View>(R.id.btn_primary).performClick() }
                .also { Jobs.await(activity) { warningSheet(activity) == null } }
        }
        assertEquals(listOf("Invite code expired", "Invite code already used", "Invalid invite code"), warnings)
        assertEquals(R.id.signUpInviteCodeFragment, Jobs.destination(activity))
        // The device turns with a warning open: the sheet is rebuilt with its warning.
        enterInviteCode(activity, "NEVER-ISSUED")
        Jobs.await(activity) { warningSheet(activity) != null }
        val turned = Jobs.turn(activity)
        Jobs.await(turned) { warningSheet(turned) != null }
        val sheet = warningSheet(turned)!!.requireView()
        assertEquals("Invalid invite code", sheet.findViewById<TextView>(R.id.sheet_title).text.toString())
        sheet.findViewById<View>(R.id.btn_primary).performClick()
        Jobs.await(turned) { warningSheet(turned) == null }

        enterInviteCode(turned, "WELCOME-DANA")
        Jobs.await(turned) { Jobs.destination(turned) == R.id.SignUpFullNameFragment }
    }

    @Test
    fun theSelfieStepIsRefusedByTheFaceScanLicenceCheck() {
        val activity = inviteCodeScreen()
        enterInviteCode(activity, "WELCOME-DANA")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.SignUpFullNameFragment }
        activity.findViewById<EditText>(R.id.edt_full_name).setText("Dana Dale")
        activity.findViewById<View>(R.id.btn_continue).performClick()
        awaitPlaying(activity) { Jobs.destination(activity) == R.id.signUpSelfieFragment }
        awaitPlaying(activity) { AppLauncher.screen(activity).contains("Something went wrong. Please try again.") }
        assertEquals(R.id.signUpSelfieFragment, Jobs.destination(activity))
        assertEquals(false, ReflectionHelpers.getStaticField<Boolean>(ZoomSDK::class.java, "initialized"))
        val signup = synchronized(Jobs.server.data()) { Jobs.server.data().invite("WELCOME-DANA").signup }
        assertEquals(listOf("Dana Dale", "HumanSignupStarted"), listOf(signup.fullName, signup.lastSignupStep))
    }

    /**
     * Behind the selfie: an invitation whose sign-up passed the face scan (in the stand-in's data) resumes at the
     * username screen, as the app resumes any sign-up from its invite code.
     */
    @Test
    fun behindTheSelfieAUsernameAndPasswordCompleteTheSignUpWhichLogsIntoTheHomeFeed() {
        val activity = inviteCodeScreen()
        enterInviteCode(activity, "WELCOME-ERIN")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.signUpUsernameFragment }
        val checks = listOf("Erin", "er", "alice", "erin", "", "erin").map { username ->
            activity.findViewById<EditText>(R.id.edt_username).setText(username)
            awaitPlaying(activity) { activity.findViewById<View>(R.id.pb_loading).visibility != View.VISIBLE }
            "$username: " + usernameChecks(activity)
        }
        assertEquals(listOf("Erin: x v - off", "er: v x - off", "alice: v v x off", "erin: v v v on", ": - - - off",
            "erin: v v v on"), checks)

        activity.findViewById<View>(R.id.btn_continue).performClick()
        awaitPlaying(activity) { Jobs.destination(activity) == R.id.signUpPasswordFragment }
        Jobs.await(activity) { activity.findViewById<EditText>(R.id.edt_password).text.length == 48 }
        val password = activity.findViewById<EditText>(R.id.edt_password).text.toString()
        assertEquals("Continue waits for the copy", false, activity.findViewById<View>(R.id.btn_continue).isEnabled)
        activity.findViewById<View>(R.id.tv_copy_password).performClick()
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_continue).isEnabled }
        // The secure-password sheet open, the device turns: the screen and its sheet are rebuilt, the password kept.
        val desc = activity.findViewById<TextView>(R.id.tv_page_desc)
        (desc.text as Spanned).getSpans(0, desc.text.length, ClickableSpan::class.java).single().onClick(desc)
        Jobs.await(activity) { sheetShown(activity) }
        val turned = Jobs.turn(activity)
        Jobs.await(turned) { sheetShown(turned) && turned.findViewById<View>(R.id.btn_continue).isEnabled }
        assertEquals(password, turned.findViewById<EditText>(R.id.edt_password).text.toString())
        turned.findViewById<View>(R.id.btn_continue).performClick()
        awaitPlaying(turned) { Jobs.destination(turned) == R.id.signUpLoginFragment }

        turned.findViewById<EditText>(R.id.edt_username).setText("erin")
        turned.findViewById<EditText>(R.id.edt_password).setText(password)
        turned.findViewById<View>(R.id.btn_login).performClick()
        Jobs.await(turned) { Jobs.destination(turned) == R.id.feed_tabs_fragment }
        assertEquals("erin.voice", VoiceSession.instance.voiceAccount.account)
        val server = Jobs.server
        val (user, step) = synchronized(server.data()) {
            server.data().users["erin.voice"]!! to server.data().invite("WELCOME-ERIN").signup.lastSignupStep
        }
        assertEquals(listOf("Erin Eyre", "erin@social.example", "bob.voice", "HumanSignupComplete"),
            listOf(user.name, user.email, user.referrer, step))
        assertTrue(server.chain().handle("/v1/chain/get_account", "{\"account_name\":\"${user.nativeAccount}\"}")
            .contains(Jobs.keyManager.passwordToK1EOSOwnerConversion(password)[1].publicKey!!))
    }

    @Test
    fun signUpsTheStandInHoldsAsDuplicatesShowTheDuplicateScreens() {
        val activity = inviteCodeScreen()
        enterInviteCode(activity, "WELCOME-FRAN")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.signUpPossibleDuplicateFragment }
        assertTrue(AppLauncher.screen(activity), AppLauncher.screen(activity).contains("We need to check your account"))
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.signUpInviteCodeFragment }
        enterInviteCode(activity, "WELCOME-GUS")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.signUpConfirmedDuplicateFragment }
        assertTrue(AppLauncher.screen(activity), AppLauncher.screen(activity).contains("You already have an account"))
        activity.findViewById<View>(R.id.btn_login).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.login_fragment }
    }

    /** The username rules as the screen shows them: lower case, length, available (v, x or - unchecked), Continue. */
    private fun usernameChecks(activity: Activity) =
        listOf(R.id.validator_lowercase, R.id.validator_length, R.id.validator_username).joinToString(" ") { id ->
            val check = activity.findViewById<View>(id)
            when {
                check.findViewById<View>(R.id.img_green_check).visibility == View.VISIBLE -> "v"
                check.findViewById<View>(R.id.img_red_x).visibility == View.VISIBLE -> "x"
                else -> "-"
            }
        } + if (activity.findViewById<View>(R.id.btn_continue).isEnabled) " on" else " off"

    /** Like [Jobs.await], with the main looper's clock running, so that animations play and delays pass. */
    private fun awaitPlaying(activity: Activity, condition: () -> Boolean) = Jobs.await(activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** Welcome -> Sign up: the invite code screen. */
    private fun inviteCodeScreen(): Activity {
        Jobs.startServer()
        val activity = Jobs.start()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.welcomeFragment }
        activity.findViewById<View>(R.id.btn_signup).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.signUpInviteCodeFragment }
        return activity
    }

    private fun enterInviteCode(activity: Activity, code: String) {
        activity.findViewById<EditText>(R.id.edt_invite_code).setText(code)
        activity.findViewById<View>(R.id.btn_continue).performClick()
    }

    private fun sheetShown(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .any { it is ReadOnlyMessageBottomSheetFragment && it.view != null }

    private fun warningSheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<WarningInfoBottomSheetFragment>().firstOrNull { it.isAdded && it.view != null }
}
