/*
 * Mutable result of a profile picture change: a match flag and a picture hash.
 */
package one.block.voice_domain.entities.responses

class ProfilePictureChangeResponse {
    var isMatch: Boolean = false
    var pictureHash: String = ""
}
