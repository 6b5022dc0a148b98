/*
 * Shows the user's bonus cards as a Moxy view. The fragment is injected, builds its presenter from
 * the injected fields, and then only mirrors the presenter's commands onto a refresh layout, two
 * lists, an error text and a progress bar. The cards list and the onboarding list swap visibility
 * depending on whether any card exists. A delete tap in the cards adapter goes to the presenter,
 * and selectPosition removes the row. A pull on the refresh layout calls the presenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.bonus.BonusCardData;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter.BonusCardsAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter.BonusCardsListEventsListener;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.onboarding.OnboardingAdapter;

/**
 * The user's bonus cards; with no cards the onboarding pages are shown instead.
 */
public class BonusCardsListFragment extends MvpAppCompatFragment implements BonusCardsListView, BonusCardsListEventsListener {

    /**
     * These four are filled by the SDK component in onCreate and are read only by providePresenter
     * to build the presenter.
     */
    BonusCardsInteractor bonusCardsInteractor;
    OnboardingContent onboardingInteractor;
    ErrorsHandler errorsHandler;
    ConfigStorage resourceManager;

    /**
     * Set by Moxy through the generated binder, with the result of providePresenter.
     */
    @InjectPresenter
    BonusCardsListPresenter presenter;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView cardsRecyclerView;
    private RecyclerView onboardingRecyclerView;
    private TextView errorTextView;
    private ProgressBar progressBar;
    private BonusCardsAdapter cardsAdapter;
    private OnboardingAdapter onboardingAdapter;

    public static BonusCardsListFragment newInstance() {
        return new BonusCardsListFragment();
    }

    /**
     * Package-private so the generated binder can call it. It reads the injected fields, so it
     * must run after injection.
     */
    BonusCardsListPresenter providePresenter() {
        return new BonusCardsListPresenter(bonusCardsInteractor, onboardingInteractor, errorsHandler, resourceManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built in super.onCreate from the injected fields.
        SdkComponentHolder.getComponent().injectBonusCardsListFragment(this);
        super.onCreate(savedInstanceState);
        // start runs only when there is no saved state, so the load is not repeated when the
        // fragment is recreated.
        if (savedInstanceState == null) {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_cards_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.bonus_cards_refresh_layout);
        cardsRecyclerView = view.findViewById(R.id.bonus_cards_recycler_view);
        onboardingRecyclerView = view.findViewById(R.id.bonus_cards_onboarding_recycler_view);
        errorTextView = view.findViewById(R.id.bonus_cards_error_text_view);
        progressBar = view.findViewById(R.id.bonus_cards_progress_bar);
        // The cards adapter starts empty and gets this fragment as its listener; that is how
        // delete taps reach onBonusCardDelete.
        cardsAdapter = new BonusCardsAdapter(this, new ArrayList<>());
        onboardingAdapter = new OnboardingAdapter();
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardsRecyclerView.setAdapter(cardsAdapter);
        onboardingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        onboardingRecyclerView.setAdapter(onboardingAdapter);
        // A pull calls onRefresh. The spinner it shows is cleared by showProgress(false).
        refreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
    }

    @Override
    public void onBonusCardDelete(String id, int position) {
        presenter.removeBonusCard(id, position);
    }

    @Override
    public void selectPosition(int position) {
        // Removes the row at the given position from the cards adapter; nothing is selected.
        cardsAdapter.removeItem(position);
    }

    @Override
    public void showError(String message) {
        // The error stays visible until clearErrors hides it, and content visibility is left
        // alone.
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(List<BonusCard> bonusCards, List<BonusCardData> items) {
        // The adapter gets its own copy of the cards, so later row removals stay out of the list
        // the presenter passed.
        cardsAdapter.setItems(new ArrayList<>(bonusCards));
        onboardingAdapter.setItems(items);
        // Exactly one list shows. For example, an empty cards list hides the cards view and shows
        // the onboarding pages; one or more cards do the reverse.
        cardsRecyclerView.setVisibility(bonusCards.isEmpty() ? View.GONE : View.VISIBLE);
        onboardingRecyclerView.setVisibility(bonusCards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the progress also ends a pull-to-refresh spinner, while showing it leaves the
        // spinner as it is.
        if (!show) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRemovedMessage(String message) {
        // Removal notices use the same short toast as other messages.
        showMessage(message);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void hideContent() {
        // Hides both lists; neither comes back until the next showContent.
        cardsRecyclerView.setVisibility(View.GONE);
        onboardingRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearErrors() {
        errorTextView.setVisibility(View.GONE);
    }

    /**
     * The SDK has no screen for adding a bonus card on its own.
     */
    @Override
    public void showAddCard() {
    }
}
