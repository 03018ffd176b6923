/*
 * Data-binding adapters that tie a view to LiveData and refresh it on each new value. Every
 * adapter finds the view's enclosing fragment and passes that fragment's view lifecycle owner to
 * applyLiveData with an update block. Text adapters hide the view when the value is null or blank.
 * Image adapters load the value through Glide once the parent activity is found.
 */
package one.block.voiceandroidpresentation.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import one.block.voiceandroidpresentation.R

/**
 * A null or blank value sets the view to GONE, so an empty string collapses the layout instead of
 * leaving a blank line.
 */
@BindingAdapter("live_text")
fun liveText(textView: TextView, liveData: LiveData<String>) {
    // findFragment throws if the view is not hosted in a fragment, so these adapters only work in
    // fragment layouts.
    textView.applyLiveData(liveData, textView.findFragment<Fragment>().viewLifecycleOwner) {
        textView.visibility = if (!it.isNullOrBlank()) View.VISIBLE
        else View.GONE

        textView.text = it
    }
}

@BindingAdapter("live_image_source")
fun liveImageSource(imageView: ImageView, liveData: LiveData<String>) {
    imageView.applyLiveData(liveData, imageView.findFragment<Fragment>().viewLifecycleOwner) {
        // When no parent activity is found, no load starts and the view keeps its current
        // drawable.
        imageView.getParentActivity()?.run {
            GlideApp.with(this.baseContext)
                .load(it)
                .circleCrop()
                .placeholder(R.drawable.ic_no_picture_post)
                .error(R.drawable.ic_no_picture_post)
                .into(imageView)
        }
    }
}

@BindingAdapter("item_avatar_image_src")
fun itemAvatarImageSrc(imageView: ImageView, avatarLink: MutableLiveData<String?>) {
    // Same flow as live_image_source, but null or failed links show the no-profile-picture
    // drawable.
    imageView.applyLiveData(avatarLink, imageView.findFragment<Fragment>().viewLifecycleOwner) {
        imageView.getParentActivity()?.run {
            GlideApp.with(this.baseContext)
                .load(it)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(imageView)
        }
    }
}

/**
 * requireAll = false lets a layout leave out loading_view, in which case every spinner visibility
 * change is skipped through the safe calls.
 */
@BindingAdapter("item_post_image_src", "loading_view", requireAll = false)
fun itemPostImageSrc(imageView: ImageView, link: MutableLiveData<String?>?, loadingView: ProgressBar?) {
    // The pixel radius is read once per bind and reused for every later value in the
    // RoundedCorners transform.
    val roundRadius =
        imageView.context.resources.getDimensionPixelSize(R.dimen.global_post_picture_round_radius)
    imageView.applyLiveData(link!!, imageView.findFragment<Fragment>().viewLifecycleOwner) {
        // A blank link hides both the image and the spinner and returns before any Glide request
        // is made.
        if (it.isNullOrBlank()) {
            imageView.visibility = View.GONE
            loadingView?.visibility = View.GONE
            return@applyLiveData
        } else {
            // The spinner is shown here and hidden again by whichever listener callback fires,
            // success or failure.
            loadingView?.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
        }

        imageView.getParentActivity()?.run {
            // Using the application context ties the request to the application lifecycle rather
            // than to a single activity.
            GlideApp.with(this.applicationContext)
                .load(it)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(CenterCrop(), RoundedCorners(roundRadius))
                .error(R.drawable.ic_no_picture_post)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadingView?.visibility = View.GONE
                        // Returning false lets Glide go on to set the error drawable on the view.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadingView?.visibility = View.GONE
                        // Returning false lets Glide set the loaded drawable on the image view
                        // itself.
                        return false
                    }
                })
                .into(imageView)
        }
    }
}

@BindingAdapter("live_read_time_text")
fun liveReadTimeText(textView: TextView, liveData: LiveData<Float>) {
    textView.applyLiveData(liveData, textView.findFragment<Fragment>().viewLifecycleOwner) {
        textView.getParentActivity()?.run {
            // Visibility follows the formatted string rather than the raw Float, so a value the
            // formatter turns blank hides the view.
            Utils.formatReadTimeToDisplay(this.applicationContext, it).let { readTime ->
                textView.visibility = if (!readTime.isNullOrBlank())
                    View.VISIBLE else View.GONE

                textView.text = readTime
            }
        }
    }
}
