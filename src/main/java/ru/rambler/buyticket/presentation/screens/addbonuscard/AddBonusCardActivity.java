/*
 * Form for attaching a bonus card, driven by one request. onCreate injects the dependencies, then
 * binds the views. A tap on done checks the number, locks the form and sends number and PIN
 * through the interactor. The work runs on the io scheduler, and the outcome comes back on the
 * main thread. Success sets RESULT_OK and finishes, while failure unlocks the form and shows the
 * mapped message. The one Subscription field is shared with onDestroy, which cancels a request
 * still running.
 */
package ru.rambler.buyticket.presentation.screens.addbonuscard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.kassa.ui.base.BaseActivity;

/**
 * Adds a bonus card to the user's cards: number and PIN, then the card list's owner gets
 * RESULT_OK. Errors stay on the form with the mapper's text.
 */
public class AddBonusCardActivity extends BaseActivity {

    BonusCardsInteractor bonusCardsInteractor;
    CheckoutErrorMapper errorsHandler;
    ResourceManager resourceManager;

    private TextView numberEditText;
    private TextView pinEditText;
    private View doneView;
    private ProgressBar progressBar;
    private Subscription subscription;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddBonusCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bonus_card);
        // This must come before the next line, which already reads resourceManager; the fields are
        // null until injected.
        AppComponent.getInstance().inject(this);
        setTitle(resourceManager.getString(R.string.add_bonus_card));

        numberEditText = findViewById(R.id.text_bonus_card_number);
        pinEditText = findViewById(R.id.text_bonus_card_pin);
        doneView = findViewById(R.id.layout_done);
        progressBar = findViewById(R.id.progress_bar);
        doneView.setOnClickListener(v -> onDoneClicked());
    }

    @Override
    protected void onDestroy() {
        // The field stays null until done has been tapped with a non-empty number.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void onDoneClicked() {
        String number = String.valueOf(numberEditText.getText()).trim();
        String pin = String.valueOf(pinEditText.getText()).trim();
        // Only the number is required. After trim, an all-space number counts as empty, while an
        // empty PIN is still sent.
        if (TextUtils.isEmpty(number)) {
            Snackbar.make(doneView, resourceManager.getString(R.string.error_bonus_card_attach), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Disabling done keeps a second tap from starting another request and replacing the
        // subscription field.
        setLoading(true);
        subscription = bonusCardsInteractor.addCard(number, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCardAdded, this::onError);
    }

    private void onCardAdded() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * This is the only path that unlocks the form; success leaves it locked because the screen
     * finishes.
     */
    private void onError(Throwable error) {
        setLoading(false);
        Snackbar.make(doneView, errorsHandler.getErrorMessage(error), Snackbar.LENGTH_LONG).show();
    }

    private void setLoading(boolean loading) {
        doneView.setEnabled(!loading);
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
