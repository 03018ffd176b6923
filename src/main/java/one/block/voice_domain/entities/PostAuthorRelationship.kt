/*
 * Four fixed values for a post author relationship, including UNKNOWN.
 */
package one.block.voice_domain.entities

enum class PostAuthorRelationship {
    SELF,
    FOLLOWING,
    NOT_FOLLOWING,
    UNKNOWN
}
