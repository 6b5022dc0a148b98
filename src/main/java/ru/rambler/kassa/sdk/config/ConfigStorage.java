package ru.rambler.kassa.sdk.config;

import rx.Single;
import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.session.ValidationResult;

/**
 * Checks sessions with the host app's store. Without a store every session is taken as invalid.
 */
public class ConfigStorage {

    private final SdkStorage storage;

    public ConfigStorage(SdkStorage storage) {
        this.storage = storage;
    }

    public Single<ValidationResult> checkSession(String sessionId) {
        if (storage == null) {
            return Single.just(new ValidationResult(0, false, null));
        }
        return storage.checkSession(sessionId);
    }
}
