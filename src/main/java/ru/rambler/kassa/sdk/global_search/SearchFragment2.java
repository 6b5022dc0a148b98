/*
 * Shows global search results for places and events. Text typed into the action-bar SearchView is
 * stored in query, and SearchPresenter is asked to search; the presenter reads the text back
 * through getQuery and either loads results or calls clearSearch. The presenter is injected in
 * onCreate, attached in onStart and detached in onStop. SearchAdapter flattens the result pages
 * with SearchResultMapper into header rows, up to three result rows per page and a show-more row.
 * Clicking a result opens its detail screen, and clicking show-more expands the hidden rows in
 * place.
 */
package ru.rambler.kassa.sdk.global_search;

import ru.rambler.kassa.sdk.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.sdk.adapter.ItemAdapter;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.ItemList;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.global_search.mvp.SearchPresenter;
import ru.rambler.kassa.sdk.global_search.mvp.SearchView2;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.FontProvider;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.ui.ViewStateUtils;
import ru.rambler.kassa.sdk.view.ListFragment;

public class SearchFragment2 extends ListFragment<Page<PlaceEvent>, RecyclerView.ViewHolder> implements View.OnClickListener, SearchView2 {

    @Inject
    SearchPresenter presenter;

    /**
     * Latest SearchView text, replaced on every text change and submit; stays null until the first
     * change.
     */
    private String query;
    /**
     * Hidden while loading and shown again by clearSearch.
     */
    private View searchIcon;
    /**
     * Its layout weight and fade-in follow the search field's focus; see updateInfoWeight.
     */
    private FrameLayout infoContainer;

    @Override
    public ItemAdapter<RecyclerView.ViewHolder, Page<PlaceEvent>> createAdapter() {
        return new SearchAdapter();
    }

    /**
     * Besides the base loading state, hides the search icon and empties the list so rows from the
     * previous query are not shown during the new load.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        searchIcon.setVisibility(View.INVISIBLE);
        getAdapter().setItems(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchIcon = view.findViewById(R.id.ivSearch);
        infoContainer = view.findViewById(R.id.infoContainer);

        Analytics.trackScreen("Открыт экран поиска события");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onStart calls presenter.attachView.
        AppComponents.getInstance().inject(this);
        // Pull-to-refresh is off, so new loads come only from query changes.
        setRefreshEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // v is a row's itemView, which onBindViewHolder registers as clickable, so its adapter
        // position identifies the row. A place takes priority over an event when a PlaceEvent has
        // both.
        int position = recyclerView.getChildAdapterPosition(v);
        DomainObject item = getAdapter().getItem(position);
        if (item instanceof PlaceEvent) {
            PlaceEvent placeEvent = ((PlaceEvent) item);
            if (placeEvent.hasPlace()) {
                openItem(placeEvent.getPlace());
            } else if (placeEvent.hasEvent()) {
                openItem(placeEvent.getEvent());
            }
        } else if (item instanceof ItemList) {
            // The show-more row is replaced by its hidden items at the same position. Example: a
            // page with 5 results gives a header, three results and show-more at position 4;
            // clicking it removes position 4 and inserts the two remaining results at positions 4
            // and 5.
            ItemList items = (ItemList) item;
            getAdapter().removeItem(position);
            getAdapter().insertItems(position, items.getItems());
        }
    }

    // -------------------------------------------------------------------------------------
    //
    // SearchView methods
    //
    // -------------------------------------------------------------------------------------

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        super.onCreateOptionsMenu(menu, mi);
        // getString below needs the fragment to be attached to an activity.
        if (isAdded()) {
            mi.inflate(R.menu.menu_search, menu);
            SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            UiUtils.styleSearchView(searchView);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false keeps the SearchView's default close behaviour after the
                    // list is cleared.
                    clearSearch();
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit runs the search again and sets the info weight for the unfocused
                    // state; clearFocus then also fires the focus listener with false.
                    setQuery(query);
                    updateInfoWeight(false);
                    searchView.clearFocus();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke triggers a search. SearchPresenter.search cancels the
                    // previous request and clears the screen for texts of two characters or fewer.
                    setQuery(newText);
                    return false;
                }
            });
            // Expanded and focused at once, so the user can type without first tapping the icon.
            searchView.setIconified(false);
            searchView.requestFocus();
            searchView.setQueryHint(getString(R.string.title_search_hint));
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    updateInfoWeight(hasFocus);
                }
            });
        }
    }

    @Override
    public boolean wantsOptionsMenu() {
        return true;
    }

    @Override
    public int getEmptyViewId() {
        return R.id.content_view;
    }

    /**
     * The presenter reads the query back through getQuery, so the field must be set before
     * search() is called.
     */
    private void setQuery(String query) {
        this.query = query;
        presenter.search();
    }

    @Override
    public void clearSearch() {
        // Undoes showLoading: it empties the list, shows the data view, restores the icon and
        // cancels any pending request. Called from the close button and by the presenter for short
        // queries.
        getAdapter().setItems(null);
        ViewStateUtils.setDataVisible(rootView, getEmptyViewId(), true);
        searchIcon.setVisibility(View.VISIBLE);
        presenter.clearResults();
    }

    private void openItem(DomainObject domain) {
        CommonUtils.startDetailActivity(getActivity(), domain, false);
    }


    /**
     * Holds a flat list of rows built from result pages. Each row's view type follows its class,
     * and the show-more expansion edits the list in place.
     */
    public class SearchAdapter extends ItemAdapter<RecyclerView.ViewHolder, Page<PlaceEvent>> {

        /**
         * Null before the first setItems with pages and after setItems(null); getItemCount reports
         * 0 in both cases.
         */
        private List<DomainObject> items;

        @Override
        public DomainObject getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public void insertItems(int pos, List<DomainObject> toInsert) {
            // Inserts the expanded results at the show-more row's former position and notifies
            // that range.
            items.addAll(pos, toInsert);
            int count = toInsert.size();
            notifyItemRangeInserted(pos, count);
            notifyItemRangeChanged(pos, count);
        }

        @Override
        public void removeItem(int pos) {
            // After the removal every remaining row is marked changed, so position-dependent
            // binding, such as the header separator, is redone.
            items.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(0, items.size());
        }

        @Override
        public void setItems(List<Page<PlaceEvent>> pages) {
            if (items != null) {
                items.clear();
            }
            // A null pages list leaves items null, which getItemCount treats as empty.
            items = SearchResultMapper.flattenResults(pages);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types match getItemViewType: 1 header, 2 event, 3 place, 4 show-more.
            switch (viewType) {
                case 1: return new SearchHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_section, parent, false));

                case 2: return new SearchItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));

                case 3: return new PlaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_place, parent, false));

                case 4: return new ShowMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_more_button, parent, false));
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // A PlaceEvent with a place uses the place layout even if it also has an event, the
            // same priority onClick uses; any other class gets 0.
            DomainObject item = items.get(position);
            if (item instanceof ItemList) {
                return 4;
            } else if (item instanceof PageLinks) {
                return 1;
            } else if (item instanceof PlaceEvent) {
                if (((PlaceEvent) item).hasPlace()) {
                    return 3;
                } else {
                    return 2;
                }
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            DomainObject item = items.get(pos);
            if (item instanceof PlaceEvent) {
                PlaceEvent placeEvent = (PlaceEvent) item;
                if (placeEvent.hasPlace()) {
                    PlaceHolder placeHolder = (PlaceHolder) holder;
                    placeHolder.withInfoView.setText(placeEvent.getPlace().getTitle());
                    placeHolder.whereView.setText(placeEvent.getPlace().getAddress());
                    placeHolder.itemView.setOnClickListener(SearchFragment2.this);
                } else if (placeEvent.hasEvent()) {
                    SearchItemHolder itemHolder = (SearchItemHolder) holder;
                    itemHolder.titleView.setText(placeEvent.getEvent().getTitle());
                    itemHolder.itemView.setOnClickListener(SearchFragment2.this);
                }
            } else if (item instanceof PageLinks) {
                SearchHeaderHolder headerHolder = (SearchHeaderHolder) holder;
                PageLinks links = (PageLinks) item;
                // The header text comes from the PageLinks next value.
                headerHolder.headerView.setText(links.getNext());
                // The separator is hidden only on the first row, so no divider appears above the
                // first section.
                if (pos > 0) {
                    headerHolder.separatorView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.separatorView.setVisibility(View.GONE);
                }
            } else if (item instanceof ItemList) {
                ShowMoreHolder moreHolder = (ShowMoreHolder) holder;
                // Only the click listener is bound here; no text is set on this row.
                moreHolder.itemView.setOnClickListener(SearchFragment2.this);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class SearchHeaderHolder extends RecyclerView.ViewHolder {
            TextView headerView;
            View separatorView;

            public SearchHeaderHolder(View view) {
                super(view);
                headerView = view.findViewById(R.id.tvHeader);
                headerView.setTypeface(FontProvider.getTypeface(FontProvider.FontStyle.MEDIUM));
                separatorView = view.findViewById(R.id.headerSeparator);
            }
        }

        public class ShowMoreHolder extends RecyclerView.ViewHolder {
            TextView showMoreView;

            public ShowMoreHolder(View view) {
                super(view);
                showMoreView = view.findViewById(R.id.tvShowMore);
                showMoreView.setTypeface(FontProvider.getTypeface(FontProvider.FontStyle.REGULAR));
            }
        }

        public class SearchItemHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public SearchItemHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tvTitle);
                titleView.setTypeface(FontProvider.getTypeface(FontProvider.FontStyle.REGULAR));
            }
        }

        public class PlaceHolder extends RecyclerView.ViewHolder {
            TextView withInfoView;
            TextView whereView;
            public PlaceHolder(View view) {
                super(view);
                whereView = view.findViewById(R.id.tvTitleWhere);
                withInfoView = view.findViewById(R.id.tvTitleWithInfo);
            }
        }
    }


    /**
     * The weight is 1 while the search field has focus and 2 otherwise, so the container takes a
     * larger share of its LinearLayout parent once focus leaves. Each change restarts the fade-in.
     */
    private void updateInfoWeight(boolean hasFocus) {
        LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) infoContainer.getLayoutParams();
        infoParams.weight = hasFocus ? 1 : 2;
        infoContainer.setLayoutParams(infoParams);
        startInfoFadeIn();
    }

    private void startInfoFadeIn() {
        // Fades from transparent to opaque over 1000 ms; setFillAfter keeps it opaque after the
        // animation ends.
        AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(1000);
        fadeInAnim.setFillAfter(true);
        infoContainer.startAnimation(fadeInAnim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_root;
    }
}
