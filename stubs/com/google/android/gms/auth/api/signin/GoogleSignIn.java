// Stand-in for Google sign-in (play-services-auth), a sign-in service not served by any registry: no
// account is ever signed in here, and a sign-in result reads as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Log.i("GoogleSignIn", "getSignedInAccountFromIntent " + data);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Google sign-in is not available")));
    }
}
