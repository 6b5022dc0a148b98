/*
 * Answers the ticket office SDK's session check by asking the cinema sign-in API about a session
 * id and mapping the reply to a ValidationResult. It bridges two Rx libraries: the API call is
 * subscribed with io.reactivex consumers, whose callbacks complete an rx.Single subscriber.
 */
package ru.rambler.popcorn.sdk.di;

import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.session.ValidationResult;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.data.session.SessionRequest;
import ru.rambler.kinoteatr_auth.data.session.UserSessionRequest;
import rx.Single;
import rx.SingleSubscriber;

public final class KinoteatrSessionGateway implements SdkStorage {
    private final KinoteatrAuthApiService kinoteatrAuthApiService;

    public KinoteatrSessionGateway(KinoteatrAuthApiService kinoteatrAuthApiService) {
        this.kinoteatrAuthApiService = kinoteatrAuthApiService;
    }

    @Override
    public Single<ValidationResult> checkSession(final String sessionId) {
        // Single.create defers the request: nothing is sent until someone subscribes, and each
        // subscription sends a new request.
        Single<ValidationResult> single = Single.create(new Single.OnSubscribe<ValidationResult>() {
            @Override
            public void call(SingleSubscriber<? super ValidationResult> emitter) {
                // sessionId is wrapped twice, SessionRequest inside UserSessionRequest. Success
                // and failure each end the Single through one of the two consumers.
                kinoteatrAuthApiService.checkUserSession(new UserSessionRequest(new SessionRequest(sessionId))).map(SessionResultMapper.INSTANCE).subscribe(new SessionSuccessConsumer(emitter), new SessionErrorConsumer(emitter));
            }
        });
        return single;
    }
}
