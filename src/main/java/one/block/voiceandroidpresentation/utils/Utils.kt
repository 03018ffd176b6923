/*
 * Stateless Android UI helpers: keyboard control, system bar heights, read-time and time-ago text,
 * locale-aware token amounts, login help links, image file creation, raw resource reading and
 * comment row rendering. handleCommentState drives comment rows. It resets the shared views, picks
 * exactly one handler by the comment's flags in a fixed priority, lets the shared displayComment
 * and displayNormalFooter helpers set text and footer, and then runs the private parseMentions to
 * bold and link @mentions. The editor extension Editable.parseMentions uses the same mention
 * scanner (getSymbolOccurrenceIndices, isValidMention, applyMentionSpans). Most formatting helpers
 * log failures through ErrorManager and return an empty or default string instead of throwing.
 */
package one.block.voiceandroidpresentation.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.util.LinkifyCompat
import com.almefen.ui.view.ModeratorBlurredCardView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.MainActivity
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostListener
import one.block.voiceandroidpresentation.views.custom.TextViewFixTouchConsume

/**
 * Holds no state; every helper lives in the companion object, so callers use Utils.name(...)
 * directly.
 */
class Utils {

    companion object {
        /**
         * Asks the input method manager to hide the keyboard shown for the window that owns
         * windowToken, with flags 0; returns silently when context is null or the service lookup
         * yields null.
         */
        fun hideSoftKeyboard(context: Context?, windowToken: IBinder?) {
            if (context == null) return
            (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                windowToken,
                0
            )
        }

        /**
         * Uses toggleSoftInput with SHOW_IMPLICIT, so the call toggles keyboard state rather than
         * forcing it open; a null context makes the whole call a no-op through the safe calls.
         */
        fun showSoftKeyboard(context: Context?) {
            (context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
        }

        /**
         * Reads the framework dimen "status_bar_height" by name; getIdentifier returns 0 when the
         * resource does not exist, so the result falls back to 0 pixels.
         */
        fun getStatusBarHeight(applicationContext: Context): Int {
            var result = 0
            val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

        /**
         * Same lookup as getStatusBarHeight but for the framework "navigation_bar_height" dimen; a
         * missing resource gives 0, not an exception.
         */
        fun getNavigationBarHeight(applicationContext: Context): Int {
            val resources = applicationContext.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        /**
         * Resolves the theme's actionBarSize attribute and converts the packed dimension in
         * tv.data to whole pixels using the current display metrics; if the theme does not define
         * the attribute the height stays 0.
         */
        fun getActionbarHeight(applicationContext: Context): Int {
            var actionbarHeight = 0
            val tv = TypedValue()
            if (applicationContext.theme
                .resolveAttribute(android.R.attr.actionBarSize, tv, true)
            ) {
                actionbarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, applicationContext.resources.displayMetrics
                )
            }
            return actionbarHeight
        }

        /**
         * getMetrics on the default display reports the area available to the app, which can
         * exclude system decorations, so this height can be smaller than the physical screen
         * height.
         */
        fun getWindowHeight(activity: Activity): Int {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

        /**
         * Subtracts the three bar heights from the full system display height. For example, with
         * heightPixels 2000, status 63, action bar 147 and navigation 126, the result is 2000 -
         * 336 = 1664. Any bar whose lookup fails contributes 0.
         */
        fun getContentViewHeightBetweenActionbarAndNavigationbar(applicationContext: Context): Int {
            val actionbarHeight = getActionbarHeight(applicationContext)
            val statusBarHeight = getStatusBarHeight(applicationContext)
            val navigationbarHeight = getNavigationBarHeight(applicationContext)
            // Resources.getSystem() uses the system display metrics, not the activity window, so
            // the base value does not change with the app's window size.
            return Resources.getSystem().displayMetrics.heightPixels - (statusBarHeight + actionbarHeight + navigationbarHeight)
        }

        /**
         * Turns a read time, treated as minutes, into a localized "hours minutes" string from
         * plural resources. For example, 125.3 becomes ceil 126, so minutes = 126 % 60 = 6 and
         * hours = (126 - 6) / 60 = 2, giving the hour plural, a space, then the minute plural. For
         * exactly 60, minutes is 0, so only the hour part is emitted, without a trailing space.
         */
        fun formatReadTimeToDisplay(applicationContext: Context, readTimeInFloat: Float): String {
            // Zero or negative input is raised to 1 minute so the result is never an empty string.
            val readTime = if (readTimeInFloat <= 0) 1F else readTimeInFloat
            val buf = StringBuffer()
            val readTimeCeil = ceil(readTime).toInt()
            val minutes = readTimeCeil % 60
            if (readTimeCeil >= 60) {
                // minutes is subtracted first so the division is exact; integer division alone
                // would give the same hours.
                val hours = (readTimeCeil - minutes) / 60

                buf.append(
                    applicationContext.resources.getQuantityString(
                        R.plurals.global_feed_hour,
                        hours,
                        hours
                    )
                )
                // The separator is added only when a minute part will follow.
                if (minutes > 0) {
                    buf.append(" ")
                }
            }

            if (minutes > 0) {
                buf.append(
                    applicationContext.resources.getQuantityString(
                        R.plurals.global_feed_minute,
                        minutes,
                        minutes
                    )
                )
            }
            return buf.toString()
        }

        /**
         * Pattern for dates older than 42 days but under 366 days, shown without the year.
         */
        const val DATE_FORMAT_TIME_AGO_LESS_THAN_1_YEAR = "MMM dd"
        /**
         * Pattern for dates 366 days or older, which adds the year.
         */
        const val DATE_FORMAT_TIME_AGO_MORE_THAN_1_YEAR = "MMM dd, yyyy"
        /**
         * Builds a relative "time ago" label from an epoch-millisecond timestamp; showTimeAgo
         * swaps in the "_updated" variant of each string resource. The when branches are checked
         * in order, so the day, week and date ranges are tested before the minute ranges. Any
         * exception is logged and yields "".
         */
        fun formatTimeAgoToDisplay(
            applicationContext: Context,
            createdAtMillis: Long,
            showTimeAgo: Boolean = false
        ): String {
            try {
                // The time zone does not affect timeInMillis, which is always epoch milliseconds,
                // so this is simply the current instant.
                val currentCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(GMT_TIME_ZONE))
                val currentTimeMillis = currentCalendar.timeInMillis
                // A timestamp in the future, for example from clock skew, produces an empty label
                // rather than a negative age.
                if (createdAtMillis > currentTimeMillis) {
                    return ""
                }

                // The age is held as a Duration and read through the fractional inDays, inHours
                // and inMinutes extensions declared after the class.
                val diffFromTimeLong = (currentTimeMillis.toDuration(DurationUnit.MILLISECONDS) - createdAtMillis.toDuration(DurationUnit.MILLISECONDS))

                when {
                    // Covers 24 hours up to, but not including, 7 days. For example, an age of 6.9
                    // days gives floor(6.9) = 6 days.
                    diffFromTimeLong.inHours >= 24 && diffFromTimeLong.inDays < 7 -> {
                        // 1 day to 6 days ago
                        val totalDays = floor(diffFromTimeLong.inDays).toInt()
                        return String.format(
                            if (showTimeAgo) applicationContext.getString(R.string.global_post_time_ago_1d_to_6d_updated) else applicationContext.getString(
                                R.string.global_post_time_ago_1d_to_6d
                            ),
                            totalDays
                        )
                    }

                    // Covers 7 to under 42 days, counted in whole weeks. For example, 20 days
                    // gives floor(20 / 7) = 2 weeks, and 41.9 days gives 5.
                    diffFromTimeLong.inDays >= 7 && diffFromTimeLong.inDays < 42 -> {
                        // one week to 5 weeks ago
                        val totalWeeks = floor(diffFromTimeLong.inDays / 7).toInt()
                        return String.format(
                            if (showTimeAgo) applicationContext.getString(R.string.global_post_time_ago_7d_to_5w_updated) else applicationContext.getString(
                                R.string.global_post_time_ago_7d_to_5w
                            ),
                            totalWeeks
                        )
                    }

                    // From 42 days on, an absolute date replaces the relative count.
                    diffFromTimeLong.inDays >= 42 -> {
                        // More than 5 weeks ago
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = createdAtMillis
                        // The 366-day cutoff is measured on the age, not the calendar year, so a
                        // post from 400 days ago shows its year even if that year is the current
                        // one.
                        val dateFormat = if (diffFromTimeLong.inDays < 366) {
                            DATE_FORMAT_TIME_AGO_LESS_THAN_1_YEAR
                        } else {
                            DATE_FORMAT_TIME_AGO_MORE_THAN_1_YEAR
                        }
                        val dateStr: String = formatDate(cal.time, dateFormat)
                        return if (showTimeAgo) {
                            applicationContext.getString(R.string.global_post_time_ago_updated) + " " + dateStr
                        } else {
                            dateStr
                        }
                    }

                    // Reached only for ages under 24 hours. It covers 3 to under 60 minutes,
                    // floored to whole minutes.
                    diffFromTimeLong.inMinutes >= 3 && diffFromTimeLong.inMinutes < 60 -> {
                        // 3 minutes to an hour
                        val totalMinutes = floor(diffFromTimeLong.inMinutes).toInt()
                        return String.format(
                            if (showTimeAgo) applicationContext.getString(R.string.global_post_time_ago_3_m_to_59_m_updated) else applicationContext.getString(
                                R.string.global_post_time_ago_3_m_to_59_m
                            ),
                            totalMinutes
                        )
                    }

                    // Because every age of 24 hours or more was handled above, this branch covers
                    // 60 minutes up to under 24 hours. For example, 90 minutes gives floor(90 /
                    // 60) = 1 hour.
                    diffFromTimeLong.inMinutes >= 60 -> {
                        // from 1 hour to 23 hours ago
                        val totalHours = floor(diffFromTimeLong.inMinutes / 60).toInt()
                        return String.format(
                            if (showTimeAgo) applicationContext.getString(R.string.global_post_time_ago_60_m_to_23h_updated) else applicationContext.getString(
                                R.string.global_post_time_ago_60_m_to_23h
                            ),
                            totalHours
                        )
                    }

                    else -> {
                        // Ages under 3 minutes, including exactly 0, show the "just now" text.
                        return if (showTimeAgo) {
                            applicationContext.getString(R.string.global_post_time_ago_just_now_updated)
                        } else {
                            applicationContext.getString(R.string.global_post_time_ago_just_now)
                        }
                    }
                }
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
                return ""
            }
        }

        /**
         * Formats date with the given SimpleDateFormat pattern in the default locale and time
         * zone. An invalid pattern throws inside the try, is logged, and leaves the result as "".
         */
        fun formatDate(date: Date, format: String): String {
            var str = ""
            try {
                str = SimpleDateFormat(format, Locale.getDefault()).format(date)
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            }
            return str
        }

        /**
         * Compares the display's real size with the size available to the app. For example, real
         * 1080x2340 against usable 1080x2214 differs in height, so it returns true. Any difference
         * in width, as with a side navigation bar in landscape, also counts. An exception is
         * logged and the result is false.
         */
        fun doesVirtualNavigationBarExist(activity: Activity): Boolean {
            try {
                val display: Display = activity.windowManager.defaultDisplay
                var realDisplayMetrics = DisplayMetrics()
                display.getRealMetrics(realDisplayMetrics)
                val realHeight = realDisplayMetrics.heightPixels
                val realWidth = realDisplayMetrics.widthPixels
                val displayMetrics = DisplayMetrics()
                display.getMetrics(displayMetrics)
                val displayHeight = displayMetrics.heightPixels
                val displayWidth = displayMetrics.widthPixels
                return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            }
            return false
        }

        /**
         * Entry point for rendering one comment row into the given views. The when picks the first
         * matching flag in this priority: deleted, moderated, moderatorBlurred, hasBeenReported,
         * then normal. A comment that is both deleted and reported therefore shows the deleted
         * text and no report icon. canReply affects only the blurred, reported and normal paths.
         */
        fun handleCommentState(
            comment: Comment,
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView,
            tvViewItAnyways: AppCompatTextView,
            infoImgView: AppCompatImageView,
            moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            commentsForPostListener: CommentsForPostListener?,
            ivReportClickable: AppCompatImageView,
            canReply: Boolean = true
        ) {
            // These two resets run before every branch so that a content view hidden or a report
            // icon shown by an earlier call on the same views does not carry over; only
            // handleModeratorBlurredComment hides the content again and only the reported path
            // shows the icon.
            tvContent.visibility = View.VISIBLE
            ivReportClickable.hide()
            when {
                comment.deleted -> {
                    handleDeletedComment(
                        tvContent, imgMore, imgLike, imgComment,
                        likeActionClickable, commentActionClickable, moderatorBlurredCardView
                    )
                }
                comment.moderated -> {
                    handleModeratedComment(
                        tvContent, imgMore, imgLike, imgComment,
                        likeActionClickable, commentActionClickable, moderatorBlurredCardView
                    )
                }
                comment.moderatorBlurred -> {
                    handleModeratorBlurredComment(
                        comment, tvContent, imgMore, imgLike, imgComment,
                        likeActionClickable, commentActionClickable, moderatorBlurredCardView,
                        tvViewItAnyways, infoImgView, moderatorBlurredClickListener, canReply
                    )
                }
                comment.hasBeenReported -> {
                    handleHasBeenReportedComment(
                        comment, tvContent, imgMore, imgLike, imgComment,
                        likeActionClickable, commentActionClickable, moderatorBlurredCardView,
                        canReply, commentsForPostListener, ivReportClickable
                    )
                }
                else -> {
                    handleNormalComment(
                        comment, tvContent, imgMore, imgLike, imgComment,
                        likeActionClickable, commentActionClickable, moderatorBlurredCardView, canReply
                    )
                }
            }
            // Runs after the branch has set the final text, so mentions are found in whatever text
            // is shown, including the deleted or moderated placeholder text.
            parseMentions(tvContent, commentsForPostListener)
        }

        /**
         * Replaces the content with the deleted placeholder in the muted color, centers it, hides
         * the more menu and blurred card, and disables both like and reply actions with inactive
         * icons. It differs from handleModeratedComment only in the placeholder string.
         */
        private fun handleDeletedComment(
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView
        ) {
            moderatorBlurredCardView.visibility = View.GONE
            tvContent.text = tvContent.context.getString(R.string.comment_deleted_display)
            tvContent.gravity = Gravity.CENTER
            tvContent.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.comment_moderated_deleted_color
                )
            )
            imgMore.visibility = View.GONE
            imgLike.setImageResource(R.drawable.ic_like_inactive)
            imgComment.setImageResource(R.drawable.ic_comment_disable)
            likeActionClickable.isEnabled = false
            commentActionClickable.isEnabled = false
        }

        /**
         * Same treatment as handleDeletedComment, but with the moderated placeholder text.
         */
        private fun handleModeratedComment(
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView
        ) {
            moderatorBlurredCardView.visibility = View.GONE
            tvContent.text = tvContent.context.getString(R.string.comment_moderated_display)
            tvContent.gravity = Gravity.CENTER
            tvContent.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.comment_moderated_deleted_color
                )
            )
            imgMore.visibility = View.GONE
            imgLike.setImageResource(R.drawable.ic_like_inactive)
            imgComment.setImageResource(R.drawable.ic_comment_disable)
            likeActionClickable.isEnabled = false
            commentActionClickable.isEnabled = false
        }

        /**
         * Fills in the real content first and then hides it behind the blurred card, so the "view
         * it anyway" click only has to swap visibility; no text is set at click time. The info
         * icon forwards to the blurred-card listener. Like, reply and more behave as for a normal
         * comment.
         */
        private fun handleModeratorBlurredComment(
            comment: Comment,
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView,
            tvViewItAnyways: AppCompatTextView,
            imgInfo: AppCompatImageView,
            moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            canReply: Boolean
        ) {
            displayComment(comment, tvContent)
            tvContent.visibility = View.GONE
            moderatorBlurredCardView.visibility = View.VISIBLE
            // The listener captures these two views, so it keeps toggling them even if they are
            // later bound to another comment; the next handleCommentState call replaces only the
            // visibility, not this listener.
            tvViewItAnyways.setOnClickListener {
                moderatorBlurredCardView.visibility = View.GONE
                tvContent.visibility = View.VISIBLE
            }
            imgInfo.setOnClickListener { moderatorBlurredClickListener.onInfoClick() }
            displayNormalFooter(
                comment, imgMore, imgLike, imgComment,
                likeActionClickable, commentActionClickable, canReply
            )
        }

        /**
         * Wires the report icon to notify the listener with this comment, shows it, and then
         * renders the rest exactly like a normal comment.
         */
        private fun handleHasBeenReportedComment(
            comment: Comment,
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView,
            canReply: Boolean,
            listener: CommentsForPostListener?,
            ivReportClickable: AppCompatImageView
        ) {
            // The click is routed through clickWithDebounce, and the listener may be null, in
            // which case the tap does nothing.
            ivReportClickable.clickWithDebounce {
                listener?.onReportedClicked(comment)
            }
            // On this path hasBeenReported is already true from the caller's when, so the icon is
            // shown.
            if (comment.hasBeenReported) {
                ivReportClickable.show()
            } else {
                ivReportClickable.hide()
            }
            handleNormalComment(
                comment, tvContent, imgMore, imgLike, imgComment,
                likeActionClickable, commentActionClickable, moderatorBlurredCardView, canReply
            )
        }

        /**
         * Hides the blurred card, which a previous blurred comment may have left visible, then
         * applies the normal text style and the enabled footer.
         */
        private fun handleNormalComment(
            comment: Comment,
            tvContent: AppCompatTextView,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            moderatorBlurredCardView: ModeratorBlurredCardView,
            canReply: Boolean
        ) {
            moderatorBlurredCardView.visibility = View.GONE
            displayComment(comment, tvContent)
            displayNormalFooter(
                comment, imgMore, imgLike, imgComment,
                likeActionClickable, commentActionClickable, canReply
            )
        }

        /**
         * Restores left-aligned gravity and the normal text color because the deleted and
         * moderated paths switch these views to centered, muted text.
         */
        private fun displayComment(comment: Comment, tvContent: AppCompatTextView) {
            tvContent.text = comment.content
            tvContent.gravity = Gravity.START
            tvContent.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.comment_normal_color
                )
            )
        }

        /**
         * Sets the footer for a readable comment: the more menu is visible, the like icon reflects
         * likeByMe, and the like action is enabled. The reply icon and action follow canReply, so
         * replies can be disabled while likes stay available.
         */
        private fun displayNormalFooter(
            comment: Comment,
            imgMore: AppCompatImageView,
            imgLike: AppCompatImageView,
            imgComment: AppCompatImageView,
            likeActionClickable: View,
            commentActionClickable: View,
            canReply: Boolean
        ) {
            imgMore.visibility = View.VISIBLE
            if (comment.likeByMe) {
                imgLike.setImageResource(R.drawable.ic_liked)
            } else {
                imgLike.setImageResource(R.drawable.ic_like)
            }
            if (canReply) {
                imgComment.setImageResource(R.drawable.ic_comment)
                commentActionClickable.isEnabled = true
            } else {
                imgComment.setImageResource(R.drawable.ic_comment_disable)
                commentActionClickable.isEnabled = false
            }
            likeActionClickable.isEnabled = true
        }

        /**
         * Adds link spans only for web URLs found in the text view's current text; other kinds
         * such as emails or phone numbers are not linked.
         */
        fun parseLinkAndAssignToTextView(textView: TextView) {
            LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
        }

        /**
         * Limits a mention to at most 16 letters or digits after the @ sign, enforced in
         * isValidMention.
         */
        private const val MAX_USERNAME_LENGTH = 16

        /**
         * Shortens a token amount with a thousands or millions suffix and truncates it to one
         * decimal using the default locale's separators. For example, 1,234,567 becomes 1.234567
         * with the millions suffix and is formatted as 1.2 plus the suffix, and 999.99 stays
         * unscaled and becomes 999.9. Values below 1000, including negatives, are not scaled. On
         * any exception the error is logged and the default empty-token string is returned.
         */
        fun voiceBalancingRounding(appContext: Context, token: Double): String {
            return try {
                var tokenString: String
                var dotSuffix = TOKEN_ROUND_PATTERN
                var tokenForRounding = token

                val instance = NumberFormat.getInstance(Locale.getDefault())

                // The millions check comes first so that, for example, 2,500,000 is not scaled as
                // 2500 thousands.
                if (tokenForRounding >= TOKEN_ROUND_MILLIONS_THRESHOLD) {
                    tokenForRounding /= TOKEN_ROUND_MILLIONS_THRESHOLD.toDouble()
                    // The localized suffix is appended to the DecimalFormat pattern itself, so it
                    // appears after the digits in the output.
                    dotSuffix += appContext.getString(R.string.global_token_post_fix_millions)
                } else if (tokenForRounding >= TOKEN_ROUND_THOUSANDS_THRESHOLD) {
                    tokenForRounding /= TOKEN_ROUND_THOUSANDS_THRESHOLD.toDouble()
                    dotSuffix += appContext.getString(R.string.global_token_post_fix_thousands)
                }

                // Only a DecimalFormat accepts a pattern and rounding mode; any other NumberFormat
                // formats the value with its own defaults.
                if (instance is DecimalFormat) {
                    instance.isDecimalSeparatorAlwaysShown = true
                    instance.applyPattern(dotSuffix)
                    // DOWN truncates toward zero, so 1.29 shows as 1.2 rather than rounding up to
                    // 1.3.
                    instance.roundingMode = RoundingMode.DOWN
                }

                tokenString = instance.format(tokenForRounding)

                tokenString
            } catch (exception: Exception) {
                ErrorManager.logError(
                    ErrorModel(
                        "V_UTIL_ROUNDING_TOKEN_FAILED_ERROR",
                        exception,
                        "Rounding token was failed due to exception!"
                    )
                )
                appContext.getString(R.string.default_empty_token)
            }
        }

        /**
         * Follows the same steps as voiceBalancingRounding. Its pattern constant holds the same
         * text, "#,##0.0", so for the same input both functions return the same string.
         */
        fun voiceBalancingRoundingOneDecimal(appContext: Context, token: Double): String {
            return try {
                var tokenString: String
                var dotSuffix = TOKEN_ROUND_PATTERN_WITH_0_AFTER_DECIMAL_SEPARATOR
                var tokenForRounding = token

                val instance = NumberFormat.getInstance(Locale.getDefault())

                if (tokenForRounding >= TOKEN_ROUND_MILLIONS_THRESHOLD) {
                    tokenForRounding /= TOKEN_ROUND_MILLIONS_THRESHOLD.toDouble()
                    dotSuffix += appContext.getString(R.string.global_token_post_fix_millions)
                } else if (tokenForRounding >= TOKEN_ROUND_THOUSANDS_THRESHOLD) {
                    tokenForRounding /= TOKEN_ROUND_THOUSANDS_THRESHOLD.toDouble()
                    dotSuffix += appContext.getString(R.string.global_token_post_fix_thousands)
                }

                if (instance is DecimalFormat) {
                    instance.isDecimalSeparatorAlwaysShown = true
                    instance.applyPattern(dotSuffix)
                    instance.roundingMode = RoundingMode.DOWN
                }

                tokenString = instance.format(tokenForRounding)

                tokenString
            } catch (exception: Exception) {
                ErrorManager.logError(
                    ErrorModel(
                        "V_UTIL_ROUNDING_TOKEN_FAILED_ERROR",
                        exception,
                        "Rounding token was failed due to exception!"
                    )
                )
                appContext.getString(R.string.default_empty_token)
            }
        }

        /**
         * Formats with two fixed decimals and grouping using DecimalFormat's default rounding and
         * default-locale symbols, so 1234.5 becomes "1,234.50" in an English locale. There is no
         * scaling and no error handling here.
         */
        fun formatVoiceBalanceForRewards(voiceBalance: Double): String {
            val format = REWARD_VOICE_BALANCE_FORMAT
            return DecimalFormat(format).format(voiceBalance)
        }

        /**
         * Builds "forgot ... username ... or ... password" text in which only the username and
         * password labels are bold and clickable. Each span range is computed as the last N
         * characters of the builder right after that label is appended, so each setSpan must stay
         * directly after its append; appending anything between them would shift the range onto
         * the wrong text.
         */
        fun getForgotUsernameAndPasswordSpanText(
            context: MainActivity,
            onForgotPasswordClick: () -> Unit,
            onForgotUserNameClick: () -> Unit
        ): SpannableStringBuilder {
            val spannableStringBuilder =
                SpannableStringBuilder(context.getString(R.string.view_login_fragment_forgot_label))
            spannableStringBuilder.append(context.getString(R.string.view_login_fragment_forgot_username_label))
            val clickableSpan = getClickableSpanWithUrl(
                { onForgotUserNameClick() },
                false,
                context
            )

            // For example, with a 10-character prefix and an 8-character username label the
            // builder has 18 characters, and the span covers 10 to 18.
            spannableStringBuilder.setSpan(
                clickableSpan,
                spannableStringBuilder.length - context.getString(R.string.view_login_fragment_forgot_username_label).length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableStringBuilder.length - context.getString(R.string.view_login_fragment_forgot_username_label).length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The "or" text is appended before the password label so the later range arithmetic
            // still points only at the password label.
            spannableStringBuilder.append(context.getString(R.string.view_login_fragment_forgot_or_label))
            spannableStringBuilder.append(context.getString(R.string.view_login_fragment_forgot_password_label))

            val clickableSpanP = getClickableSpanWithUrl(
                { onForgotPasswordClick() },
                false,
                context
            )
            spannableStringBuilder.setSpan(
                clickableSpanP,
                spannableStringBuilder.length - context.getString(R.string.view_login_fragment_forgot_password_label).length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableStringBuilder.length - context.getString(R.string.view_login_fragment_forgot_password_label).length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }

        /**
         * Creates a span that runs the callback on tap. updateDrawState sets only the underline
         * flag and does not call the base implementation, so the span keeps the surrounding text
         * color instead of the link color. The context parameter is not read.
         */
        private fun getClickableSpanWithUrl(
            onClickListener: () -> Unit,
            withUnderLine: Boolean, context: MainActivity
        ): ClickableSpan {
            return object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickListener()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = withUnderLine
                }
            }
        }

        /**
         * Creates a new empty file in the app's external Pictures directory named
         * "VOICE_<yyyyMMdd_HHmmss>_" plus random digits from createTempFile and the given suffix,
         * so two calls in the same second still get distinct names. If the external directory is
         * unavailable (null), createTempFile falls back to the default temporary directory. I/O
         * failures propagate as IOException.
         */
        fun createImageFile(context: Context, format: String = ".jpg"): File {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile("VOICE_${timeStamp}_", format, storageDir)
        }

        fun getUriForFile(context: Context, file: File): Uri {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app; otherwise FileProvider throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        }

        /**
         * Exact, case-sensitive match against the list, so "JPG" does not match "jpg", and an
         * empty list always returns false.
         */
        fun isSupportedImageType(
            extension: String,
            supportedTypes: ArrayList<String>
        ) = supportedTypes.any { extension == it }

        /**
         * Copies a raw resource into memory one byte at a time, then decodes it with the platform
         * default charset. If reading fails, the error is logged and whatever bytes were read
         * before the failure are returned, possibly an empty string.
         */
        fun readTextFromResource(resourceID: Int, context: Context): String {
            val raw: InputStream = context.resources.openRawResource(resourceID)
            val stream = ByteArrayOutputStream()
            try {
                var i: Int = raw.read()
                while (i != -1) {
                    stream.write(i)
                    i = raw.read()
                }
                raw.close()
            } catch (e: IOException) {
                ErrorManager.logError(
                    ErrorModel(
                        "SLATE_HTML_RAW_FILE_STREAMING_ERROR_CODE",
                        e,
                        e.message
                            ?: "Error retrieving raw HTML template for WebView!"
                    )
                )
            }
            return stream.toString()
        }

        private fun parseMentions(textView: AppCompatTextView?, listener: CommentsForPostListener?) {
            val text: CharSequence? = textView?.text
            val mentionPositions = getSymbolOccurrenceIndices(text, AT_SYMBOL)
            for (start in mentionPositions) {
                var endIndex = start + 1
                // Uses the text set by the previous iteration rather than the text captured before
                // the loop, so earlier mention spans are kept; a null view skips every position.
                val text: CharSequence = textView?.text ?: continue

                // Extend the mention over its valid characters, then make it bold and clickable.
                while (isValidMention(text, start, endIndex)) {
                    endIndex++
                }
                // The builder copies the current text and spans; the mention spans are then added
                // only when the mention is longer than the @ sign alone, a check made inside
                // applyMentionSpans.
                val spannableString = SpannableStringBuilder(text)
                val boldSpan = StyleSpan(Typeface.BOLD)
                val spanUrl = getUrlSpan(text, start, endIndex, listener)
                applyMentionSpans(spannableString, listOf(boldSpan, spanUrl), start, endIndex)
                textView.movementMethod = TextViewFixTouchConsume.Companion.LocalLinkMovementMethod
                textView.setText(spannableString)
            }
        }

        /**
         * Rebuilds mention styling in an editable field as the user types. Every StyleSpan and
         * ForegroundColorSpan in the text is removed first, including ones not set by this
         * function, so repeated calls do not stack spans. Each valid mention is then made bold and
         * colored with the app's pink color. An "@" with no valid characters after it gets no
         * span.
         */
        fun Editable.parseMentions(context: Context) {
            val spanTypesToRemove = listOf(StyleSpan::class.java, ForegroundColorSpan::class.java)
            spanTypesToRemove.forEach { removeSpanByType(this, it) }
            val text: String = this.toString()
            val mentionPositions = getSymbolOccurrenceIndices(this, AT_SYMBOL)
            for (start in mentionPositions) {
                var endIndex = start + 1
                while (isValidMention(text, start, endIndex)) {
                    endIndex++
                }
                // endIndex - start is 1 when no character after the @ passed isValidMention, for
                // example "a@b" or a lone "@"; applyMentionSpans repeats this check.
                if (endIndex - start > 1) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val colorSpan = ForegroundColorSpan(context.getColor(R.color.voice_pink))
                    applyMentionSpans(this, listOf(boldSpan, colorSpan), start, endIndex)
                }
            }
        }

        /**
         * Sets each span over start..end with exclusive bounds, so text typed right after the
         * mention is not styled. Ranges of length 1, which would cover only the @ sign, are
         * skipped.
         */
        private fun applyMentionSpans(
            editable: Editable,
            spans: List<Any>,
            start: Int,
            end: Int
        ) {
            if (end - start > 1) {
                spans.forEach { spanElement ->
                    editable.setSpan(
                        spanElement,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        /**
         * Removes every span of the given class found anywhere in the text; an empty text has no
         * spans to remove.
         */
        private fun removeSpanByType(editable: Editable, type: Class<out Any>) {
            editable.getSpans(0, editable.length, type).forEach { span ->
                editable.removeSpan(span)
            }
        }

        private fun getSymbolOccurrenceIndices(sequence: CharSequence?, symbol: String): List<Int> {
            val occurrenceIndices: MutableList<Int> = ArrayList()
            var index: Int
            if (sequence != null) {
                index = sequence.indexOf(symbol)
                while (index >= 0) {
                    occurrenceIndices.add(index)
                    index = sequence.indexOf(symbol, index + 1)
                }
            }
            return occurrenceIndices
        }

        private fun isValidMention(text: CharSequence, startIndex: Int, currentIndex: Int) =
            currentIndex < text.length
                && text[currentIndex].isLetterOrDigit()
                && currentIndex - startIndex - 1 < MAX_USERNAME_LENGTH
                && (startIndex == 0 || text[startIndex - 1] == EMPTY_CHAR)

        /**
         * Creates a URL span whose url is the mention text, including the @. The overrides remove
         * the underline and replace the default URL handling with a callback to the listener.
         */
        private fun getUrlSpan(text: CharSequence, start: Int, endIndex: Int, listener: CommentsForPostListener?) =
            object : URLSpan(text.subSequence(start, endIndex).toString()) {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    // Every "@" is stripped, so "@bob" yields "bob"; an empty result or a null
                    // listener means the tap does nothing.
                    val username = url.replace(AT_SYMBOL, "")
                    if (username.isNotEmpty()) {
                        listener?.onMentionClicked(username)
                    }
                }
            }

        /**
         * One integer digit minimum, grouping every three digits, and exactly one decimal place;
         * the suffix for thousands or millions is appended to this pattern at run time.
         */
        private const val TOKEN_ROUND_PATTERN = "#,##0.0"
        private const val TOKEN_ROUND_PATTERN_WITH_0_AFTER_DECIMAL_SEPARATOR = "#,##0.0"
        /**
         * Values at or above this are divided by one million and given the millions suffix.
         */
        private const val TOKEN_ROUND_MILLIONS_THRESHOLD = 1000000
        /**
         * Values from this up to the millions threshold are divided by one thousand and given the
         * thousands suffix.
         */
        private const val TOKEN_ROUND_THOUSANDS_THRESHOLD = 1000
        /**
         * Only the ID passed to TimeZone.getTimeZone for the current-time calendar in
         * formatTimeAgoToDisplay.
         */
        private const val GMT_TIME_ZONE = "GMT"
        /**
         * Two fixed decimal places with grouping, used only by formatVoiceBalanceForRewards.
         */
        private const val REWARD_VOICE_BALANCE_FORMAT = "#,##0.00"
        private const val AT_SYMBOL = "@"
        private const val EMPTY_CHAR = ' '
    }
}

/**
 * A duration in (fractional) days, hours and minutes, as formatTimeAgoToDisplay reads it.
 */
private val Duration.inDays get() = toDouble(DurationUnit.DAYS)
/**
 * Fractional values are kept so the branch checks compare exact ages, for example 23.9 hours is
 * still below 24; the branches floor them only when building the count.
 */
private val Duration.inHours get() = toDouble(DurationUnit.HOURS)
/**
 * Fractional minutes let the 3-minute and 60-minute boundaries apply precisely; for example, 2.99
 * minutes still counts as just now.
 */
private val Duration.inMinutes get() = toDouble(DurationUnit.MINUTES)
