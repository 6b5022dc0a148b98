/*
 * Shows a non-cancelable full-screen dialog for a CovidNotification with a title, agreement text,
 * an optional terms link, a list of tag labels and a terms checkbox that gates the confirm button.
 * newInstance puts the notification into the arguments, and onViewCreated reads it back, binds the
 * views and wires the buttons. The confirm button starts dimmed with no click handler. Checking
 * the box enables it, and unchecking disables it again. Confirm and cancel each log an analytics
 * event, call their optional listener, then dismiss.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.BaseSnackDialog;
import ru.rambler.buyticket.utils.DeepLinkUtils;
import ru.rambler.kassa.analytics.Analytics;

public final class CovidConditionDialog extends BaseSnackDialog {

    public static final String TAG = CovidDialog.class.getSimpleName();

    private CovidNotification item;

    private Button nextButton;
    private RecyclerView recyclerView;
    private LabelsAdapter covidAdapter;

    /**
     * Optional callbacks set by the caller; each button click invokes its callback, if set, before
     * dismissing.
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
        return R.layout.layout_covid_condition;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments, so a dialog that the system recreated has its notification.
        item = (CovidNotification) requireArguments().getSerializable("covid_notification");
        Analytics.trackEvent("covid_dialog_show");

        final View contentView = getContentView();
        final TextView titleView = contentView != null ? contentView.findViewById(R.id.covidTitle) : null;
        final TextView agreementView = contentView != null ? contentView.findViewById(R.id.tvAgreement) : null;
        final TextView termsView = contentView != null ? contentView.findViewById(R.id.tvTerms) : null;
        final Button cancelButton = contentView != null ? contentView.findViewById(R.id.btnCancel) : null;
        final ImageView covidImageView = contentView != null ? contentView.findViewById(R.id.covidImg) : null;
        nextButton = contentView != null ? contentView.findViewById(R.id.btnNext) : null;
        CheckBox checkBox = contentView != null ? contentView.findViewById(R.id.cbTerms) : null;
        recyclerView = contentView != null ? contentView.findViewById(R.id.recyclerView) : null;

        Context context = covidImageView.getContext();
        covidImageView.setVisibility(context.getResources().getBoolean(R.bool.show_covid_img) ? View.VISIBLE : View.GONE);

        // Copies the tags into a fresh list; a null tag array leaves it empty, so the adapter
        // always gets a non-null list.
        final List<String> tagList = new ArrayList<>();
        final String[] tags = item.getTags();
        if(tags != null) {
            CollectionsKt.addAll(tagList, tags);
        }

        covidAdapter = new LabelsAdapter(tagList);
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        if (agreementView != null){
            agreementView.setText(item.getAgreementText());
        }
        if (termsView != null) {
            final String termsUrl = item.getUrl();
            // A null or whitespace-only URL hides the terms link, e.g. "  " gives GONE, while any
            // non-blank URL shows it.
            boolean isTermUrlAbsent = termsUrl == null || StringsKt.isBlank(termsUrl);
            termsView.setVisibility(isTermUrlAbsent ? View.GONE : View.VISIBLE);
        }
        if (termsView != null) {
            // Reads the URL again at click time and opens it through an intent from DeepLinkUtils;
            // without an attached activity the click does nothing.
            termsView.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(DeepLinkUtils.buildViewIntent(item.getUrl()));
                }
            });
        }

        // Runs after covidAdapter is created, since setupRecyclerView attaches that field to the
        // list.
        setupRecyclerView();
        // Puts the confirm button in its disabled state before any checkbox change, so it cannot
        // be used until the box is checked.
        applyFullScreenHeight();

        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                Analytics.trackEvent("covid_dialog_cancel");
                if (cancelListener != null) {
                    cancelListener.invoke();
                }
                dismiss();
            });
        }

        if (checkBox != null) {
            // Each check state change switches the confirm button: checked enables it, unchecked
            // dims it and removes its handler.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    screenHeight();
                } else {
                    applyFullScreenHeight();
                }
            });
        }
    }

    /**
     * Disables the confirm button by dimming it to 40% opacity and clearing its click listener, so
     * taps do nothing; a null button is skipped.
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
     * Opposite of applyFullScreenHeight: full opacity and a click handler that logs the confirm
     * event, calls agreeListener if set, then dismisses.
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
     * Gives the list a vertical LinearLayoutManager, the tag adapter and a spacing decoration;
     * recyclerView and covidAdapter must already be assigned, as the list is used without a null
     * check.
     */
    private void setupRecyclerView() {
        RecyclerView list = recyclerView;
        Context context = requireContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(covidAdapter);

        final Context recyclerViewContext = list.getContext();
        list.addItemDecoration(new CovidSpacingDecoration(recyclerViewContext));
    }

    /**
     * Keeps the notification both in the field and in the arguments, the latter so onViewCreated
     * can reload it; the dialog is made non-cancelable.
     */
    public static CovidConditionDialog newInstance(@NonNull CovidNotification covidNotification) {
        final CovidConditionDialog instance = new CovidConditionDialog();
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
        // Clears the view cache after the base class has torn the view down.
        clearViewCache();
    }
}
