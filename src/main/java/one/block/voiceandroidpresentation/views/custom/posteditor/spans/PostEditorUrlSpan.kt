package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.text.style.URLSpan

/**
 * A link in the post editor or a post; open, so a reader can override what a click does.
 */
open class PostEditorUrlSpan(url: String) : URLSpan(url)
