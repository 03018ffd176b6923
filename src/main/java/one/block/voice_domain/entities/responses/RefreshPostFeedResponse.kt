/*
 * Holds a success flag and a data-available flag for a post feed refresh.
 */
package one.block.voice_domain.entities.responses

data class RefreshPostFeedResponse(val success: Boolean, val isDataAvailable: Boolean)
