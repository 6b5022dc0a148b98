/*
 * Shows support contacts as a list and opens the matching app when one is tapped. onCreateView
 * binds the views and sets up a ContactsAdapter whose click listener is onContactClicked. The
 * SupportPresenter comes from the SDK component and drives the screen through the SupportView
 * methods hideLoading and showSupportItems. Taps are dispatched by contact type: phone numbers are
 * called, addresses get an email, and links and social networks are opened as URLs.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;
import ru.rambler.popcorn.sdk.support.IntentUtils;

public class SupportFragment extends MvpFragment implements SupportView {

    private ContactsAdapter adapter;

    @BindView(R.id.logo_image_view)
    ImageView logoImageView;

    @BindView(R.id.contacts_recycler_view)
    RecyclerView contactsRecyclerView;

    @BindView(R.id.loading_progress_bar)
    KassaProgressBar loadingProgressBar;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is fetched from the SDK component each time getPresenter is called, not
        // cached here.
        return getPresenter();
    }

    public SupportPresenter getPresenter() {
        return SdkComponentHolder.getComponent().getSupportPresenter();
    }

    public static SupportFragment newInstance() {

        // The bundle is empty; the fragment takes no arguments.
        Bundle arguments = new Bundle();

        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, view);

        // Creates the adapter, so showSupportItems works only after onCreateView has run.
        setupContactsList();

        return view;
    }

    private void setupContactsList() {
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps on data and social network rows arrive here; none and title rows have no click
        // listener.
        adapter = new ContactsAdapter(contact -> onContactClicked(contact));
        contactsRecyclerView.setAdapter(adapter);
    }

    private void onContactClicked(Contact contact) {
        Resources res;
        // NONE and TITLE have no case and do nothing.
        switch (contact.getType()) {
            case PHONE:
                IntentUtils.callPhone(getActivity(), contact.getValue());
                break;
            case EMAIL:
                res = getContext().getResources();
                // The support_write string and the contact's address are passed with an empty
                // string as the last argument.
                IntentUtils.sendEmail(getActivity(), res.getString(R.string.support_write), contact.getValue(), "");
                break;
            case FACEBOOK:
            case VK:
            case LINK:
            case ODNOKLASSNIKI:
            case TELEGRAM:
            case TWITTER:
            case INSTAGRAM:
                // Links and every social network type are opened by treating the contact's value
                // as a URL.
                IntentUtils.openUrl(getActivity(), contact.getValue());
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSupportItems(List<Contact> contacts) {
        // Makes the list visible before filling it; the adapter then redraws every row.
        contactsRecyclerView.setVisibility(View.VISIBLE);
        adapter.setContacts(contacts);
    }
}
