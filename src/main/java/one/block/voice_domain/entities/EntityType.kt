/*
 * Lists three entity kinds: POST, COMMENT and UNKNOWN.
 */
package one.block.voice_domain.entities

enum class EntityType {
    POST,
    COMMENT,
    UNKNOWN
}
