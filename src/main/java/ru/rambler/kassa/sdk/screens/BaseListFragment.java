/*
 * Shows paged domain objects in a ListView with pull-to-refresh, an optional header holding a
 * location spinner and geo widget, and loading, error and empty states. A caller drives it through
 * showLoading, setData and showError, which replace the contents of the inner ItemAdapter; the
 * adapter reads pages through a GroupedTicketList that shares this fragment's SearchMenuHelper.
 * Subclasses supply refresh, wantsOptionsMenu, getGeoNameRes and onItemOpened. geoLocator and
 * cityLocator are set from outside through BaseListFragmentBinder. They must be set before the
 * header is built or a section row is drawn. The view must exist (onCreateView, then
 * onViewCreated) before setData or showError touch swipeRefresh.
 */
package ru.rambler.kassa.sdk.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.BaseDataSource;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.citypicker.CitiesActivity;
import ru.rambler.kassa.sdk.geo.listener.GeoLocatorListener;
import ru.rambler.kassa.sdk.geo.locator.GeoLocator;
import ru.rambler.kassa.sdk.geo.view.GeoAwareView;
import ru.rambler.kassa.sdk.geo.widget.GeoWidget;
import ru.rambler.kassa.sdk.storage.GroupedTicketList;
import ru.rambler.kassa.sdk.ui.PullRefreshHelper;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.kassa.sdk.ui.ListAnimator;
import ru.rambler.kassa.sdk.ui.SearchMenuHelper;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.ui.ViewStateUtils;
import ru.rambler.kassa.sdk.view.ListDataView;

public abstract class BaseListFragment<T extends DomainObject> extends ListFragment implements ListDataView<List<Page<T>>>, GeoAwareView {

    /**
     * Log tag used when the search listener finds no list adapter.
     */
    protected static final String TAG = "ru.rambler.kassa.sdk.e.m";

    /**
     * Captured in onCreateView, so startDetails and any use of inflater by the header or the
     * adapter rows need the view to have been created.
     */
    protected Activity activity;
    protected LayoutInflater inflater;
    protected FrameLayout container;

    /**
     * Package-private so that BaseListFragmentBinder can assign them; both stay null until it
     * does.
     */
    GeoLocator geoLocator;
    CityDetector cityLocator;

    /**
     * Assigned only in createHeader when geo is enabled; showLoading and onResume call it under
     * the same geo check.
     */
    private GeoWidget geoWidget;

    /**
     * Handed to each adapter's GroupedTicketList when that list is constructed.
     */
    protected final SearchMenuHelper loader = new SearchMenuHelper();
    /**
     * Built during field initialization, so an overriding createStateListener runs before any
     * subclass fields are initialized.
     */
    protected final SearchMenuHelper.SearchListener stateListener = createStateListener();

    private Spinner locationSpinner;
    private Menu optionsMenu;
    private SwipeRefreshLayout swipeRefresh;
    private PullRefreshHelper pullRefresh;

    /**
     * Never reassigned here, so the position offset in getItemAt depends only on the header
     * feature flag.
     */
    private boolean hasHeader = true;

    /**
     * Does nothing once the fragment is detached, so detached views are not touched; otherwise it
     * empties the list, stops the swipe spinner and shows the error in container.
     */
    @Override
    public void showError(Throwable e) {
        if (isAdded()) {
            getAdapter().replaceItems(null);
            swipeRefresh.setRefreshing(false);
            ViewStateUtils.showErrorIn(container, e, R.id.not_existing_view);
        }
    }

    /**
     * When geo is enabled, the spinner is bound again and the geo widget refreshed before the list
     * is emptied and container switches to loading.
     */
    @Override
    public void showLoading() {
        if (AppState.SdkFeatures.isGeoEnabled()) {
            setupGeoLocation();
            geoWidget.refresh();
        }

        getAdapter().replaceItems(null);
        ViewStateUtils.setLoading(false, container, R.id.not_existing_view);
    }

    /**
     * Shows the list only when at least one page arrived; for example, null or an empty list shows
     * the empty state while the adapter is cleared.
     */
    @Override
    public void setData(List<Page<T>> items) {
        if (isAdded()) {
            final boolean hasItems = items != null && !items.isEmpty();
            ViewStateUtils.setDataVisible(container, R.id.not_existing_view, hasItems);

            getAdapter().replaceItems(items);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean hasData() {
        // A local copy lets the null check and the isEmpty call see the same adapter.
        ItemAdapter adapter = this.adapter;
        return adapter != null && !adapter.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass decides whether this screen adds menu items.
        setHasOptionsMenu(wantsOptionsMenu());
    }

    /**
     * Opens details screen for the given item
     *
     * @param data        instance to see details of
     * @param activityClass Activity-component to use
     */
    public void startDetails(DomainObject data, Class activityClass) {
        final Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra("data", data);
        // The title is derived from the item and the host activity.
        intent.putExtra("title", CommonUtils.getActivityTitle(data, getActivity()));

        // Uses the activity captured in onCreateView, so details can only be opened after the view
        // exists.
        CommonUtils.startActivityWithExtras(activity, intent);
    }


    /**
     * The adapter is created when the fragment is constructed and is never null in this class.
     */
    public ItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * One adapter for each fragment instance, so it and its source outlive view recreation.
     */
    private ItemAdapter adapter = new ItemAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.activity = getActivity();

        // Inflated without a parent; the returned FrameLayout becomes the fragment's view and the
        // target of every ViewStateUtils call.
        container = (FrameLayout) inflater.inflate(R.layout.common_list_with_partial_load_indicator, null);

        swipeRefresh = (SwipeRefreshLayout) container.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setEnabled(true);

        // onViewCreated sets retryClickListener on the same container, and both listeners call
        // refresh(false).
        UiUtils.setRetryListener(container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(false);
            }
        });

        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is added before setListAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        addHeader();
        initList(view);
        setListAdapter(adapter);
        UiUtils.setRetryListener(container, retryClickListener);
    }

    /**
     * Adds header to ListView (optional)
     */
    protected void addHeader() {
        // header
        if (AppState.SdkFeatures.isListHeaderEnabled()) {
            // The header is not selectable and takes list position 0, which getItemAt compensates
            // for.
            getListView().addHeaderView(createHeader(), null, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so that onCollapse can pass it to the slide animation.
        this.optionsMenu = menu;
    }

    /**
     * Inflates the header and keeps its spinner. With geo on, it wires the widget to the spinner,
     * gives it the subclass's name resource and reloads when the geo is ready; with geo off, it
     * hides the geo layout. It needs inflater and geoLocator to be set.
     */
    protected View createHeader() {
        View view = inflater.inflate(R.layout.header_list, null);
        locationSpinner = (Spinner) view.findViewById(R.id.spinner_location);

        if (AppState.SdkFeatures.isGeoEnabled()) {
            geoWidget = (GeoWidget) view.findViewById(R.id.geoRequestLayout);
            geoWidget.setLocationView(locationSpinner);
            geoWidget.setGPSItemName(getGeoNameRes());
            geoWidget.setGeoChangeListener(new GeoWidget.GeoChangeListener() {
                @Override
                public void onGeoReady() {
                    refresh(false);
                }
            });
            setupGeoLocation();
        } else {
            view.findViewById(R.id.geoRequestLayout).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Runs from createHeader and again on every showLoading when geo is enabled, and binds the
     * same spinner each time.
     */
    private void setupGeoLocation() {
        geoLocator.bindSpinner(locationSpinner, getContext(), new GeoLocatorListener() {
            @Override
            public void onGeoSelected() {
                // Old results are cleared first so that they are not shown for the newly selected
                // location while the reload runs.
                adapter.replaceItems(null);
                refresh(false);
            }

            @Override
            public void onCityPickRequested() {
                startActivity(CitiesActivity.createIntent(getContext()));
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // initList also installs an item click listener that calls openItemAt.
        openItemAt(position);
    }

    protected void openItemAt(int position) {
        // header support
        onItemOpened(getItemAt(position));
    }

    /**
     * With the header flag on, the header holds position 0, so tapping list position 3 reads
     * adapter item 2; with the flag off, positions map one to one.
     */
    protected DomainObject getItemAt(int position) {
        if (hasHeader && AppState.SdkFeatures.isListHeaderEnabled()) {
            return (DomainObject) getListAdapter().getItem(position - 1);
        } else {
            return (DomainObject) getListAdapter().getItem(position);
        }
    }

    protected abstract void onItemOpened(DomainObject item);

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.SdkFeatures.isGeoEnabled()) {
            // Brings the geo widget up to date each time the screen returns to the foreground.
            geoWidget.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh is the only path here that passes fromUser as true; retry and geo changes
     * pass false.
     */
    protected ListView initList(View rootView) {
        pullRefresh = new PullRefreshHelper(rootView);
        pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown before the load starts; setData and showError stop it again
                // through swipeRefresh.
                pullRefresh.setRefreshing(true);
                refresh(true);
            }
        });

        // ListFragment requires android.R.id.list as the id of its list.
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItemAt(i);
            }
        });

        return listView;
    }

    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refresh(false);
        }
    };

    /**
     * onQuery redraws the rows from the current source, while onExpand and onCollapse slide the
     * location spinner out and back in. Each skips the work when there is no view or no header
     * spinner yet.
     */
    protected SearchMenuHelper.SearchListener createStateListener() {
        return new SearchMenuHelper.SearchListener() {

            @Override
            public void onQuery(String query) {
                // This stays null until onViewCreated has called setListAdapter.
                final ItemAdapter adapter = (ItemAdapter) getListAdapter();
                if (adapter == null) {
                    Log.e(TAG, "Adapter is null");
                    return;
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onExpand() {
                super.onExpand();
                ListView listView = getListView();
                if (listView != null && locationSpinner != null)
                    ListAnimator.hideWithSlideAnimation(listView, locationSpinner, true);
            }

            @Override
            public void onCollapse() {
                super.onCollapse();
                ListView listView = getListView();
                if (listView != null && locationSpinner != null) {
                    ListAnimator.showWithSlideAnimation(listView, locationSpinner, optionsMenu, true);
                }
            }
        };
    }

    /**
     * Returns null when there is no view, instead of the IllegalStateException that
     * ListFragment.getListView throws before its content view exists.
     */
    public ListView getListView() {
        return getView() != null ? super.getListView() : null;
    }

    /**
     * Loads remote data
     */
    public abstract void refresh(boolean fromUser);

    /**
     * Should return true if this fragment displays options menu
     */
    public abstract boolean wantsOptionsMenu();

    /**
     * Should return the string resource used as the GPS item name in the header
     */
    public abstract int getGeoNameRes();

    /**
     * Return true if the sections in list is hidden.
     *
     * @return false
     */
    public boolean areSectionsHidden() {
        // When a subclass returns true and no city is defined, section rows are drawn with the
        // collapsed section_gone layout.
        return false;
    }

    /**
     * Draws section rows for PageLinks and item rows for Place and Event. Count and items come
     * from the GroupedTicketList, and every item id is 0.
     */
    public class ItemAdapter extends BaseAdapter {
        protected final BaseDataSource<List<Page<T>>> source;
        private boolean loaded = false;

        {
            // This runs when the fragment's adapter field is initialized, which comes after loader
            // in declaration order, so loader is already set.
            source = new GroupedTicketList<T>(loader);
        }

        /**
         * Passing null only clears the source; the list is notified in both cases.
         */
        public void replaceItems(List<Page<T>> items) {
            source.clear();

            if (items != null) {
                source.addData(items);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return source.getCount();
        }

        @Override
        public Object getItem(int position) {
            return source.getItem(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Section rows are inflated fresh every time. Place and Event rows reuse the convertView
         * only when its Holder was built for the same type string; otherwise a new row is
         * inflated.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Object item = getItem(position);
            if (item instanceof PageLinks) {
                if (areSectionsHidden() && !cityLocator.isCityDefined()) {
                    return inflater.inflate(R.layout.section_gone, null);
                } else {
                    view = inflater.inflate(R.layout.section, null);
                    final TextView label = (TextView) view.findViewById(R.id.label);
                    label.setText(((PageLinks) item).getNext().toUpperCase());
                    // A null tag makes the Holder check fail when this section view is later
                    // recycled for a Place or Event, so a proper row is inflated instead.
                    view.setTag(null);
                }
            }

            if (item instanceof Place) {
                final Place place = (Place) item;
                Holder holder = view != null ? (Holder) view.getTag() : null;
                if (view == null || holder == null || !place.getType().equals(holder.type)) {
                    view = inflater.inflate(R.layout.list_item_place, null);
                    holder = new Holder();
                    holder.type = place.getType();
                    holder.title = (TextView) view.findViewById(R.id.title);
                    holder.subtitle = (TextView) view.findViewById(R.id.where);
                    view.setTag(holder);
                }

                holder.title.setText(place.getTitle());
                final String distance = place.getFormattedDistance();
                final String address = place.getDisplayAddress();
                // For example, a distance of "D" and an address of "A" give "D | A"; a null
                // distance gives "A" alone.
                final String subtitle = distance != null
                        ? distance + " | " + address
                        : address;
                holder.subtitle.setText(subtitle);
            }

            if (item instanceof Event) {
                final Event event = (Event) item;
                Holder holder = view != null ? (Holder) view.getTag() : null;
                if (view == null || holder == null || !event.getType().equals(holder.type)) {
                    view = inflater.inflate(R.layout.list_item_event, null);
                    holder = new Holder();
                    holder.type = event.getType();
                    holder.poster = (ImageView) view.findViewById(R.id.poster);
                    holder.title = (TextView) view.findViewById(R.id.title);
                    holder.genre = (TextView) view.findViewById(R.id.genre);
                    view.setTag(holder);
                }

                // The previous image is cleared first so that a recycled row does not show the old
                // poster while the new one loads.
                holder.poster.setImageDrawable(null);
                ImageHelper.loadImage(event.getPoster(), holder.poster, false);

                UiUtils.setTextOrGone(holder.title, event.getTitle());
                UiUtils.setTextOrGone(holder.genre, event.getGenre());
            }

            return view;
        }

        /**
         * Caches a row's child views together with the item type the row was inflated for.
         */
        private class Holder {
            ImageView poster;
            TextView title;
            TextView subtitle;
            TextView genre;
            String type;
        }
    }

}
