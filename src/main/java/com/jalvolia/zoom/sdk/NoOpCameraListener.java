/*
 * Implements both ɩ methods of cz with empty bodies, so calling either one does nothing.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.cz;
import com.jalvolia.zoom.sdk.libs.dt;

import java.io.IOException;

final class NoOpCameraListener implements cz {
	@Override
	public void ɩ() {}

	@Override
	public void ɩ(dt resUtil) throws IOException {}
}
