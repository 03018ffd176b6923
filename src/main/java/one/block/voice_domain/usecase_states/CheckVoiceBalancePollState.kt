package one.block.voice_domain.usecase_states

/**
 * Determines actions based on Voice balance values
 * */
enum class CheckVoiceBalancePollState {
    /**
     * The poll continues without interruption.
     */
    SUCCESS_RUNNING,
    /**
     * The poll was stopped and started again.
     */
    SUCCESS_STOPPED_AND_RESTARTED,
    /**
     * The poll stopped and a restart was not possible.
     */
    FAILED_STOPPED_AND_CANT_RESTART,
    FAILED
}
