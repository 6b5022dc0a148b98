// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), a link service not served
// by any registry: no intent carries a dynamic link here, so the lookup succeeds with none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Log.i("FirebaseDynamicLinks", "getDynamicLink for " + intent);
        return Tasks.forResult(null);
    }
}
