/*
 * Maps any Throwable to an ErrorEntity through one non-suspending method, specifyError.
 */
package one.block.voice_domain.interfaces

import one.block.voice_domain.voiceerror.ErrorEntity

interface IErrorHandler {
    fun specifyError(throwable: Throwable): ErrorEntity
}
