// Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service not served by any
// registry: logs the kits it is given and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Kit started: " + kit.getIdentifier());
        }
        return new Fabric();
    }
}
