/*
 * Shows the user's voice balance and pending rewards, and lets them collect the rewards, start a
 * post or pull to refresh. Views are set up in onViewCreated. onActivityCreated then connects the
 * RewardViewModel's LiveData to the views and starts loading, so every change on screen comes from
 * a view-model emission. The pending-reward observer and the collect-state observer both toggle
 * the same two view groups and the collect button, so what shows is set by whichever emitted last.
 * Clicks and swipe-refresh only call into the view model, and their results come back through the
 * same observers.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.RewardViewModel
import one.block.voiceandroidpresentation.views.adapter.PendingReward
import one.block.voiceandroidpresentation.views.adapter.PendingRewardsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardFragment : FragmentWithToolbar(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: RewardViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.reward_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_pending_rewards).layoutManager = LinearLayoutManager(context)
        // A new adapter is attached each time the view is created. The pending-reward observer
        // later casts it back to PendingRewardsAdapter, so attaching any other type would fail at
        // that cast.
        requireView().findViewById<RecyclerView>(R.id.rv_pending_rewards).adapter = PendingRewardsAdapter()

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        requireView().findViewById<AppCompatButton>(R.id.btn_collect_pending_reward).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_create_post).setOnClickListener(this)

        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_rewards).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_rewards)
            .setColorSchemeResources(R.color.voice_red)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpVoiceBalance(viewModel)
        viewModel.voiceBalanceLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Double?> {
                override fun onChanged(newVoiceBalance: Double?) {
                    // A null balance is ignored, so the balance shown before stays on screen.
                    if (newVoiceBalance == null) {
                        return
                    }
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.rewards_balance_text)
                        .text = viewModel.getFormattedVoiceBalance(newVoiceBalance)
                }
            }
        )

        viewModel.pendingRewardLiveData.observe(viewLifecycleOwner, object : Observer<PendingRewards?> {
            override fun onChanged(pendingRewards: PendingRewards?) {
                // A null value switches to the empty state without updating the adapter, so any
                // earlier rows stay in it behind the hidden group.
                if (pendingRewards == null) {
                    switchToEmptyState()
                    return
                }

                // Adds one row for each category with a positive amount, in a fixed order:
                // sign-up, daily, creator (postVoiced), curator (outVoiced), likes. For example,
                // signUp 0, daily 5, postVoiced 0, outVoiced 2 and likes 0 give two rows, daily
                // then curator, and so the non-empty state.
                val pendingRewardList = mutableListOf<PendingReward>()
                if (pendingRewards.signUp > 0) {
                    pendingRewardList.add(
                        PendingReward(
                            getString(R.string.reward_sign_up_earning),
                            pendingRewards.signUp,
                            R.drawable.ic_sign_up_reward
                        )
                    )
                }

                if (pendingRewards.daily > 0) {
                    pendingRewardList.add(
                        PendingReward(
                            getString(R.string.reward_daily_earning),
                            pendingRewards.daily,
                            R.drawable.ic_daily_reward
                        )
                    )
                }

                if (pendingRewards.postVoiced > 0) {
                    pendingRewardList.add(
                        PendingReward(
                            getString(R.string.reward_creator_earning),
                            pendingRewards.postVoiced,
                            R.drawable.ic_creator_reward
                        )
                    )
                }

                if (pendingRewards.outVoiced > 0) {
                    pendingRewardList.add(
                        PendingReward(
                            getString(R.string.reward_curator_earning),
                            pendingRewards.outVoiced,
                            R.drawable.ic_curator_earning
                        )
                    )
                }

                if (pendingRewards.likes > 0) {
                    pendingRewardList.add(
                        PendingReward(
                            getString(R.string.reward_like_earning),
                            pendingRewards.likes,
                            R.drawable.ic_like
                        )
                    )
                }

                (requireView()
                    .findViewById<RecyclerView>(R.id.rv_pending_rewards).adapter as PendingRewardsAdapter)
                    .notifyDataSetChanged(pendingRewardList)

                // The adapter is updated before the state switch. A result where every amount is
                // zero or below also leads to the empty state, which disables the collect button.
                if (pendingRewardList.isEmpty()) {
                    switchToEmptyState()
                } else {
                    switchToNonEmptyState()
                }
            }
        })

        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, object : Observer<ErrorEntity?> {
            override fun onChanged(errorEntity: ErrorEntity?) {
                // Any emission, including null, sends the app to the error screen; the error value
                // itself is never read.
                getMainActivity().moveToErrorScreen()
            }
        })

        viewModel.collectRewardState.observe(viewLifecycleOwner, object : Observer<NetworkState?> {
            override fun onChanged(networkState: NetworkState?) {
                // Every other state, including null, counts as finished.
                if (networkState == NetworkState.LOADING) {
                    switchToCollectRewardLoading()
                } else {
                    // This only hides the overlay. Both reward groups stay hidden and the button
                    // stays disabled until the pending-reward observer emits again and picks a
                    // state.
                    switchToCollectRewardFinished()
                }
            }
        })

        // Loading starts only after all four observers are registered.
        viewModel.loadData()
    }

    /**
     * The empty and non-empty states are exclusive: exactly one of the two groups is visible, and
     * the collect button is enabled only while rows are shown.
     */
    private fun switchToEmptyState() {
        requireView().findViewById<Group>(R.id.group_pending_reward).visibility = View.GONE
        requireView().findViewById<Group>(R.id.group_pending_reward_empty).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.btn_collect_pending_reward).isEnabled = false
    }

    private fun switchToNonEmptyState() {
        requireView().findViewById<Group>(R.id.group_pending_reward).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_pending_reward_empty).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_collect_pending_reward).isEnabled = true
    }

    private fun switchToCollectRewardFinished() {
        requireView().findViewById<FrameLayout>(R.id.pg_loading).visibility = View.GONE
    }

    /**
     * Hides both groups so neither the list nor the empty message shows under the overlay. It also
     * disables the button so a second collect cannot start while one is loading.
     */
    private fun switchToCollectRewardLoading() {
        requireView().findViewById<FrameLayout>(R.id.pg_loading).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_pending_reward).visibility = View.GONE
        requireView().findViewById<Group>(R.id.group_pending_reward_empty).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_collect_pending_reward).isEnabled = false
    }

    private fun pushPostEditor() {
        // After the first navigate, the current destination is the post editor. A second quick tap
        // therefore returns here, instead of navigating again with an action the new destination
        // does not hold, which Navigation rejects with an exception.
        if (
            findNavController().currentDestination?.id != R.id.rewardFragment
        ) {
            return
        }
        // No post is passed, so the editor receives a null post argument.
        val action = RewardFragmentDirections.actionRewardFragmentToPostEditorFragment()
        findNavController().navigate(action)
    }

    override fun onDestroyView() {
        // Runs on every view teardown, not only when the fragment is finished. Work started for
        // this view stops with it, and onActivityCreated calls loadData again for the next view.
        viewModel.cancelBackgroundTasks()
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id matches no branch and does nothing; the error button
        // retries through refresh.
        when (view?.id) {
            R.id.btn_collect_pending_reward -> {
                viewModel.collectReward()
            }
            R.id.btn_create_post -> {
                pushPostEditor()
            }
            R.id.btn_error -> {
                viewModel.refresh()
            }
        }
    }

    override fun onRefresh() {
        viewModel.refreshVoiceBalance()
        // The spinner stops at once rather than when the refresh completes. The new balance
        // arrives later through voiceBalanceLiveData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_rewards).isRefreshing = false
    }
}
