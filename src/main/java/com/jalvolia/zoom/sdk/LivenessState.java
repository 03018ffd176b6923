/*
 * Three liveness states, from not yet calculated through undetermined to alive.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;

enum LivenessState implements Serializable {
    LIVENESS_NOT_CALCULATED,
    LIVENESS_UNDETERMINED,
    ALIVE
}
