/*
 * Pairs a Comment with the liking flag, so one type covers like and unlike.
 */
package one.block.voice_domain.entities.requests

import one.block.voice_domain.entities.Comment

data class LoggedInUserLikeUnlikeRequest(val comment: Comment, val liking: Boolean)
