/*
 * Shows a tab strip above a paged view whose pages come from the view model's tab list, with a
 * progress bar visible until that list arrives. When the list is delivered, setUpViewPager
 * installs the page adapter and links tab titles to pages. It then sizes a separate indicator view
 * to one tab's width and creates a page-change callback that slides the indicator as pages scroll.
 * The callback is registered once setup finishes and again on every onResume, and it is
 * unregistered on onPause. onDestroy drops the callback and the adapter.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.widget.ProgressBar
import com.google.android.material.tabs.TabLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import one.block.voice_domain.entities.SpacesTabData
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.viewmodels.CommunityTabsViewModel
import one.block.voiceandroidpresentation.views.adapter.DiscoverCommunityTabsAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityTabsFragment : FragmentWithToolbar() {
    private val viewModel: CommunityTabsViewModel by viewModel()
    /**
     * Stays null until the tab list arrives, so a registration attempt before then does nothing.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Pixel width of one tab. It is 0 until the posted measurement runs, so scroll events before
     * that keep the indicator's margin at 0.
     */
    private var indicatorWidth: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_community_tabs, container, false).also {
            assignToolbarToActivity(it)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViewPager reads views through view!!, so it must run after onCreateView has
        // returned a view.
        setUpViewPager()
        assignToolbarToActivity(view)
    }

    override fun onResume() {
        super.onResume()
        // Restores the registration that onPause removed.
        registerPageChangeCallback()
    }

    private fun registerPageChangeCallback() {
        pageChangeCallback?.let { view!!.findViewById<ViewPager2>(R.id.feed_tab_pager)?.registerOnPageChangeCallback(it) }
    }

    @Suppress("LongMethod")
    private fun setUpViewPager() {
        view!!.findViewById<ProgressBar>(R.id.pg_feed_loading)?.visibility = View.VISIBLE
        // Everything in this lambda waits for the view model to deliver the tab list.
        viewModel.onCommunityTabsCreation { tabList ->
            view!!.findViewById<ViewPager2>(R.id.feed_tab_pager)?.apply {
                // Pages use the child fragment manager and the view lifecycle, so they are tied to
                // this fragment's view.
                adapter = DiscoverCommunityTabsAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    tabList
                )
                // The `when` has no else branch, so a new SpacesTabData subtype needs its own
                // title branch here.
                TabLayoutMediator(view!!.findViewById<TabLayout>(R.id.feed_tab_layout), this) { tab, position ->
                    tab.text = when (tabList[position]) {
                        is SpacesTabData.Communities -> {
                            getString(R.string.communities)
                        }
                        is SpacesTabData.Creators -> {
                            getString(R.string.creators)
                        }
                    }
                }.attach()
                view!!.findViewById<ProgressBar>(R.id.pg_feed_loading)?.visibility = View.GONE
            }
            view!!.findViewById<TabLayout>(R.id.feed_tab_layout).let {
                // post defers the measurement until the tab layout has been laid out and has a
                // real width. For example, a width of 1080 with 2 tabs gives an indicator width of
                // 540.
                it.post {
                    // The indicator spans exactly one tab
                    indicatorWidth = it.width / it.tabCount
                    val lp = view!!.findViewById<View>(R.id.indicator).layoutParams
                    lp.width = indicatorWidth
                    view!!.findViewById<View>(R.id.indicator).layoutParams = lp
                }
            }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The cast requires the indicator's parent to be a FrameLayout.
                    val params = view!!.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                    // For example, position 0 with offset 0.5 and an indicator width of 540 gives
                    // a margin of 270, halfway across the first tab.
                    params.leftMargin = ((position + positionOffset) * indicatorWidth).toInt()
                    view!!.findViewById<View>(R.id.indicator).layoutParams = params
                }

                override fun onPageSelected(position: Int) {
                }
            }
            // Registers here as well, because onResume may already have run while the callback was
            // still null.
            registerPageChangeCallback()
        }
    }

    override fun onPause() {
        super.onPause()
        pageChangeCallback?.let { view!!.findViewById<ViewPager2>(R.id.feed_tab_pager)?.unregisterOnPageChangeCallback(it) }
    }

    override fun onDestroy() {
        pageChangeCallback = null
        // Detaching the adapter releases its reference to the child fragments and the tab list.
        view?.findViewById<ViewPager2>(R.id.feed_tab_pager)?.adapter = null
        super.onDestroy()
    }
}
