/*
 * An Exception with three constructors; the cause-only one reuses the cause's message as its own.
 */
package com.jalvolia.zoom.sdk;

final class ZoomSdkException extends Exception {
	ZoomSdkException(String message) {
		super(message);
	}

	ZoomSdkException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	ZoomSdkException(String message, Throwable cause) {
		super(message, cause);
	}
}
