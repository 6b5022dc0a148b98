/*
 * Shared screen logic for each step of the promo-code flow: one text input, a next button, an info
 * or error line, a progress bar and a toolbar, all bound by ButterKnife. Subclasses supply the
 * title, hint, button label, the Done-key check and the next-button action. The base class
 * implements the view callbacks a presenter drives, switching the input colour, the info line and
 * whether next is enabled on loading, success and error. Step state is read from the hosting
 * activity's intention.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeActivity;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.screens.promocode.view.BasePromoCodeView;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;

public abstract class BasePromoCodeFragment<Presenter extends BasePresenter>
        extends MvpFragment<Presenter> implements BasePromoCodeView {

    @BindView(R.id.promo_code_input) EditText inputEditText;
    @BindView(R.id.text_error) TextView optionalInfoTextView;
    @BindView(R.id.loading) ProgressBar loading;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.promo_code_next_button) Button nextButton;

    @OnClick(R.id.promo_code_next_button)
    abstract void onNextButtonClicked();

    /**
     * Only the keyboard's Done action submits, and only when canSubmit agrees. Returning false for
     * any other action lets the editor run its default handling.
     */
    @OnEditorAction({R.id.promo_code_input})
    boolean onPromocodeInputEdited(int actionId) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_DONE) && canSubmit()) {
            handled = true;
            onNextButtonClicked();
        }
        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_promo_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateTitle touches no bound view, so it may run before binding. The hint, label and
        // toolbar lines must come after bind, which fills those fields.
        updateTitle();
        unbinder = ButterKnife.bind(this, view);
        inputEditText.setHint(getString(getHintRes()));
        nextButton.setText(getButtonTextRes());
        setupToolbar(toolbar);
    }

    @Override
    public PromocodeIntention getIntention() {
        return getPromocodeActivity().getIntention();
    }

    @Override
    public void openSuccessScreen() {
        getPromocodeActivity().showSuccessScreen();
    }

    @Override
    public void setNextEnabled(boolean enabled){
        nextButton.setEnabled(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is posted so it runs once the view is laid out. focusInput checks the field
        // because unbinding sets it to null if the view is torn down before the post runs.
        inputEditText.post(() -> focusInput());
    }

    private void focusInput() {
        if (inputEditText != null) {
            inputEditText.requestFocus();
            TicketUtils.showKeyboard(inputEditText, getContext());
        }
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onPromoCodeAccepted() {
        hideLoading();
        inputEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        showInfoText(null);
        setNextEnabled(true);
    }

    @Override
    public void showError(Throwable error) {
        // Server errors show their own API message, and any other failure is shown as a lost
        // connection. The input then turns red and next stays disabled until the text or a later
        // result changes it.
        if (error instanceof ApiException) {
            showInfoText(((ApiException) error).getApiMessage());
        } else {
            showInfoText(getString(R.string.error_no_connection));
        }
        hideLoading();
        inputEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        setNextEnabled(false);
    }

    @Override
    public void showInfo(String info) {
        showInfoText(info);
    }

    protected void clearInfo() {
        showInfoText(null);
    }

    protected void showInfoText(String text) {
        // Null or empty text hides the line instead of leaving an empty gap; clearInfo and
        // acceptance rely on this.
        if (!TextUtils.isEmpty(text)) {
            optionalInfoTextView.setText(text);
            optionalInfoTextView.setVisibility(View.VISIBLE);
        } else {
            optionalInfoTextView.setVisibility(View.GONE);
        }
    }

    protected PromocodeActivity getPromocodeActivity() {
        // Assumes the host is PromocodeActivity; any other host makes this cast throw.
        return (PromocodeActivity) getActivity();
    }

    private void updateTitle() {
        getActivity().setTitle(getTitleText());
    }

    public abstract String getTitleText();

    public abstract int getButtonTextRes();

    public abstract int getHintRes();

    /**
     * Decides only whether the Done key may submit. The next button is governed separately through
     * setNextEnabled.
     */
    protected abstract boolean canSubmit();
}
