/*
 * Shows a dialog in which the user picks one phone and one email from lists passed as fragment
 * arguments, then reports the pair to the hosting context. newInstance copies both lists into the
 * arguments bundle. onCreateDialog inflates the layout, binds views with ButterKnife, reads the
 * lists back and sets up one spinner per list before building the AlertDialog. A list with fewer
 * than two entries hides its label and spinner and gets no adapter, so pressing OK yields an empty
 * string for it. The listener is captured in onAttach only when the context implements
 * OnContactsSelectedListener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;

public class ContactsChoiceDialogFragment extends DialogFragment {

    public static final String TAG = ContactsChoiceDialogFragment.class.getSimpleName();
    private static final String KEY_PHONES = "KEY_PHONES";
    private static final String KEY_EMAILS = "KEY_EMAILS";

    @BindView(R.id.phone_spinner)
    Spinner phoneSpinner;

    @BindView(R.id.email_spinner)
    Spinner emailSpinner;

    @BindView(R.id.phone_text_view)
    TextView phoneTextView;

    @BindView(R.id.email_text_view)
    TextView emailTextView;

    private List<String> phones;
    private List<String> emails;
    private OnContactsSelectedListener listener;

    /**
     * Both lists must be non-null, because the ArrayList copy constructor throws on null. The
     * copies are also the ArrayList type that putStringArrayList requires.
     */
    public static DialogFragment newInstance(final List<String> phones, final List<String> emails) {
        final Bundle args = new Bundle();
        args.putStringArrayList(KEY_PHONES, new ArrayList<>(phones));
        args.putStringArrayList(KEY_EMAILS, new ArrayList<>(emails));
        final ContactsChoiceDialogFragment dialog = new ContactsChoiceDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, so pressing OK then
        // only dismisses the dialog.
        if (context instanceof OnContactsSelectedListener) {
            this.listener = (OnContactsSelectedListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = createContentView();
        // Binding must happen before the spinner setup below, which writes to the bound views.
        ButterKnife.bind(this, view);

        // getArguments is non-null when the fragment was created through newInstance. Reading it
        // here refills the lists each time the dialog is created, including after recreation.
        readArguments(getArguments());

        setupPhoneSpinner();

        setupEmailSpinner();

        return buildDialog(view);
    }

    private View createContentView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_contacts_choice, null);
    }

    private void readArguments(final Bundle arguments) {
        this.phones = arguments.getStringArrayList(KEY_PHONES);
        this.emails = arguments.getStringArrayList(KEY_EMAILS);
    }

    private void setupPhoneSpinner() {
        setupSpinner(this.phones, this.phoneTextView, this.phoneSpinner);
    }

    private void setupEmailSpinner() {
        setupSpinner(this.emails, this.emailTextView, this.emailSpinner);
    }

    private void setupSpinner(final List<String> contacts, final TextView textView, final Spinner spinner) {
        // Example: with one phone the phone row is hidden, since there is nothing to choose. With
        // two phones the spinner lists both.
        if (hasMultipleItems(contacts)) {
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, contacts));
        } else {
            textView.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        }
    }

    private boolean hasMultipleItems(final List<String> contacts) {
        // A null list counts the same as one with no entries.
        return contacts != null && contacts.size() > 1;
    }

    private AlertDialog buildDialog(View view) {
        return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.choose_contacts)
            .setView(view)
            .setPositiveButton(R.string.ok, this::onPositiveClick)
            .create();
    }

    private void onPositiveClick(final DialogInterface d, final int i) {
        if (this.listener != null) {
            // Both values are read from the spinners at click time, so the listener gets the
            // current selection.
            this.listener.onContactsSelected(selectedPhone(), selectedEmail());
        }
        dismiss();
    }

    private String selectedPhone() {
        return selectedItem(this.phoneSpinner, this.phones);
    }

    private String selectedEmail() {
        return selectedItem(this.emailSpinner, this.emails);
    }

    private String selectedItem(final Spinner spinner, final List<String> items) {
        // A hidden spinner has no adapter, so the result is an empty string even when the list
        // holds one entry. Otherwise the spinner position indexes directly into the same list the
        // adapter was built from.
        return spinner.getAdapter() != null ? items.get(spinner.getSelectedItemPosition()) : "";
    }

    /**
     * Implemented by the host context to receive the chosen phone and email; either may be an
     * empty string.
     */
    public interface OnContactsSelectedListener {

        void onContactsSelected(String phone, String email);

    }

}
