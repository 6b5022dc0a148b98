/*
 * Inspects deep-link and OAuth callback URLs: it checks for rsid, provider and nonce parameters,
 * maps the provider name to a SocialNetwork, and packs the OAuth parameters into an Intent.
 * setNonce keeps a nonce from one deep link in a static field, and extractOauthParams later adds
 * it to its result. setNonce must therefore run before the callback URL is processed, and the
 * value stays until setNonce is called again.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.popcorn.sdk.exception.UrlParseException;

public class DeepLinkParser {

  /**
   * Written only by setNonce and read by extractOauthParams, and through it by buildSocialIntent;
   * null when no nonce was captured.
   */
  private static String nonce;

  public static boolean matchesRsid(String url, String rsid) {
    // Plain substring checks: true when the URL contains the rsid value anywhere and the text rsid
    // anywhere, not necessarily as a parameter name.
    return url.contains(rsid) && url.contains("rsid");
  }

  public static boolean isOauthCallback(String url) {
    Uri uri = Uri.parse(url);
    Set<String> params = uri.getQueryParameterNames();
    boolean hasCode = params.contains("code");
    // Accepts either a code parameter or the oauth_token and oauth_verifier pair, and in both
    // cases also requires provider.
    boolean hasToken = params.contains("oauth_token") && params.contains("oauth_verifier");
    return params.contains("provider") && (hasCode || hasToken);
  }

  public static boolean hasNonce(String url) {
    return Uri.parse(url).getQueryParameterNames().contains("nonce");
  }

  public static boolean isSberbankProvider(String url) {
    return url.contains("provider=sberbank");
  }

  public static void setNonce(String deeplink) {
    // A null or empty deep link clears the nonce; a link without a nonce parameter also leaves it
    // null.
    if (TextUtils.isEmpty(deeplink)) {
      nonce = null;
    } else {
      nonce = Uri.parse(deeplink).getQueryParameter("nonce");
    }
  }

  /**
   * checking if a provider is google
   */
  public static boolean isGoogleProvider(String url) {
    String provider = Uri.parse(url).getQueryParameter("provider");
    return !TextUtils.isEmpty(provider) && "google".equals(provider);
  }

  public static SocialNetwork parseSocialNetwork(String url) throws UrlParseException {
    Uri uri = Uri.parse(url);
    String provider = uri.getQueryParameter("provider");

    // A provider that is present but empty, unknown or in a different letter case falls through
    // the switch to the unsupported-provider exception.
    if (provider == null) {
      throw new UrlParseException("Provider can't be null.");
    }

    switch (provider) {

      case "vkontakte":
        return SocialNetwork.VKONTAKTE;
      case "odnoklassniki":
        return SocialNetwork.ODNOKLASSNIKI;
      case "mailru":
        return SocialNetwork.MAILRU;
      case "livejournal":
        return SocialNetwork.LIVEJOURNAL;
      case "facebook":
        return SocialNetwork.FACEBOOK;
      case "twitter":
        return SocialNetwork.TWITTER;
      case "instagram":
        return SocialNetwork.INSTAGRAM;
      case "pgumosru":
        return SocialNetwork.GOSUSLUGI;
      case "sberbank":
        return SocialNetwork.SBERBANK;
    }

    throw new UrlParseException("Unsupported provider.");
  }

  public static Map<String, String> extractOauthParams(String url) {
    Uri uri = Uri.parse(url);
    Map<String, String> params = new HashMap<>();

    String oauthToken = uri.getQueryParameter("code");
    if (!TextUtils.isEmpty(oauthToken)) {
      params.put("oauth_token", oauthToken);
    }

    // When both code and oauth_token are present, oauth_token wins because it overwrites the same
    // key.
    oauthToken = uri.getQueryParameter("oauth_token");
    if (!TextUtils.isEmpty(oauthToken)) {
      params.put("oauth_token", oauthToken);
    }

    String oauthVerifier = uri.getQueryParameter("oauth_verifier");
    if (!TextUtils.isEmpty(oauthVerifier)) {
      params.put("oauth_verifier", oauthVerifier);
    }

    if (!TextUtils.isEmpty(nonce)) {
      params.put("nonce", nonce);
    }

    return params;
  }

  public static Intent buildSocialIntent(String url, SocialNetwork provider) {
    Map<String, String> params = extractOauthParams(url);
    Intent intent = new Intent();
    intent.putExtra("social_network", provider);
    for (Map.Entry<String, String> param : params.entrySet()) {
      intent.putExtra(param.getKey(), param.getValue());
    }
    return intent;
  }
}
