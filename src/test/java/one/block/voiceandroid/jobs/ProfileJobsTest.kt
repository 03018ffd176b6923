package one.block.voiceandroid.jobs

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.PostFeedAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInData
import java.time.Duration

/**
 * The jobs from a signed-in start against the stand-in server: profiles and their tabs, listening, the
 * listeners and listening lists, the bio, the profile picture and a new selfie.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @After
    fun clean() = Jobs.clean()

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /**
     * Waits like Jobs.await, letting the main looper's clock run too: the app's login waits a moment (a delay on the
     * main looper) before it sends its transaction.
     */
    private fun await(activity: Activity, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out on:\n" + screen(activity) + "\nposts: " + posts(activity)  }
            Thread.sleep(50)
        }
    }

    private fun awaitScreen(activity: Activity, vararg texts: String) = await(activity) { texts.all { it in screen(activity) } }

    /** The views with the id under the root, e.g. on the selected tab's page. */
    private fun <T : View> find(root: View, id: Int): List<T> {
        val found = mutableListOf<T>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            @Suppress("UNCHECKED_CAST")
            if (view.id == id) found += view as T
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The page of the selected tab (the pager keeps its neighbours laid out too). */
    private fun page(activity: Activity, pagerId: Int = R.id.vp2_posts): View? {
        val pager = activity.findViewById<ViewPager2>(pagerId) ?: return null
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
    }

    private fun selectTab(activity: Activity, title: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tl_posts_tab_titles)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.select()
    }

    /** The names of the communities the selected tab lists, scrolled through one by one (the page is short). */
    private fun communities(activity: Activity): List<String> {
        val list = page(activity)?.let { find<RecyclerView>(it, R.id.rv_joined_communities).singleOrNull() } ?: return emptyList()
        return (0 until list.adapter!!.itemCount).mapNotNull { i ->
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.community_name_tv)?.text?.toString()
        }
    }

    /** The titles of the posts the selected tab of the profile lists. */
    private fun posts(activity: Activity): List<String> = page(activity)?.let { page ->
        (find<RecyclerView>(page, R.id.rv_profile_posts).singleOrNull()?.adapter as? PostFeedAdapter)?.currentList?.map { it.title }
    }.orEmpty()

    @Test
    fun viewOwnAndAnotherProfileWithItsTabs() {
        val server = Jobs.startServer()
        synchronized(server.data()) {
            server.data().post("bob.voice", "1600100000-2").voices.add(StandInData.Voice().apply { account = "alice.voice"; amount = 1.5 })
        }
        val activity = Jobs.signedIn()
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_profile).performClick()
        awaitScreen(activity, "Alice Archer", "@alice", "Joined Jan 2020")
        assertEquals(R.id.profileFragment, Jobs.destination(activity))

        await(activity) { posts(activity) == listOf("Winter tomatoes") }
        selectTab(activity, "Likes")
        await(activity) { posts(activity) == listOf("Why bread rises") }
        selectTab(activity, "Communities")
        await(activity) { communities(activity) == listOf("Gardeners") }
        selectTab(activity, "Voiced")
        await(activity) { posts(activity) == listOf("Sourdough starter") }

        // The author of a post in a tab leads to their profile.
        find<View>(page(activity)!!, R.id.v_feed_profile_clickable_view).single().performClick()
        awaitScreen(activity, "Bob Baker", "@bob")
        await(activity) { posts(activity) == listOf("Sourdough starter") }
        selectTab(activity, "Likes")
        await(activity) { posts(activity) == listOf("Why bread rises", "Winter tomatoes") }
        selectTab(activity, "Voiced")
        await(activity) { posts(activity) == listOf("Winter tomatoes") }
        selectTab(activity, "Communities")
        await(activity) { communities(activity) == listOf("Bakers", "Gardeners") }
    }

    private fun openOwnProfile(activity: Activity) {
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_profile).performClick()
        await(activity) { Jobs.destination(activity) == R.id.profileFragment && "Joined" in screen(activity) }
    }

    private fun lines(activity: Activity) = screen(activity).lines()

    private fun count(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun following(username: String): Set<String> =
        synchronized(Jobs.server.data()) { Jobs.server.data().userByUsername(username).following.toSet() }

    @Test
    fun listenToAndStopListeningToAUserFromTheirProfile() {
        val activity = Jobs.signedIn()
        openOwnProfile(activity)
        selectTab(activity, "Likes")
        await(activity) { posts(activity) == listOf("Why bread rises") }
        find<View>(page(activity)!!, R.id.v_feed_profile_clickable_view).single().performClick()
        await(activity) { "@carol" in lines(activity) && "button: Listen" in lines(activity) }
        assertEquals("0", count(activity, R.id.tv_listeners_count))

        activity.findViewById<View>(R.id.btn_listen).performClick()
        await(activity) { "button: Listening" in lines(activity) && count(activity, R.id.tv_listeners_count) == "1" }
        assertTrue(following("alice").contains("carol.voice"))

        activity.findViewById<View>(R.id.btn_listening).performClick()
        await(activity) { "button: Listen" in lines(activity) && count(activity, R.id.tv_listeners_count) == "0" }
        assertFalse(following("alice").contains("carol.voice"))
    }

    /** The full names the selected tab of the listeners and listening lists shows. */
    private fun listedUsers(activity: Activity): List<String> =
        page(activity, R.id.vp2_listening_listener)?.let { find<TextView>(it, R.id.tv_ff_full_name).map { t -> t.text.toString() } }.orEmpty()

    @Test
    fun listenersAndListeningListsLeadToThoseProfiles() {
        val activity = Jobs.signedIn("bob", chainAccount = "bobaccount11")
        openOwnProfile(activity)
        activity.findViewById<View>(R.id.followers_layout).performClick()
        await(activity) { Jobs.destination(activity) == R.id.listeningListenerFragment && listedUsers(activity) == listOf("Alice Archer") }
        val tabs = activity.findViewById<TabLayout>(R.id.tl_listening_listener)
        tabs.getTabAt(1 - tabs.selectedTabPosition)!!.select()
        await(activity) { listedUsers(activity) == listOf("Alice Archer") }
        tabs.getTabAt(1 - tabs.selectedTabPosition)!!.select()

        synchronized(Jobs.server.data()) { Jobs.server.data().userByUsername("carol").following.add("bob.voice") }
        activity.onBackPressed()
        await(activity) { Jobs.destination(activity) == R.id.profileFragment }
        activity.findViewById<View>(R.id.followers_layout).performClick()
        await(activity) { Jobs.destination(activity) == R.id.listeningListenerFragment && listedUsers(activity) == listOf("Alice Archer", "Carol Cole") }
        find<TextView>(page(activity, R.id.vp2_listening_listener)!!, R.id.tv_ff_full_name).single { it.text == "Carol Cole" }
            .let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        await(activity) { Jobs.destination(activity) == R.id.profileFragment && "@carol" in lines(activity) }
    }

    @Test
    fun editTheBio() {
        com.launchdarkly.android.LDClient.testFlags["is_edit_user_bio_enabled"] = true
        try {
            val activity = Jobs.signedIn()
            openOwnProfile(activity)
            awaitScreen(activity, "Writes about gardens.")
            activity.findViewById<View>(R.id.btn_settings).performClick()
            val item = activity.getString(R.string.edit_profile_settings_item)
            await(activity) { item in lines(activity) }
            find<TextView>(activity.window.decorView, R.id.tv_settings_title).single { it.text == item }
                .let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
            val field = { on: Activity -> on.findViewById<android.widget.EditText>(R.id.edt_profile_bio) }
            await(activity) { field(activity)?.text?.toString() == "Writes about gardens." }
            field(activity).setText("Grows winter tomatoes.")
            // The device turns before the save: the typed bio stays.
            val turned = Jobs.turn(activity)
            await(turned) { field(turned)?.isShown == true }
            assertEquals("Grows winter tomatoes.", field(turned).text.toString())
            turned.findViewById<View>(R.id.btn_save_bio).performClick()
            await(turned) { Jobs.destination(turned) == R.id.settingsFragment }
            assertEquals("Grows winter tomatoes.", synchronized(Jobs.server.data()) { Jobs.server.data().userByUsername("alice").bio })
            turned.onBackPressed()
            awaitScreen(turned, "Grows winter tomatoes.")
        } finally {
            com.launchdarkly.android.LDClient.testFlags.clear()
        }
    }

    /** A JPEG of one colour in the app's cache, as a gallery would hand it over. */
    private fun picture(activity: Activity, name: String, color: Int): android.net.Uri {
        val file = java.io.File(activity.cacheDir, name)
        val bitmap = android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        return android.net.Uri.fromFile(file)
    }

    /** Answers the gallery the app opened with the picture. */
    private fun pick(activity: Activity, uri: android.net.Uri) {
        val shadow = shadowOf(activity)
        await(activity) { shadow.peekNextStartedActivityForResult() != null }
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, android.content.Intent().setData(uri))
    }

    /**
     * Confirms the crop of the picked picture. Image loading is a placeholder here (Glide loads nothing), so the test
     * puts the picked picture into the crop view as the loader would, then taps "Use this photo".
     */
    private fun confirm(activity: Activity) {
        val uri = activity.findViewById<View>(R.id.crop_view).let { _ ->
            androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!
                .getParcelable<android.net.Uri>("imageUri")!!
        }
        activity.findViewById<android.widget.ImageView>(R.id.cropme_image_view)
            .setImageBitmap(android.graphics.BitmapFactory.decodeFile(uri.path))
        await(activity) { !activity.findViewById<com.takusemba.cropme.CropLayout>(R.id.crop_view).isOffFrame() }
        activity.findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun changeTheProfilePicture() {
        val server = Jobs.startServer()
        synchronized(server.data()) { server.data().userByUsername("alice").faceColor = "#c03030" }
        val activity = Jobs.signedIn()
        openOwnProfile(activity)
        // Another face: the stand-in finds no match, so the app asks to try again.
        activity.findViewById<View>(R.id.iv_photo_edit).performClick()
        activity.findViewById<View>(R.id.tv_image_picker_gallery).performClick()
        pick(activity, picture(activity, "blue.jpg", android.graphics.Color.rgb(30, 40, 200)))
        await(activity) { Jobs.destination(activity) == R.id.profilePictureChangeFragment }
        confirm(activity)
        await(activity) { Jobs.destination(activity) == R.id.profilePictureTryAgainFragment }
        // Again: now the app offers to use it anyway.
        activity.findViewById<View>(R.id.choose_another_photo_btn).performClick()
        pick(activity, picture(activity, "blue2.jpg", android.graphics.Color.rgb(30, 40, 210)))
        await(activity) { Jobs.destination(activity) == R.id.profilePictureChangeFragment }
        confirm(activity)
        await(activity) { Jobs.destination(activity) == R.id.profilePictureUseAnywayFragment }
        activity.findViewById<View>(R.id.btn_try_another).performClick()
        await(activity) { Jobs.destination(activity) == R.id.profileFragment }
        activity.findViewById<View>(R.id.tv_image_picker_gallery).performClick()
        // The user's own face matches and becomes the profile picture.
        pick(activity, picture(activity, "red.jpg", android.graphics.Color.rgb(200, 50, 50)))
        await(activity) { Jobs.destination(activity) == R.id.profilePictureChangeFragment }
        confirm(activity)
        await(activity) { Jobs.destination(activity) == R.id.profileFragment && synchronized(server.data()) { server.data().userByUsername("alice").pictureHash != null } }
        synchronized(server.data()) {
            val hash = server.data().userByUsername("alice").pictureHash
            assertTrue(hash, server.data().files.containsKey(hash))
        }
    }

    /**
     * Blocked job: the screen starts the SDK's initialization, which its licence check refuses; the app only logs the
     * refusal and stays on the selfie screen, and the user's Continue then fails inside the click: the SDK's
     * customization (ZoomCustomization()) throws on its hidden colour (an empty colour text), which stays hidden. This pins that down.
     */
    @Test
    fun takeANewSelfieStartsTheLivenessSdkWhichIsRefused() {
        val activity = Jobs.signedIn("carol", chainAccount = "carolaccount")
        openOwnProfile(activity)
        activity.findViewById<View>(R.id.iv_photo_edit).performClick()
        await(activity) { Jobs.destination(activity) == R.id.takeANewSelfieFragment && "Show us you are not a bot" in lines(activity) }
        val initialized = com.jalvolia.zoom.sdk.ZoomSDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }
        Thread.sleep(1000)
        await(activity) { true }
        assertFalse(initialized.getBoolean(null))

        activity.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        activity.findViewById<View>(R.id.btn_one).performClick()
        val failure = runCatching { await(activity) { false } }.exceptionOrNull()
        assertTrue(failure.toString(), failure != null &&
            failure.stackTrace.any { it.className == "com.jalvolia.zoom.sdk.ZoomCustomization" || it.methodName == "prepareLivenessCustomization" })
    }
}
