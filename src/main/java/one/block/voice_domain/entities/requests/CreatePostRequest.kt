/*
 * Holds a post id, category, media hash list and community; isEdit is false unless passed.
 */
package one.block.voice_domain.entities.requests

import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.DiscoverCommunity

data class CreatePostRequest(val postId:String, val category: Category, val mediaHashes:List<String>, val community:DiscoverCommunity, val isEdit:Boolean = false)
