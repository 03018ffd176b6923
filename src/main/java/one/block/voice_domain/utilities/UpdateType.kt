/*
 * Three update states, with NONE meaning no update applies.
 */
package one.block.voice_domain.utilities

enum class UpdateType { NONE, APP_UPDATE, SDK_UPDATE }
