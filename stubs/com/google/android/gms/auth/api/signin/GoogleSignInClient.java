// Stand-in for Google sign-in (play-services-auth), a sign-in service not served by any registry
// (GoogleSignInOptions and GoogleSignInAccount come from play-services-base): the client that starts
// and ends a sign-in. Nothing answers its sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Log.i("GoogleSignIn", "getSignInIntent for " + options.getScopes());
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        Log.i("GoogleSignIn", "signOut");
        return Tasks.forResult(null);
    }
}
