package ru.rambler.buyticket.api;

import rx.Observable;
import rx.functions.Func1;

public interface RetryHandlerProvider {

    /**
     * @return handler mapping a stream of errors to a retry stream
     */
    Func1<Observable<? extends Throwable>, Observable<?>> createRetryHandler();
}
