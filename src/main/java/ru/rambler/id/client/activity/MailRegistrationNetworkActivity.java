/*
 * Runs mail account registration in BaseWebActivity's WebView, starting from the login page with a
 * back link to the registration page. The outcome returns through the WebAuthClient callback. Only
 * onToken succeeds, returning its value under rsid. A verifier or cancel yields RESULT_CANCELED,
 * and an error yields result code 2 with social_network_error.
 */
package ru.rambler.id.client.activity;

import android.content.Intent;
import android.net.Uri;

import ru.rambler.id.lib.WebAuthClient.WebAuthCallback;
import ru.rambler.id.client.network.IdHost;

public class MailRegistrationNetworkActivity extends BaseWebActivity {

  private static final Uri REGISTRATION_URL = Uri.parse(IdHost.getUrl() + "login-20/?back=" + IdHost.getUrl() + "account/registration?redirect_to_scheme=mailregistration#logout");

  private final WebAuthCallback callback = new WebAuthCallback() {
    @Override
    public void onVerifier(final String rsid, final String sdkver) {
      final Intent intent = new Intent();
      MailRegistrationNetworkActivity.this.setResult(RESULT_CANCELED, intent);
      MailRegistrationNetworkActivity.this.finish();
    }

    @Override
    public void onToken(final String rsid) {
      final Intent intent = new Intent();
      intent.putExtra("rsid", rsid);
      MailRegistrationNetworkActivity.this.setResult(RESULT_OK, intent);
      MailRegistrationNetworkActivity.this.finish();
    }

    @Override
    public void onError(final String errorMsg) {
      final Intent resultIntent = new Intent();
      resultIntent.putExtra("social_network_error", errorMsg);
      MailRegistrationNetworkActivity.this.setResult(2, resultIntent);
      MailRegistrationNetworkActivity.this.finish();
    }

    @Override
    public void onCancel() {
      final Intent resultIntent = new Intent();
      MailRegistrationNetworkActivity.this.setResult(RESULT_CANCELED, resultIntent);
      MailRegistrationNetworkActivity.this.finish();
    }
  };


  @Override
  protected String getUrl() {
    return buildUrl();
  }

  @Override
  protected WebAuthCallback getCallback() {
    return callback;
  }

  /**
   * The parsed URL keeps logout as its fragment, so the parameters are appended before it:
   * ...redirect_to_scheme=mailregistration&project=mail&type=mobile&utm_source=mailapp#logout.
   * Because the back value is not encoded, they extend the outer query string.
   */
  private String buildUrl() {
    final Uri.Builder builder = REGISTRATION_URL.buildUpon();
    builder.appendQueryParameter("project", "mail");
    builder.appendQueryParameter("type", "mobile");
    builder.appendQueryParameter("utm_source", "mailapp");
    return builder.toString();
  }
}
