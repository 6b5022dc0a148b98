/*
 * Shows a paid order's ticket. It loads the ticket through the injected presenter, using the order
 * key from its arguments, and once data arrives it nests the ticket details screen as a child
 * fragment. The presenter is injected in onCreate, attached in onStart and detached in onStop. The
 * loading, error and content states are all switched on the root view saved in onViewCreated. Both
 * the toolbar button and the nested screen's close callback finish the hosting activity.
 */
package ru.rambler.kassa.sdk.order.ticket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.TicketDetailsFragment;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.ui.ViewStateUtils;

public class PayedTicketFragment extends Fragment implements PayedTicketView {

    /**
     * Set by injection in onCreate, which runs before onStart attaches this view.
     */
    @Inject
    PayedTicketPresenter presenter;

    private View rootView;

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void setData(@NonNull Ticket ticket) {
        // Reveal the content, then enable and rebuild the options menu so the close button appears
        // only once a ticket is loaded, and finally place the details screen.
        ViewStateUtils.setContentDataVisible(rootView, true);
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
        showTicketFragment(ticket);
    }

    @Override
    public void showError(Throwable error) {
        ViewStateUtils.showError(rootView, error);
    }

    @Override
    public void showLoading() {
        ViewStateUtils.setLoadingContent(true, rootView);
    }

    /**
     * Data counts as present exactly when a child fragment occupies the container, so this follows
     * showTicketFragment rather than a stored field.
     */
    @Override
    public boolean hasData() {
        return getChildFragmentManager().findFragmentById(R.id.container) != null;
    }

    @Override
    public void hideProgress() {
        ViewStateUtils.setLoadingContent(false, rootView);
    }

    /**
     * Errors here offer no automatic retry; the retry control wired in onViewCreated still reloads
     * on tap.
     */
    @Override
    public boolean canRetry() {
        return false;
    }

    /**
     * Reads the key written by newInstance; a fragment made without arguments throws a
     * NullPointerException here.
     */
    @Override
    public String getOrderKey() {
        return getArguments().getString("order_key");
    }

    /**
     * Hands out the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain R.id.container, where showTicketFragment places
        // the ticket details.
        return inflater.inflate(R.layout.activity_payedticket, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        // Tapping retry on the error state asks the presenter to fetch the ticket again.
        UiUtils.setRetryListener(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.load(false);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the toolbar button handled in onOptionsItemSelected; the menu appears only after
        // setData calls setHasOptionsMenu.
        inflater.inflate(R.menu.menu_toolbar_button, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar button closes the whole activity rather than just this fragment.
        if (item.getItemId() == R.id.menu_button) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call replaces whatever is in the container, so a reload swaps in a fresh details
     * fragment for the new ticket instead of stacking them.
     */
    private void showTicketFragment(Ticket ticket) {
        Bundle args = new Bundle();

        args.putSerializable(TicketDetailsFragment.BUNDLE_TICKET, ticket);
        Fragment fragment = new TicketDetailsFragment();
        fragment.setArguments(args);

        ((TicketDetailsFragment) fragment).setCloseListener(new TicketDetailsFragment.CloseListener() {
            @Override
            public void onClose() {
                getActivity().finish();
            }
        });

        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * This is the only place the order_key argument is set, so create the fragment through this
     * method.
     */
    public static PayedTicketFragment newInstance(String orderKey) {
        final Bundle args = new Bundle();
        args.putString("order_key", orderKey);
        final PayedTicketFragment fragment = new PayedTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
