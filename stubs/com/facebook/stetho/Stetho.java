// Stand-in for Stetho (com.facebook.stetho), a debugging bridge not served by any registry: logs that
// it was asked to start and opens nothing.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        Log.i("Stetho", "initializeWithDefaults for " + context.getPackageName());
    }
}
