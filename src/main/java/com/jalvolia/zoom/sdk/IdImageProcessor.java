/*
 * Decodes the front and back ID captures and any extra captured frames, rotates each one, encodes
 * it as a string and submits the results to the session manager of the hosting activity. The
 * constructor stores its inputs and starts the work on AsyncTask's thread pool at once, so the
 * caller gets nothing back. Images are first collected as named ImagePart entries, with front-side
 * entries ahead of back-side ones. They are then filed by name into four lists (front, back,
 * uncroppedFront and uncroppedBack) of the submitted object.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.jalvolia.zoom.sdk.libs.ak;
import com.jalvolia.zoom.sdk.libs.ar;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Encodes the captured ID images and frames and submits them to the session manager.
 */
final class IdImageProcessor {
    private Context context;
    private byte[] frontImage;
    private byte[] backImage;
    private ArrayList<ProcessingSessionManager.FrameData> frontFrames;
    private ArrayList<ProcessingSessionManager.FrameData> backFrames;
    private boolean isSingleSided;
    private ZoomIDScanRetryMode retryMode;
    private ZoomIDType idType;
    private String sessionId;
    /**
     * Gives each front entry its uuid: index 0 for the main front image and index i+1 for front
     * frame i, so it needs one more entry than frontFrames whenever front images are produced.
     */
    private ArrayList<String> frontUuids;
    /**
     * Holds every entry to submit. Back-side entries other than the main uncropped back are
     * gathered in backUploadImages and appended here after all front entries.
     */
    private ArrayList<ImagePart> uploadImages;
    private ArrayList<ImagePart> backUploadImages;
    /**
     * The same degrees go to BitmapUtil.rotate and Matrix.postRotate, so the cropped and uncropped
     * copies of each image turn by the same amount.
     */
    private int rotation;

    IdImageProcessor(Context ctx, byte[] frontImage, byte[] backImage, ArrayList<ProcessingSessionManager.FrameData> frontFrames, ArrayList<ProcessingSessionManager.FrameData> backFrames, boolean isSingleSided, ZoomIDScanRetryMode retryMode, ZoomIDType idType, String sessionId, ArrayList<String> frontUuids, int rotation) {
        this.context = ctx;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.frontFrames = frontFrames;
        this.backFrames = backFrames;
        this.isSingleSided = isSingleSided;
        this.retryMode = retryMode;
        this.idType = idType;
        this.sessionId = sessionId;
        this.frontUuids = frontUuids;
        this.rotation = rotation;

        this.uploadImages = new ArrayList<>();
        this.backUploadImages = new ArrayList<>();

        // Processing starts before the constructor returns and reads these fields on another
        // thread, so every assignment above must come first.
        new Code().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The name picks which submitted list the entry lands in, uuid is empty for uncropped entries,
     * and data holds the encoded bitmap.
     */
    static final class ImagePart {
        String name;
        String uuid;
        String data;

        ImagePart(String n, String u, String d) {
            this.name = n;
            this.uuid = u;
            this.data = d;
        }
    }

    final class Code extends BackgroundTask {
        Code() {
            super(null);
        }

        @Override
        final void processImages() {
            Bitmap croppedFrontBitmap = BitmapUtil.rotate(BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length), rotation);
            // Front images are produced for a double-sided scan, or for a single-sided scan only
            // when the front is being retried. For example, a single-sided scan with retry mode
            // BACK adds no front entries and never reads frontUuids.
            if (!isSingleSided || retryMode == ZoomIDScanRetryMode.FRONT) {

                Bitmap unCroppedFrontBitmap = BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotates the whole decoded image with filtering. The matrix sets the output size,
                // so 90 or 270 degrees swaps width and height.
                Bitmap rotatedUncroppedBitmap = Bitmap.createBitmap(unCroppedFrontBitmap, 0, 0, unCroppedFrontBitmap.getWidth(), unCroppedFrontBitmap.getHeight(), matrix, true);

                uploadImages.add(new ImagePart("uncroppedFront", "", BitmapUtil.encode(rotatedUncroppedBitmap)));
                uploadImages.add(new ImagePart("front", frontUuids.get(0), BitmapUtil.encode(croppedFrontBitmap)));
            }

            // Each front frame adds an uncropped and a front pair. With two frames on a
            // double-sided scan, the list gets six front-side entries that use frontUuids indices
            // 0, 1 and 2.
            for (int sfi = 0; sfi < frontFrames.size(); sfi++) {
                Bitmap unCroppedFrameBitmap = BitmapUtil.fromFrame(frontFrames.get(sfi).data, frontFrames.get(sfi).width, frontFrames.get(sfi).height);
                Bitmap croppedFrameBitmap = BitmapUtil.rotate(unCroppedFrameBitmap, rotation);

                if (!isSingleSided || retryMode == ZoomIDScanRetryMode.FRONT) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap rotatedUncroppedBitmap = Bitmap.createBitmap(unCroppedFrameBitmap, 0, 0, unCroppedFrameBitmap.getWidth(), unCroppedFrameBitmap.getHeight(), matrix, true);
                    uploadImages.add(new ImagePart("uncroppedFront", "", BitmapUtil.encode(rotatedUncroppedBitmap)));
                    uploadImages.add(new ImagePart("front", frontUuids.get(sfi + 1), BitmapUtil.encode(croppedFrameBitmap)));
                }
            }

            // Back images exist only for ID cards. For other types, backImage and backFrames are
            // not read.
            if (idType == ZoomIDType.ID_CARD) {

                Bitmap croppedBackBitmap = BitmapUtil.rotate(BitmapFactory.decodeByteArray(backImage, 0, backImage.length), rotation);

                if (!isSingleSided || retryMode == ZoomIDScanRetryMode.BACK) {
                    Bitmap unCroppedBackBitmap = BitmapFactory.decodeByteArray(backImage, 0, backImage.length);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap rotatedUncroppedBitmap = Bitmap.createBitmap(unCroppedBackBitmap, 0, 0, unCroppedBackBitmap.getWidth(), unCroppedBackBitmap.getHeight(), matrix, true);

                    // This uncropped back goes straight into uploadImages, while its matching back
                    // entry and every back-frame entry wait in backUploadImages.
                    uploadImages.add(new ImagePart("uncroppedBack", "", BitmapUtil.encode(rotatedUncroppedBitmap)));
                    // Back entries get fresh random UUIDs instead of values supplied by the
                    // caller.
                    backUploadImages.add(new ImagePart("back", UUID.randomUUID().toString(), BitmapUtil.encode(croppedBackBitmap)));
                }

                for (ProcessingSessionManager.FrameData f : backFrames) {
                    Bitmap unCroppedFrameBitmap = BitmapUtil.fromFrame(f.data, f.width, f.height);
                    Bitmap croppedFrameBitmap = BitmapUtil.rotate(unCroppedFrameBitmap, rotation);

                    if (!isSingleSided || retryMode == ZoomIDScanRetryMode.BACK) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        Bitmap rotatedUncroppedBitmap = Bitmap.createBitmap(unCroppedFrameBitmap, 0, 0, unCroppedFrameBitmap.getWidth(), unCroppedFrameBitmap.getHeight(), matrix, true);
                        backUploadImages.add(new ImagePart("uncroppedBack", "", BitmapUtil.encode(rotatedUncroppedBitmap)));
                        backUploadImages.add(new ImagePart("back", UUID.randomUUID().toString(), BitmapUtil.encode(croppedFrameBitmap)));
                    }
                }
            }

            // Appending here keeps every front entry ahead of the back entries, and the order
            // within each list built below follows this list.
            uploadImages.addAll(backUploadImages);

            ar idScan = new ar();
            ak frontImages = new ak();
            ak backImages = new ak();
            ak uncroppedFrontImages = new ak();
            ak uncroppedBackImages = new ak();

            // Each entry's encoded data and its uuid, nested under metadata, are wrapped together
            // and then filed by name.
            for (int i = 0; i < uploadImages.size(); i++) {
                ar image = new ar();
                image.ɩ("image", uploadImages.get(i).data);

                ar metadata = new ar();
                metadata.ɩ("idImgUuid", uploadImages.get(i).uuid);
                image.ι("metadata", metadata);

                if (uploadImages.get(i).name.equals("front")) {
                    frontImages.ı(image);
                } else if (uploadImages.get(i).name.equals("back")) {
                    backImages.ı(image);
                } else if (uploadImages.get(i).name.equals("uncroppedFront")) {
                    uncroppedFrontImages.ı(image);
                } else if (uploadImages.get(i).name.equals("uncroppedBack")) {
                    uncroppedBackImages.ı(image);
                }
            }

            // All four lists are attached even when they are empty, so a non-ID-card scan sends
            // empty back lists. The context given to the constructor must be a ZoomSessionActivity
            // for the submit call that follows.
            idScan.ι("front", frontImages);
            idScan.ι("back", backImages);
            idScan.ι("uncroppedFront", uncroppedFrontImages);
            idScan.ι("uncroppedBack", uncroppedBackImages);

            ((ZoomSessionActivity) context).getSessionManager().submitImages(idScan, sessionId);
        }
    }
}
