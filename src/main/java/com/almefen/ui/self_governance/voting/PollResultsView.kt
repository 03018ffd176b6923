/*
 * Compound view that inflates view_poll_results into itself and shows a two-sided agree/disagree
 * poll. setPollResults is the entry point: it writes both voter counts, styles the larger side,
 * sets the bar and sets the opinion text. tv_voters_1 and tv_disagree belong to the disagree side,
 * and tv_voters_2 and tv_agree belong to the agree side. Styles and bar mirroring are only ever
 * applied, never reset, so a later call keeps whatever an earlier call set.
 */
package com.almefen.ui.self_governance.voting

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.max
import kotlin.math.roundToInt
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide

class PollResultsView : ConstraintLayout {

  constructor(context: Context) : super(context) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet) :
      super(context, attrs) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
      super(context, attrs, defStyleAttr) {
    initialize()
  }

  private fun initialize() {
    // attachToRoot is true, so the layout's children join this view and findViewById on it reaches
    // them.
    LayoutInflater.from(context).inflate(R.layout.view_poll_results, this, true)
  }

  fun abridge(entityAuthor: String) {
    if (VoiceSession.instance.voiceAccount.account == entityAuthor) {
      findViewById<AppCompatTextView>(R.id.tv_opinion).hide()
    }
  }

  fun setTitle(title: String) {
    findViewById<AppCompatTextView>(R.id.tv_poll_title).text = title
  }

  fun setSubtitle(subtitle: String) {
    findViewById<AppCompatTextView>(R.id.tv_poll_subtitle).text = subtitle
  }

  /**
   * Counts and their styling come first, then the bar, then the opinion text; no step depends on
   * another.
   */
  fun setPollResults(agreeCount: Int, disagreeCount: Int, youAgree: Boolean) {
    setVoterCounts(agreeCount, disagreeCount)
    setProgress(agreeCount, disagreeCount)
    setYourOpinion(youAgree)
  }

  private fun setProgress(agreeCount: Int, disagreeCount: Int) {
    val totalVotes = agreeCount + disagreeCount

    // With no votes, the bar shows half, mirrored and without animation, and the majority logic
    // below is skipped.
    if (totalVotes == 0) {
      setProgressPercentage(50, true)
      return
    }

    // The bar is mirrored when agree leads or ties, so it fills from the other end than when
    // disagree leads.
    if (agreeCount >= disagreeCount) {
      findViewById<LinearProgressIndicator>(R.id.pb_poll_results).scaleX = -1f
    }

    val progressPercentage: Double = max(agreeCount, disagreeCount) / totalVotes.toDouble() * 100
    setProgressPercentage(progressPercentage.roundToInt(), false)
  }

  private fun setProgressPercentage(percentage: Int, noVote: Boolean) {
    if (noVote) {
      findViewById<LinearProgressIndicator>(R.id.pb_poll_results).scaleX = -1f
      findViewById<LinearProgressIndicator>(R.id.pb_poll_results).progress = percentage
    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
      findViewById<LinearProgressIndicator>(R.id.pb_poll_results).progress = percentage
    } else {
      findViewById<LinearProgressIndicator>(R.id.pb_poll_results).setProgress(percentage, true)
    }
  }

  private fun setVoterCounts(agreeCount: Int, disagreeCount: Int) {
    // The first count slot holds disagree votes and the second holds agree votes.
    val voterCount1 = disagreeCount
    val voterCount2 = agreeCount
    // The count is both the plural quantity and the format argument, so 1 picks the singular form
    // with "1" inserted.
    findViewById<AppCompatTextView>(
      R.id.tv_voters_1
    ).text = resources.getQuantityString(
      R.plurals.voter_count,
      voterCount1,
      voterCount1
    )
    findViewById<AppCompatTextView>(
      R.id.tv_voters_2
    ).text = resources.getQuantityString(
      R.plurals.voter_count,
      voterCount2,
      voterCount2
    )

    styleCounts(
      voterCount1,
      voterCount2,
      ResourcesCompat.getFont(
        context,
        R.font.opensans_regular
      )
    )
  }

  /**
   * The leading side's count and label turn bold, and the other side is greyed out. On a tie
   * neither branch runs and the layout's styling stays.
   */
  private fun styleCounts(voterCount1: Int, voterCount2: Int, opensansRegular: Typeface?) {
    if (voterCount2 > voterCount1) {
      findViewById<AppCompatTextView>(R.id.tv_voters_2).setTypeface(opensansRegular, Typeface.BOLD)
      findViewById<AppCompatTextView>(
        R.id.tv_voters_1
      ).setTextColor(ContextCompat.getColor(context, R.color.slate))

      findViewById<AppCompatTextView>(
        R.id.tv_agree
      ).setTypeface(
        opensansRegular,
        Typeface.BOLD
      )
      findViewById<AppCompatTextView>(
        R.id.tv_disagree
      ).setTextColor(ContextCompat.getColor(context, R.color.hint_color))
    }

    if (voterCount2 < voterCount1) {
      findViewById<AppCompatTextView>(R.id.tv_voters_1).setTypeface(opensansRegular, Typeface.BOLD)
      findViewById<AppCompatTextView>(
        R.id.tv_voters_2
      ).setTextColor(ContextCompat.getColor(context, R.color.slate))

      findViewById<AppCompatTextView>(
        R.id.tv_disagree
      ).setTypeface(
        opensansRegular,
        Typeface.BOLD
      )
      findViewById<AppCompatTextView>(
        R.id.tv_agree
      ).setTextColor(ContextCompat.getColor(context, R.color.hint_color))
    }
  }

  private fun setYourOpinion(youAgree: Boolean) {
    // The text depends only on youAgree, so it always says agree or disagree, even for someone who
    // has not voted.
    findViewById<AppCompatTextView>(
      R.id.tv_opinion
    ).text =
      if (youAgree) resources.getString(R.string.you_agree) else resources.getString(R.string.you_disagree)
  }
}
