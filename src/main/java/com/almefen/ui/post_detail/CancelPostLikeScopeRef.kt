/*
 * A mutable property reference bound to one PostDetailViewModel that reads and writes its
 * postLikeScope. Name, signature and owner describe that property to Kotlin reflection.
 */
package com.almefen.ui.post_detail

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.CoroutineScope

internal class CancelPostLikeScopeRef(
    receiver: PostDetailViewModel
) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as PostDetailViewModel).postLikeScope
    /**
     * A null or non-CoroutineScope value makes this cast throw instead of storing it.
     */
    override fun set(value: Any?) {
        (receiver as PostDetailViewModel).postLikeScope = value as CoroutineScope
    }

    override val name: String get() = "postLikeScope"
    override fun getSignature() = "getPostLikeScope()Lkotlinx/coroutines/CoroutineScope;"
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(PostDetailViewModel::class.java)
}
