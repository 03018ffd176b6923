/*
 * Enabled and disabled states for the floating vote UI and community codes.
 */
package one.block.voice_domain.usecase_states

enum class FeatureFlagState {
    FLOATING_VOTE_UI_ENABLED,
    FLOATING_VOTE_UI_DISABLED,
    COMMUNITY_CODE_ENABLED,
    COMMUNITY_CODE_DISABLED,
}
