// Stand-in for the partner sign-in SDK (zaltafen.sdk.auth), which no registry serves: hands the
// sign-in request to the partner's app as a VIEW intent of the auth URI, and reads the answer the
// app sends back to the redirect URI (code, error, error_description, nonce).
package zaltafen.sdk.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ZaltaFenAuthClient {
    private static final String TAG = "ZaltaFenAuthClient";

    public void startAuth(Context context, Uri authUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, authUri);
        intent.setPackage(ZaltaFenApp.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "partner app is not installed");
        }
    }

    public ZaltaFenAuthResult parseResult(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !uri.isHierarchical()) {
            return new ZaltaFenAuthResult(null, "no sign-in answer", "no_result", null);
        }
        return new ZaltaFenAuthResult(uri.getQueryParameter("code"), uri.getQueryParameter("error_description"),
                uri.getQueryParameter("error"), uri.getQueryParameter("nonce"));
    }

    /**
     * Builds the URI that asks the partner's app to sign the user in.
     */
    public static class AuthUriBuilder {
        private final Uri.Builder builder = new Uri.Builder().scheme("zaltafen").authority("auth");

        public AuthUriBuilder clientId(String clientId) {
            builder.appendQueryParameter("client_id", clientId);
            return this;
        }

        public AuthUriBuilder scope(String scope) {
            builder.appendQueryParameter("scope", scope);
            return this;
        }

        public AuthUriBuilder state(String state) {
            builder.appendQueryParameter("state", state);
            return this;
        }

        public AuthUriBuilder nonce(String nonce) {
            builder.appendQueryParameter("nonce", nonce);
            return this;
        }

        public AuthUriBuilder redirectUri(String redirectUri) {
            builder.appendQueryParameter("redirect_uri", redirectUri);
            return this;
        }

        public Uri build() {
            return builder.build();
        }
    }
}
