/*
 * Drives the profile screen. onViewResumed shows the saved city and, when the user is signed in,
 * reloads the account from the server with the REMOTE policy; when signed out, it clears the cards
 * and hides the bonus views. The presenter keeps its own list of stored cards, filled from the
 * account reply or from a separate cards request, and hasCards reads that list. Sign-in results,
 * logout, the geo switch, the web view size toggle and card taps each change this state and push
 * the outcome to ProfileView.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIDAuthResult;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.usecases.RemoveStoredCardsRequest;
import ru.rambler.popcorn.sdk.domain.usecases.account.PaymentCardsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.account.UserProfileUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Профиль: данные пользователя с сервера, сохранённые карты, город и вход.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    private final UserProfileUseCase userProfileUseCase;
    private final PaymentCardsUseCase paymentCardsUseCase;
    private final RemoveStoredCardsRequest removeStoredCardsRequest;
    private final SessionController sessionController;
    private final CityManager cityManager;

    /**
     * Last known stored cards. The list is replaced by a profile reply with a non-null card list
     * or by loadCards, and emptied on logout or on a signed-out resume.
     */
    private final List<StoredCard> cards = new ArrayList<>();
    /**
     * Starts as NORMAL for each new presenter and is toggled only by onWebViewSizeClicked.
     */
    private WebViewSize webViewSize = WebViewSize.NORMAL;

    public ProfilePresenter(UserProfileUseCase userProfileUseCase,
                            PaymentCardsUseCase paymentCardsUseCase,
                            RemoveStoredCardsRequest removeStoredCardsRequest,
                            SessionController sessionController,
                            CityManager cityManager) {
        this.userProfileUseCase = userProfileUseCase;
        this.paymentCardsUseCase = paymentCardsUseCase;
        this.removeStoredCardsRequest = removeStoredCardsRequest;
        this.sessionController = sessionController;
        this.cityManager = cityManager;
    }

    public void onViewResumed() {
        showCurrentCity();
        if (sessionController.isLoggedIn()) {
            loadProfile();
        } else {
            // When signed out, the cards are dropped and the bonus views hidden; showLoading
            // followed by showContent in the same pass leaves the screen in the content state.
            cards.clear();
            getView2().showLoading();
            getView2().setBonusViewsVisible(false);
            getView2().showContent();
        }
    }

    /**
     * Успешный вход через Сбербанк ID открывает профиль с результатом; профиль загружается заново.
     */
    public void onSberbankAuthResult(SberbankIDAuthResult result) {
        // A null result is ignored, the same as a failed one.
        if (result != null && result.isSuccess()) {
            loadProfile();
        }
    }

    public void onAuthResult(int resultCode, boolean reload) {
        // Both conditions must hold: a cancelled result, or reload set to false, leaves the
        // profile as it is.
        if (resultCode == Activity.RESULT_OK && reload) {
            loadProfile();
        }
    }

    public void loginWithZaltaFen(Context context) {
        sessionController.startZaltaFenAuth(context, sessionController.getZaltaFenConfig());
    }

    public void logout() {
        sessionController.logout();
        cards.clear();
        getView2().showCards(cards);
        getView2().setBonusViewsVisible(false);
    }

    public boolean hasCards() {
        return !cards.isEmpty();
    }

    public void onWebViewSizeClicked() {
        // For example, NORMAL becomes EXTENDED on the first tap and NORMAL again on the second.
        webViewSize = webViewSize == WebViewSize.NORMAL ? WebViewSize.EXTENDED : WebViewSize.NORMAL;
        getView2().setWebViewSize(webViewSize);
    }

    /**
     * Включённый переключатель - город по местоположению, выключенный - последний выбранный город.
     */
    public void onGeoSwitchChanged(boolean isChecked) {
        if (isChecked) {
            cityManager.clearCity();
        } else {
            cityManager.restoreCity();
        }
        // Runs after the city manager has changed, so the city row reflects the switch at once.
        showCurrentCity();
    }

    /**
     * Удаляет карту на сервере, затем перечитывает список карт.
     */
    public void onCardClicked(StoredCard card) {
        // The card list is set on the shared request object before execute, so these two steps
        // must stay in this order.
        removeStoredCardsRequest.setStoredCards(Collections.singletonList(card));
        subscribeWithSchedulers(removeStoredCardsRequest.newDefaultRequest().execute(), new Subscriber<RemoveCardsResponse>() {
            @Override
            public void onCompleted() {
                // The list is reloaded only after the deletion completes; on error, the old list
                // stays shown.
                loadCards();
            }

            @Override
            public void onError(Throwable e) {
                getView2().showMessageRes(R.string.could_not_load_data);
            }

            @Override
            public void onNext(RemoveCardsResponse response) {
            }
        });
    }

    private void loadProfile() {
        // Both terminal callbacks below hide this progress again.
        getView2().setProgressVisible(true);
        subscribeWithSchedulers(userProfileUseCase.newRequest(BaseRequest.CachePolicy.REMOTE).execute(), new Subscriber<AccountInfo>() {
            @Override
            public void onCompleted() {
                getView2().setProgressVisible(false);
                getView2().showContent();
            }

            @Override
            public void onError(Throwable e) {
                getView2().setProgressVisible(false);
                getView2().showMessageRes(R.string.could_not_load_data);
            }

            @Override
            public void onNext(AccountInfo accountInfo) {
                // A null card list keeps the previous cards, while an empty list clears them.
                if (accountInfo.getCards() != null) {
                    cards.clear();
                    cards.addAll(accountInfo.getCards());
                }
                getView2().showAccountInfo(accountInfo, null, null);
                getView2().setBonusViewsVisible(true);
            }
        });
    }

    private void loadCards() {
        subscribeWithSchedulers(paymentCardsUseCase.newDefaultRequest().execute(), new Subscriber<List<StoredCard>>() {
            @Override
            public void onCompleted() {
                getView2().showContent();
            }

            @Override
            public void onError(Throwable e) {
                getView2().showMessageRes(R.string.could_not_load_data);
            }

            @Override
            public void onNext(List<StoredCard> storedCards) {
                cards.clear();
                cards.addAll(storedCards);
                // The view gets a copy, so the view's list and this field do not share later
                // changes.
                getView2().showCards(new ArrayList<>(cards));
            }
        });
    }

    private void showCurrentCity() {
        City city = cityManager.getSavedCity();
        // With no saved city, the city views are left as they are.
        if (city == null) {
            return;
        }
        // isTypeOne cities call hideAll, and other cities are shown with false as the second
        // argument. In both cases the city name is then passed to showError.
        if (city.isTypeOne()) {
            getView2().hideAll();
        } else {
            getView2().showCity(city, false);
        }
        getView2().showError(city.getName());
    }
}
