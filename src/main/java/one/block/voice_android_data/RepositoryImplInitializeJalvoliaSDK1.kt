/*
 * SDK initialization callback that runs onComplete when initialization reports success and onError
 * otherwise, so each completion report triggers exactly one of the two.
 */
package one.block.voice_android_data

import com.jalvolia.zoom.sdk.ZoomSDK

class RepositoryImplInitializeJalvoliaSDK1(
    private val onComplete: () -> Unit,
    private val onError: () -> Unit
) : ZoomSDK.InitializeCallback() {

    override fun onCompletion(isSuccessful: Boolean) {
        if (isSuccessful) {
            onComplete.invoke()
        } else {
            onError.invoke()
        }
    }
}
