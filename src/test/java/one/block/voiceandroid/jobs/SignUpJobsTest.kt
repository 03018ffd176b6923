package one.block.voiceandroid.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 16's jobs from the app's start against the stand-in server: creating an account with an invite code.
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

        enterInviteCode(activity, "WELCOME-DANA")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.SignUpFullNameFragment }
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

    private fun warningSheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<WarningInfoBottomSheetFragment>().firstOrNull { it.isAdded && it.view != null }
}
