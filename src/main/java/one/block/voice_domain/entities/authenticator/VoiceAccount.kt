/*
 * Ties an account's credentials and status to its key holders, one selected currentKeyHolder, an
 * optional BlockChainAccount snapshot and three post lists. The status starts as UNKNOWN and
 * keyHolders starts empty.
 */
package one.block.voice_domain.entities.authenticator

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.blockchain.BlockChainAccount

class VoiceAccount {
    var account: String? = null
    var email: String? = null
    var username: String? = null
    var password: String? = null
    var status: VoiceAccountStatus = VoiceAccountStatus.UNKNOWN
    var keyHolders: MutableList<KeyHolder> = mutableListOf()
    var currentKeyHolder: KeyHolder? = null
    var blockChainAccount: BlockChainAccount? = null
    var friendlyName: String? = null
    var postsVoiced: List<Post>? = null
    var postsLiked: List<Post>? = null
    var postsAuthorized: List<Post>? = null
}
