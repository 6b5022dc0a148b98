/*
 * Presents the bonus card list: loads cards, removes one, sets the default and reports each
 * outcome through the Moxy view state. Every operation turns progress on first and off again in
 * both its success and error handlers. Results arrive through subscribeSingle or
 * subscribeCompletable in anonymous subscribers, which reach private members through the static
 * access methods at the end. Success messages come from ConfigStorage strings and failure messages
 * from ErrorsHandler; only setting a default reloads the list afterwards.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.CompletableSubscriber;
import rx.SingleSubscriber;
import rx.Subscription;

import java.util.List;

import moxy.InjectViewState;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.presentation.screens.base.moxy.BaseMvpPresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;

@InjectViewState
public final class BonusCardsListPresenter extends BaseMvpPresenter<BonusCardsListView> {
    private final BonusCardsInteractor bonusCardsInteractor;
    private final OnboardingContent onboardingInteractor;
    private final ErrorsHandler errorsHandler;
    private final ConfigStorage resourceManager;

    public BonusCardsListPresenter(BonusCardsInteractor bonusCardsInteractor, OnboardingContent onboardingInteractor, ErrorsHandler errorsHandler, ConfigStorage resourceManager) {
        // Each dependency is checked for null before any field is set, so a null argument throws
        // before the presenter is built.
        Intrinsics.checkParameterIsNotNull(bonusCardsInteractor, "bonusCardsInteractor");
        Intrinsics.checkParameterIsNotNull(onboardingInteractor, "onboardingInteractor");
        Intrinsics.checkParameterIsNotNull(errorsHandler, "errorsHandler");
        Intrinsics.checkParameterIsNotNull(resourceManager, "resourceManager");
        this.bonusCardsInteractor = bonusCardsInteractor;
        this.onboardingInteractor = onboardingInteractor;
        this.errorsHandler = errorsHandler;
        this.resourceManager = resourceManager;
    }

    /**
     * Clears old errors and hides content before loading, so the content slot stays empty until
     * the first load finishes.
     */
    public final void start() {
        getViewState().clearErrors();
        getViewState().hideContent();
        loadBonusCards();
    }

    private void loadBonusCards() {
        getViewState().showProgress(true);
        // loadCards yields a single result; the untyped onSuccess below casts it to a list and
        // forwards it to the typed overload.
        subscribeSingle(this.bonusCardsInteractor.loadCards(), new SingleSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((List) o);
            }

            public void onSuccess(List<BonusCard> bonusCards) {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                // When the cards are null, the view gets emptyList() instead. Onboarding items are
                // rebuilt on every successful load.
                viewState.showContent(bonusCards == null ? CollectionsKt.emptyList() : bonusCards, BonusCardsListPresenter.access$getOnboardingInteractor$p(BonusCardsListPresenter.this).buildItems());
            }

            @Override
            public void onError(Throwable error) {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                // The ErrorsHandler message goes to showError, which shares the tag_error slot
                // with clearErrors, so it stays until a later start or refresh clears it.
                String errorMessage = BonusCardsListPresenter.access$getErrorsHandler$p(BonusCardsListPresenter.this).getErrorMessage(error);
                Intrinsics.checkExpressionValueIsNotNull((Object) errorMessage, "errorsHandler.getErrorMessage(error)");
                viewState.showError(errorMessage);
            }
        });
    }

    /**
     * position is captured by the subscriber and reaches selectPosition only after the removal
     * succeeds.
     */
    public final void removeBonusCard(String bonusCardId, final int position) {
        Intrinsics.checkParameterIsNotNull(bonusCardId, "bonusCardId");
        getViewState().showProgress(true);
        subscribeCompletable(this.bonusCardsInteractor.removeCard(bonusCardId), new CompletableSubscriber() {
            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onCompleted() {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                String string = BonusCardsListPresenter.access$getResourceManager$p(BonusCardsListPresenter.this).getString(R.string.bonus_card_removed);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceManager.getStrin\u2026tring.bonus_card_removed)");
                viewState.showRemovedMessage(string);
                // The list is not reloaded after removal; the view gets the removed message and
                // the position instead.
                BonusCardsListPresenter.this.getViewState().selectPosition(position);
            }

            @Override
            public void onError(Throwable e) {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                String errorMessage = BonusCardsListPresenter.access$getErrorsHandler$p(BonusCardsListPresenter.this).getErrorMessage(e);
                Intrinsics.checkExpressionValueIsNotNull((Object) errorMessage, "errorsHandler.getErrorMessage(e)");
                // Removal failures go to showMessage rather than showError, so they do not occupy
                // the error slot.
                viewState.showMessage(errorMessage);
            }
        });
    }

    public final void setDefaultBonusCard(String bonusCardId) {
        Intrinsics.checkParameterIsNotNull(bonusCardId, "bonusCardId");
        getViewState().showProgress(true);
        subscribeCompletable(this.bonusCardsInteractor.setDefault(bonusCardId), new CompletableSubscriber() {
            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onCompleted() {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                // Refresh is turned on after a successful change and off after a failed one.
                BonusCardsListPresenter.this.getViewState().setRefreshEnabled(true);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                String string = BonusCardsListPresenter.access$getResourceManager$p(BonusCardsListPresenter.this).getString(R.string.bonus_card_set_default);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceManager.getStrin\u2026g.bonus_card_set_default)");
                viewState.showMessage(string);
                // Reloads so the list shows the new default; this turns progress back on right
                // after it was turned off.
                BonusCardsListPresenter.access$loadBonusCards(BonusCardsListPresenter.this);
            }

            @Override
            public void onError(Throwable e) {
                BonusCardsListPresenter.this.getViewState().showProgress(false);
                BonusCardsListPresenter.this.getViewState().setRefreshEnabled(false);
                BonusCardsListView viewState = BonusCardsListPresenter.this.getViewState();
                String errorMessage = BonusCardsListPresenter.access$getErrorsHandler$p(BonusCardsListPresenter.this).getErrorMessage(e);
                Intrinsics.checkExpressionValueIsNotNull((Object) errorMessage, "errorsHandler.getErrorMessage(e)");
                viewState.showMessage(errorMessage);
            }
        });
    }

    public final void onAddCard() {
        getViewState().showAddCard();
    }

    /**
     * Unlike start, refresh does not hide the current content while it reloads.
     */
    public final void onRefresh() {
        getViewState().clearErrors();
        loadBonusCards();
    }

    /**
     * Static accessors used by the anonymous subscribers to read private fields and to call
     * loadBonusCards.
     */
    public static final ErrorsHandler access$getErrorsHandler$p(BonusCardsListPresenter $this) {
        return $this.errorsHandler;
    }

    public static final OnboardingContent access$getOnboardingInteractor$p(BonusCardsListPresenter $this) {
        return $this.onboardingInteractor;
    }

    public static final ConfigStorage access$getResourceManager$p(BonusCardsListPresenter $this) {
        return $this.resourceManager;
    }

    public static final void access$loadBonusCards(BonusCardsListPresenter $this) {
        $this.loadBonusCards();
    }
}
