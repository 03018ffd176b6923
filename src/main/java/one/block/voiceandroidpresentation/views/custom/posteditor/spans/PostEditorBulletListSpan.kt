package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.text.style.BulletSpan

import one.block.voiceandroidpresentation.utils.posteditor.constants.SlateConstants

/**
 * One line of a bulleted list: a bullet in the leading margin.
 */
class PostEditorBulletListSpan private constructor() :
    BulletSpan(SlateConstants.UNORDERED_LIST_BULLET_GAP_WIDTH) {

    companion object {
        fun newInstance() = PostEditorBulletListSpan()
    }
}
