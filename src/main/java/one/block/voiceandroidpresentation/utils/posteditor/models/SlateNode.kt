package one.block.voiceandroidpresentation.utils.posteditor.models

import com.google.gson.annotations.SerializedName

import one.block.voice_domain.entities.Post

/**
 * One node of Slate JSON, read and written with Gson. Block nodes carry a type and children; leaf
 * nodes carry text and its marks. Unset fields stay null, so Gson leaves them out of the JSON; the
 * image sizes default to 0.
 */
class SlateNode {
    var type: String? = null
    var text: String? = null
    @SerializedName("children")
    var slateNodes: List<SlateNode>? = null
    var href: String? = null
    var temporaryId: String? = null
    var bold: Boolean? = null
    var italic: Boolean? = null
    var underline: Boolean? = null
    var strike: Boolean? = null
    var code: Boolean? = null
    var id: String? = null
    var hash: String? = null
    var originalWidth: Int = 0
    var originalHeight: Int = 0
    var caption: String? = null
    var tweetId: String? = null
    var url: String? = null
    var username: String? = null
    var slug: String? = null

    /**
     * The embedded post of a voice node, loaded after parsing; it is not part of the Slate JSON.
     */
    @Transient
    var post: Post? = null
}
