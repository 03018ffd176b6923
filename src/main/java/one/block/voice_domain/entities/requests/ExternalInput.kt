/*
 * Declares an empty class that holds no state and defines no members.
 */
package one.block.voice_domain.entities.requests

class ExternalInput {
}
