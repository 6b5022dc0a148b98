package ru.rambler.kassa.sdk.session;

import rx.Single;

/**
 * The host app's session store: says whether a session id signed in by the host is still valid.
 * Set through SdkConfig.Builder.setRouter; with one, the SDK uses external auth.
 */
public interface SdkStorage {

    Single<ValidationResult> checkSession(String sessionId);
}
