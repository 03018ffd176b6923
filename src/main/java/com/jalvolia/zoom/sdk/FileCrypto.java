/*
 * Reads a whole file into a byte array and passes it through a Decryptor built from the given byte
 * array. The file can come from a File path or, by name, from the app's private storage through
 * Context.openFileInput. readFileBytes and readInternalFileBytes open the stream, hand it to
 * readStream, and close it in a finally block even when reading throws. The flags and version
 * fields are set only by the two-argument constructor and play no part in the static methods.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class FileCrypto {
    public int flags;
    public int version;

    FileCrypto() {
    }

    private static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            byte[] readStream = readStream(fileInputStream);
            return readStream;
        } finally {
            fileInputStream.close();
        }
    }

    static byte[] readInternalFileBytes(Context context, String str) throws Exception {
        FileInputStream openFileInput = context.openFileInput(str);
        try {
            byte[] readStream = readStream(openFileInput);
            return readStream;
        } finally {
            openFileInput.close();
        }
    }

    private static byte[] readStream(FileInputStream fileInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The buffer is sized to the whole channel, so one read usually fills it. The loop copies
        // exactly the count each read returns until available reports nothing left.
        byte[] bArr = new byte[((int) fileInputStream.getChannel().size())];
        while (fileInputStream.available() > 0) {
            byteArrayOutputStream.write(bArr, 0, fileInputStream.read(bArr));
        }
        return byteArrayOutputStream.toByteArray();
    }

    static byte[] transformFile(File file, byte[] bArr) throws Exception {
        byte[] readFileBytes = readFileBytes(file);
        return new Decryptor(bArr).decrypt(readFileBytes);
    }

    static byte[] transformInternalFile(Context context, String str, byte[] bArr) throws Exception {
        return new Decryptor(bArr).decrypt(readInternalFileBytes(context, str));
    }

    FileCrypto(int flags, int version) {
        this.flags = flags;
        this.version = version;
    }
}
