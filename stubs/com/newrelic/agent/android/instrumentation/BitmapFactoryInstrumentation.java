// Stand-in for New Relic's Android agent instrumentation (BitmapFactoryInstrumentation), which its
// bytecode plugin left in the app's notification code. The agent isn't served: this decodes
// unmeasured.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapFactoryInstrumentation {
    private BitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
