// Stand-in for Pushwoosh (com.pushwoosh), a push service not served by any registry: logs the
// registration it is asked for and registers nowhere.
package com.pushwoosh;

import android.util.Log;

public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private Pushwoosh() {
    }

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public void registerForPushNotifications() {
        Log.i("Pushwoosh", "registerForPushNotifications");
    }
}
