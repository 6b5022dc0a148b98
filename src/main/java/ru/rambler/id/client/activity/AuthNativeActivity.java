/*
 * Signs in through the native Facebook or VK SDK, chosen by the SocialNetwork passed in the
 * social_network extra, and returns the outcome to the caller. The SDK's answer comes back through
 * onActivityResult, which hands it to the Facebook CallbackManager or to VKSdk. Their callbacks
 * end in returnToken, returnError or cancel. Each of those three sets a result tagged with the
 * network and finishes the activity.
 */
package ru.rambler.id.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import java.util.Arrays;

import ru.rambler.id.client.model.external.SocialNetwork;

public class AuthNativeActivity extends AppCompatActivity {

  /**
   * Created at construction, so it already exists when onActivityResult forwards into it.
   */
  private CallbackManager callbackManager = CallbackManager.Factory.create();
  private SocialNetwork socialNetwork;

  private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
    @Override
    public void onSuccess(final LoginResult loginResult) {
      // The token is read from the SDK's current access token rather than from loginResult.
      returnToken(AccessToken.getCurrentAccessToken().getToken(), socialNetwork);
    }

    @Override
    public void onCancel() {
      cancel();
    }

    @Override
    public void onError(final FacebookException error) {
      returnError(error.getMessage());
    }
  };

  private VKCallback<VKAccessToken> vkCallback = new VKCallback<VKAccessToken>() {

    @Override
    public void onResult(final VKAccessToken result) {
      returnToken(result.accessToken, socialNetwork);
    }

    @Override
    public void onError(final VKError error) {
      returnError(error.errorMessage);
    }
  };

  public static Intent createIntent(final Context context, final SocialNetwork socialNetwork) {
    final Intent intent = new Intent(context, AuthNativeActivity.class);
    intent.putExtra("social_network", socialNetwork);
    return intent;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    socialNetwork = (SocialNetwork) getIntent().getSerializableExtra("social_network");
    // Both VK variants use the same VK login; a network not listed here starts no login and sets
    // no result in this method.
    switch (socialNetwork) {
      case FACEBOOK_STANDALONE:
        loginFacebook();
        break;
      case VKONTAKTE_STANDALONE:
        loginVk();
        break;
      case VKONTAKTE_RID_STANDALONE:
        loginVk();
        break;
      default:
    }
  }

  private void loginVk() {
    VKSdk.login(this, "offline", "email" , "pages");
  }

  private void loginFacebook() {
    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    // Registering after starting the login is enough, because the outcome reaches the callback
    // only later, when onActivityResult forwards it.
    LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
  }

  @Override
  public void onBackPressed() {
    // Back press ends with a canceled result through cancel, which finishes the activity without
    // calling super.
    cancel();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // request code of the Facebook login flow
    if (requestCode == 64206) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    } else {
      // VKSdk.onActivityResult returns false for results it does not handle; only those reach the
      // default handling.
      if (!VKSdk.onActivityResult(requestCode, resultCode, data, vkCallback)) {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  /**
   * Both callers pass the socialNetwork field as the second argument.
   */
  private void returnToken(final String oauthToken, final SocialNetwork socialNetwork) {
    final Intent intent = new Intent();
    final Bundle extras = new Bundle();
    extras.putString("oauth_token", oauthToken);
    extras.putSerializable("social_network", socialNetwork);
    intent.putExtras(extras);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void returnError(final String error) {
    final Intent intent = new Intent();
    intent.putExtra("social_network", socialNetwork);
    intent.putExtra("social_network_error", error);
    // Errors use result code 2, with the message in social_network_error, the same code the web
    // activities use.
    setResult(2, intent);
    finish();
  }

  private void cancel() {
    final Intent intent = new Intent();
    intent.putExtra("social_network", socialNetwork);
    setResult(RESULT_CANCELED, intent);
    finish();
  }
}
