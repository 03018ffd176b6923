/*
 * Callback contract that receives a flag saying whether the network is available.
 */
package one.block.voiceandroidpresentation.views.fragments.actions

interface UINetworkActions {
    fun onNetworkChange(isNetworkAvailable: Boolean)
}
