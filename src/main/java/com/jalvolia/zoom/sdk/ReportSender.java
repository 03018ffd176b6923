/*
 * Builds a session report from SessionState and caller input, uploads it on a low-priority thread,
 * and keeps it in an encrypted cache file when the upload fails. sendReport collects tags, wraps
 * them with the id, audit trail, exception message and token in a Config, and hands it to
 * ConfigLoader.sendReport with an UploadCallback. On failure the callback serializes the Config,
 * encrypts it with a key derived from EncryptedConfig's key and the file name, and writes it to
 * the cache directory. On success it starts CachedReportLoader, which decrypts one cached file,
 * deletes it and resends it the same way.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvolia.zoom.sdk.libs.ar;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

class ReportSender {

    static void sendReport(Context context,
                           Boolean shouldIncludeFaceScan,
                           SessionOutcome sessionOutcome,
                           String exceptionMessage,
                           ar auditTrailCompressedBase64,
                           String sessionToken) {

        // Nothing is sent unless isEnabled, which is EncryptedConfig.isLocked, returns true.
        if (!isEnabled()) return;

        String reportId = SessionState.m(EncryptedConfig.getCount());
        // The report is skipped when there is no id, no exception message and no audit trail;
        // exceptionMessage must be non-null here, or equals throws NullPointerException.
        if (reportId.equals("") && exceptionMessage.equals("") && auditTrailCompressedBase64 == null) {
            return;
        }

        boolean wasLivenessCheckEnabled = SessionState.isLivenessEnabled();
        LivenessState livenessState = SessionState.getErrorCode();
        ArrayList<String> reportTags = new ArrayList<>();

        reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString1));
        reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString4));

        //Get Processing State
        SessionResult processingState = SessionState.getProcessingStatus();

        // One outcome tag is added: success, time-out, or, for any other processing state, a
        // cancel or failure tag picked from sessionOutcome, optionally followed by face-scan and
        // context-switch tags.
        if (processingState == SessionResult.PROCESSING_COMPLETE_SUCCESS) {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString7));
        } else if (processingState == SessionResult.PROCESSING_COMPLETE_TIMED_OUT) {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString12));
        } else {
            if (sessionOutcome == SessionOutcome.USER_CANCELLED) {
                reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString3));
            } else {
                reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString11));
            }

            // shouldIncludeFaceScan is a Boolean unboxed here, so a null value throws
            // NullPointerException.
            if (shouldIncludeFaceScan) {
                reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString15));
            }

            if (sessionOutcome == SessionOutcome.SESSION_CONTEXT_SWITCH) {
                reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString13));
            }
        }

        reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString9));

        reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString5));

        // One of two tags records whether the liveness check was enabled.
        if (wasLivenessCheckEnabled) {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString10));
        } else {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString8));
        }

        // One of three tags records the liveness state; for example LIVENESS_NOT_CALCULATED adds
        // configString14, and any state other than it or LIVENESS_UNDETERMINED adds configString6.
        if (livenessState == LivenessState.LIVENESS_UNDETERMINED) {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString16));
        } else if (livenessState == LivenessState.LIVENESS_NOT_CALCULATED) {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString14));
        } else {
            reportTags.add(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString6));
        }

        final Config reportData = new Config(reportId,
                auditTrailCompressedBase64,
                reportTags,
                null,
                exceptionMessage,
                ReportOptions.primary,
                ReportOptions.secondary,
                sessionToken
        );

        // Only application contexts are captured by the upload task, so the background thread
        // keeps no reference to the passed context itself.
        final Context context_ = context.getApplicationContext();
        final Context context__ = context_.getApplicationContext();

        Runnable uploadTask = new Runnable() {
            public final void run() {
                // The third argument is false for a fresh report and true when CachedReportLoader
                // resends one from the cache.
                ConfigLoader.getInstance(context__).sendReport(
                        context_,
                        reportData,
                        false,
                        new ReportSender.UploadCallback(context__, reportData));
            }
        };

        // ReportThread lowers itself to the lowest Java priority and to Android background
        // priority before running the upload, and sendReport returns without waiting.
        Thread thread = new ReportThread(uploadTask);
        thread.setPriority(1);
        thread.start();
    }

    /**
     * The loader is started through AsyncTaskInstrumentation.execute.
     */
    static void startCachedReportLoad(Context context) {
        CachedReportLoader loader = new CachedReportLoader(context);
        AsyncTask<Void, Void, Void> asyncTask = loader;
        Void[] voidArr = new Void[0];
        if (!(asyncTask instanceof AsyncTask)) {
            asyncTask.execute(voidArr);
        } else {
            AsyncTaskInstrumentation.execute(asyncTask, voidArr);
        }
    }

    /**
     * Synchronized on the class so two concurrent loads cannot pick and delete the same cache
     * file.
     */
    private static synchronized Config loadCachedReport(Context context) {
        File file = findReportFile(context);

        Config reportData = null;
        if (file != null) {
            try {
                // The key is derived from the file name, matching the key EncryptedReportWriter
                // used when it wrote the file.
                byte[] reportBytes = FileCrypto.transformFile(file, buildCacheKey(context, file.getName()));

                reportData = Config.fromBytes(reportBytes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The file is deleted whether decryption and parsing succeed or fail, so a file
                // that cannot be read is not tried again; on failure null is returned.
                file.delete();
            }
        }
        return reportData;
    }

    /**
     * Returns the first cache-directory entry that passes the name check, or null when the
     * directory cannot be listed or nothing matches; listFiles gives no fixed order, so which
     * cached file comes first is not defined.
     */
    private static File findReportFile(Context context) {
        File[] listFiles = context.getCacheDir().listFiles();
        File file = null;
        if (listFiles != null) {
            int length = listFiles.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                File file2 = listFiles[i];
                if (file2.getName().startsWith("")) {
                    file = file2;
                    break;
                }
                i++;
            }
        }
        return file;
    }

    static boolean isEnabled() {
        return EncryptedConfig.isLocked();
    }

    /**
     * The seed is built from the file name, so each cached file gets its own derived key.
     */
    private static byte[] buildCacheKey(Context context, String fileName) throws Exception {
        byte[] key = EncryptedConfig.getKey(context);

        String seed = "" + fileName;

        return CipherHelper.deriveBytes(key, seed);
    }

    static final class CachedReportLoader extends CacheTask {
        private static boolean assertionsDisabled = !ReportSender.class.desiredAssertionStatus();

        @Override
        final void runInBackground() {
            // With assertions enabled a null context raises AssertionError; otherwise the context
            // is used without a check.
            if (assertionsDisabled || this.context != null) {
                final Context context = this.context.getApplicationContext();
                final Config loadCachedReport = loadCachedReport(context);
                // One cached report is resent per run; the success callback starts another load,
                // so the cache empties one file per successful upload.
                if (loadCachedReport != null) {
                    final Context context2 = context.getApplicationContext();
                    Runnable uploadTask = new Runnable() {
                        @Override
                        public final void run() {
                            ConfigLoader.getInstance(context2).sendReport(
                                    context,
                                    loadCachedReport,
                                    true,
                                    new UploadCallback(context2, loadCachedReport));
                        }
                    };
                    Thread thread = new ReportThread(uploadTask);
                    thread.setPriority(1);
                    thread.start();
                    return;
                }
                return;
            }
            throw new AssertionError();
        }

        CachedReportLoader(Context context) {
            super(context);
        }
    }


    static final class EncryptedReportWriter extends CacheTask {
        private static boolean assertionsDisabled = !ReportSender.class.desiredAssertionStatus();
        private Config data;

        @Override
        final void runInBackground() {
            if (assertionsDisabled || this.context != null) {
                // A 22-character random id names the file, and the same name seeds its key so
                // loadCachedReport can rebuild it.
                String fileName = "" + RandomIds.generateId(22, 22);
                File cachedReportFile = new File(this.context.getCacheDir(), fileName);
                try {
                    // Any failure in serializing, key derivation, encryption or writing is printed
                    // and that report is dropped.
                    byte[] serialized = this.data.serialize();
                    byte[] key = buildCacheKey(this.context, fileName);
                    byte[] encrypted = new Decryptor(key).encrypt(serialized);
                    OutputStream outputStream = new FileOutputStream(cachedReportFile);
                    try {
                        outputStream.write(encrypted);
                    } finally {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The report is released after the write attempt so the finished task no longer
                // holds it.
                this.data = null;
            } else {
                throw new AssertionError();
            }
        }

        EncryptedReportWriter(Context context, Config reportData) {
            super(context);
            this.data = reportData;
        }
    }

    static final class UploadCallback extends ConfigLoader.Code {
        private final Context appContext;
        private final Config report;

        UploadCallback(Context context, Config reportData) {
            this.appContext = context.getApplicationContext();
            this.report = reportData;
        }

        @Override
        public final void onSuccess() {
            // After a successful upload, tries to resend the next cached report.
            ReportSender.startCachedReportLoad(this.appContext);
        }

        @Override
        public final void onFailure() {
            // A failed upload is saved encrypted in the cache so a later load can resend it.
            EncryptedReportWriter writer = new EncryptedReportWriter(this.appContext, this.report);
            AsyncTask<Void, Void, Void> asyncTask = writer;
            Void[] voidArr = new Void[0];
            if (!(asyncTask instanceof AsyncTask)) {
                asyncTask.execute(voidArr);
            } else {
                AsyncTaskInstrumentation.execute(asyncTask, voidArr);
            }
        }
    }

    enum SessionOutcome {
        USER_CANCELLED,
        USER_FAILED,
        USER_WAS_SUCCESSFUL,
        USER_TIMED_OUT,
        SESSION_CONTEXT_SWITCH
    }
}
