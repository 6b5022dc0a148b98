/*
 * Performs OAuth sign-in for a social network inside BaseWebActivity's WebView. It loads the ID
 * host's oauth-20 view_code page with a provider parameter taken from the SocialNetwork extra. The
 * WebAuthClient callback turns a verifier, a token, an error or a cancel into an activity result
 * carrying the network under social_network, then finishes.
 */
package ru.rambler.id.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.id.lib.WebAuthClient.WebAuthCallback;
import ru.rambler.id.client.network.IdHost;

public class AuthSocialNetworkActivity extends BaseWebActivity {

  /**
   * Built once when the class loads, from whatever IdHost.getUrl returns at that moment.
   */
  private static final Uri AUTH_URL = Uri.parse(IdHost.getUrl() + "oauth-20/?action=view_code");
  private SocialNetwork socialNetwork;

  private final WebAuthCallback callback = new WebAuthCallback() {

    @Override
    public void onVerifier(final String token, final String verifier) {
      final Intent intent = new Intent();
      intent.putExtra("social_network", socialNetwork);
      intent.putExtra("oauth_token", token);
      intent.putExtra("oauth_verifier", verifier);
      AuthSocialNetworkActivity.this.setResult(RESULT_OK, intent);
      AuthSocialNetworkActivity.this.finish();
    }

    @Override
    public void onToken(final String token) {
      final Intent intent = new Intent();
      intent.putExtra("oauth_token", token);
      intent.putExtra("social_network", socialNetwork);
      AuthSocialNetworkActivity.this.setResult(RESULT_OK, intent);
      AuthSocialNetworkActivity.this.finish();
    }

    @Override
    public void onError(final String errorMsg) {
      final Intent resultIntent = new Intent();
      resultIntent.putExtra("social_network", socialNetwork);
      resultIntent.putExtra("social_network_error", errorMsg);
      // Errors are reported with result code 2 and the message in social_network_error.
      AuthSocialNetworkActivity.this.setResult(2, resultIntent);
      AuthSocialNetworkActivity.this.finish();
    }

    @Override
    public void onCancel() {
      final Intent resultIntent = new Intent();
      resultIntent.putExtra("social_network", socialNetwork);
      AuthSocialNetworkActivity.this.setResult(RESULT_CANCELED, resultIntent);
      AuthSocialNetworkActivity.this.finish();
    }
  };


  public static Intent createIntent(final Context context, final SocialNetwork socialNetwork) {
    final Intent intent = new Intent(context, AuthSocialNetworkActivity.class);
    intent.putExtra("social_network", socialNetwork);
    return intent;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Must run before super.onCreate, because BaseWebActivity.onCreate calls getUrl, which reads
    // this field to build the provider URL.
    socialNetwork = (SocialNetwork) getIntent().getSerializableExtra("social_network");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getUrl() {
    return buildProviderUrl(socialNetwork);
  }

  @Override
  public void onBackPressed() {
    // Replaces the base back handling so that the canceled result also names the network.
    final Intent resultIntent = new Intent();
    resultIntent.putExtra("social_network", socialNetwork);
    setResult(RESULT_CANCELED, resultIntent);
    finish();
  }

  @Override
  protected WebAuthCallback getCallback() {
    return callback;
  }

  /**
   * Adds provider to the existing query, so a provider value p yields the host URL followed by
   * oauth-20/?action=view_code&provider=p.
   */
  private String buildProviderUrl(final SocialNetwork socialNetwork) {
    final Uri.Builder builder = AUTH_URL.buildUpon();
    builder.appendQueryParameter("provider", socialNetwork.getProvider());
    return builder.toString();
  }

}
