/*
 * Declares an empty response type that has no fields or behaviour.
 */
package one.block.voice_domain.entities.responses

class SendTransactionResponse
