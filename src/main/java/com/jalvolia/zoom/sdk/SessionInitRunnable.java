/*
 * Creates the host fragment's LightLevelMonitor from its activity, which must be a
 * ZoomSessionActivity or the cast throws.
 */
package com.jalvolia.zoom.sdk;

final class SessionInitRunnable implements Runnable {
	private ZoomBaseFragment host;
	SessionInitRunnable(ZoomBaseFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.lightLevelMonitor = new LightLevelMonitor((ZoomSessionActivity)host.getActivity());
	}

}
