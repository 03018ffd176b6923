/*
 * Extension helpers for the presentation layer: Snackbar colour styles, finding the hosting
 * activity, visibility and animation shortcuts, debounced clicks, and first-time flags kept in
 * SharedPreferences. The Snackbar styles return the same Snackbar, so they can be chained before
 * show(). Some helpers share state on the view. The pulse animation keeps its animator in the
 * view's tag, and stopPulseAnimation reads it back from there. The slide helpers share the view's
 * ViewPropertyAnimator listener. Each preference read/save pair shares one key string and uses
 * Activity.getPreferences, so the flags are scoped to the calling activity's class.
 */
package one.block.voiceandroidpresentation.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.SystemClock
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.MainActivity

/**
 * Sets the action, background and message colours in place and returns the receiver for chaining;
 * the colours come from the view's resources without a theme.
 */
fun Snackbar.applyErrorStyle(): Snackbar {
    setActionTextColor(view.resources.getColor(R.color.white, null))
    view.setBackgroundColor(view.resources.getColor(R.color.taffy_red, null))
    // The message TextView is found by the Snackbar's text id, so the colour applies only to the
    // message, not the action button.
    view.findViewById<TextView>(R.id.snackbar_text)
        .setTextColor(ContextCompat.getColor(view.context, R.color.white))
    return this
}

fun Snackbar.centerText(): Snackbar {
    view.findViewById<TextView>(R.id.snackbar_text).textAlignment =
        View.TEXT_ALIGNMENT_CENTER
    return this
}

fun Snackbar.applyInfoStyle(): Snackbar {
    setActionTextColor(view.resources.getColor(R.color.colorPrimary, null))
    view.setBackgroundColor(view.resources.getColor(R.color.light_gray, null))
    view.findViewById<TextView>(R.id.snackbar_text)
        .setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
    return this
}

fun Snackbar.applyWarningStyle(): Snackbar {
    setActionTextColor(view.resources.getColor(R.color.red, null))
    view.setBackgroundColor(view.resources.getColor(R.color.yellow, null))
    view.findViewById<TextView>(R.id.snackbar_text)
        .setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
    return this
}

/**
 * Unlike the other styles, this one also centres the message, so centerText() is not needed with
 * it.
 */
fun Snackbar.applySuccessStyle(): Snackbar {
    setActionTextColor(view.resources.getColor(R.color.white, null))
    view.setBackgroundColor(view.resources.getColor(R.color.snackbar_green, null))
    view.findViewById<TextView>(R.id.snackbar_text).apply {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextColor(ContextCompat.getColor(view.context, R.color.white))
    }
    return this
}

/**
 * Throws when the fragment has no activity (not attached) or is hosted by any other activity type;
 * the explicit cast is needed because activity is a getter and cannot be smart-cast.
 */
@Throws(IllegalAccessException::class)
fun Fragment.getMainActivity() : MainActivity {
    if (activity is MainActivity) {
        return activity as MainActivity
    }
    throw IllegalAccessException("The fragment is not being hosted by MainActivity.")
}

/**
 * Property form of getMainActivity(), with its own JVM name so the two don't clash.
 */
val Fragment.mainActivity: MainActivity
    @JvmName("mainActivityOf") get() = getMainActivity()

/**
 * Makes the toolbar of this screen's view the action bar of the activity that shows it.
 */
fun View.assignToolbarToActivity() {
    // Does nothing when no AppCompatActivity is found in the view's context chain.
    getParentActivity()?.setSupportActionBar(findViewById(R.id.toolbar))
}

/**
 * Each call adds a new observer bound to lifecycleOwner, so calling it twice for the same LiveData
 * runs observer twice per value.
 */
fun <T> View.applyLiveData(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(lifecycleOwner, Observer { observer(it) })
}

/**
 * A view's context may be a wrapper (for example a theme wrapper) around the activity, so the loop
 * unwraps baseContext until it finds an AppCompatActivity or reaches a context that is not a
 * wrapper, then returns null.
 */
fun View.getParentActivity(): AppCompatActivity? {
    var context: Context = context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * The dimension is truncated to whole pixels. The parent must be a ViewGroup or the cast throws. A
 * parent holds one touch delegate, so enlarging a second child of the same parent replaces the
 * first.
 */
fun View.increaseTouchableArea(extraSpaceResId: Int) {
    val extraSpace = context.resources.getDimension(extraSpaceResId).toInt()
    val parent = parent
    (parent as ViewGroup).post {
        // Runs in a post so the hit rect is read after layout has given the view its bounds.
        val rect = Rect()
        getHitRect(rect)
        // Example: extraSpace 8 with hit rect (10,10,50,50) gives (2,2,58,58) in parent
        // coordinates.
        rect.top -= extraSpace
        rect.bottom += extraSpace
        rect.left -= extraSpace
        rect.right += extraSpace
        (this.parent as ViewGroup).touchDelegate =
            TouchDelegate(rect, this)
    }
}

val Window.softInputMode: Int
    get() = attributes.softInputMode

/**
 * Both refresh helpers post with delays; if enable and disable are called back to back, the 100 ms
 * post runs before the 500 ms one, so the spinner ends up off.
 */
fun SwipeRefreshLayout.enableRefreshing() {
    postDelayed({
        isRefreshing = true
    }, 100)
}

fun SwipeRefreshLayout.disableRefreshing() {
    postDelayed({
        isRefreshing = false
    }, 500)
}

/**
 * Scales to 1.2 and back, 300 ms each way, forever. Only the latest animator is kept in tag, so
 * stop the pulse before starting it again.
 */
fun AppCompatImageView.startPulseAnimation() {
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("scaleX", 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f)
    )
    animator.duration = 300
    animator.repeatCount = Animation.INFINITE
    animator.repeatMode = ObjectAnimator.REVERSE
    animator.start()
    tag = animator
}

fun AppCompatImageView.stopPulseAnimation() {
    val animator = tag
    if (animator is ObjectAnimator) {
        // Listeners are removed before end() so ending the animator does not call back into other
        // code.
        animator.removeAllListeners()
        animator.end()
        animator.cancel()
        tag = null
    }
    // The scale is reset even when tag held no animator, so this can be called safely on a view
    // that never pulsed.
    scaleX = 1f
    scaleY = 1f
}

/**
 * The same listener goes to every view the Group references; each id must resolve under the root
 * view or the call fails on a null view.
 */
fun Group.setGroupClickListener(listener: (View) -> Unit) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun Group.removeGroupClickListener() {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(null)
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE frees the view's layout space; invisible() keeps the space but draws nothing.
 */
fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Function forms of show and hide, for the callers that pass the view in; renamed on the JVM so
 * they don't clash with the extensions.
 */
@JvmName("showView")
fun show(view: View) = view.show()

/**
 * Shares the JVM name with show(view) but differs in parameters, so both remain separate overloads
 * there.
 */
@JvmName("showView")
fun show(view: View, show: Boolean) = view.show(show)

@JvmName("hideView")
fun hide(view: View) = view.hide()

/**
 * false maps to GONE, not INVISIBLE.
 */
fun View.show(show: Boolean) {
    if (show) {
        show()
    } else {
        hide()
    }
}

/**
 * The flag reads true until saveFirstTimeLoginSharePreference stores false under the same key.
 */
fun Activity.isFirstTimeLoginSharePreference(): Boolean {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.login"
    val preference = getPreferences(Context.MODE_PRIVATE)

    return preference.getBoolean(preferenceName, true)
}

fun Activity.saveFirstTimeLoginSharePreference() {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.login"
    val preference = getPreferences(Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor = preference.edit()
    editor.putBoolean(preferenceName, false)
    // commit() writes synchronously on the calling thread; its boolean result is ignored.
    editor.commit()
}

/**
 * The flag reads true until saveFirstTimeFollowSharePreference stores false under the same key.
 */
fun Activity.isFirstTimeFollowSharePreference(): Boolean {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.follow"
    val preference = getPreferences(Context.MODE_PRIVATE)

    return preference.getBoolean(preferenceName, true)
}

fun Activity.saveFirstTimeFollowSharePreference() {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.follow"
    val preference = getPreferences(Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor = preference.edit()
    editor.putBoolean(preferenceName, false)
    editor.commit()
}

/**
 * Returns false for an empty message. Otherwise it returns true until that exact text is saved
 * with saveLaunchMessageSharePreference, so a changed message is shown again.
 */
fun Activity.shouldDisplayLaunchMessage(currentMessage: String): Boolean {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.launch_message"
    val preference = getPreferences(Context.MODE_PRIVATE)

    val savedMessage = preference.getString(preferenceName, "")

    return currentMessage.isNotEmpty() && currentMessage != savedMessage
}

fun Activity.saveLaunchMessageSharePreference(message: String) {
    val preferenceName = "one.block.voiceandroid.share.preference.first.time.launch_message"
    val preference = getPreferences(Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor = preference.edit()
    editor.putString(preferenceName, message)
    editor.commit()
}

fun AppCompatRadioButton.setTextColorById(colorId: Int) {
    setTextColor(ContextCompat.getColor(context, colorId))
}

fun AppCompatRadioButton.setTextSizeById(dimenId: Int) {
    // getDimension already returns pixels for the screen density, so the size is set in PX units
    // to avoid scaling it a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenId))
}

fun AppCompatRadioButton.setFontById(fontId: Int) {
    typeface = ResourcesCompat.getFont(context, fontId)
}

fun View.fadeIn(animationDuration: Long = 150) {
    // Visibility turns VISIBLE only when the fade ends, so a second call during the fade starts a
    // new animation.
    if (visibility != View.VISIBLE) {
        val animation = AlphaAnimation(0f, 1f)
        animation.interpolator = AccelerateInterpolator()
        animation.duration = animationDuration

        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                show()
            }
        })

        startAnimation(animation)
    }
}

fun View.fadeOut(animationDuration: Long = 150) {
    // The view stays VISIBLE until the fade ends and is then GONE; repeated calls meanwhile
    // restart the fade.
    if (visibility == View.VISIBLE) {
        val animation = AlphaAnimation(1f, 0f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = animationDuration

        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                hide()
            }
        })

        startAnimation(animation)
    }
}

fun AppCompatImageView.rotateImage(rotate: Boolean) {
    // Rotates to 135 degrees or back to 0 over 200 ms and changes the colour filter only after the
    // rotation ends. This listener stays on the view's shared animator for later animate() calls.
    animate().setDuration(200).rotation(if (rotate) 135f else 0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (rotate) setColorFilter(resources.getColor(R.color.black)) else clearColorFilter()
            super.onAnimationEnd(animation)
        }
    })
}

fun View.slideIn() {
    // Clears any listener left by slideOut before cancelling, because cancel() also fires
    // onAnimationEnd, which would otherwise hide the view just shown.
    animate().setListener(null).cancel()
    show()
    // Undoes the alpha and translation that slideOut leaves behind, so the view is shown in its
    // resting state.
    alpha = 1f
    translationX = 0f
    isEnabled = true
    // Slides in from one parent width to the right back to its own place.
    val animation: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 1f,
        Animation.RELATIVE_TO_PARENT, 0f,
        Animation.RELATIVE_TO_PARENT, 0f,
        Animation.RELATIVE_TO_PARENT, 0f
    )

    animation.duration = 200
    animation.interpolator = AccelerateInterpolator()
    startAnimation(animation)
}

fun View.slideOut() {
    // First show the item, since we need to animate it out
    show()
    alpha = 1f
    translationX = 0f
    // The view is disabled while it animates out, and slideIn enables it again.
    isEnabled = false

    // Moves left by its own width while fading to 0 over 200 ms, then hides the view.
    animate().setDuration(200).translationX(-this.width.toFloat()).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hide()
            super.onAnimationEnd(animation)
        }
    }).alpha(0f).start()
}

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Each call installs a new listener with its own timer, replacing any earlier click
        // listener.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Example with 600 ms: a click at 1000 runs and records 1000; a click at 1400 (400 ms
            // later) is dropped without updating the time; a click at 1700 (700 ms later) runs.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun TextInputLayout.setHintStyle(id: Int) {
    // Applies the style now only when the view is laid out with no layout pending; otherwise it
    // waits for the next layout.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        this.setHintTextAppearance(id)
    } else {
        this.addOnLayoutChangeListener(object:View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int) {
                // Removes itself first, so the style is applied once on the first layout change
                // only.
                view.removeOnLayoutChangeListener(this)
                this@setHintStyle.setHintTextAppearance(id)
            }
        })
    }
}


/**
 * Smoothly scrolls this [NestedScrollView] to the bottom, so that the last child
 * is fully visible including this view's bottom padding.
 */
fun NestedScrollView.smoothScrollToBottom() {
    // Needs at least one child. Example: last child bottom 2000 plus padding 40 gives 2040; with
    // scrollY 500 and height 1000 the delta is 540. A negative delta scrolls up.
    val lastChild = getChildAt(childCount - 1)
    val bottom = lastChild.bottom + paddingBottom

    val delta = bottom - (scrollY + height)
    smoothScrollBy(0, delta)
}
