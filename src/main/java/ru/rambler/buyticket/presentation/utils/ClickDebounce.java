package ru.rambler.buyticket.presentation.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Lets the first click of a burst through and drops the others for the given time.
 */
public class ClickDebounce implements Observable.Transformer<Void, Void> {

    private static final long DEFAULT_TIMEOUT_MS = 500L;

    private final long timeoutMs;

    public ClickDebounce() {
        this(DEFAULT_TIMEOUT_MS);
    }

    public ClickDebounce(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * The form with a default-argument mask: bit 1 set takes the default time.
     */
    public ClickDebounce(long timeoutMs, int mask, Object marker) {
        this((mask & 1) != 0 ? DEFAULT_TIMEOUT_MS : timeoutMs);
    }

    @Override
    public Observable<Void> call(Observable<Void> clicks) {
        return clicks.throttleFirst(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
