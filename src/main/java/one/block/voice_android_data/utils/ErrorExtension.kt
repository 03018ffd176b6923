/*
 * Returns the first error's message, or an empty string; an empty list throws.
 */
package one.block.voice_android_data.utils

import com.apollographql.apollo.api.Error

fun List<Error>.extractErrorMessage(): String{
    return this[0].message().orEmpty()
}
