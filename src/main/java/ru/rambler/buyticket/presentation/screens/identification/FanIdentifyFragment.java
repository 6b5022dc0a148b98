/*
 * Lets the user identify as a fan by entering a fan id and phone number, or skip identification.
 * The "with" button stays disabled until both fields are non-empty; pressing it checks the inputs
 * locally and then asks FanIdentifyPresenter to verify them, while the "without" button passes an
 * empty Venue2 straight on. The presenter reads the inputs back through getPhone and getFanId and
 * answers through showIdentifyResult or showError; showIdentifyResult stores the venue in the
 * router and navigates onward. The router also supplies the identification mode, loyalty text and
 * fan-id link.
 */
package ru.rambler.buyticket.presentation.screens.identification;

import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Venue2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.utils.SafeLinkMovementMethod;
import ru.rambler.buyticket.utils.TicketUtils;

public class FanIdentifyFragment extends BaseScreenFragment<FanIdentifyPresenter>
    implements TextWatcher, FanIdentifyView {

    @BindView(R.id.etId) EditText etFanId;
    @BindView(R.id.edit_text_phone) EditText etFanPhone;

    @BindView(R.id.btWith) Button btActionWith;
    @BindView(R.id.btWithout) Button btActionWithout;

    @BindView(R.id.tvHeaderDescription) TextView textHeaderDescription;
    @BindView(R.id.tvLoyalty) TextView tvLoyalty;

    @Override public FanIdentifyPresenter createPresenter() {
        return AppComponent.get().fanIdentifyPresenter();
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_identify, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // unbinder is kept so the binding can be released later; the view fields used below are
        // null until this call.
        unbinder = ButterKnife.bind(this, view);

        setupViews();

        // The phone field gets the formatting watcher first and this fragment second, so the
        // button state reacts to edits in both fields; updateButtonState checks only emptiness, so
        // the inserted formatting does not change the outcome.
        etFanId.addTextChangedListener(this);
        etFanPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etFanPhone.addTextChangedListener(this);

        // Starts disabled because both fields begin empty; afterTextChanged enables it once both
        // hold text.
        TicketUtils.setDisabledButton(btActionWith, getActivity());
    }

    @Override public String getPhone() {
        return etFanPhone.getText().toString();
    }

    @Override public String getFanId() {
        return etFanId.getText().toString();
    }

    @Override public String getSubtitle() {
        return getString(R.string.sp_title_fan);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        updateButtonState();
    }

    @OnClick
    void onBtWithClick() {
        validateAndProceed();
    }

    /**
     * Skips validation and the presenter entirely: a freshly built Venue2 is stored in the router
     * as if identification had returned it.
     */
    @OnClick
    void onBtWithoutClick() {
        Venue2 venue = new Venue2.VenueBuilder().build();
        showIdentifyResult(venue);
    }

    /**
     * Opens the link only when the router returns a non-empty URL.
     */
    @OnClick
    void onTvGetIdClick() {
        String url = getRouter().getFanIdUrl();
        if (!TextUtils.isEmpty(url)) {
            TicketUtils.openUrl(url, getActivity());
        }
    }

    @OnClick
    void onTvLoyaltyClick() {
        TicketUtils.openUrl(getString(R.string.sport_url_loyalty), getActivity());
    }

    /**
     * Mode 2 makes skipping available, mode 1 disables skipping and shows the
     * required-identification description; any other mode leaves both as the layout defines them.
     * Loyalty text is rendered as HTML with clickable links through SafeLinkMovementMethod, and an
     * empty or null text clears the view.
     */
    private void setupViews() {
        int mode = getRouter().getIdentificationMode();
        String text = getRouter().getLoyaltyText();

        if (mode == 2) {
            TicketUtils.setActiveButton(btActionWithout, getActivity());
        } else if (mode == 1) {
            TicketUtils.setDisabledButton(btActionWithout, getActivity());

            Resources res = getResources();
            textHeaderDescription.setText(res.getText(R.string.sp_identify_desc_required));
        }

        if (!TextUtils.isEmpty(text)) {
            tvLoyalty.setText(Html.fromHtml(text));

            tvLoyalty.setMovementMethod(SafeLinkMovementMethod.getInstance());
        } else {
            tvLoyalty.setText("");
        }
    }

    private void updateButtonState() {
        String fanId = etFanId.getText().toString();
        String phone = etFanPhone.getText().toString();

        boolean disable = TextUtils.isEmpty(fanId) || TextUtils.isEmpty(phone);

        if (disable) {
            TicketUtils.setDisabledButton(btActionWith, getActivity());
        } else {
            TicketUtils.setActiveButton(btActionWith, getActivity());
        }
    }

    /**
     * Checks the id first and the phone second, showing at most one error and clearing the other
     * field's error; e.g. an empty id with a bad phone flags only the id. The id is checked only
     * for emptiness, while the phone must pass TicketUtils.isValidPhone. On success the presenter
     * reads both values from the fields again.
     */
    private void validateAndProceed() {
        String fanId = etFanId.getText().toString();
        String phone = etFanPhone.getText().toString();

        if (TextUtils.isEmpty(fanId)) {
            etFanId.setError(getText(R.string.war_wrong_id));
            etFanPhone.setError(null);

            return;
        }

        if (!TicketUtils.isValidPhone(phone)) {
            etFanId.setError(null);
            etFanPhone.setError(getText(R.string.war_wrong_phone));

            return;
        }

        getPresenter().singleTransformer();
    }

    @Override public void showIdentifyResult(Venue2 venue) {
        getRouter().setVenue(venue);
        getHostActivity().navigateTo(this);
    }

    /**
     * Shows presenter messages, such as the not-found text or an API error message, on the fan id
     * field.
     */
    @Override public void showError(String message) {
        etFanId.setError(message);
    }
}
