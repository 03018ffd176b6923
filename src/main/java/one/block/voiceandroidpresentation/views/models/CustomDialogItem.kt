/*
 * Bundles one dialog entry's title, optional args, icon and action Type.
 */
package one.block.voiceandroidpresentation.views.models

class CustomDialogItem(
    val title: Int,
    val args: Any? = null,
    val icon: Int,
    val type: Type
)
