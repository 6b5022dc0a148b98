/*
 * Requests the user's referral data when the presenter starts and passes either its code or the
 * error to the InviteView.
 */
package ru.rambler.popcorn.sdk.presentation.screens.invite;

import rx.Subscriber;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.profile.ReferralModel;
import ru.rambler.popcorn.sdk.domain.usecases.InviteCodeUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Загружает код приглашения пользователя.
 */
public class InvitePresenter extends BasePresenter<InviteView> {

    private final InviteCodeUseCase inviteCodeUseCase;

    public InvitePresenter(InviteCodeUseCase inviteCodeUseCase) {
        this.inviteCodeUseCase = inviteCodeUseCase;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Each ReferralModel the request emits goes to showCode, so a later emission replaces the
        // shown code and the text that will be shared; completion does nothing.
        subscribeWithSchedulers(inviteCodeUseCase.newRequest(BaseRequest.CachePolicy.CACHE_PRIORITY).execute(), new Subscriber<ReferralModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The raw error goes to the view, which turns it into a generic message.
                getView2().showError(e);
            }

            @Override
            public void onNext(ReferralModel referral) {
                getView2().showCode(referral.getCode());
            }
        });
    }
}
