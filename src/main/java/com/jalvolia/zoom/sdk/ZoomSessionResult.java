/*
 * Holds a session's outcome (status, face metrics, session count and session id) and moves it
 * across Android Parcels. writeToParcel and the private Parcel constructor must keep the same
 * field order: status name, metrics, count, id. Count and id are set after construction through
 * package-private setters.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoomSessionResult implements Parcelable {
    public static final Creator<ZoomSessionResult> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel parcel) {
            // The byte argument only selects the package-visible constructor, which delegates to
            // the private one.
            return new ZoomSessionResult(parcel, (byte) 0);
        }

        public final Object[] newArray(int i) {
            return new ZoomSessionResult[i];
        }
    };
    private int countOfZoomSessionsPerformed;
    private ZoomFaceBiometricMetrics faceMetrics;
    private String sessionId;
    private ZoomSessionStatus status;

    ZoomSessionResult(Parcel parcel, byte b) {
        this(parcel);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Status travels by enum name, so a null status throws here and an unknown name throws in
        // valueOf when read back.
        parcel.writeString(this.status.name());
        parcel.writeParcelable(this.faceMetrics, 0);
        parcel.writeInt(this.countOfZoomSessionsPerformed);
        parcel.writeString(this.sessionId);
    }

    private ZoomSessionResult(Parcel parcel) {
        this.status = ZoomSessionStatus.valueOf(parcel.readString());
        this.faceMetrics = (ZoomFaceBiometricMetrics) parcel.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
        this.countOfZoomSessionsPerformed = parcel.readInt();
        this.sessionId = parcel.readString();
    }

    ZoomSessionResult(ZoomSessionStatus status, ZoomFaceBiometricMetrics zoomFaceBiometricMetrics) {
        this.status = status;
        this.faceMetrics = zoomFaceBiometricMetrics;
    }

    public final ZoomSessionStatus getStatus() {
        return this.status;
    }

    public final ZoomFaceBiometricMetrics getFaceMetrics() {
        return this.faceMetrics;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The int is boxed, so this returns 0 rather than null when the count was never set.
     */
    public final Integer getCountOfZoomSessionsPerformed() {
        return Integer.valueOf(this.countOfZoomSessionsPerformed);
    }

    final void setCountOfZoomSessionsPerformed(Integer num) {
        this.countOfZoomSessionsPerformed = num.intValue();
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    final void setSessionId(String str) {
        this.sessionId = str;
    }
}
