package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

final class SessionState implements ZoomEncryptStrings {
    private static char[] xorTable;
    private static String cacheDir;
    public static String keyPrefix;
    private static boolean libLoaded;
    private static boolean running;
    private static int counter;
    private static long xorSeed;
    private static int offset;

    private static native void A(String key, String directory) throws Throwable;

    private static native void D();

    private static native int E();

    private static native Object[] F();

    private static native int G();

    private static native int H();

    private static native int I();

    private static native Object[][] J();

    private static native Object[] K();

    private static native void N(int flag);

    private static native byte[] M(SerializableBitmap[] bitmaps, String[] bitmapNames, SerializableBitmap[] extraBitmaps, String[] extraBitmapNames, String first, String second);

    static native byte[] l();

    static native String m(int value);

    static native void q();

    static native boolean a(String value);

    static native void b(boolean value);

    static native void c();

    static native boolean d();

    static native void e(boolean value);

    static native void f();

    static native void g();

    static native boolean h();

    static native void i();

    static native void j(byte[] data, boolean first, int width, int height, int rotation, boolean second);

    static native void k(boolean value);

    static native void n(boolean value);

    static native void o(int value);

    static native void p(String value);

    static native void r(String key, String value);

    static native void s(String key, int value);

    static native void t(String value);

    static native void u(String value);

    static native void v(String value);

    static native void w(String value);

    static native void x(String value);

    static native void y(String value);

    static native void z(boolean value);

    static native void B(int value);

    static native void C(double value);

    static {
        counter = 1;
        initXorTables();
        cacheDir = null;
        libLoaded = false;
        keyPrefix = decryptString(374, (char) 36784, 7).intern();
        running = false;
        int step = offset + 65;
        counter = step % 128;
        if (step % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static synchronized void startInitTask(Context context) {
        InitTask initTask = new InitTask(context);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        Void[] voidArr = new Void[0];
        if (initTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) initTask, executor, voidArr);
        } else {
            initTask.executeOnExecutor(executor, voidArr);
        }
        int step = offset + 111;
        counter = step % 128;
        if (step % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static synchronized void initialize(Context context, boolean silent) throws Throwable {
        int step = counter + 21;
        offset = step % 128;
        int parity = step % 2;
        try {
            extractNativeFiles(context);
            loadNativeLibrary();
            if (parity != 0) {
                Object obj = null;
                obj.hashCode();
            }
            if (running) {
                int nextStep = counter + 123;
                offset = nextStep % 128;
                if (ClientConfig.appToken != null) {
                    Context applicationContext = context.getApplicationContext();
                    ClientInfoRunnable clientInfoRunnable = new ClientInfoRunnable(applicationContext);
                    ReportTask reportTask = new ReportTask(clientInfoRunnable);
                    Executor executor = AsyncTask.SERIAL_EXECUTOR;
                    Void[] voidArr = new Void[0];
                    if (reportTask instanceof AsyncTask) {
                        AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) reportTask, executor, voidArr);
                    } else {
                        reportTask.executeOnExecutor(executor, voidArr);
                    }
                }
                return;
            }
            if (!silent) {
                int nextStep = offset + 77;
                counter = nextStep % 128;
                String tag;
                String message;
                if (nextStep % 2 != 0) {
                    tag = decryptString(38, '\u0000', 7).intern();
                    message = decryptString(45, '\u0000', 72).intern();
                } else {
                    tag = decryptString(79, '\u0000', 30).intern();
                    message = decryptString(97, '\u0000', 102).intern();
                }
                Log.i(tag, message);
            }
        } catch (SdkException e) {
            if (e.isCausedByIllegalAccess()) {
                Log.i(decryptString(38, '\u0000', 7).intern(), decryptString(117, (char) 60172, 61).intern());
            }
            throw e;
        } catch (Throwable th) {
            CrashReporter.report(th);
            Log.i(decryptString(38, '\u0000', 7).intern(), decryptString(178, (char) 64079, 37).intern());
            throw new SdkException(th);
        }
        A(decryptString(0, (char) 43922, 38).intern(), cacheDir);
        running = true;
        SerializableBitmap.b();
        if (ClientConfig.appToken != null) {
            Context applicationContext = context.getApplicationContext();
            ClientInfoRunnable clientInfoRunnable = new ClientInfoRunnable(applicationContext);
            ReportTask reportTask = new ReportTask(clientInfoRunnable);
            Executor executor = AsyncTask.SERIAL_EXECUTOR;
            Void[] voidArr = new Void[0];
            if (reportTask instanceof AsyncTask) {
                AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) reportTask, executor, voidArr);
            } else {
                reportTask.executeOnExecutor(executor, voidArr);
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            for (String abi : Build.SUPPORTED_ABIS) {
                int abiStep = counter + 87;
                offset = abiStep % 128;
                if (abi.toLowerCase().startsWith(decryptString(215, '\u0000', 3).intern())) {
                    N(EmulatorFlag.x86Detected.code);
                    break;
                }
            }
        }
        if (Build.DEVICE.contains(decryptString(218, (char) 45777, 11).intern())) {
            N(EmulatorFlag.x86Detected.code);
        }
        if (Arrays.asList(decryptString(229, '\u0000', 8).intern(), decryptString(237, '\u0000', 6).intern(), decryptString(243, (char) 64907, 10).intern()).contains(Build.HARDWARE.toLowerCase())) {
            N(EmulatorFlag.emuKernelDetected.code);
        }
        int lastStep = offset + 35;
        counter = lastStep % 128;
        if (lastStep % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static synchronized void reset() {
        int step = offset + 35;
        counter = step % 128;
        if (libLoaded) {
            int nextStep = offset + 59;
            counter = nextStep % 128;
            if (nextStep % 2 == 0) {
                D();
                Object obj = null;
                obj.hashCode();
            } else {
                D();
            }
        }
        running = false;
    }

    static synchronized void loadNativeLibrary() throws SdkException {
        int step = offset + 65;
        counter = step % 128;
        if (step % 2 != 0) {
            if (libLoaded) {
                return;
            }
        } else {
            boolean loaded = libLoaded;
            int quotient = 14 / 0;
            if (loaded) {
                return;
            }
        }
        int nextStep = offset + 11;
        counter = nextStep % 128;
        try {
            if (nextStep % 2 == 0) {
                System.loadLibrary("PhoenixAndroid");
                libLoaded = false;
            } else {
                System.loadLibrary("PhoenixAndroid");
                libLoaded = true;
            }
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decryptString(253, '\u0000', 31).intern());
            stringBuilder.append(th.getMessage());
            Log.i(decryptString(38, '\u0000', 7).intern(), stringBuilder.toString());
            throw new SdkException(th);
        }
    }

    private static synchronized void extractNativeFiles(Context context) throws SdkException {
        int step = counter + 57;
        offset = step % 128;
        try {
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (cacheDir != null && !new File(cacheDir).exists()) {
                cacheDir = null;
            }
            if (cacheDir == null) {
                StringBuilder content = new StringBuilder();
                content.append(context.getCacheDir().getPath());
                content.append(decryptString(284, '\u0000', 1).intern());
                content.append(decryptString(285, '\u0000', 16).intern());
                String directory = content.toString();
                new File(directory).mkdirs();
                StringBuilder filePath = new StringBuilder();
                filePath.append(directory);
                filePath.append(decryptString(284, '\u0000', 1).intern());
                filePath.append(decryptString(301, '\u0000', 26).intern());
                File file = new File(filePath.toString());
                deleteRecursively(file);
                AssetManager assets = context.getAssets();
                String assetName = decryptString(301, '\u0000', 26).intern();
                copyAssets(assets, assetName, file.getAbsolutePath());
                cacheDir = directory;
                int nextStep = offset + 123;
                counter = nextStep % 128;
            }
        } catch (Throwable th) {
            throw new SdkException(decryptString(327, '\u0000', 47).intern(), th);
        }
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            int i = 0;
            if (listFiles != null) {
                int step = counter + 63;
                offset = step % 128;
                int length = listFiles.length;
                while (i < length) {
                    int nextStep = counter + 91;
                    offset = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        deleteRecursively(listFiles[i]);
                        i += 108;
                        continue;
                    }
                    deleteRecursively(listFiles[i]);
                    i++;
                }
            }
        }
        file.delete();
    }

    private static synchronized void copyAssets(AssetManager assetManager, String assetPath, String targetPath) throws Exception {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetPath, 2);
            int step = counter + 93;
            offset = step % 128;
        } catch (FileNotFoundException e) {
            // A path that cannot be opened as a file is copied as a directory below.
        }
        if (inputStream != null) {
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(targetPath));
                byte[] buffer = new byte[2097152];
                int step = counter + 87;
                offset = step % 128;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
                throw e;
            }
            outputStream.close();
            inputStream.close();
            return;
        }
        String[] list = assetManager.list(assetPath);
        new File(targetPath).mkdirs();
        for (String name : list) {
            copyAssets(assetManager, new StringBuilder().append(assetPath).append(decryptString(284, '\u0000', 1).intern()).append(name).toString(), new StringBuilder().append(targetPath).append(decryptString(284, '\u0000', 1).intern()).append(name).toString());
        }
    }

    static FeedbackMessage getFeedbackMessage() {
        int step = counter + 25;
        offset = step % 128;
        ExpressionState expressionState = ExpressionState.values()[H()];
        FeedbackMessage feedbackMessage = FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING;
        if (step % 2 != 0) {
            int quotient = 81 / 0;
        }
        switch (expressionState) {
            case PROCESSING:
                feedbackMessage = FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING;
                break;
            case NEUTRAL:
                feedbackMessage = FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED;
                int nextStep = counter + 59;
                offset = nextStep % 128;
                break;
            case NO_FACE_DETECTED:
                feedbackMessage = FeedbackMessage.SHOULD_SHOW_FACE_NOT_DETECTED_MESSAGE;
                break;
            case SMILING:
                feedbackMessage = FeedbackMessage.SHOULD_SHOW_STOP_SMILING_MESSAGE;
                break;
            default:
                break;
        }
        return feedbackMessage;
    }

    static SessionResult getProcessingStatus() {
        int step = offset + 73;
        counter = step % 128;
        SessionResult processingState = SessionResult.values()[E()];
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int nextStep = counter + 37;
        offset = nextStep % 128;
        if (nextStep % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return processingState;
    }

    static StatusCode getStatusCode() {
        int step = offset + 75;
        counter = step % 128;
        StatusCode statusCode = StatusCode.values()[I()];
        if (step % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return statusCode;
    }

    static LivenessState getErrorCode() {
        int step = offset + 117;
        counter = step % 128;
        LivenessState livenessState = LivenessState.values()[G()];
        if (step % 2 == 0) {
            int quotient = 49 / 0;
        }
        return livenessState;
    }

    /** Whether the native layer ran its liveness check in the last session. */
    static boolean isLivenessEnabled() {
        return d();
    }

    static byte[][] getPackedBytes() {
        int step = counter + 67;
        offset = step % 128;
        Object[] packed = F();
        byte[][] bArr = new byte[packed.length][];
        int i = 0;
        while (i < packed.length) {
            bArr[i] = (byte[]) packed[i];
            i++;
            int nextStep = counter + 23;
            offset = nextStep % 128;
        }
        return bArr;
    }

    static byte[][] getPackedKeys() {
        int step = offset + 45;
        counter = step % 128;
        Object[] keys = K();
        byte[][] bArr = new byte[keys.length][];
        int i = 0;
        while (i < keys.length) {
            int nextStep = counter + 103;
            offset = nextStep % 128;
            if (nextStep % 2 != 0) {
                bArr[i] = (byte[]) keys[i];
                i += 35;
                continue;
            }
            bArr[i] = (byte[]) keys[i];
            i++;
        }
        return bArr;
    }

    static ArrayList<ArrayList<SerializableBitmap>> getModelLists() {
        Object[][] rows = J();
        ArrayList<ArrayList<SerializableBitmap>> arrayList = new ArrayList<>();
        for (Object[] row : rows) {
            byte[][] bArr = new byte[row.length][];
            int step = offset + 109;
            counter = step % 128;
            int i = 0;
            while (i < row.length) {
                bArr[i] = (byte[]) row[i];
                i++;
                int nextStep = counter + 95;
                offset = nextStep % 128;
            }
            arrayList.add(BitmapUtil.fromBytes(bArr));
        }
        return arrayList;
    }

    static byte[] buildModel(ArrayList<SerializableBitmap> bitmaps, ArrayList<String> bitmapNames, ArrayList<SerializableBitmap> extraBitmaps, ArrayList<String> extraBitmapNames, String first, String second) {
        int step = counter + 23;
        offset = step % 128;
        SerializableBitmap[] bitmapArray = new SerializableBitmap[bitmaps.size()];
        SerializableBitmap[] extraBitmapArray = new SerializableBitmap[extraBitmaps.size()];
        String[] nameArray = new String[bitmapNames.size()];
        String[] extraNameArray = new String[extraBitmapNames.size()];
        int j = 0;
        int i = 0;
        while (i < bitmaps.size()) {
            bitmapArray[i] = bitmaps.get(i);
            i++;
            int nextStep = offset + 67;
            counter = nextStep % 128;
        }
        while (j < extraBitmaps.size()) {
            extraBitmapArray[j] = extraBitmaps.get(j);
            j++;
            int nextStep = counter + 85;
            offset = nextStep % 128;
        }
        return M(bitmapArray, bitmapNames.toArray(nameArray), extraBitmapArray, extraBitmapNames.toArray(extraNameArray), first, second);
    }

    private static String decryptString(int start, char key, int length) {
        int step = counter + 57;
        offset = step % 128;
        int i = 0;
        char[] cArr = new char[length];
        while (i < length) {
            int nextStep = offset + 81;
            counter = nextStep % 128;
            cArr[i] = (char) (int) (xorTable[start + i] ^ i * xorSeed ^ key);
            i++;
            int lastStep = offset + 87;
            counter = lastStep % 128;
        }
        return new String(cArr);
    }

    static void initXorTables() {
        xorSeed = -3812716141094636601L;
        xorTable = new char[]{};
    }

    static final class InitTask extends BackgroundTask {
        InitTask(Context context) {
            super(context);
        }

        @Override
        final void runInBackground() {
            try {
                extractNativeFiles(context);
                loadNativeLibrary();
            } catch (Throwable e) {
                cancel(false);
            }
        }

        @Override
        protected final void onComplete() {
            try {
                initialize(context, true);
            } catch (Throwable e) {
                // Failures are already reported by initialize.
            }
        }
    }

    // Flags passed to the native layer when emulator traits are found.
    enum EmulatorFlag {
        x86Detected(1),
        emuKernelDetected(2),
        Next(4);

        final int code;

        EmulatorFlag(int code) {
            this.code = code;
        }
    }
}
