package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Post

class CopyPostDetailLinkUseCase {
    fun buildPostLink(post: Post): String {
        TODO()
    }

    private fun storeLink(link: String): Boolean {
        TODO()

    }
}
