/*
 * Looks up an enum constant by exact, case-sensitive name and returns null instead of throwing.
 */
package one.block.voice_domain.extensions

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? =
    enumValues<T>().find { it.name == name }
