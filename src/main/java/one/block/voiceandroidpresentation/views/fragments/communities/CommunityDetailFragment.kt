/*
 * Shows one community's detail screen above the inherited post feed: header image, title,
 * description, join/leave buttons, member avatars and count, and a pinned message. Everything is
 * driven by LiveData on CommunityDetailViewModel, observed in onViewCreated. The arguments bundle
 * supplies the community id, slug and starting member count. setUpArgs points the inherited
 * viewModel's feed at this community, and onResume asks the detail view model to load. A local
 * memberCount captured by the click listeners is refreshed from memberCountLiveData, so join,
 * leave and see-all always act on the latest count.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.almefen.ui.feed.FeedFragment
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.LeaveCommunityArgs
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.usecase_states.CommunityDetailState
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.assignToolbarToActivity
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.slate.SlateParagraphConverter
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import one.block.voiceandroidpresentation.viewmodels.CommunityDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class CommunityDetailFragment : FeedFragment() {

    /**
     * The detail view model is created lazily with the community id from the arguments. If the
     * arguments or the id are missing, the literal "communityId" is passed instead.
     */
    private val communityDetailViewModel by viewModel<CommunityDetailViewModel>{
        parametersOf(arguments?.getString(ARG_COMMUNITY_ID) ?: "communityId")
    }

    private val slateConverter = SlateParagraphConverter()

    override fun getLayoutRes(): Int {
        return R.layout.community_detail_fragment
    }

    override fun setUpArgs() {
        // feedData is only replaced when a community id is present; without one, whatever the
        // inherited viewModel already holds stays in place.
        arguments?.let { bundle ->
            bundle.getString(ARG_COMMUNITY_ID)?.let { communityId ->
                viewModel.feedData =
                    FeedData.CommunityFeed(postType = PostType.COMMUNITY, communityId = communityId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The safe call skips toolbar assignment when the superclass returns no view.
        view?.assignToolbarToActivity()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is usable here because onCreateView has already returned the view, which
        // setUpAppBar needs to find the toolbar.
        setUpAppBar()

        communityDetailViewModel.errorEntityLiveData.observe(
            viewLifecycleOwner,
            object : Observer<ErrorEntity> {
                // Every error emission shows the same generic message; the contents of the
                // ErrorEntity are not used.
                override fun onChanged(t: ErrorEntity?) {
                    getMainActivity().displaySnackbarLongError(
                        getString(R.string.community_detail_generic_error)
                    )
                }
            }
        )

        // One listener instance is attached to every header-image load triggered by uriLiveData,
        // so the spinner is hidden on both success and failure. Returning false from either
        // callback leaves Glide's normal handling in place.
        val imageLoadListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                requireView().findViewById<ProgressBar>(R.id.pb_img_loading).hide()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // The drawable is also set by hand before Glide applies it to the same target, so
                // the view receives it twice.
                resource?.let {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_community).setImageDrawable(
                        it
                    )
                }
                requireView().findViewById<ProgressBar>(R.id.pb_img_loading).hide()
                return false
            }
        }

        // Receives the confirmation from the leave bottom sheet and forwards it to the detail view
        // model. It is declared as var but never reassigned.
        var leaveCommunityClickListener = object : LeaveCommunityClickListener {
            override fun onLeaveClick(communityId: String, memberCount: Int) {
                communityDetailViewModel.onLeaveClick(communityId, memberCount)
            }
        }

        communityDetailViewModel.uriLiveData.observe(
            viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(t: String?) {
                    // Each new value starts a fresh Glide load into iv_community, centre-cropped,
                    // with ic_image_error shown if the load fails.
                    GlideApp
                        .with(view)
                        .load(t)
                        .centerCrop()
                        .error(R.drawable.ic_image_error)
                        .addListener(imageLoadListener)
                        .into(requireView().findViewById<AppCompatImageView>(R.id.iv_community))
                }
            }
        )

        communityDetailViewModel.communityLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Community> {
                override fun onChanged(t: Community?) {
                    populateDetails(t!!)
                }
            }
        )

        communityDetailViewModel.memberLiveData.observe(
            viewLifecycleOwner,
            object : Observer<CommunityMemberFeed> {
                override fun onChanged(t: CommunityMemberFeed?) {
                    // populateMemberSection receives the fragment's root view, which Glide.with
                    // uses to tie avatar loads to this fragment's lifecycle.
                    populateMemberSection(view, t!!)
                }
            }
        )

        communityDetailViewModel.uiStateEvent.observe(
            viewLifecycleOwner,
            object : Observer<CommunityDetailState> {
                override fun onChanged(t: CommunityDetailState?) {
                    // LOADING_JOIN disables both buttons while a request runs. Success states swap
                    // which button is visible and re-enable the shown one. Failure states show a
                    // snackbar and re-enable only the button for the attempted action. Any other
                    // state, and null, changes nothing.
                    when (t) {
                        CommunityDetailState.LOADING_JOIN -> {
                            requireView().findViewById<AppCompatButton>(R.id.btn_leave).isEnabled = false
                            requireView().findViewById<AppCompatButton>(R.id.btn_join).isEnabled = false
                        }
                        CommunityDetailState.SUCCESS_JOIN -> {
                            requireView().findViewById<AppCompatButton>(R.id.btn_join).hide()
                            requireView().findViewById<AppCompatButton>(R.id.btn_leave).show()
                            requireView().findViewById<AppCompatButton>(R.id.btn_leave).isEnabled = true
                        }
                        CommunityDetailState.SUCCESS_LEAVE -> {
                            requireView().findViewById<AppCompatButton>(R.id.btn_leave).hide()

                            requireView().findViewById<AppCompatButton>(R.id.btn_join).show()
                            requireView().findViewById<AppCompatButton>(R.id.btn_join).isEnabled = true
                        }
                        CommunityDetailState.FAILURE_JOIN -> {
                            getMainActivity().displaySnackbarLongError(
                                getString(R.string.join_error)
                            )
                            requireView().findViewById<AppCompatButton>(R.id.btn_join).isEnabled = true
                        }
                        CommunityDetailState.FAILURE_LEAVE -> {
                            getMainActivity().displaySnackbarLongError(
                                getString(R.string.leave_error)
                            )
                            requireView().findViewById<AppCompatButton>(R.id.btn_leave).isEnabled = true
                        }
                        else -> {}
                    }
                }
            }
        )

        communityDetailViewModel.pinnedUrl.observe(
            viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(t: String?) {
                    // The pinned value is parsed into slate elements. A null or empty result hides
                    // the whole pinned block and returns early, so no text is set.
                    val slateElements = slateConverter.convertFromStringToSlate(t)

                    if (slateElements.isNullOrEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.v_pinned_url).hide()
                        return
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.v_pinned_url).show()
                    }

                    // Only the first slate element is rendered. Any further elements are dropped.
                    val sliceOrigin = slateConverter.convertToSpannable(
                        slateElements[0],
                        getMainActivity()
                    )
                    // LinkMovementMethod makes links in the spannable clickable; without it, link
                    // spans would render but ignore taps.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_pinned_url_message)
                        .movementMethod = LinkMovementMethod.getInstance()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_pinned_url_message).setLinkTextColor(
                        getMainActivity().getColor(R.color.voice_pink)
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tv_pinned_url_message).setText(
                        sliceOrigin.trim(),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        )

        // Bundle.getInt returns 0 for a missing key, and the elvis covers null arguments, so the
        // count starts at 0 either way. The join, leave and see-all listeners below capture this
        // var, so they see later updates rather than the initial value.
        var memberCount = arguments?.getInt(ARG_COMMUNITY_MEMBER_COUNT)
            ?: 0

        communityDetailViewModel.memberCountLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // Writing the captured var means the next join, leave or see-all click sends
                    // this count. For example, an argument of 10 followed by an emission of 11
                    // makes the next click pass 11.
                    memberCount = t!!
                    requireView().findViewById<AppCompatTextView>(R.id.tv_member_count)
                        .text = getMemberCountString(memberCount)
                }
            }
        )

        requireView().findViewById<AppCompatButton>(R.id.btn_join).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Nothing happens if the community id argument is missing; otherwise the join
                    // request gets the current member count.
                    arguments?.getString(ARG_COMMUNITY_ID)?.let {
                            communityId ->
                        communityDetailViewModel.onJoinClick(communityId, memberCount)
                    }
                }
            }
        )

        requireView().findViewById<AppCompatButton>(R.id.btn_leave).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Leave does not call the view model directly. It opens a confirmation bottom
                    // sheet, which calls back through leaveCommunityClickListener with these args.
                    arguments?.getString(ARG_COMMUNITY_ID)?.let { communityId ->
                        val leaveCommunityArgs = LeaveCommunityArgs(communityId, memberCount)
                        getMainActivity().showLeaveCommunityBottomSheet(
                            leaveCommunityClickListener,
                            leaveCommunityArgs
                        )
                    }
                }
            }
        )

        // Tapping the avatar row or the member count text both lead to the same members screen.
        requireView().findViewById<LinearLayout>(R.id.ll_member_avatars).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    seeAllMembers(memberCount)
                }
            }
        )

        requireView().findViewById<AppCompatTextView>(R.id.tv_member_count).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    seeAllMembers(memberCount)
                }
            }
        )

        // The inherited viewModel is cast to BaseViewModel; if it is any other type, the cast
        // throws ClassCastException.
        setUpVoiceBalance(viewModel as BaseViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Loading runs in onResume, so details reload every time the screen returns to the
        // foreground. Both the id and the slug must be present, or nothing is loaded.
        arguments?.let { bundle ->
            val communityId = bundle.getString(ARG_COMMUNITY_ID)
            val communitySlug = bundle.getString(ARG_COMMUNITY_SLUG)

            if (communityId != null && communitySlug != null) {
                communityDetailViewModel.loadDetails(communityId, communitySlug)
            }
        }
    }

    private fun populateDetails(details: Community) {
        // Button labels depend on the community's default role: READER gets follow/following and
        // AUTHOR gets join/joined. Any other role keeps the text from the layout.
        if (details.defaultAccessRole == CommunityRoleV1.READER) {
            requireView().findViewById<AppCompatButton>(R.id.btn_join).text = getString(R.string.follow)
            requireView().findViewById<AppCompatButton>(R.id.btn_leave).text = getString(R.string.following)
        }
        if (details.defaultAccessRole == CommunityRoleV1.AUTHOR) {
            requireView().findViewById<AppCompatButton>(R.id.btn_join).text = getString(R.string.join)
            requireView().findViewById<AppCompatButton>(R.id.btn_leave).text = getString(R.string.joined)
        }
        // A null isMember hides both buttons. After that, visibility is changed only by
        // uiStateEvent or a later community emission.
        when (details.isMember) {
            null -> {
                requireView().findViewById<AppCompatButton>(R.id.btn_join).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_leave).hide()
            }
            true -> {
                requireView().findViewById<AppCompatButton>(R.id.btn_join).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_leave).show()
            }
            false -> {
                requireView().findViewById<AppCompatButton>(R.id.btn_leave).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_join).show()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_community_title).text =
            details.name
        requireView().findViewById<AppCompatTextView>(R.id.tv_community_description).text =
            details.description
    }

    private fun populateMemberSection(view: View, memberFeed: CommunityMemberFeed) {
        // This count comes from the size of the fetched member list, not from memberCountLiveData,
        // and both write the same TextView, so the last emission wins. A null list sets the text
        // to null.
        requireView().findViewById<AppCompatTextView>(R.id.tv_member_count).text =
            memberFeed.members?.let { getMemberCountString(it.size) }

        // Only the first three members get an avatar
        memberFeed.members?.let {
            // Indices 0, 1 and 2 go to the three avatar views in order. With fewer than three
            // members, the unused avatar views keep their previous images.
            for ((i, m) in it.withIndex()) {
                when (i) {
                    0 -> {
                        GlideApp.with(view)
                            .load(m.imageUrl)
                            .circleCrop()
                            .error(R.drawable.ic_profile_image)
                            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_avatar_1))
                    }
                    1 -> {
                        GlideApp.with(view)
                            .load(m.imageUrl)
                            .circleCrop()
                            .error(R.drawable.ic_profile_image)
                            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_avatar_2))
                    }
                    2 -> {
                        GlideApp.with(view)
                            .load(m.imageUrl)
                            .circleCrop()
                            .error(R.drawable.ic_profile_image)
                            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_avatar_3))
                    }
                }
                // Returning at index 3 stops the loop, so long member lists are not walked past
                // the fourth entry.
                if (i == 3) return
            }
        }
    }

    private fun setUpAppBar() {
        getMainActivity().setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * A null count becomes 0. The same number chooses the plural form and fills the format
     * argument, so 1 picks the singular form and 5 the plural form with "5" inserted.
     */
    private fun getMemberCountString(memberCount: Int?): String? {
        val count = memberCount ?: 0
        return resources.getQuantityString(
            R.plurals.member_count,
            count,
            count
        )
    }

    private fun seeAllMembers(memberCount: Int) {
        // Opens the members tabs with the id and the count passed in; without a community id, no
        // navigation happens.
        arguments?.let { bundle ->
            val communityId = bundle.getString(ARG_COMMUNITY_ID)

            if (communityId != null) {
                findNavController().navigate(
                    CommunityDetailFragmentDirections
                        .actionCommunityPostsFragmentToCommunityMembersTabsFragment(
                            communityId = communityId,
                            communityMemberCount = memberCount
                        )
                )
            }
        }
    }

    /**
     * Keys for the arguments bundle, read by the view model factory, setUpArgs, onResume and the
     * click listeners.
     */
    companion object {
        const val ARG_COMMUNITY_ID = "community_id"
        const val ARG_COMMUNITY_SLUG = "community_slug"
        const val ARG_COMMUNITY_MEMBER_COUNT = "community_member_count"
    }
}
