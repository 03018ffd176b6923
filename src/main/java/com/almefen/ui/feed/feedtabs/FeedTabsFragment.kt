/*
 * Shows the feed as swipeable tabs whose pages come from FeedViewModel through an asynchronous
 * callback, and moves a custom indicator view under the selected tab. Once the tab list arrives,
 * the pager gets its adapter and TabLayout labels, the indicator is sized to one tab's width, and
 * a page-change callback that shifts the indicator is created and registered. That callback is
 * registered again in onResume, unregistered in onPause and dropped in onDestroy. onViewCreated
 * also wires the drawer, balance, add-post button, first-login event and push token registration.
 */
package com.almefen.ui.feed.feedtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.almefen.ui.feed.FeedViewModel
import one.block.voice_domain.entities.FeedData
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.adapter.FeedTabsAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedTabsFragment : FragmentWithToolbar() {

    private val viewModel: FeedViewModel by viewModel()
    /**
     * Stays null until the tab list arrives, so an onResume before then registers nothing;
     * setUpViewPager registers it itself once it exists.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Zero until the posted layout pass runs, so scrolling before then leaves the indicator margin
     * at zero.
     */
    private var indicatorWidth: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container, because the fragment manager adds it itself.
        return inflater.inflate(R.layout.fragment_feed_tabs, container, false).also {
            assignToolbarToActivity(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDrawer()
        setUpDrawerClickListener()
        // These setup steps use requireView(), so they must run here, after onCreateView has
        // returned the view.
        setUpViewPager()
        setUpVoiceBalance(viewModel)
        setUpAddPostButton()
        setUpFirstTimeLogin()
        registerToken()
    }

    private fun registerToken() {
        viewModel.registerFCMToken()
    }

    override fun onResume() {
        super.onResume()
        registerPageChangeCallback()
    }

    internal fun registerPageChangeCallback() {
        pageChangeCallback?.let {
            requireView().findViewById<ViewPager2>(R.id.feed_tab_pager)
                ?.registerOnPageChangeCallback(it)
        }
    }

    private fun setUpViewPager() {
        requireView().findViewById<ProgressBar>(R.id.pg_feed_loading)?.visibility = View.VISIBLE
        // The result may arrive after the view is destroyed, so the check below stops
        // requireView() from throwing.
        viewModel.onFeedTabsCreation { tabList ->
            if (view == null) return@onFeedTabsCreation
            requireView().findViewById<ViewPager2>(R.id.feed_tab_pager)?.run {
                adapter = FeedTabsAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    tabList
                )
                val tabLayout = requireView().findViewById<TabLayout>(R.id.feed_tab_layout)
                // Each tab is labelled by the FeedData subtype at its position; any other subtype
                // gets an empty label.
                TabLayoutMediator(tabLayout, this) { tab, position ->
                    tab.text = when (tabList[position]) {
                        is FeedData.GlobalFeed -> getString(R.string.feed_type_global)
                        is FeedData.MyFeed -> getString(R.string.feed_type_my_feed)
                        else -> ""
                    }
                }.attach()
                requireView().findViewById<ProgressBar>(R.id.pg_feed_loading)?.visibility =
                    View.GONE
            }
            val tabLayout = requireView().findViewById<TabLayout>(R.id.feed_tab_layout)
            // Posting defers the measurement until the TabLayout has been laid out, so its width
            // is known. For example, a width of 1080 with 2 tabs gives an indicator width of 540.
            tabLayout.post {
                if (view == null) return@post
                indicatorWidth = tabLayout.width / tabLayout.tabCount
                val indicatorParams =
                    requireView().findViewById<View>(R.id.indicator).layoutParams
                        .apply {
                            width = indicatorWidth
                        }
                requireView().findViewById<View>(R.id.indicator).layoutParams =
                    indicatorParams
            }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Move Indicator
                    val params = requireView().findViewById<View>(R.id.indicator)
                        .layoutParams as FrameLayout.LayoutParams
                    // The whole page index plus the partial scroll fraction, times one tab width.
                    // For example, page 0 at offset 0.5 with a width of 540 gives 270, and page 1
                    // at offset 0 gives 540.
                    val translationOffset =
                        (positionOffset + position) * indicatorWidth
                    // toInt() truncates the fraction, so the margin steps in whole pixels.
                    params.leftMargin = translationOffset.toInt()
                    requireView().findViewById<View>(R.id.indicator).layoutParams = params
                }

                // Only scroll progress moves the indicator; selection and scroll-state events are
                // ignored.
                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            }
            registerPageChangeCallback()
        }
    }

    private fun setUpAddPostButton() {
        requireView().findViewById<FloatingActionButton>(R.id.btn_add_post).setOnClickListener {
            getMainActivity().moveToPostEditorScreen()
        }
    }

    private fun setUpFirstTimeLogin() {
        if (getMainActivity().isFirstTimeLogin()) {
            viewModel.triggerFirstTimePageViewEvent()
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the indicator is not moved while the
        // fragment is paused.
        pageChangeCallback?.let {
            requireView().findViewById<ViewPager2>(R.id.feed_tab_pager)?.unregisterOnPageChangeCallback(
                it
            )
        }
    }

    override fun onDestroy() {
        pageChangeCallback = null
        // view?. is used because the view may already be gone by onDestroy; clearing the adapter
        // releases the pages built from childFragmentManager.
        view?.findViewById<ViewPager2>(R.id.feed_tab_pager)?.adapter = null
        super.onDestroy()
    }
}
