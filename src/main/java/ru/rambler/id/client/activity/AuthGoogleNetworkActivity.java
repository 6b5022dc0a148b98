/*
 * Runs the Google sign-in flow by launching CustomTabsActivity and waiting, as an Observer of the
 * shared AuthEventBus, for an Intent describing the outcome. A redirect Uri arrives through update
 * or onNewIntent and becomes an OK result carrying the code query parameter. Any other outcome
 * leaves a canceled result. Both kinds of result carry SocialNetwork.GOOGLE under social_network.
 */
package ru.rambler.id.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Observable;
import java.util.Observer;

import ru.rambler.id.R;
import ru.rambler.id.api.AuthEventBus;
import ru.rambler.id.client.model.external.SocialNetwork;

public class AuthGoogleNetworkActivity extends AppCompatActivity implements Observer {
  public static Intent createIntent(final Context context) {
    final Intent intent = new Intent(context, AuthGoogleNetworkActivity.class);
    return intent;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_google_network);
    // Sets a canceled result first, so the caller gets RESULT_CANCELED if the activity finishes
    // before a redirect replaces it.
    cancel();

    AuthEventBus.getInstance().addObserver(this);
    // Only a fresh start opens the login tab; after recreation the observer is registered again
    // but no second tab is launched.
    if (savedInstanceState == null) {
      startActivity(CustomTabsActivity.createIntent(this));
    }
  }

  @Override
  protected void onDestroy() {
    AuthEventBus.getInstance().deleteObserver(this);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    cancel();
    AuthEventBus.getInstance().deleteObservers();
    finish();
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    if (intent.getData() != null) {
      handleRedirect(intent.getData());
    }
  }

  @Override
  public void update(final Observable observable, final Object data) {
    final Intent intent = (Intent) data;
    if (intent.getData() != null) {
      handleRedirect(intent.getData());
    } else {
      cancel();
    }
    // Removes every observer on the shared bus, not just this one, before finishing.
    AuthEventBus.getInstance().deleteObservers();
    finish();
  }

  /**
   * Sets an OK result without finishing; when the Uri has no code parameter, oauth_token is stored
   * as null.
   */
  private void handleRedirect(final Uri uri) {
    final String code = uri.getQueryParameter("code");
    final Intent resultIntent = new Intent();
    resultIntent.putExtra("social_network", SocialNetwork.GOOGLE);
    resultIntent.putExtra("oauth_token", code);
    setResult(RESULT_OK, resultIntent);
  }

  private void cancel() {
    final Intent resultIntent = new Intent();
    resultIntent.putExtra("social_network", SocialNetwork.GOOGLE);
    setResult(RESULT_CANCELED, resultIntent);
  }
}
