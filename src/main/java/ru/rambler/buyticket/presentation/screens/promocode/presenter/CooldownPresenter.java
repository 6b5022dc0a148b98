/*
 * Sends a code request for the typed input and runs a resend countdown kept in the intention. On
 * success it stores the input through setSmsCode, an expiry one minute ahead and the remaining
 * attempt count. On start it restores the countdown from those values, ticking once a second until
 * about a second remains, and then unlocks the view.
 */
package ru.rambler.buyticket.presentation.screens.promocode.presenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import ru.rambler.buyticket.data.vo.Counter;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.screens.promocode.view.CooldownView;

public class CooldownPresenter extends BasePromoCodePresenter<CooldownView> {

    private final OrderRepository api;

    public CooldownPresenter(OrderRepository api) {
        super(api);
        this.api = api;
    }

    @Override
    public void onStart2() {
        // With no expiry stored, that is zero, only resend availability is set. An expiry that has
        // passed, or zero attempts left, finishes the countdown at once.
        final int attemptsLeft = getIntention().getAttemptsLeft();
        getView().setResendAvailable(attemptsLeft > 0);
        final long expiresAt = getIntention().getExpiresAt();
        if (expiresAt != 0) {
            if (System.currentTimeMillis() <= expiresAt && attemptsLeft != 0) {
                getView().setNextEnabled(false);
                // Example: with expiresAt 45 000 ms ahead, the view shows 45 000 at once, then
                // about 44 000, 43 000 and so on as the ticks arrive.
                final long timeLeft = timeLeft(expiresAt);
                getView().showTimeLeft(timeLeft);
                startCountdown(expiresAt);
            } else {
                finishCountdown();
            }
        }
    }

    private long timeLeft(long expiresAt) {
        return expiresAt - System.currentTimeMillis();
    }

    public void requestSmsCode() {

        final String emailValue = getView().getInputText();
        sendSmsCode(emailValue);
    }

    private void sendSmsCode(final String code) {
        disposeSubscriptions();
        getView().showLoading();
        final Subscriber<Counter> subscriber = new Subscriber<Counter>() {
            @Override
            public void onNext(Counter counter) {
                handleSmsResult(counter);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
            }

            public void handleSmsResult(Counter result) {
                // A successful response records the input and opens a fresh 60 000 ms window. A
                // failed one only shows the server's message and leaves the intention unchanged.
                if (result.isSuccess()) {
                    PromocodeIntention intention = getIntention();
                    intention.setSmsCode(code);
                    intention.setExpiresAt(oneMinuteFromNow());
                    intention.setAttemptsLeft(result.getCount());
                    getView().onPromoCodeAccepted();
                } else {
                    getView().showInfo(result.getMessage());
                }
            }
        };
        subscribeWithSchedulers(api.updatePhoneNumber(code), subscriber);
    }


    /**
     * onTick refreshes the remaining time. onCompleted unlocks the view through finishCountdown.
     */
    private void startCountdown(final long expiresAt) {
        final Func1<Long, Boolean> hasExpireTimeLeft = tick -> hasTimeLeft(tick);
        // Ticks are produced on the io scheduler and delivered on the main thread, where the view
        // is touched.
        final Observable<Long> ticker = Observable.interval(1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io());
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                onTick(aLong);
            }

            @Override
            public void onCompleted() {
                finishCountdown();
            }

            @Override
            public void onError(Throwable e) {

            }

            public void onTick(Long tick) {
                final long timeLeft = timeLeft(expiresAt);
                getView().setCountdownVisible(true);
                getView().showTimeLeft(timeLeft);
            }
        };

        // takeWhile completes the stream at the first tick with 1000 ms or less left, which calls
        // onCompleted and so finishCountdown. For example, a tick at 1500 ms passes, and the next,
        // at about 500 ms, ends the countdown.
        final Observable<Long> timeLeft = ticker.takeWhile(hasExpireTimeLeft)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        subscribeWithSchedulers(timeLeft, subscriber);
    }

    // The countdown keeps ticking while more than a second is left
    private Boolean hasTimeLeft(Long tick) {
        // Reads the intention's expiry on each tick rather than the captured value, so an expiry
        // stored meanwhile extends or ends the countdown.
        return timeLeft(getIntention().getExpiresAt()) > 1000;
    }

    private void finishCountdown() {
        getView().setCountdownVisible(false);
        getView().setNextEnabled(true);
        getView().setResendAvailable(false);
        getView().onCountdownFinished();
    }

    private long oneMinuteFromNow() {
        return System.currentTimeMillis() + 60000;
    }
}
