// Stand-in for Answers (com.crashlytics.android.answers), an analytics service not served by any
// registry: a kit that sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Boolean> {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }
}
