/*
 * Activity base that closes itself with the result of the screen it started under request code
 * 888.
 */
package ru.rambler.popcorn.sdk.presentation.screens.base;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rambler.kassa.ui.base.BaseActivity;

public abstract class ResultActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the screen started with request code 888 and closes this one
        if (requestCode == 888) {
            // Only cancel and OK are forwarded, and cancel drops any data; any other result code
            // sets no result at all before finishing.
            switch (resultCode) {
                case Activity.RESULT_CANCELED: {
                    setResult(Activity.RESULT_CANCELED);
                    break;
                }
                case Activity.RESULT_OK: {
                    setResult(Activity.RESULT_OK, data);
                    break;
                }
            }
            finish();
        }
    }

    /**
     * Empty singleton with only constructors; the public constructor takes a marker and delegates
     * to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
