/*
 * Success or failure result of fetching a listing list.
 */
package one.block.voice_domain.usecase_states

enum class GetListingListState {
    SUCCESS,
    FAILED
}
