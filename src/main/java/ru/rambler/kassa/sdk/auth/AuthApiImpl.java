package ru.rambler.kassa.sdk.auth;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.functions.Func1;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * Retries requests that failed on the network, up to twice, a second apart. A request refused
 * for a lapsed session (HTTP 401) ends the session instead and fails.
 */
public class AuthApiImpl implements RetryHandlerProvider {

    private static final int MAX_RETRIES = 2;
    private static final int HTTP_UNAUTHORIZED = 401;

    private final SessionController sessionController;

    public AuthApiImpl(SessionController sessionController) {
        this.sessionController = sessionController;
    }

    @Override
    public Func1<Observable<? extends Throwable>, Observable<?>> createRetryHandler() {
        return errors -> errors.zipWith(Observable.range(1, MAX_RETRIES + 1), (error, attempt) -> {
            if (error instanceof IOException && attempt <= MAX_RETRIES) {
                return Observable.timer(attempt, TimeUnit.SECONDS);
            }
            if (error instanceof HttpException && ((HttpException) error).code() == HTTP_UNAUTHORIZED) {
                sessionController.logout();
            }
            return Observable.error(error);
        }).flatMap(retry -> retry);
    }
}
