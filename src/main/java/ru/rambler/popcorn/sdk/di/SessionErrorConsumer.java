/*
 * Forwards a failure from the io.reactivex session request to the rx SingleSubscriber, ending the
 * Single from KinoteatrSessionGateway.checkSession with that error.
 */
package ru.rambler.popcorn.sdk.di;

import io.reactivex.functions.Consumer;
import rx.SingleSubscriber;

final class SessionErrorConsumer implements Consumer<Throwable> {
    final SingleSubscriber<?> emitter;

    SessionErrorConsumer(SingleSubscriber<?> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable it) {
        this.emitter.onError(it);
    }
}
