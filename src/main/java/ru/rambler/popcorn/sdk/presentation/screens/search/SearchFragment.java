/*
 * Search screen view. Every edit of the query field goes to SearchPresenter, which answers through
 * the SearchView methods, switching between progress, error text and the results list. A tap on a
 * result travels from the adapter's listener to the presenter and comes back as openCard, which
 * starts the event screen. ButterKnife fills the view fields in onViewCreated, so the show methods
 * depend on the view already existing.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.List;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.search.holder.SearchItemClickListener;

public class SearchFragment extends MvpFragment implements SearchView {

    @BindView(R.id.content)
    RecyclerView searchResultsRecyclerView;

    @BindView(R.id.edit_query)
    EditText searchViewEditText;

    @BindView(R.id.button_clear)
    ImageButton buttonClear;

    @BindView(R.id.empty_results_text_view)
    TextView textViewError;

    @BindView(R.id.loading)
    View progressView;

    /**
     * The adapter is created together with the fragment, before any view exists, and is attached
     * to the list in onViewCreated. Its items last as long as the fragment instance.
     */
    private SearchAdapter adapter = new SearchAdapter(new ResultClickListener());

    public BasePresenter singleTransformer() {
        return getPresenter();
    }

    @OnClick
    void onClearButtonClicked() {
        // Setting empty text fires the text watcher, so this also hides the clear button and
        // submits an empty query; the presenter answers an empty query by loading its cached list.
        searchViewEditText.setText("");
    }

    @OnTextChanged
    void afterQueryChanged(Editable s) {
        ((SearchPresenter) getPresenter()).submitQuery(s.toString());
    }

    @OnTextChanged
    void onQueryChanged(Editable s) {
        // The clear button is visible only while the query has at least one character.
        if (s.length() > 0) {
            buttonClear.setVisibility(View.VISIBLE);
        } else {
            buttonClear.setVisibility(View.GONE);
        }
    }

    public static Fragment newInstance() {
        return new SearchFragment();
    }

    public SearchPresenter createPresenter() {
        // The presenter comes from the shared SDK component instead of being built here.
        return SdkComponentHolder.getComponent().getSearchPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchResultsRecyclerView.setAdapter(adapter);
        searchResultsRecyclerView.setLayoutManager(layoutManager);
        Analytics.trackScreen("Открыт экран поиска события");
    }

    @Override
    public void showError(String errorText) {
        // Each show method first hides all three views, so after any call exactly one of progress,
        // error text or results is visible.
        hideAllViews();
        textViewError.setVisibility(View.VISIBLE);
        textViewError.setText(errorText);
    }

    @Override
    public void showProgress() {
        hideAllViews();
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultsList() {
        hideAllViews();
        searchResultsRecyclerView.setVisibility(View.VISIBLE);
    }

    public void hideAllViews() {
        progressView.setVisibility(View.GONE);
        searchResultsRecyclerView.setVisibility(View.GONE);
        textViewError.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<SearchItem> list) {
        // This only replaces the adapter data and does not change visibility, which is why the
        // presenter also calls showResultsList.
        adapter.setItems(list);
    }

    @Override
    public void openCard(SearchItem item) {
        CardActivity.start(getActivity(), item);
    }

    @Override
    public String getQuery() {
        // The presenter reads this when the network comes back, to resubmit the current text.
        return searchViewEditText.getText().toString();
    }

    /**
     * Sends a row tap to the presenter, which calls back into openCard on this fragment.
     */
    private class ResultClickListener implements SearchItemClickListener {
        @Override
        public void onItemClick(SearchItem item) {
            ((SearchPresenter) SearchFragment.this.getPresenter()).applyCompletableSchedulers(item);
        }
    }
}
