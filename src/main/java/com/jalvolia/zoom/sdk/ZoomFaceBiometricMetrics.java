/*
 * Holds a byte-array face map and several sets of audit-trail images, and carries them across
 * Android Parcels. Package-private setters fill the fields. Public getters return the data as raw
 * bytes, Base64 strings or Bitmaps, and give empty arrays or lists for any field that was never
 * set. writeToParcel and the private Parcel constructor used by CREATOR both go through
 * ParcelCache in one fixed field order.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;

public final class ZoomFaceBiometricMetrics implements Parcelable {
    public static final Creator<ZoomFaceBiometricMetrics> CREATOR = new Creator() {
        @Override
        public final Object[] newArray(int size) {
            return new ZoomFaceBiometricMetrics[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ZoomFaceBiometricMetrics(parcel);
        }
    };
    private ArrayList<SerializableBitmap> auditTrail;
    /**
     * One inner list of frames for each entry. The compressed fields hold one byte array per
     * image.
     */
    private ArrayList<ArrayList<SerializableBitmap>> auditTrailHistory;
    private byte[] faceMap;
    private byte[][] auditTrailCompressed;
    private byte[][] lowQualityAuditTrailCompressed;

    /**
     * Returns the stored array itself rather than a copy, so a caller's changes affect this
     * object. Only a null field gives a fresh empty array.
     */
    public final byte[] getFaceMap() {
        byte[] faceMapBytes;
        if (this.faceMap != null) {
            faceMapBytes = this.faceMap;
        } else {
            faceMapBytes = new byte[0];
        }

        return faceMapBytes;
    }

    public final String getFaceMapBase64() {
        byte[] faceMapBytes;
        if (this.faceMap != null) {
            faceMapBytes = this.faceMap;
        } else {
            faceMapBytes = new byte[0];
        }

        // Flag 2 is Base64.NO_WRAP, so the result is a single line.
        return Base64.encodeToString(faceMapBytes, 2);
    }

    @Deprecated
    public final byte[] getZoomFacemap() {
        return this.getFaceMap();
    }

    /**
     * Builds new Bitmap lists on every call by converting each SerializableBitmap with toBitmap.
     * The nesting mirrors auditTrailHistory: 2 entries of 3 frames give 2 lists of 3 bitmaps.
     */
    @Deprecated
    public final ArrayList<ArrayList<Bitmap>> getAuditTrailHistory() {
        ArrayList history = new ArrayList();
        if (this.auditTrailHistory != null) {
            int i = 0;

            while(i < this.auditTrailHistory.size()) {
                ArrayList frames = new ArrayList();

                for(int j = 0; j < ((ArrayList)this.auditTrailHistory.get(i)).size(); ++j) {
                    frames.add(((SerializableBitmap)((ArrayList)this.auditTrailHistory.get(i)).get(j)).toBitmap());
                }

                history.add(frames);
                ++i;
            }
        }

        return history;
    }

    @Deprecated
    public final ArrayList<Bitmap> getAuditTrail() {
        ArrayList frames = new ArrayList();
        int i = 0;
        if (this.auditTrail != null) {
            while(i < this.auditTrail.size()) {
                frames.add(((SerializableBitmap)this.auditTrail.get(i)).toBitmap());
                ++i;
            }
        }

        return frames;
    }

    /**
     * Gives one string per compressed image, at the same index.
     */
    public final String[] getAuditTrailCompressedBase64() {
        String[] encoded;
        if (this.auditTrailCompressed != null) {
            encoded = new String[this.auditTrailCompressed.length];

            for(int i = 0; i < this.auditTrailCompressed.length; ++i) {
                encoded[i] = Base64.encodeToString(this.auditTrailCompressed[i], 2);
            }
        } else {
            encoded = new String[0];
        }

        return encoded;
    }

    public final String[] getLowQualityAuditTrailCompressedBase64() {
        String[] encoded;
        if (this.lowQualityAuditTrailCompressed != null) {
            encoded = new String[this.lowQualityAuditTrailCompressed.length];

            for(int i = 0; i < this.lowQualityAuditTrailCompressed.length; ++i) {
                // Flag 0 is Base64.DEFAULT, which inserts line breaks, unlike the NO_WRAP used by
                // the other Base64 getters.
                encoded[i] = Base64.encodeToString(this.lowQualityAuditTrailCompressed[i], 0);
            }
        } else {
            encoded = new String[0];
        }

        return encoded;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCache.writeObject(this.auditTrailCompressed, parcel);
        ParcelCache.writeObject(this.lowQualityAuditTrailCompressed, parcel);
        ParcelCache.writeObject(this.auditTrail, parcel);
        ParcelCache.writeObject(this.auditTrailHistory, parcel);
        ParcelCache.writeObject(this.faceMap, parcel);
    }

    private ZoomFaceBiometricMetrics(Parcel parcel) {
        this.auditTrailCompressed = (byte[][])((byte[][])ParcelCache.readObject(parcel));
        this.lowQualityAuditTrailCompressed = (byte[][])((byte[][])ParcelCache.readObject(parcel));
        this.auditTrail = (ArrayList)ParcelCache.readObject(parcel);
        this.auditTrailHistory = (ArrayList)ParcelCache.readObject(parcel);
        this.faceMap = (byte[])ParcelCache.readObject(parcel);
    }

    /**
     * These setters store the given reference without copying it.
     */
    final void setAuditTrailCompressed(byte[][] auditTrailCompressed) {
        this.auditTrailCompressed = auditTrailCompressed;
    }

    final void setLowQualityAuditTrailCompressed(byte[][] lowQualityAuditTrailCompressed) {
        this.lowQualityAuditTrailCompressed = lowQualityAuditTrailCompressed;
    }

    final void setAuditTrail(ArrayList<SerializableBitmap> auditTrail) {
        this.auditTrail = auditTrail;
    }

    final void setAuditTrailHistory(ArrayList<ArrayList<SerializableBitmap>> auditTrailHistory) {
        this.auditTrailHistory = auditTrailHistory;
    }

    final void setFaceMap(byte[] faceMap) {
        this.faceMap = faceMap;
    }

    /**
     * Only code in this package can create an instance, which the setters then fill.
     */
    ZoomFaceBiometricMetrics() {
    }
}
