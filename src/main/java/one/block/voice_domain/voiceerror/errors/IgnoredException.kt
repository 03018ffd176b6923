/*
 * A plain Exception with no ErrorModel, so ErrorManager.logError sends it to logException.
 */
package one.block.voice_domain.voiceerror.errors

class IgnoredException : Exception()
