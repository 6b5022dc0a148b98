/*
 * Checks the SMS code for the promo flow and, once it passes, reapplies the stored promo code
 * through the base class. Instead of the raw code it sends a signature built by
 * TicketUtils.buildSha256Key from three values: the value saved by setSmsCode, the typed code and
 * the device's instance id.
 */
package ru.rambler.buyticket.presentation.screens.promocode.presenter;

import rx.Subscriber;

import ru.rambler.buyticket.data.request.PhoneVerificationRequest;
import ru.rambler.buyticket.data.vo.Response2;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.screens.promocode.view.SmsCodeView;
import ru.rambler.buyticket.utils.ErrorMessageMapper;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.accounts.DeviceIdentity;

public class SmsCodePresenter extends BasePromoCodePresenter<SmsCodeView> {
    private final OrderRepository api;
    private final DeviceIdentity deviceInfo;

    public SmsCodePresenter(OrderRepository api, DeviceIdentity deviceInfo) {
        super(api);
        this.api = api;
        this.deviceInfo = deviceInfo;
    }

    public void observableTransformer() {
        String signature = TicketUtils.buildSha256Key(
                getIntention().getSmsCode(),
                getView().getInputText(),
                deviceInfo.getInstanceId());

        final PhoneVerificationRequest request = new PhoneVerificationRequest.PromoCodeRequestBuilder()
                .withSignature(signature)
                .build();

        requestSms(request);
    }

    public void requestSms(final PhoneVerificationRequest request) {
        disposeSubscriptions();
        getView().showLoading();
        final Subscriber<Response2> subscriber = new Subscriber<Response2>() {
            @Override
            public void onNext(Response2 response) {
                handleCheckResult(response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network or server failures go straight to the view, bypassing the base class's
                // error-code mapping.
                getView().showError(e);
            }

            public void handleCheckResult(Response2 response) {
                // A passed check does not finish the flow by itself: the promo code typed at the
                // first step is sent again, and that result decides acceptance. A failed check
                // shows a fixed wrong-code message, not one from the server.
                if (response.isSuccess()) {
                    applyPromoCode(getIntention().getPromoCodeInput());
                } else {
                    getView().showError(ErrorMessageMapper.toError("Неверный код из SMS"));
                }
            }
        };
        subscribeWithSchedulers(api.verifyPhone(request), subscriber);
    }

}
