package one.block.voiceandroidpresentation.utils

import android.graphics.Bitmap
import java.io.File

fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    // The output stream truncates any existing file, and use closes it even if compress throws.
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
