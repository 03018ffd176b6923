/*
 * Pairs a data value with a state value, each of any type.
 */
package one.block.voice_domain.entities

data class DataWrapper<DATA, STATE>(
    val data: DATA,
    val state: STATE
)
