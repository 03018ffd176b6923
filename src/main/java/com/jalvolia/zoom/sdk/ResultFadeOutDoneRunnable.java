/*
 * Final step of the result fade-out: it hides the fading view with GONE, so it no longer takes
 * layout space, then runs onDone; each step is skipped when null.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.View;

final class ResultFadeOutDoneRunnable extends FragmentRunnable {
    private ResultFadeOutEndListener outer;

    ResultFadeOutDoneRunnable(ResultFadeOutEndListener outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        if (outer.parent.owner.fadingView != null) {
            outer.parent.owner.fadingView.setVisibility(View.GONE);
        }

        if (outer.parent.onDone != null) {
            outer.parent.onDone.run();
        }
    }
}
