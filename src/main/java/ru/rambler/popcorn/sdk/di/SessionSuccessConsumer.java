/*
 * Delivers the mapped ValidationResult to the rx SingleSubscriber as its one success value,
 * completing the Single that KinoteatrSessionGateway.checkSession returned.
 */
package ru.rambler.popcorn.sdk.di;

import io.reactivex.functions.Consumer;
import ru.rambler.kassa.sdk.session.ValidationResult;
import rx.SingleSubscriber;

final class SessionSuccessConsumer implements Consumer<ValidationResult> {
    final SingleSubscriber<? super ValidationResult> emitter;

    SessionSuccessConsumer(SingleSubscriber<? super ValidationResult> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(ValidationResult it) {
        this.emitter.onSuccess(it);
    }
}
