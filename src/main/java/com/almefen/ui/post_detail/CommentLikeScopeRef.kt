/*
 * Gives reflective get and set access to a bound PostDetailViewModel's commentLikeScope. The
 * reference reports the property name, JVM getter signature and owning class.
 */
package com.almefen.ui.post_detail

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.CoroutineScope

internal class CommentLikeScopeRef(
    receiver: PostDetailViewModel
) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as PostDetailViewModel).commentLikeScope
    /**
     * The cast rejects null or any value that is not a CoroutineScope by throwing.
     */
    override fun set(value: Any?) {
        (receiver as PostDetailViewModel).commentLikeScope = value as CoroutineScope
    }

    override val name: String get() = "commentLikeScope"
    override fun getSignature() = "getCommentLikeScope()Lkotlinx/coroutines/CoroutineScope;"
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(PostDetailViewModel::class.java)
}
