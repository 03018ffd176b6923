/*
 * Factory functions that build one CustomDialogItem per menu action. Each pairs a title string
 * resource and an icon with the matching Type and passes the caller's args through as-is.
 */
package one.block.voiceandroidpresentation.utils

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.models.Type

object CustomDialogItemsUtil {

    fun getEditCustomItem(args: Any?): CustomDialogItem =
        CustomDialogItem(
            R.string.global_edit_post,
            args,
            R.drawable.ic_edit,
            Type.EDIT
        )

    /**
     * Share is the only item whose title comes from the caller rather than a fixed string
     * resource.
     */
    fun getShareCustomItem(title: Int, args: Any?): CustomDialogItem =
        CustomDialogItem(
            title,
            args,
            R.drawable.ic_share,
            Type.SHARE
        )

    /**
     * Report, unmute and mute default args to null, while edit and reply require the caller to
     * pass args explicitly.
     */
    fun getReportCustomItem(args: Any? = null): CustomDialogItem =
        CustomDialogItem(
            R.string.global_report,
            args,
            R.drawable.ic_flag,
            Type.REPORT
        )

    fun getUnmuteCustomItem(args: Any? = null): CustomDialogItem =
        CustomDialogItem(
            R.string.unmute_user,
            args,
            R.drawable.ic_unmute,
            Type.UNMUTE
        )

    fun getMuteCustomItem(args: Any? = null): CustomDialogItem =
        CustomDialogItem(
            R.string.mute_user,
            args,
            R.drawable.ic_mute,
            Type.MUTE
        )

    fun getReplyCustomItem(args: Any?): CustomDialogItem =
        CustomDialogItem(
            R.string.global_reply,
            args,
            R.drawable.ic_reply,
            Type.REPLY
        )

}
