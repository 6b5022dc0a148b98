/*
 * Shows a non-cancelable full-screen dialog that lists the agreements of a CovidNotification and
 * lets the user confirm only once every required one is selected. newInstance puts the
 * notification in the arguments. onViewCreated reloads it, fills the title and text, and shows a
 * required-fields hint when needed. It then hands a copy of the agreement list to
 * AgreementsAdapter, with this dialog as its check listener. Each check the adapter reports
 * updates the matching agreement and recomputes the confirm button state through
 * updateConfirmButton. Confirm and cancel log analytics, call their optional listener, then
 * dismiss.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.CovidAgreement;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.BaseSnackDialog;
import ru.rambler.buyticket.presentation.widget.text.TypefaceKt;
import ru.rambler.kassa.analytics.Analytics;

public final class CovidDialog extends BaseSnackDialog implements AgreementCheckListener {

    public static final String TAG = CovidDialog.class.getSimpleName();

    private CovidNotification item;

    private Button nextButton;
    private RecyclerView recyclerView;
    private AgreementsAdapter agreementAdapter;

    /**
     * Optional callbacks set by the caller; each is invoked, if set, by its button before the
     * dialog dismisses.
     */
    @Nullable private Function0<Unit> agreeListener;
    @Nullable private Function0<Unit> cancelListener;

    private HashMap viewCache;

    public void setAgreeListener(@NonNull Function0<Unit> agreeClickListener) {
        this.agreeListener = agreeClickListener;
    }

    public void setCancelListener(@NonNull Function0<Unit> cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_covid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments, so a dialog that the system recreated has its notification.
        item = (CovidNotification) requireArguments().getSerializable("covid_notification");
        Analytics.trackEvent("covid_dialog_show");

        final View contentView = getContentView();
        final TextView titleView = contentView != null ? contentView.findViewById(R.id.covidTitle) : null;
        final TextView textView = contentView != null ? contentView.findViewById(R.id.tvText) : null;
        final Button cancelButton = contentView != null ? contentView.findViewById(R.id.btnCancel) : null;
        final ImageView covidImageView = contentView != null ? contentView.findViewById(R.id.covidImg) : null;
        final TextView requiredFields = contentView != null ? contentView.findViewById(R.id.tvRequiredFields) : null;

        nextButton = contentView != null ? contentView.findViewById(R.id.btnNext) : null;
        recyclerView = contentView != null ? contentView.findViewById(R.id.recyclerView) : null;

        Context context = covidImageView.getContext();
        covidImageView.setVisibility(context.getResources().getBoolean(R.bool.show_covid_img) ? View.VISIBLE : View.GONE);

        if ((requiredFields != null)){
            // The required-fields hint is shown only when some agreement is required
            boolean showRequiredField = item.getAgreements() != null && item.getAgreements().stream().anyMatch(it -> it.getRequired());
            TypefaceKt.setVisible(requiredFields, showRequiredField);
        }

        // The new list holds the same agreement objects as the notification, so the adapter and
        // onAgreementChecked work on one set of objects; a null list gives an empty adapter.
        final List<CovidAgreement> agreementsList = new ArrayList<>();
        final List<CovidAgreement> agreements = item.getAgreements();
        if(agreements != null) {
            agreementsList.addAll(agreements);
        }

        // Passing this registers onAgreementChecked as the callback for check changes in the list.
        agreementAdapter = new AgreementsAdapter(agreementsList, this);
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        if (textView != null){
            textView.setText(item.getText());
        }

        setupRecyclerView();
        // Sets the initial button state from the agreements as loaded, so with no required
        // agreements the button is usable at once.
        updateConfirmButton();

        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                Analytics.trackEvent("covid_dialog_cancel");
                if (cancelListener != null) {
                    cancelListener.invoke();
                }
                dismiss();
            });
        }
    }

    @Override
    public void onAgreementChecked(@NonNull CovidAgreement covidAgreement, boolean isChecked) {
        // Finds the first agreement in the notification equal to the reported one by
        // Objects.equals; if none matches, nothing is changed but the button state is still
        // refreshed.
        CovidAgreement agreement = item.getAgreements().stream()
                .filter(it -> Objects.equals(it, covidAgreement))
                .findFirst()
                .orElse(null);

        if (agreement != null) {
            agreement.setAgreed(isChecked);
        }

        // Recomputed after every check change, so unchecking a required agreement disables confirm
        // again.
        updateConfirmButton();
    }

    /**
     * Disabled state: 40% opacity and no click listener, so taps are ignored.
     */
    private void applyFullScreenHeight() {
        if (nextButton != null) {
            nextButton.setAlpha(0.4f);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
    }

    /**
     * Enabled state: full opacity and a handler that logs the confirm event, calls agreeListener
     * if set, then dismisses.
     */
    private void screenHeight() {
        if (nextButton != null) {
            nextButton.setAlpha(1f);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(v -> {
                Analytics.trackEvent("covid_dialog_confirm");
                if (agreeListener != null) {
                    agreeListener.invoke();
                }
                dismiss();
            });
        }
    }

    /**
     * Needs recyclerView and agreementAdapter assigned first; the list is used without a null
     * check and gets a vertical layout and the shared spacing decoration.
     */
    private void setupRecyclerView() {
        RecyclerView list = recyclerView;
        Context context = requireContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(agreementAdapter);

        final Context recyclerViewContext = list.getContext();
        list.addItemDecoration(new CovidSpacingDecoration(recyclerViewContext));
    }

    /**
     * Chooses between the two button states on the result of areAllRequiredChecked.
     */
    private void updateConfirmButton() {
        if (areAllRequiredChecked()) {
            screenHeight();
        } else {
            applyFullScreenHeight();
        }
    }

    // True when every required agreement is selected
    private boolean areAllRequiredChecked() {
        // A null list counts as satisfied; e.g. one required selected agreement plus one optional
        // unselected gives true, while any required unselected one gives false.
        return item.getAgreements() == null || item.getAgreements().stream().allMatch(it -> !it.getRequired() || (it.getRequired() && it.getSelected()));
    }

    /**
     * Stores the notification in the arguments for onViewCreated to read back, and makes the
     * dialog non-cancelable.
     */
    public static CovidDialog newInstance(@NonNull CovidNotification covidNotification) {
        final CovidDialog instance = new CovidDialog();
        instance.item = covidNotification;
        instance.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable("covid_notification", covidNotification);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public boolean shouldFillScreen() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
