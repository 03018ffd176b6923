/*
 * Search screen for users. Each edit to the toolbar's search field sends the text to
 * UserSearchViewModel, whose userListLiveData results fill a RecyclerView, and tapping a user
 * opens that user's profile. The field's contents decide what is visible: when the field is empty,
 * the clear icon and the list are hidden and no search is run, and results that arrive while it is
 * empty stay hidden. Views are looked up by id on every use rather than kept in fields. The soft
 * keyboard is shown when the view is set up and hidden when the view is destroyed.
 */
package com.almefen.ui.user_search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.userlist.adapters.UserListAdapter
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener

import org.koin.android.ext.android.inject

class UserSearchFragment : FragmentWithToolbar(), UserSelectionListener {

    private val viewModel: UserSearchViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.user_search_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    /**
     * The list must be set up before the observer is registered, because the observer casts the
     * RecyclerView's adapter to UserListAdapter, and LiveData that already holds a value calls the
     * observer right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpLiveData()
        setUpSearchText()
    }

    private fun setUpRecyclerView() {
        // The fragment is passed as the UserSelectionListener, so taps on list rows reach
        // onUserClicked.
        val adapter = UserListAdapter(this).apply {
            setEmptyString(getString(R.string.user_search_empty_list))
        }
        val layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rv_user_search_list).apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun setUpLiveData() {
        viewModel.userListLiveData.observe(
            viewLifecycleOwner,
            Observer { users: List<UserList> ->
                requireView().findViewById<RecyclerView>(R.id.rv_user_search_list)?.let {
                    // A search result can arrive after the field has been cleared; checking the
                    // field again here keeps the list hidden instead of showing stale users.
                    if (isSearchEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.rv_user_search_list)?.hide()
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rv_user_search_list).show()
                        (it.adapter as UserListAdapter).updateList(users)
                    }
                }
            }
        )
    }

    private fun setUpSearchText() {
        Utils.showSoftKeyboard(requireContext())
        requireView().findViewById<AppCompatEditText>(R.id.edt_user_search_toolbar)?.apply {
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Clearing the field, by deleting text or through the clear icon, ends up
                    // here, which hides the icon and the list without starting a search.
                    if (isSearchEmpty()) {
                        requireView().findViewById<AppCompatImageView>(R.id.ic_user_search_clear)
                            ?.hide()
                        requireView().findViewById<RecyclerView>(R.id.rv_user_search_list)
                            ?.hide()
                    } else {
                        requireView().findViewById<AppCompatImageView>(R.id.ic_user_search_clear)
                            ?.show()
                        viewModel.userSearch(editable.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }
            })
            // Clear button empties the search field
            requireView().findViewById<AppCompatImageView>(R.id.ic_user_search_clear)
                ?.setOnClickListener {
                    setText("")
                }
        }
    }

    /**
     * A missing field counts as empty, so the list stays hidden in that case.
     */
    private fun isSearchEmpty(): Boolean {
        return requireView().findViewById<AppCompatEditText>(R.id.edt_user_search_toolbar)
            ?.let {
                it.text.isNullOrEmpty()
            } ?: true
    }

    /**
     * Passes the user's account as the navigation argument for the profile screen.
     */
    override fun onUserClicked(user: UserList.User) {
        val direction = UserSearchFragmentDirections.actionUserSearchFragmentToProfileFragment(
            user.account
        )
        findNavController().navigate(direction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
    }
}
