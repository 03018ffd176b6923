/*
 * Suspending contract that builds an Android View from a Context and a T value.
 */
package one.block.voice_domain.interfaces.content

import android.content.Context
import android.view.View

interface IPostDetailContentManager<T> {
    suspend fun getPostDetail(context: Context, t: T): View
}
