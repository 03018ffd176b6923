package one.block.voice_domain.interfaces.framework

import one.block.voice_domain.utilities.UpdateType

/**
 * Implemented by components that must report a required update level.
 */
interface IAPIRequirement {
    /**
     * Determine if a Force Update is Required for API operations
     * */
    fun requireForceUpdate(): UpdateType
}
