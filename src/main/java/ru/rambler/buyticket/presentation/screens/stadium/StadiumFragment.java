/*
 * Shows a screen for picking a sector. The header text comes from the router's seat, venue and
 * event. StadiumPresenter decides whether to render an HTML scheme in a WebView with a two-column
 * legend, or a list of levels. Views are bound by ButterKnife in onViewCreated before bindEvent
 * and setupWebView read them, so that order must hold. Link taps inside the scheme and list-row
 * clicks both go back to the presenter, which stores the chosen sector. The WebView is paused,
 * resumed and destroyed along with the fragment.
 */
package ru.rambler.buyticket.presentation.screens.stadium;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.TicketCount;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.screens.covid.CovidConditionDialog;
import ru.rambler.buyticket.presentation.screens.covid.CovidDialog;
import ru.rambler.buyticket.presentation.widget.LegendItemView;
import ru.rambler.buyticket.utils.TicketUtils;

public class StadiumFragment extends BaseScreenFragment implements StadiumView {
    @BindView(R.id.tvStEventDate)
    TextView eventDateView;
    @BindView(R.id.tvStEventDescr)
    TextView eventDescriptionView;
    @BindView(R.id.tvStEventTitle)
    TextView eventTitleView;
    @BindView(R.id.tblLegend)
    LinearLayout legendView;
    @BindView(R.id.lvLevelList)
    RecyclerView recyclerView;
    @BindView(R.id.svSvgScheme)
    ScrollView scrollView;
    @BindView(R.id.wvStScheme)
    WebView webView;

    @Override
    public StadiumPresenter createPresenter() {
        return AppComponent.getInstance().getStadiumPresenter();
    }

    /**
     * The view binding wires this in as the WebView's touch listener. For any action other than
     * code 1, the WebView's parent is told not to intercept, so pans and zooms stay with the
     * WebView; code 1 lets the parent intercept again. Returning false leaves the event for the
     * WebView's own handling.
     */
    @OnTouch
    public boolean webViewTouched(MotionEvent event) {
        boolean isActionUp = event.getAction() == 1;
        this.webView.getParent().requestDisallowInterceptTouchEvent(!isActionUp);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_stadium, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindEvent and setupWebView, which use the bound fields. The
        // returned Unbinder is stored in the inherited unbinder field.
        this.unbinder = ButterKnife.bind(this, view);
        bindEvent();
        setupWebView();
        getHostActivity().onBackPressed2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed in step with the fragment, so its page work follows
        // the fragment's lifecycle.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed when the fragment's view goes away, before the superclass
        // teardown runs.
        this.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void showStadium(Basket basket) {
        // This sets the scheme container and the level list to opposite visibilities; showLevels
        // sets the reverse pair.
        this.scrollView.setVisibility(0);
        this.recyclerView.setVisibility(8);
        // The WebView gets width -1 and a height from getSchemeHeight.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(-1, getSchemeHeight()));
        // The basket's getPromoCode string becomes the page content, rendered as UTF-8 HTML.
        this.webView.loadData(basket.getPromoCode(), "text/html; charset=utf-8", "UTF-8");
        List<TicketCount> ticketCounts = basket.getItems();
        // The legend is built only for a non-null, non-empty item list, which is what fillLegend
        // expects.
        if (ticketCounts != null && !ticketCounts.isEmpty()) {
            fillLegend(ticketCounts);
        }
    }

    @Override
    public void showLevels(List<SeatPlan> levels) {
        this.scrollView.setVisibility(8);
        this.recyclerView.setVisibility(0);
        this.recyclerView.setHasFixedSize(true);
        // Each call installs a new layout manager and a new LevelAdapter over the given list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(new LevelAdapter(levels));
    }

    @Override
    public String getSubtitle() {
        // Besides returning the title, each call shows a message made of the seat name, a comma
        // and the venue address.
        OrderIntention intention = getRouter();
        showMessage(intention.getSeat().getName() + ", " + intention.getVenue().getAddress());
        return getString(R.string.sp_title_sector_chooser);
    }

    @Override
    public void showCovidDialog(CovidNotification notification) {
        CovidDialog dialog = CovidDialog.newInstance(notification);
        // The agree listener does nothing. The cancel listener sends the host activity back,
        // skipping that step when the fragment is detached and getActivity returns null.
        dialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        dialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Activity activity = StadiumFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return null;
            }
        });
        // The dialog is shown through the child fragment manager under CovidDialog.TAG.
        dialog.show(getChildFragmentManager(), CovidDialog.TAG);
    }

    @Override
    public void showCovidConditionDialog(CovidNotification notification) {
        // This follows the same listener pattern as showCovidDialog: agreeing does nothing, and
        // cancelling goes back when an activity is attached.
        CovidConditionDialog dialog = CovidConditionDialog.newInstance(notification);
        dialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        dialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Activity activity = StadiumFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return null;
            }
        });
        dialog.show(getChildFragmentManager(), CovidConditionDialog.TAG);
    }

    /**
     * The result is the display height minus 60 percent of it, rounded. For example, a 2000-pixel
     * height gives round(2000 - 1200) = 800. It calls getActivity, so the fragment must be
     * attached.
     */
    private int getSchemeHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float realWidth = (float) metrics.heightPixels;
        return Math.round(realWidth - (0.6f * realWidth));
    }

    /**
     * Items are laid out two per row, left then right. With three items, row one gets items one
     * and two and is added inside the loop; row two holds only item three and is added after the
     * loop.
     */
    private void fillLegend(List<TicketCount> ticketCounts) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        TextView legendText = null;
        // This flag flips after each item, so a new row is inflated only for items at even
        // positions.
        boolean left = true;
        for (TicketCount ticketCount : ticketCounts) {
            LegendItemView legendColor;
            if (left) {
                row = (LinearLayout) inflater.inflate(R.layout.item_legend_row, null);
                legendColor = (LegendItemView) row.findViewById(R.id.vLegendColorLeft);
                legendText = (TextView) row.findViewById(R.id.tvLegendTextLeft);
                row.findViewById(R.id.layoutLeft).setVisibility(View.VISIBLE);
            } else {
                legendColor = (LegendItemView) row.findViewById(R.id.vLegendColorRight);
                legendText = (TextView) row.findViewById(R.id.tvLegendTextRight);
                row.findViewById(R.id.layoutRight).setVisibility(View.VISIBLE);
            }
            legendColor.setColor(ticketCount.getQuantity());
            legendText.setText(getString(R.string.sp_stadium_legend, ticketCount.getName(), Integer.valueOf(ticketCount.getPrice())));
            // A row is added once its right column is filled. It is then reset to null so that the
            // end of the loop knows nothing is pending.
            if (!left) {
                this.legendView.addView(row);
                row = null;
            }
            left = !left;
        }
        // After the loop, legendText points at the final item's text view, and that text is
        // replaced with the sp_not_available string.
        if (legendText != null) {
            legendText.setText(getString(R.string.sp_not_available));
        }
        // An odd item count leaves a half-filled row, which is added here.
        if (row != null) {
            this.legendView.addView(row);
        }
    }

    /**
     * The seat, venue and event are all dereferenced, so the router must hold each of them. The
     * date line is TicketUtils.formatDate of the event's getAgeRestriction, then a space and the
     * seat name.
     */
    private void bindEvent() {
        OrderIntention intention = getRouter();
        Seat seat = intention.getSeat();
        Venue venue = intention.getVenue();
        Event2 event2 = intention.getEvent();
        this.eventDateView.setText(TicketUtils.formatDate(event2.getAgeRestriction()) + " " + seat.getName());
        this.eventTitleView.setText(event2.getTitle());
        this.eventDescriptionView.setText(buildEventDescription(event2, venue));
    }

    /**
     * The type comes from the event's own venue, and the address from the router's venue. For
     * example, type "Arena" with address "A" gives "Arena\nA"; a missing or empty type gives just
     * "A".
     */
    private String buildEventDescription(Event2 event, Venue venue) {
        String type = null;
        if (event.getVenue() != null) {
            type = event.getVenue().getType();
        }
        if (TextUtils.isEmpty(type)) {
            return venue.getAddress();
        }
        return type + "\n" + venue.getAddress();
    }

    /**
     * Zoom is enabled without on-screen controls, scrollbars are hidden and JavaScript is on. Both
     * shouldOverrideUrlLoading overloads pass the URL to the presenter's handleUrl; a true result
     * stops the WebView from loading it. The request-based overload serves API 24 and up.
     */
    private void setupWebView() {
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ((StadiumPresenter) StadiumFragment.this.getPresenter()).handleUrl(url);
            }

            @Override
            @TargetApi(24)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return ((StadiumPresenter) StadiumFragment.this.getPresenter()).handleUrl(request.getUrl().toString());
            }
        });
    }

    /**
     * Holds the name and places text views of one level row, looked up once per inflated row.
     */
    private static class LevelViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView placesView;

        public LevelViewHolder(View itemView) {
            super(itemView);
            placesView = (TextView) itemView.findViewById(R.id.text_places);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
        }
    }

    /**
     * Keeps the levels list passed in without copying it. Each row shows a level's name and places
     * count, and a click selects that level's id as the sector.
     */
    private class LevelAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private List<SeatPlan> levels;

        LevelAdapter(List<SeatPlan> levels) {
            this.levels = levels;
            this.inflater = LayoutInflater.from(StadiumFragment.this.getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createLevelHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLevel((LevelViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return this.levels.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public LevelViewHolder createLevelHolder(ViewGroup parent, int viewType) {
            View itemView = this.inflater.inflate(R.layout.list_item_level, parent, false);
            return new LevelViewHolder(itemView);
        }

        public void bindLevel(LevelViewHolder viewHolder, int position) {
            SeatPlan plan = this.levels.get(position);
            int count = plan.getLevelCount();
            // The places count from getLevelCount is formatted into the sp_level_places_count
            // string.
            viewHolder.placesView.setText(StadiumFragment.this.getString(R.string.sp_level_places_count, Integer.valueOf(count)));
            viewHolder.nameView.setText(plan.getName());
            // The listener captures the position at bind time and forwards it, with the clicked
            // view, to onLevelClicked.
            viewHolder.itemView.setOnClickListener(v -> onLevelClicked(position, v));
        }

        /**
         * Passes the clicked level's id to the presenter's selectSector, which stores it in the
         * router and navigates on.
         */
        private void onLevelClicked(int position, View v) {
            ((StadiumPresenter) StadiumFragment.this.getPresenter()).selectSector(((SeatPlan) this.levels.get(position)).getId());
        }
    }
}
