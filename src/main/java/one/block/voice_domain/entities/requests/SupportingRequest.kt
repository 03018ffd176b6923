/*
 * Declares a request type that carries no properties or constructor arguments.
 */
package one.block.voice_domain.entities.requests

class SupportingRequest
