/*
 * Shows a card for moderator-hidden content: on construction it inflates its layout, builds a
 * message in which a keyword opens a URL, and fills in the reveal text. Callers then bind it to an
 * item. setOnPostClickListener or setOnCommentClickListener adds a click span over the start of
 * that same message and sets the text again. setOnModeratorBlurredClickListener wires the reveal
 * text and the info icon to a listener. ssb and actionSpan carry state from construction into
 * these bind calls, so the builder must exist before any bind.
 */
package com.almefen.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostListener
import one.block.voiceandroidpresentation.views.adapter.PostFeedAdapter

class ModeratorBlurredCardView : CardView {

    /**
     * Written once in setupBody during construction and reused by the set*ClickListener methods,
     * which add spans to it. Calling them again on a recycled view replaces the earlier click span.
     */
    private lateinit var ssb: SpannableStringBuilder

    /**
     * Holds the click span added by the last setOnPostClickListener or setOnCommentClickListener
     * call, so the next call can remove it from ssb; null until the first bind.
     */
    private var actionSpan: ClickableSpan? = null

    /**
     * Receives taps on the reveal text, with the id given at bind time, and on the info icon.
     */
    interface OnModeratorBlurredClickListener {
        fun onViewAnywaysClick(id: String)
        fun onInfoClick()
    }

    /**
     * Every constructor runs initialize, so ssb is set before any bind method can use it.
     */
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // Attaching to this view makes the layout's widgets its children, which the later
        // findViewById calls depend on.
        LayoutInflater.from(context).inflate(R.layout.cardview_moderator_blurred, this, true)

        val body = context.getString(R.string.moderator_blurred)
        val clickableSpan = context.getString(R.string.ground_rules)
        val clickUrl = context.getString(R.string.ground_rules_url)
        setupBody(body, clickableSpan, clickUrl)

        val revealStr = context.getString(R.string.view_it_anyway)
        setupViewItAnyways(revealStr)
    }

    private fun setupBody(blurMsg: String, keyword: String, url: String) {
        // The keyword must occur in blurMsg; otherwise indexOf gives -1 and setSpan throws for the
        // negative start.
        val start = blurMsg.indexOf(keyword)
        val end = start + keyword.length

        ssb = SpannableStringBuilder(blurMsg)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If no installed app can open the URL, startActivity throws.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // remove underline
            }
        }
        // Only keyword characters are tappable; exclusive bounds keep the span from growing if
        // text is inserted at its edges.
        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))
        ssb.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<AppCompatTextView>(R.id.tv_post_moderator_blurred).let {
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = ssb
        }
    }

    private fun setupViewItAnyways(revealStr: String) {
        findViewById<AppCompatTextView>(R.id.tv_view_anyway).let {
            it.text = revealStr
            // Taps on this text reach the listener set in setOnModeratorBlurredClickListener; the
            // plain string carries no spans.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setOnPostClickListener(
        msg: String,
        keyword: String,
        listener: PostFeedAdapter.OnPostClickListener,
        post: Post
    ) {
        // Set OnPost Click span
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onPostClicked(post)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // remove underline
            }
        }
        // The span covers everything except the last keyword.length characters, so the action part
        // must come first. For example, a 40-character msg and a 12-character keyword give 0..28.
        // msg should match the text in ssb, or end may fall outside it and setSpan throws.
        val end = msg.length - keyword.length
        // Dropping the earlier span leaves only the newest listener tappable when a recycled card
        // is bound again.
        actionSpan?.let { ssb.removeSpan(it) }
        actionSpan = clickableSpan
        ssb.setSpan(clickableSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // set color of post action
        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.feed_read_time_gray_color))
        ssb.setSpan(foregroundSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<AppCompatTextView>(R.id.tv_post_moderator_blurred).let {
            it.movementMethod = LinkMovementMethod.getInstance()
            // Setting the text again after editing ssb is what makes the view show the new spans.
            it.text = ssb
        }
    }

    fun setOnCommentClickListener(
        msg: String,
        keyword: String,
        listener: CommentsForPostListener,
        comment: Comment
    ) {
        // Set OnComment Click span
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onCommentClicked(comment)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // remove underline
            }
        }
        // Same range rule as the post variant: span 0 until msg.length minus keyword.length.
        val end = msg.length - keyword.length
        actionSpan?.let { ssb.removeSpan(it) }
        actionSpan = clickableSpan
        ssb.setSpan(clickableSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // set color of comment action
        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.feed_read_time_gray_color))
        ssb.setSpan(foregroundSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<AppCompatTextView>(R.id.tv_post_moderator_blurred).let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = ssb
        }
    }

    /**
     * setOnClickListener keeps one listener per view, so each call replaces the previous callbacks
     * and the captured id.
     */
    fun setOnModeratorBlurredClickListener(
        listener: OnModeratorBlurredClickListener,
        id: String
    ) {
        // Update actions callback
        findViewById<AppCompatTextView>(R.id.tv_view_anyway).setOnClickListener {
            listener.onViewAnywaysClick(id)
        }
        findViewById<AppCompatImageView>(R.id.info_icon).setOnClickListener {
            listener.onInfoClick()
        }
    }
}
