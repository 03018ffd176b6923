/*
 * Forwards a throwable to a reporting method found by reflection, but only when
 * ConfigLoader.packageName is set and starts with a prefix that decode rebuilds from the internal
 * character table. report checks the prefix, asks loadReportMethod for the target, and invokes it
 * statically with the throwable. decode rebuilds each string by XORing table entries with a
 * per-call key, the position and a fixed long. The static counters flowState and flowStep are
 * shared by every method, and each update keeps them in 0..127.
 */
package com.jalvolia.zoom.sdk;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Crash reporter implementation
 */
final class CrashReporter implements ZoomEncryptStrings {

    private static int flowState = 1;
    private static long xorKey = 5315234397504304348L;
    private static int flowStep;
    private static char[] encodedChars = {};

    /**
     * Passes the throwable to a reflectively loaded reporting method when the package name matches.
     *
     * @param exception throwable to report
     */
    static void report(Throwable exception) {
        // matches stays 0 unless packageName is non-null and begins with the decoded prefix; the
        // parity of the counter picks which of two table ranges supplies that prefix.
        int matches;
        if ((ConfigLoader.packageName != null ? 13 : 8) != 8) {
            int next = flowStep + 5;
            flowState = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0
                    ? ConfigLoader.packageName.startsWith(decode('\u3b16', 0, 12).intern())
                    : ConfigLoader.packageName.startsWith(decode('\u3b16', 1, 52).intern())) {
                matches = 1;
            } else {
                matches = 0;
            }
        } else {
            matches = 0;
        }
        if (matches != 0) {
            Method method = loadReportMethod();
            // A null method means the class or method could not be found, so nothing is invoked.
            if ((method != null ? 34 : 52) != 52) {
                int next = flowState + 71;
                flowStep = next % 128;
                int parity = next % 2;
                try {
                    // The target is a static method taking one Throwable, so the receiver is null;
                    // any exception from the call is caught, so report does not throw from here.
                    method.invoke(null, exception);
                } catch (Exception ignored) {
                }
            }
        }
        decode('\u518c', 12, 7).intern();
        Log.getStackTraceString(exception);
        int next = flowStep + 19;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((CrashReporter) null).superHashCode();
        }
    }

    /**
     * Looks up the reporting method reflectively; returns null when it is unavailable.
     */
    private static Method loadReportMethod() {
        int next = flowStep + 83;
        flowState = next % 128;
        int parity = next % 2;
        Method method;
        try {
            // Both the class name and the method name come from decode; ClassNotFoundException or
            // NoSuchMethodException returns null, which report treats as reporting being
            // unavailable.
            method = Class.forName(decode('\0', 19, 35).intern()).getMethod(decode('\u0b60', 54, 12).intern(), Throwable.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
        int after = flowState + 69;
        flowStep = after % 128;
        if ((after % 2 != 0 ? 32 : 19) != 19) {
            int trap = 88 / 0;
            return method;
        }
        return method;
    }

    /**
     * Decodes a string from the encoded character table.
     */
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 20 : 64) != 64) {
            // Each char is the table entry XORed with index times xorKey and with key, then cut to
            // 16 bits; at index 0 only entry XOR key remains. offset plus length must stay within
            // encodedChars.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
            index++;
            int next = flowState + 25;
            flowStep = next % 128;
            int parity = next % 2;
        }
        String decoded = new String(chars);
        int next = flowState + 19;
        flowStep = next % 128;
        int parity = next % 2;
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
