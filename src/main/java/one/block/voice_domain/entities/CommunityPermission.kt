/*
 * Enumerates community permissions; toString gives each a lowercase text form, POST as "post".
 */
package one.block.voice_domain.entities

enum class CommunityPermission {
    POST;

    override fun toString(): String {
        return when (this) {
            POST -> "post"
        }
    }
}
