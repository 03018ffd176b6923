/*
 * Lists three entity kinds: POST, COMMENT and UNKNOWN.
 */
package one.block.voice_android_data.diskDataSource.entities

enum class EntityType { POST, COMMENT, UNKNOWN }
