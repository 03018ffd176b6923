/*
 * Turns a post into the top-voice UI state. It first checks deletion or moderation, then the
 * expired flag combined with hasSponsor.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import com.almefen.ui.post_detail.PostDetailViewModel.TopVoiceUIState
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.extensions.hasSponsor

internal object TopVoiceStateMapper : Function<Post?, TopVoiceUIState> {
    override fun apply(post: Post?): TopVoiceUIState {
        // Order matters: a post that is deleted and also expired yields HIDE, because that branch
        // is tested first. A null post yields UNKNOWN.
        return when {
            post == null -> TopVoiceUIState.UNKNOWN
            post.deleted || post.moderated -> TopVoiceUIState.HIDE
            post.voiceGameExpired && !post.hasSponsor() -> TopVoiceUIState.FINISHED_WITHOUT_VOICED
            post.voiceGameExpired && post.hasSponsor() -> TopVoiceUIState.FINISHED_WITH_VOICED
            !post.voiceGameExpired && post.hasSponsor() ->  {
                // An active game with a sponsor splits on whether the sponsor's account equals the
                // session's current account. For example, a matching account gives
                // ON_GOING_LOGGED_IN_USER, and any other gives ON_GOING.
                if (post.sponsor?.account == VoiceSession.instance.voiceAccount.account){
                    TopVoiceUIState.ON_GOING_LOGGED_IN_USER
                } else {
                    TopVoiceUIState.ON_GOING
                }
            }
            !post.voiceGameExpired && !post.hasSponsor() -> TopVoiceUIState.STARTED
            else -> TopVoiceUIState.UNKNOWN
        }
    }
}
