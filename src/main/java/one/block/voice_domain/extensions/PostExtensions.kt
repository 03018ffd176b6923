/*
 * Adds sponsor-check and text-formatting helpers to Post.
 */
package one.block.voice_domain.extensions

import one.block.voice_domain.entities.Post

fun Post.extractImages(): List<String> {
    TODO()
}

fun Post.createCopyLink(): String {
    TODO()
}

/**
 * False when sponsor is null or its account is empty.
 */
fun Post.hasSponsor(): Boolean = !(sponsor == null || sponsor?.account == "")

/**
 * Joins title and content with a single newline.
 */
fun Post.toCasFormat(): String = "$title\n$content"
