/*
 * Keeps a small record of a remaining-attempt count, an enabled flag and a ConfigLoader.AppConfig2
 * object in an encrypted file in the app's private storage, and exposes it through static helpers.
 * Loading happens in the private constructor: it derives the file name and salt from a per-device
 * key, decrypts the file and parses the JSON, and getInstance keeps the result as a lazily built
 * shared instance. Writes go through ConfigUpdater.execute, which reloads a fresh copy from disk,
 * applies a change, and passes it to save, which encrypts and overwrites the file and replaces the
 * shared instance. The state getters read only the shared instance, so getInstance or save must
 * have run first. The static counters tick and index are updated on most calls.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.provider.Settings;

import com.jalvolia.zoom.sdk.libs.Gson;
import com.jalvolia.zoom.sdk.libs.JsonNull;
import com.jalvolia.zoom.sdk.libs.Primitives;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import org.json.JSONObject;

final class EncryptedConfig implements ZoomEncryptStrings {
    /**
     * tick and index are shared counters: most methods add a constant to one and store the sum
     * modulo 128 in the other, so both stay in 0..127 and their parity picks between branches.
     */
    private static int tick = 1;
    /**
     * Source data for decryptString, filled by initTables from the static initializer.
     */
    private static char[] stringTable;
    private static long xorKey;
    /**
     * Per-process copy of the device key, null until the first getKey call loads or creates it.
     */
    private static byte[] cachedKey;
    /**
     * Shared config, set by getInstance on first load and replaced by save on every write.
     */
    private static EncryptedConfig instance;
    private static int index;
    /**
     * Attempts left; hasAttempts treats any value above zero as available, and consumeAttempt
     * never lowers it below zero.
     */
    private int remaining;
    private boolean enabled;
    private ConfigLoader.AppConfig2 state;

    static {
        // The tables must be set before any decryptString call, so they are initialized first.
        initTables();
        cachedKey = null;
        instance = null;
        int next = tick + 89;
        index = next % 128;
        int parity = next % 2;
    }

    /**
     * Used by ConfigUpdater; the byte argument only gives it a different signature, and it reads
     * the file like the private constructor.
     */
    EncryptedConfig(Context context, byte b) throws Exception {
        this(context);
    }

    /**
     * Static setters like this one are called from ConfigUpdater subclasses and return the value
     * they stored.
     */
    static int setRemaining(EncryptedConfig config, int value) {
        int next = tick + 95;
        index = next % 128;
        int parity = next % 2;
        config.remaining = value;
        int next2 = tick + 69;
        index = next2 % 128;
        int parity2 = next2 % 2;
        return value;
    }

    static boolean setEnabled(EncryptedConfig config, boolean enabled) {
        int next = index + 121;
        tick = next % 128;
        int marker = next % 2 == 0 ? 6 : 32;
        config.enabled = enabled;
        if (marker == 6) {
            try {
                int zero = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return enabled;
    }

    /**
     * Returns the count from before the decrement, e.g. 3 is stored as 2 and 3 is returned.
     */
    static int decrementRemaining(EncryptedConfig config) {
        int next = index + 35;
        tick = next % 128;
        int parity = next % 2;
        int previous = config.remaining;
        config.remaining = previous - 1;
        int next2 = tick + 95;
        index = next2 % 128;
        if ((next2 % 2 != 0 ? 38 : 59) != 38) {
            return previous;
        }
        try {
            int zero = 84 / 0;
            return previous;
        } catch (Throwable e) {
            throw e;
        }
    }

    static int getRemaining(EncryptedConfig config) {
        int next = index + 43;
        tick = next % 128;
        int marker = next % 2 == 0 ? 1 : 0;
        int value = config.remaining;
        if (marker == 1) {
            try {
                int zero = 51 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    static ConfigLoader.AppConfig2 setState(EncryptedConfig config, ConfigLoader.AppConfig2 state) {
        int next = tick + 51;
        index = next % 128;
        int marker = next % 2 != 0 ? 0 : 1;
        config.state = state;
        if (marker == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = index + 91;
        tick = next2 % 128;
        if ((next2 % 2 == 0 ? 65 : 74) != 74) {
            try {
                int length = ((Object[]) null).length;
                return state;
            } catch (Throwable e) {
                throw e;
            }
        }
        return state;
    }

    private EncryptedConfig(Context context) throws Exception {
        // The file name comes from the device key plus a constant, derived the same way in save,
        // so load and save address the same file.
        String keyName = CipherHelper.deriveName(getKey(context), decryptString('\0', 78, 13).intern());
        byte[] salt = readSalt(context);

        try {
            // Reads the internal file and transforms it with the salt into plain JSON bytes.
            byte[] plain = FileCrypto.transformInternalFile(context, keyName, salt);
            // Decoded with the same charset name that save uses to encode, so the text
            // round-trips.
            String json = new String(plain, 0, plain.length, decryptString('\u790f', 0, 5).intern());
            JSONObject object = new JSONObject(json);
            // getInt throws JSONException if the field is missing; only FileNotFoundException is
            // caught below, so that error leaves the constructor.
            remaining = object.getInt(decryptString('\u11ac', 5, 14).intern());
            enabled = object.optBoolean(decryptString('\ua5ec', 19, 9).intern());
            // A missing state field yields null here and falls through to a default AppConfig2.
            String stateJson = object.optString(decryptString('\u67c0', 28, 8).intern(), null);
            if (stateJson != null) {
                Object o = new Gson().fromJson(stateJson, ConfigLoader.AppConfig2.class);
                state = (ConfigLoader.AppConfig2) Primitives.wrap(ConfigLoader.AppConfig2.class).cast(o);
            } else {
                state = new ConfigLoader.AppConfig2();
            }
        } catch (FileNotFoundException e) {
            remaining = 0;
            state = new ConfigLoader.AppConfig2();
        }
    }

    /**
     * Builds the shared instance from disk only once; later calls return it without rereading, so
     * new values reach it only through save.
     */
    private static synchronized EncryptedConfig getInstance(Context context) throws Exception {
        int next = index + 1;
        tick = next % 128;
        if ((next % 2 == 0 ? 86 : 14) != 14) {
            EncryptedConfig cached = instance;

            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }

            if (cached != null) {
                return instance;
            }
        } else if (instance != null) {
            return instance;
        }

        instance = new EncryptedConfig(context);
        int next1 = index + 7;
        tick = next1 % 128;
        if (next1 % 2 == 0) {
        }

        return instance;
    }

    /**
     * Does not load anything; if no instance exists yet it creates, reports and swallows a
     * RuntimeException and returns a fresh default object that is not kept.
     */
    private static synchronized ConfigLoader.AppConfig2 getState() {
        if ((instance != null ? 0 : 1) != 1) {
            int next = index + 45;
            tick = next % 128;
            ConfigLoader.AppConfig2 result;
            if ((next % 2 == 0 ? 55 : 25) != 25) {
                result = instance.state;

                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                result = instance.state;
            }

            int next2 = tick + 83;
            index = next2 % 128;
            int parity = next2 % 2;
            return result;
        }

        try {
            throw new RuntimeException(decryptString('\u2b28', 36, 16).intern());
        } catch (Exception e) {
            CrashReporter.report(e);
            return new ConfigLoader.AppConfig2();
        }
    }

    private static byte[] loadOrCreateKey(Context context) throws Exception {
        // Reads the device's secure setting whose name comes from decryptString.
        String androidId = Settings.Secure.getString(context.getContentResolver(), decryptString('\u0112', 58, 10).intern());
        // The key file name hashes the package name, that setting value and a constant suffix, so
        // it differs per app and per device.
        String keyName = CipherHelper.hash(context.getPackageName() + androidId + decryptString('\0', 68, 10).intern());
        byte[] key = null;

        // A missing file is expected on first use and just leaves key null.
        try {
            key = FileCrypto.readInternalFileBytes(context, keyName);
        } catch (FileNotFoundException ignored) {
        }

        labelKey:
        {
            if (key == null) {
                // Migrate a key stored under the older file name
                String altKeyName = CipherHelper.hash(context.getPackageName() + decryptString('\u0112', 58, 10).intern() + decryptString('\0', 68, 10).intern());

                try {
                    key = FileCrypto.readInternalFileBytes(context, altKeyName);
                    OutputStream stream = context.openFileOutput(keyName, 0);
                    stream.write(key);
                    stream.close();
                } catch (FileNotFoundException e) {
                    // Neither file exists, so key stays null and a new one is generated below.
                    break labelKey;
                }

                int next = index + 119;
                tick = next % 128;
                int parity = next % 2;
            }
        }

        // Generates a fresh key with BitmapUtil.randomBytes(32, 128) and saves it in mode 0, the
        // private mode that replaces any existing file.
        if ((key == null ? 0 : 1) != 1) {
            key = BitmapUtil.randomBytes(32, 128);
            OutputStream stream = context.openFileOutput(keyName, 0);
            stream.write(key);
            stream.close();
            int next = tick + 113;
            index = next % 128;
            int parity = next % 2;
        }

        return key;
    }

    /**
     * Loads or creates the key once per process, then hands callers the result of
     * CipherHelper.concat over that single array.
     */
    static byte[] getKey(Context context) throws Exception {
        int next = tick + 25;
        index = next % 128;
        int parity = next % 2;
        if ((cachedKey == null ? 0 : 1) != 1) {
            int next2 = tick + 9;
            index = next2 % 128;
            int parity2 = next2 % 2;
            cachedKey = loadOrCreateKey(context);
        }

        return CipherHelper.concat(new byte[][]{cachedKey});
    }

    /**
     * Loads the shared instance and answers whether remaining is above zero, e.g. 1 gives true and
     * 0 gives false; any exception while loading is printed and gives false.
     */
    static boolean hasAttempts(Context context) {
        int next = index + 5;
        tick = next % 128;
        int parity = next % 2 == 0 ? 22 : 28;
        Throwable e;
        labelOuter:
        {
            int remainingCount;
            int checkCount;
            labelInner:
            {
                int initialCount;
                try {
                    if (parity != 28) {
                        remainingCount = getInstance(context).remaining;
                        break labelInner;
                    }

                    initialCount = getInstance(context).remaining;
                } catch (Exception caught) {
                    e = caught;
                    break labelOuter;
                }

                if (initialCount > 0) {
                    int next2 = tick + 21;
                    index = next2 % 128;
                    int parity2 = next2 % 2;
                    return true;
                }

                int next3 = index + 99;
                tick = next3 % 128;
                int parity3 = next3 % 2;
                return false;
            }

            try {
                try {
                    ((EncryptedConfig) null).superHashCode();
                    checkCount = remainingCount > 0 ? 94 : 79;
                } catch (Exception caught) {
                    e = caught;
                    break labelOuter;
                }
            } catch (Throwable thrown) {
                throw thrown;
            }

            if (checkCount != 79) {
                int next2 = tick + 21;
                index = next2 % 128;
                int parity2 = next2 % 2;
                return true;
            }

            int next3 = index + 99;
            tick = next3 % 128;
            int parity3 = next3 % 2;
            return false;
        }

        e.printStackTrace();
        return false;
    }

    /**
     * Sets remaining from state.limit; a null limit throws inside apply, execute reports it, and
     * nothing is saved.
     */
    static void saveState(Context context, boolean enabled, ConfigLoader.AppConfig2 state) {
        new ConfigUpdater((byte) 0) {
            @Override
            final void apply(EncryptedConfig config) {
                setEnabled(config, enabled);
                setRemaining(config, state.limit.intValue());
                setState(config, state);
            }
        }.execute(context);

        int next = tick + 57;
        index = next % 128;
        int parity = next % 2;
    }

    /**
     * Decrements only while the count is positive, so 2 becomes 1 and 0 stays 0, and the result is
     * saved.
     */
    static void consumeAttempt(Context context) {
        new ConfigUpdater((byte) 0) {
            @Override
            final void apply(EncryptedConfig config) {
                if (getRemaining(config) > 0) {
                    decrementRemaining(config);
                }
            }
        }.execute(context);

        int next = tick + 29;
        index = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }

        try {
            int zero = 21 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the stored enabled flag, or false when loading the shared instance fails.
     */
    static boolean isEnabled(Context context) {
        int next = index + 93;
        tick = next % 128;
        int parity = next % 2 == 0 ? 89 : 15;
        boolean flag;
        labelFlag:
        {
            Exception e;
            try {
                if (parity != 89) {
                    flag = getInstance(context).enabled;
                    break labelFlag;
                }

                flag = getInstance(context).enabled;
            } catch (Exception caught) {
                e = caught;
                return false;
            }

            try {
                int length = ((Object[]) null).length;
            } catch (Exception caught) {
                e = caught;
                return false;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        int next2 = tick + 15;
        index = next2 % 128;
        int parity2 = next2 % 2;
        return flag;
    }

    /**
     * Reads the enabled field of the AppConfig2 state, not the outer enabled flag returned by
     * isEnabled.
     */
    static boolean isLocked() {
        int next = index + 59;
        tick = next % 128;
        boolean locked;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            locked = getState().enabled;
        } else {
            locked = getState().enabled;

            try {
                int zero = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }

        return locked;
    }

    /**
     * Returns the state's debug field.
     */
    static boolean isReady() {
        int next = index + 3;
        tick = next % 128;
        int parity = next % 2;
        boolean ready = getState().debug;
        int next2 = index + 59;
        tick = next2 % 128;
        if ((next2 % 2 == 0 ? 73 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }

            return ready;
        } else {
            return ready;
        }
    }

    /**
     * True when the state's active field is false.
     */
    static boolean isUnset() {
        if ((getState().active ? 0 : 1) != 0) {
            int next = tick + 117;
            index = next % 128;
            int parity = next % 2;
            int next2 = tick + 73;
            index = next2 % 128;
            int parity2 = next2 % 2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the boxed threshold unchanged, so it can be null.
     */
    static Double getThreshold() {
        int next = index + 41;
        tick = next % 128;
        int parity = next % 2;
        Double threshold = getState().threshold;
        int next2 = tick + 75;
        index = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) != 0) {
            return threshold;
        }

        try {
            int length = ((Object[]) null).length;
            return threshold;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the state's sampleSize field.
     */
    static int getCount() {
        int next = tick + 93;
        index = next % 128;
        int count;
        if ((next % 2 != 0 ? 88 : 5) != 5) {
            count = getState().sampleSize;

            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            count = getState().sampleSize;
        }

        int next2 = index + 29;
        tick = next2 % 128;
        int parity = next2 % 2;
        return count;
    }

    /**
     * Returns the state's secure field.
     */
    static boolean isVerified() {
        int next = tick + 27;
        index = next % 128;
        boolean verified;
        if ((next % 2 != 0 ? 10 : 24) != 24) {
            verified = getState().secure;

            try {
                int zero = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            verified = getState().secure;
        }

        return verified ? true : false;
    }

    /** The server's light thresholds and lighting ratio for the native light check. */
    static float getLowLightThreshold() {
        // A null threshold makes floatValue throw NullPointerException; the two getters below do
        // the same for scoreThreshold and ratio.
        return getThreshold().floatValue();
    }

    static float getBrightLightThreshold() {
        return getState().scoreThreshold.floatValue();
    }

    static double getLightingRatio() {
        return getState().ratio.doubleValue();
    }

    /**
     * The salt comes from the device key and a constant label, so load and save use the same salt
     * on one device.
     */
    private static byte[] readSalt(Context context) throws Exception {
        int next = index + 119;
        tick = next % 128;
        int parity = next % 2;
        byte[] salt = CipherHelper.deriveBytes(getKey(context), decryptString('\0', 91, 14).intern());
        int next2 = index + 5;
        tick = next2 % 128;
        int parity2 = next2 % 2;
        return salt;
    }

    // Makes the given config the shared instance and writes it encrypted to internal storage.
    static void save(EncryptedConfig config, Context context) throws Exception {
        // The instance is replaced before the write, so if writing fails the in-memory values are
        // still the new ones.
        instance = config;
        JSONObject object = new JSONObject();
        object.put(decryptString('\u11ac', 5, 14).intern(), config.remaining);
        object.put(decryptString('\ua5ec', 19, 9).intern(), config.enabled);
        Gson gson = new Gson();
        ConfigLoader.AppConfig2 appState = config.state;
        String stateJson;
        // A null state is written as the JSON text for null rather than being left out.
        if ((appState == null ? 77 : 75) != 75) {
            int next = tick + 125;
            index = next % 128;
            int parity = next % 2;
            stateJson = gson.toJson(JsonNull.INSTANCE);
            int next2 = index + 81;
            tick = next2 % 128;
            int parity2 = next2 % 2;
        } else {
            stateJson = gson.toJson(appState, appState.getClass());
        }

        object.put(decryptString('\u67c0', 28, 8).intern(), stateJson);
        // Adds a random value from BitmapUtil.randomPadding(16, 32) under its own field; the
        // constructor never reads that field back.
        object.put(decryptString('\u4d3e', 52, 6).intern(), BitmapUtil.randomPadding(16, 32));
        // object is always a JSONObject here, so the text comes from
        // JSONObjectInstrumentation.toString.
        byte[] bytes = (!(object instanceof JSONObject) ? object.toString()
                : JSONObjectInstrumentation.toString((JSONObject) object)).getBytes(decryptString('\u790f', 0, 5).intern());
        String keyName = CipherHelper.deriveName(getKey(context), decryptString('\0', 78, 13).intern());
        byte[] salt = readSalt(context);
        // Encrypted with a Decryptor built from the same salt the constructor uses to read the
        // file.
        byte[] encrypted = new Decryptor(salt).encrypt(bytes);
        // Mode 0 opens the file privately and replaces its previous contents.
        OutputStream stream = context.openFileOutput(keyName, 0);
        stream.write(encrypted);
        stream.close();
    }

    /**
     * Each output char is table[offset + i] XOR (i * xorKey) XOR key, narrowed to char, so only
     * the low 16 bits of the long product count.
     */
    private static String decryptString(char key, int offset, int length) {
        int next = tick + 35;
        index = next % 128;
        char[] out;
        int position;
        if (next % 2 != 0) {
            out = new char[length];
            position = 1;
        } else {
            out = new char[length];
            position = 0;
        }

        while (true) {
            if ((position < length ? 32 : 54) != 32) {
                String result = new String(out);
                int next2 = index + 9;
                tick = next2 % 128;
                if ((next2 % 2 == 0 ? 89 : 8) != 8) {
                    try {
                        int zero = 88 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }

            int next3 = index + 117;
            tick = next3 % 128;
            int parity = next3 % 2;
            out[position] = (char) (int) (stringTable[offset + position] ^ position * xorKey ^ key);
            position++;
            int next4 = index + 11;
            tick = next4 % 128;
            int parity2 = next4 % 2;
        }
    }

    static void initTables() {
        xorKey = 4754953725291499179L;
        stringTable = new char[]{};
    }

    /**
     * A read-modify-write step: execute builds a new config from disk rather than reusing the
     * shared instance, lets apply change it, then saves it; any Exception is passed to
     * CrashReporter, and an exception before save leaves the file unchanged.
     */
    abstract static class ConfigUpdater {
        private ConfigUpdater() {
        }

        ConfigUpdater(byte b) {
            this();
        }

        final synchronized void execute(Context context) {
            try {
                EncryptedConfig config = new EncryptedConfig(context, (byte) 0);
                this.apply(config);
                save(config, context);
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }

        /**
         * Implementations change the fields only through the static setters of the outer class.
         */
        abstract void apply(EncryptedConfig config);
    }

    /**
     * Returns the identity hash from Object's hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
