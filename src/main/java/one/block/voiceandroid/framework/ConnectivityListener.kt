/*
 * Tracks whether a Wi-Fi or cellular network is available and pushes each change to VoiceSession
 * and to a registered listener. One NetworkCallback object keeps the last known state, seeded at
 * construction from all current networks, and reports only when a capability change or a loss
 * flips that state. setUpNetworkConnectivityListener stores the listener and registers the
 * callback; unregisterNetworkConnectivityListener removes the callback and drops the listener.
 */
package one.block.voiceandroid.framework

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import one.block.voice_android_data.networkDataSource.NetworkClient
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.framework.IConnectivityListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConnectivityListener: IConnectivityListener, KoinComponent {

  companion object {
    /**
     * Milliseconds onLost waits before rechecking, so a network that comes up within two seconds
     * of the loss leaves the state connected.
     */
    const val CONNECTION_LOST_DELAY: Long = 2_000
  }

  private val appContext by inject<Context>()
  private val voiceLogger by inject<IVoiceLogger>()
  private val networkClient by inject<NetworkClient>()

  /**
   * Null before setup and after unregistering; a callback running while it is null updates only
   * VoiceSession.
   */
  private var onNetworkChange: IConnectivityListener.ConnectivityChangeListener? = null

  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    // Volatile so a value written by one callback is visible to the next, whichever thread runs
    // it.
    @Volatile
    private var isConnected = false

    init {
      val connectivityManager: ConnectivityManager = appContext.getSystemService(
        Context.CONNECTIVITY_SERVICE
      ) as ConnectivityManager

      // Seeds the state so the first callback reports only a real change: true if any current
      // network has Wi-Fi or cellular transport.
      val permissionTransport = connectivityManager.allNetworks.any { network ->
        connectivityManager.getNetworkCapabilities(network)?.run {
          hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false
      }
      isConnected = permissionTransport
    }

    override fun onCapabilitiesChanged(
      network: Network,
      networkCapabilities: NetworkCapabilities
    ) {
      super.onCapabilitiesChanged(network, networkCapabilities)
      val networkStillAvailable = isNetworkStillAvailable(networkCapabilities)

      // Only a flip is reported; e.g. a capabilities update on an already connected Wi-Fi network
      // leaves isConnected true and does nothing.
      if (isConnected != networkStillAvailable) {
        isConnected = networkStillAvailable
        VoiceSession.getInstance().setNetworkAvailability(isConnected)
        onNetworkChange?.onNetworkChange(isConnected)
        // The network client is reset only when connectivity returns through this path, never on a
        // loss.
        if (networkStillAvailable) {
          networkClient.resetClient()
        }
      }
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      // Blocks the callback thread for two seconds; an interrupt is only logged and the recheck
      // then runs at once.
      try {
        Thread.sleep(CONNECTION_LOST_DELAY)
      } catch (e: InterruptedException) {
        voiceLogger.logException(e)
      }

      val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as
        ConnectivityManager

      var networkAvailable = false
      // Checks networks until one has Wi-Fi or cellular transport; networks without capabilities
      // are skipped.
      connectivityManager.allNetworks.asIterable().forEach { networks ->
        if (!networkAvailable && connectivityManager.getNetworkCapabilities(networks) != null) {
          networkAvailable =
            isNetworkStillAvailable(connectivityManager.getNetworkCapabilities(networks))
        }
      }
      // Unlike onCapabilitiesChanged, a change back to connected here does not reset the network
      // client.
      if (isConnected != networkAvailable) {
        isConnected = networkAvailable
        VoiceSession.getInstance().setNetworkAvailability(isConnected)
        onNetworkChange?.onNetworkChange(isConnected)
      }
    }

    private fun isNetworkStillAvailable(capabilities: NetworkCapabilities?): Boolean {
      return if (capabilities == null) {
        false
      } else {
        // The count is positive when either transport is present, so an Ethernet-only capability
        // set counts as unavailable.
        var activeNetworks = 0
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
          activeNetworks++
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          activeNetworks++
        }
        activeNetworks > 0
      }
    }
  }

  override fun setUpNetworkConnectivityListener(
    onNetworkChange: IConnectivityListener.ConnectivityChangeListener
  ) {
    this.onNetworkChange = onNetworkChange
    val connectivityManager = appContext.getSystemService(
      Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    // From API 24 the callback follows only the system default network; older releases get
    // callbacks for any Wi-Fi or cellular network.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManager.registerDefaultNetworkCallback(networkCallback)
    } else {
      val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
      connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
  }

  override fun unregisterNetworkConnectivityListener() {
    val connectivityManager = appContext.getSystemService(
      Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    // Unregistering a callback that was never registered throws IllegalArgumentException, so call
    // this only after setup.
    connectivityManager.unregisterNetworkCallback(networkCallback)
    onNetworkChange = null
  }
}
