// Stand-in for New Relic's Android agent instrumentation (SQLiteInstrumentation), which its
// bytecode plugin left in the app's database code. The agent isn't served: this runs the
// statement unmeasured.
package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteInstrumentation {
    private SQLiteInstrumentation() {
    }

    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
