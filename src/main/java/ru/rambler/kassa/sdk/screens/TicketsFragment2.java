/*
 * Shows tickets as swipeable pages in a bullet-indicated ViewPager, one TicketDetailsFragment for
 * each entry of the tickets list. A TicketsPresenter, attached between onStart and onStop, calls
 * setData to show tickets with a sync label, or showItems to show the loaded ones and hide the
 * label. After showItems, a logged-out user with no tickets gets the auth screen when
 * authorization is enabled. The share menu item follows the current page. A login info banner
 * appears for logged-out users who have tickets and have not seen it, and an optional
 * order_key_to_show argument selects the matching ticket.
 */
package ru.rambler.kassa.sdk.screens;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.robohorse.pagerbullet.PagerBullet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.auth.ui.screens.AuthStartFragment;
import ru.rambler.kassa.sdk.common.widgets.FragmentPagerAdapterBase;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.presenter.TicketsPresenter;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.tickets.TicketDetailsFragment;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTutorials;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.DateFormatter;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.ui.ShareMenuHelper;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.ui.ViewState;
import ru.rambler.kassa.sdk.ui.ViewStateUtils;
import ru.rambler.kassa.sdk.view.TicketListView;

/**
 * Shows tickets list
 */
public class TicketsFragment2 extends Fragment implements
        TicketListView {

    /**
     * Alpha is position plus one: a page halfway off to the left (position -0.5) is drawn at 0.5
     * and the centered page at 1, so pages fade as they leave to the left.
     */
    private static final ViewPager.PageTransformer PAGE_TRANSFORMER = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(position + 1);
        }
    };

    /**
     * Set in onCreateOptionsMenu, so calls that bind the share item or clear the refresh action
     * may run while it is still null.
     */
    private Menu menu;
    /**
     * Its visibility also serves as the locked flag passed to each new detail page.
     */
    private TextView syncLabel;
    private PagerBullet pager;
    private ViewPager viewPager;
    /**
     * Package-private so that TicketsFragmentBinder can assign it.
     */
    SessionController authHelper;
    AppPreferences syncStatus;
    private FrameLayout infoContainer;
    /**
     * Read from the order_key_to_show argument; it stays null when that argument is absent.
     */
    private String orderKey;

    private View contentView;

    /**
     * Shows cached tickets while syncing with the server
     *
     * @param data tickets list
     */
    @Override
    public void setData(List<Ticket> data) {
        // Null or empty data is ignored, which leaves the current pages and the sync label as they
        // are.
        if (data != null && !data.isEmpty()) {
            startSyncIndicator();
            renderTickets(data);
        }
    }

    /**
     * Shows the fetched tickets list and stops the sync indicator.
     *
     * @param tickets tickets list
     */
    public void showTickets(List<Ticket> tickets) {
        // remove syncing menu item
        stopSyncIndicator();
        // Tickets are rendered before the auth check, because loadTicketsIfNeeded decides from
        // hasData, which reads the list just filled.
        renderTickets(tickets);
        loadTicketsIfNeeded();
    }

    private void stopSyncIndicator() {
        // Removes the progress action view that onOptionsItemSelected set on the refresh item.
        UiUtils.clearActionView(menu, R.id.menu_refresh);
        syncLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs syncing tickets indicator now
     */
    private void startSyncIndicator() {
        syncLabel.setVisibility(View.VISIBLE);
        syncLabel.setTextColor(Color.WHITE);
        syncLabel.setText(R.string.sync);
    }

    /**
     * @param tickets tickets list
     */
    private void renderTickets(List<Ticket> tickets) {
        // Order matters: the adapter must hold the new tickets before the order key can select a
        // page and before the bullets and the banner are updated.
        final boolean hasData = tickets != null && !tickets.isEmpty();
        ViewStateUtils.setDataVisible(contentView, R.id.content_view, hasData);
        replaceTickets(tickets);
        selectTicketByOrderKey(tickets);
        pager.invalidateBullets();
        updateInfoBanner(hasData);
    }

    /**
     * Shows the auth screen when there are no tickets and the user is not logged in
     */
    private void loadTicketsIfNeeded() {
        // All three conditions must hold, for example authorization enabled, zero tickets and a
        // logged-out user.
        if (AppState.SdkFeatures.isAuthorizationEnabled()
                && !hasData()
                && !authHelper.isLoggedIn()) {
            clearInfoContainer();

            final AuthStartFragment fragment = SessionController.defaultAuthScreen();
            SessionController.putUserArgument(fragment, new AuthCredentials(AuthCredentials.Destination.TICKETS));
            // This replaces the contents of R.id.container in the fragment manager this fragment
            // belongs to.
            showFragment(fragment);
        }
    }

    @Override
    public void showItems(Object object) {
        // The object must be a List of Ticket; the unchecked cast fails only later, when an
        // element is read.
        showTickets((List<Ticket>) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // Detaches before calling super, the reverse of the order used in onStart.
        presenter.detachView();
        super.onStop();
    }

    /**
     * Shows tickets refresh indicator
     */
    @Override
    public void showLoading() {
        // The pages are emptied and the bullets redrawn before the loading state is shown.
        if (isAdded()) {
            syncLabel.setVisibility(View.INVISIBLE);
            replaceTickets(null);
            pager.invalidateBullets();
            ViewStateUtils.setLoadingContent(false, contentView);
        }
    }

    @Override
    public void showError(Throwable e) {
        if (isAdded()) {
            UiUtils.clearActionView(menu, R.id.menu_refresh);
            syncLabel.setVisibility(View.INVISIBLE);

            // Tickets that are already shown stay visible; only with none is the content replaced
            // by the error.
            if (!hasData()) {
                ViewStateUtils.showErrorIn(contentView, e, R.id.content_view);
                replaceTickets(null);
            }
        }
    }

    @Override
    public boolean hasData() {
        // Reads the local list, which every page change updates, not the pager.
        return !tickets.isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 22 all pages are dropped and the banner is updated; with an empty list
        // it is cleared.
        if (requestCode == 22) {
            tickets.clear();
            pagerAdapter.notifyDataSetChanged();
            updateInfoBanner(hasData());
        }
    }

    /**
     * Does nothing when authorization is disabled. Otherwise the banner shows only for a
     * logged-out user who has tickets and has not seen the info yet; any other combination clears
     * the container.
     */
    private void updateInfoBanner(boolean hasTickets) {
        if (AppState.SdkFeatures.isAuthorizationEnabled()) {
            final boolean infoWasShown = syncStatus.isRidProfileInfoShown();

            if (!authHelper.isLoggedIn() && !infoWasShown && hasTickets) {
                TicketTutorials.showLoginInfo(getContext(), infoContainer, this);
            } else {
                clearInfoContainer();
            }
        }
    }

    private void clearInfoContainer() {
        if (infoContainer.getChildCount() > 0) {
            infoContainer.removeAllViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AppComponents.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_my_tickets, container, false);

        pager = (PagerBullet) contentView.findViewById(R.id.view_pager);
        pager.setTextSeparatorOffset(10);

        viewPager = pager.getViewPager();
        // The ViewPager does not save its current page, so after recreation the selection comes
        // only from the data and orderKey.
        viewPager.setSaveEnabled(false);
        syncLabel = (TextView) contentView.findViewById(R.id.tvSync);

        infoContainer = (FrameLayout) contentView.findViewById(R.id.infoContainerGlobal);
        // The adapter reads the tickets field directly, so any change to that list must be
        // followed by notifyDataSetChanged.
        pagerAdapter = new FragmentPagerAdapterBase(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tickets.size();
            }

            @Override
            public Fragment getItem(final int position) {
                final TicketDetailsFragment fragment = new TicketDetailsFragment();
                final Bundle args = new Bundle();
                // Evaluated when the page is created, so a page keeps the locked state that held
                // at that moment.
                args.putBoolean("bundle_ticket_locked", syncLabel.getVisibility() == View.VISIBLE);
                args.putSerializable("bundle_ticket", (Serializable) tickets.get(position));
                fragment.setArguments(args);

                // change ticket in this list
                fragment.setUpdateListener(new TicketDetailsFragment.UpdateListener() {
                    @Override
                    public void onTicketUpdated(Ticket ticket) {
                        // Writes the updated ticket back at the position this page was created
                        // for.
                        tickets.set(position, ticket);
                    }
                });

                // remove ticket from this user page list
                fragment.setAnimationEndListener(new TicketDetailsFragment.AnimationEndListener() {
                    @Override
                    public void onTicketFadedOut(Animator in, Ticket ticket) {
                        // remove returns false when the ticket is no longer in the list, and then
                        // nothing else happens.
                        if (tickets.remove(ticket)) {
                            pagerAdapter.notifyDataSetChanged();
                            pager.invalidateBullets();

                            if (tickets.isEmpty()) {
                                // No cards -> show the "no data" state
                                UiUtils.showState(contentView, ViewState.noData, null);
                            } else {
                                showCurrentTicket();
                                viewPager.setCurrentItem(0);
                            }

                            // Removing the last ticket can lead to the auth screen for a
                            // logged-out user.
                            loadTicketsIfNeeded();
                        }
                    }
                });
                return fragment;
            }

            @Override
            public int getItemPosition(Object object) {
                // A page whose object is not found in tickets reports POSITION_NONE, so ViewPager
                // destroys and re-creates it on notifyDataSetChanged.
                final int i = tickets.indexOf(object);
                return i == -1 ? POSITION_NONE : i;
            }
        };
        pager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(false, PAGE_TRANSFORMER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Rebinds the share item to the newly selected ticket.
                showTicketInfo(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        UiUtils.setRetryListener(contentView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh(false);
            }
        });

        // Read before any data arrives, so the first render can already select the ticket.
        readOrderKey();

        return contentView;
    }

    private void readOrderKey() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("order_key_to_show")) {
                orderKey = arguments.getString("order_key_to_show");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the refresh progress view so that it does not remain on the menu after the view
        // is gone.
        UiUtils.clearActionView(menu, R.id.menu_refresh);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.menu_tickets, menu);
        // Before onCreateView runs, viewPager is null and the share item is bound with no message.
        showCurrentTicket();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            final FragmentActivity activity = getActivity();
            // When there is no activity or no network, no refresh starts, but the item is still
            // reported as handled.
            if (activity != null && CommonUtils.isNetworkConnected(getContext())) {
                UiUtils.setRefreshingAction(activity, item);
                presenter.refresh(false);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows ticket info in "share" menu item
     *
     * @param pos index in tickets list
     */
    private void showTicketInfo(final int pos) {
        // For example, title "T", place "P" and date text "d" give "T\nP\nD"; only the date is
        // upper-cased. An out-of-range position, such as 0 on an empty list, binds a null message.
        if (pos >= 0 && pos < tickets.size()) {
            final Ticket ticket = tickets.get(pos);
            final String date = DateFormatter.formatTimestamp(ticket.getTimestamp(), ticket.getUtcOffset());
            final String title = ticket.getEvent().getTitle();
            final String placeTitle = ticket.getPlace().getTitle();
            final String dateFormatted = date.toUpperCase();
            final String message = title + "\n" + placeTitle + "\n" + dateFormatted;
            ShareMenuHelper.bindShareItem(menu, message, getContext());
        } else {
            ShareMenuHelper.bindShareItem(menu, null, getContext());
        }
    }

    private androidx.fragment.app.FragmentStatePagerAdapter pagerAdapter;

    /**
     * The one list of tickets behind the pager, hasData and the share item. It is modified in
     * place by replaceTickets, the detail page listeners and onActivityResult.
     */
    private final List<Ticket> tickets = new ArrayList<>();
    TicketsPresenter presenter;

    public void showFragment(Fragment fragment) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    private void showCurrentTicket() {
        if (viewPager != null) {
            showTicketInfo(viewPager.getCurrentItem());
        } else {
            ShareMenuHelper.bindShareItem(menu, null, getContext());
        }
    }

    /**
     * Copies the given tickets into the field, and null simply clears it. The share item is
     * rebound only when the pager is on page 0; on any other page the share message is not rebound
     * here.
     */
    private void replaceTickets(List<Ticket> tickets) {
        this.tickets.clear();

        if (tickets != null) {
            this.tickets.addAll(tickets);
        }

        pagerAdapter.notifyDataSetChanged();

        if (viewPager.getCurrentItem() == 0) {
            showTicketInfo(0);
        }
    }

    /**
     * Selects the first ticket whose order key matches. No match, an empty key or an empty list
     * leaves the current page unchanged.
     */
    private void selectTicketByOrderKey(List<Ticket> tickets) {
        if (TextUtils.isEmpty(orderKey) || tickets == null || tickets.isEmpty()) {
            return;
        }

        final int size = tickets.size();

        for (int i = 0; i < size; i++) {
            final Ticket ticket = tickets.get(i);
            if (orderKey.equals(ticket.getOrderKey())) {
                pager.setCurrentItem(i);
                break;
            }
        }
    }
}
