package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Comment

class CopyProfileLinkUseCase {
    fun buildProfileLink(comment: Comment): String {
        TODO()
    }

    private fun storeLink(link: String): Boolean {
        TODO()

    }
}
