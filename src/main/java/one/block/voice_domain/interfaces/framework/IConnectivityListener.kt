/*
 * Callers register one ConnectivityChangeListener that receives a Boolean on each network change,
 * then unregister when done.
 */
package one.block.voice_domain.interfaces.framework

interface IConnectivityListener {

    fun setUpNetworkConnectivityListener(onNetworkChange: ConnectivityChangeListener)

    fun unregisterNetworkConnectivityListener()

    interface ConnectivityChangeListener {
        fun onNetworkChange(onNetworkChange: Boolean)
    }

}
