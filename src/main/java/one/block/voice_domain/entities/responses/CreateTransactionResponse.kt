/*
 * Declares a response type that carries no properties or constructor arguments.
 */
package one.block.voice_domain.entities.responses

class CreateTransactionResponse
