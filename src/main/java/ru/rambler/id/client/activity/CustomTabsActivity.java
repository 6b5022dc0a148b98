/*
 * Opens the ID host's Google login page in a Custom Tab and reports how it ended by broadcast.
 * When the login redirect comes back to this activity as Intent data, through onCreate or
 * onNewIntent, the Uri is sent with ACTION_CODE to AuthGoogleResultReceiver. When the user returns
 * without a redirect, an ACTION_EMPTY broadcast is sent instead. Every broadcast path finishes the
 * activity.
 */
package ru.rambler.id.client.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import ru.rambler.id.R;
import ru.rambler.id.client.broadcast.AuthGoogleResultReceiver;
import ru.rambler.id.client.network.IdHost;

public class CustomTabsActivity extends AppCompatActivity {

  private static final Uri LOGIN_URL = Uri.parse(IdHost.getUrl() + "oauth-20/?action=login&redirect_to_scheme=sdk&provider=google");
  public static String ACTION_CODE = "ru.rambler.id.broadcast.code";
  public static String ACTION_EMPTY = "ru.rambler.id.broadcast.empty";

  /**
   * True only between onResume and onPause; a focus gain while it is true is treated as the user
   * returning from the tab.
   */
  private boolean needCloseActivity = false;

  public static Intent createIntent(final Context context) {
    final Intent intent = new Intent(context, CustomTabsActivity.class);
    return intent;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_google_network);

    final Uri uri = getIntent().getData();
    if (uri != null) {
      sendCodeBroadcast(uri);
    } else {
      // The tab is launched only on a fresh start; after recreation the saved flag is restored
      // instead.
      if (savedInstanceState == null) {
        launchCustomTab();
      } else {
        needCloseActivity = savedInstanceState.getBoolean("need_close_activity");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    needCloseActivity = true;
    // If the window already has focus when resuming, no later focus change will arrive, so the
    // empty result is sent now.
    if (hasWindowFocus()) {
      sendEmptyBroadcast();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    needCloseActivity = false;
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // isFinishing stops a second empty broadcast once an earlier broadcast has already finished
    // the activity.
    if (needCloseActivity && hasFocus && !isFinishing()) {
      sendEmptyBroadcast();
    }
  }

  @Override
  public void onBackPressed() {
    sendEmptyBroadcast();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("need_close_activity", needCloseActivity);
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    final Uri uri = intent.getData();
    if (uri != null) {
      sendCodeBroadcast(uri);
    }
  }

  private void launchCustomTab() {
    final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
        .setShowTitle(true)
        .enableUrlBarHiding()
        .setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .build();
    customTabsIntent.launchUrl(this, LOGIN_URL);
  }

  private void sendCodeBroadcast(final Uri uri) {
    final Intent intent = new Intent();
    intent.setClass(this, AuthGoogleResultReceiver.class);
    intent.setAction(ACTION_CODE);
    intent.setData(uri);
    sendBroadcast(intent);
    finish();
  }

  private void sendEmptyBroadcast() {
    final Intent intent = new Intent();
    // No target class is set, so unlike the code broadcast this one is delivered by action alone.
    intent.setAction(ACTION_EMPTY);
    sendBroadcast(intent);
    finish();
  }
}
