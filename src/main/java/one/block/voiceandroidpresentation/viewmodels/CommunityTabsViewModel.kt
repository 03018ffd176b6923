/*
 * Keeps the currently selected spaces tab and republishes it to a private LiveData from an IO
 * coroutine, so loadData and refresh both just post tabData again. The list of tabs is built on
 * the main dispatcher and handed to a callback.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.SpacesTabData

class CommunityTabsViewModel : BaseViewModel() {

    /**
     * Starts as Communities; assign it before loadData or refresh to publish a different tab.
     */
    var tabData: SpacesTabData = SpacesTabData.Communities()

    private val selectedTabTabData = MutableLiveData<SpacesTabData>()

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getSelectedTabData()
        }
        // Called right after the launch, without waiting for the value to be posted.
        dataLoaded()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getSelectedTabData()
        }
    }

    fun onCommunityTabsCreation(actionWhenReady: (List<SpacesTabData>) -> Unit) {
        viewModelScope.launch(Dispatchers.Main + coroutineErrorHandler) {
            // Creators comes first, so it sits at index 0.
            val tabs = listOf(SpacesTabData.Creators(), SpacesTabData.Communities())

            actionWhenReady.invoke(tabs)
        }
    }

    private fun getSelectedTabData() {
        selectedTabTabData.postValue(tabData)
    }
}
