/*
 * Hosts a ViewPager2 with one member-list page per role in CommunityRoleV1.tabList, a TabLayout
 * for the titles and a separate indicator view that follows swipes. onViewCreated reads the
 * arguments first, because the pager adapter needs the community id, and then wires the pager,
 * tabs and indicator. indicatorWidth is the state they share: a posted layout pass writes it and
 * the page-scroll callback reads it. Until that pass runs, the value is 0, so the indicator's
 * margin stays at 0.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import one.block.voice_domain.CommunityRoleV1
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.CommunityMembersTabsAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

class CommunityMembersTabsFragment : FragmentWithToolbar() {

    /**
     * Stays empty when the argument is missing and is passed unchanged to every tab page.
     */
    private var communityID = ""
    /**
     * Set from the arguments in setUpArgs and stays 0 when the key is absent.
     */
    private var membersCount = 0
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Pixel width of one tab, measured after layout.
     */
    private var indicatorWidth = 0

    companion object {
        const val ARG_COMMUNITY_ID = "community_id"
        const val ARG_COMMUNITY_MEMBER_COUNT = "community_member_count"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_community_members_tabs, container, false)
        // The toolbar is registered with the activity during inflation, before onViewCreated runs.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpArgs()
        setUpViewPager()
    }

    /**
     * A null community id leaves the empty default in place. getInt yields 0 when the count key is
     * missing.
     */
    fun setUpArgs() {
        arguments?.let {
            it.getString(ARG_COMMUNITY_ID)?.let { communityId ->
                communityID = communityId
            }
        }
        arguments?.let {
            membersCount = it.getInt(ARG_COMMUNITY_MEMBER_COUNT)
        }
    }
    private fun setUpViewPager() {
        requireView().findViewById<ProgressBar>(R.id.pg_members_loading)?.visibility = View.VISIBLE
        print(ARG_COMMUNITY_MEMBER_COUNT)
        val tabList = CommunityRoleV1.tabList
        requireView().findViewById<ViewPager2>(R.id.community_members_tab_pager)?.apply {

            // Tab order comes from tabList; the titles below are looked up in the same list by
            // position.
            adapter = CommunityMembersTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, CommunityRoleV1.tabList, communityID)
            val tabLayout = requireView().findViewById<TabLayout>(R.id.community_members_tab_layout)
            // Titles are matched to roles by position in tabList. Any role other than the three
            // listed gets an empty title.
            TabLayoutMediator(tabLayout, this) { tab, position ->
                tab.text = when (tabList[position]) {
                    CommunityRoleV1.AUTHOR -> {
                        getString(R.string.member_type_creators)
                    }
                    CommunityRoleV1.MANAGER -> {
                        getString(R.string.member_type_managers)
                    }
                    CommunityRoleV1.READER -> {
                        getString(R.string.member_type_members)
                    }
                    else -> ""
                }
            }.attach()
            // Runs right after the synchronous wiring, so the progress bar is visible only while
            // setup is in progress.
            requireView().findViewById<ProgressBar>(R.id.pg_members_loading)?.visibility = View.GONE
        }

        // Size the indicator to the width of a single tab
        requireView().findViewById<TabLayout>(R.id.community_members_tab_layout).post {
            // post defers this until the TabLayout has been laid out and has a real width. For
            // example, 1080 px over 3 tabs gives 360 px.
            indicatorWidth = requireView().findViewById<TabLayout>(R.id.community_members_tab_layout).width / requireView().findViewById<TabLayout>(R.id.community_members_tab_layout).tabCount
            val indicator = requireView().findViewById<View>(R.id.indicator)
            val params = indicator.layoutParams
            params.width = indicatorWidth
            requireView().findViewById<View>(R.id.indicator).layoutParams = params
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val tempIndicator = requireView().findViewById<View>(R.id.indicator)
                val innerParams = tempIndicator.layoutParams as FrameLayout.LayoutParams
                // The margin tracks the swipe continuously. Halfway from tab 0 to tab 1 with 360
                // px tabs gives (0 + 0.5) × 360 = 180. The cast requires the indicator's parent to
                // be a FrameLayout.
                innerParams.leftMargin = ((position + positionOffset) * indicatorWidth).toInt()
                requireView().findViewById<View>(R.id.indicator).layoutParams = innerParams
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        }

        registerPageChangeCallback()
    }

    /**
     * Registers only when the callback exists and the pager is found in the view.
     */
    private fun registerPageChangeCallback() {
        pageChangeCallback?.let {
            requireView().findViewById<ViewPager2>(R.id.community_members_tab_pager)
                ?.registerOnPageChangeCallback(
                    it
                )
        }
    }
}
