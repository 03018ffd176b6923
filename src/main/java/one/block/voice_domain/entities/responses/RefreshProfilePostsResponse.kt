/*
 * Holds a success flag and a data-available flag for refreshing profile posts.
 */
package one.block.voice_domain.entities.responses

data class RefreshProfilePostsResponse(val success: Boolean, val isDataAvailable: Boolean)
