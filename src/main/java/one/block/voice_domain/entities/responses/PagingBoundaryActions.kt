/*
 * Declares two callbacks: one cancels a background task and one recreates it.
 */
package one.block.voice_domain.entities.responses

interface PagingBoundaryActions {

    fun cancelBackgroundTask()

    fun recreateBackgroundTask()
}
