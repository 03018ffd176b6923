package com.almefen.ui.post_detail

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.CoroutineScope

/**
 * Property reference to postLikeScope; its get and set behave the same as CancelPostLikeScopeRef.
 */
internal class PostLikeScopeRef(
    receiver: PostDetailViewModel
) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as PostDetailViewModel).postLikeScope
    /**
     * The cast throws ClassCastException for null or any value that is not a CoroutineScope.
     */
    override fun set(value: Any?) {
        (receiver as PostDetailViewModel).postLikeScope = value as CoroutineScope
    }

    override val name: String get() = "postLikeScope"
    /**
     * Reflection signature for the getter; it must follow any rename or type change of the
     * property.
     */
    override fun getSignature() = "getPostLikeScope()Lkotlinx/coroutines/CoroutineScope;"
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(PostDetailViewModel::class.java)
}
