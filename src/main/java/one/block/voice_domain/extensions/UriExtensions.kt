/*
 * Copies a Uri's bytes into a local file and derives file extensions and MIME types from a Uri or
 * a string. A content-scheme Uri goes through the ContentResolver, either as a stream or as a
 * DISPLAY_NAME query. Any other Uri is read as a file path or parsed from its string form. The
 * file type is the text after the last dot, and the getExtension variants put a dot in front of
 * it.
 */
package one.block.voice_domain.extensions

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

private const val BUFFER_SIZE = 1024
private const val READING_END_LINE = -1
private const val SCHEMA_TYPE_CONTENT = "content"

/**
 * Read or write errors during the copy are rethrown as IOException after the streams are closed.
 */
fun Uri.saveLocally(file: File, context: Context): Uri {
    var bis: BufferedInputStream? = null
    var bos: BufferedOutputStream? = null
    try {
        bis = BufferedInputStream(
            if (scheme == SCHEMA_TYPE_CONTENT) {
                context.contentResolver.openInputStream(this)
            } else {
                FileInputStream(path)
            }
        )
        // Passing false truncates any existing file rather than appending to it.
        bos = BufferedOutputStream(FileOutputStream(file, false))
        val buf = ByteArray(BUFFER_SIZE)
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        var count = bis.read(buf)
        while (count != READING_END_LINE) {
            bos.write(buf, 0, count)
            count = bis.read(buf)
        }
        bos.flush()
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    } finally {
        try {
            // A failure while closing is only logged, so the copied file's Uri is still returned.
            bis?.close()
            bos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return Uri.fromFile(file)
}

/**
 * Always prepends the dot, so a Uri string with no dot yields "." rather than "".
 */
fun Uri.getExtension() = ".${getFileType()}"

/**
 * For example, "a/b.jpg" gives ".jpg" and "abc" gives "".
 */
fun String.getExtension() = getFileType().let { type -> if (type.isEmpty()) "" else ".$type" }

fun Uri.getExtension(context: Context): String {
    return if (scheme == SCHEMA_TYPE_CONTENT) {
        getFileTypeFromCursor(context)
            .let { type -> if (type.isEmpty()) "" else ".$type" }
    } else {
        ".${getFileType()}"
    }
}

fun Uri.getFileType(): String = toString().getFileType()

/**
 * Uses the last dot, so "x.tar.gz" gives "gz".
 */
fun String.getFileType() = if (this.contains(".")) substring(this.lastIndexOf(".") + 1) else ""

fun Uri.getFileTypeFromCursor(context: Context): String {
    // Queries only DISPLAY_NAME, so the extension comes from the display name, not from the Uri
    // text.
    val cursor = context.contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
    return cursor?.use {
        // An empty cursor, a missing column or a null name all end in an empty string.
        val name = if (cursor.moveToFirst()) cursor
            .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            .takeIf { nameIndex -> nameIndex != -1 }
            ?.let { nameIndex -> cursor.getString(nameIndex) } else ""

        name?.getFileType()
    } ?: ""
}

fun Uri.getMimeType(): String {
    // Returns "" when MimeTypeMap does not know the extension.
    return getFileType()?.let { type ->
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(type)
            ?: ""
    } ?: ""
}
