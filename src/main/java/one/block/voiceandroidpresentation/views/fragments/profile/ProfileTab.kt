/*
 * Fixed order of the profile pager tabs; each ordinal picks a page.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

enum class ProfileTab {
    POSTS,
    LIKES,
    VOICED,
    COMMUNITIES
}
