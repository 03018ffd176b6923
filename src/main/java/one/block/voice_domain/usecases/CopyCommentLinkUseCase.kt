package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Comment

class CopyCommentLinkUseCase {
    fun buildCommentLink(comment: Comment): String {
        TODO()
    }

    private fun storeLink(link: String): Boolean {
        TODO()
    }
}
