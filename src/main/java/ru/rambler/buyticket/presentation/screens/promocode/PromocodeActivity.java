/*
 * Hosts the promo-code flow on one portrait screen whose container holds one step fragment at a
 * time, starting with promo-code entry. The activity owns a single PromocodeIntention. newIntent
 * builds it from an OrderIntention, and onCreate restores it from saved state or the launch extra.
 * Fragments reach it through getIntention, and their presenters change it as the steps run. Later
 * steps are pushed with showFragment, and returnResult hands the changed intention back to the
 * caller.
 */
package ru.rambler.buyticket.presentation.screens.promocode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.promocode.fragments.PhoneNumberInputFragment;
import ru.rambler.buyticket.presentation.screens.promocode.fragments.PromoCodeInputFragment;
import ru.rambler.buyticket.presentation.screens.promocode.fragments.SmsCodeInputFragment;
import ru.rambler.kassa.ui.base.BaseActivity;

public class PromocodeActivity extends BaseActivity {
    private PromocodeIntention intention;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.layout_promocode_activity);
        // Saved state wins over the launch extra, so changes made by earlier steps survive
        // recreation. The result is null when neither carries the key.
        intention = restoreIntention(savedInstanceState, getIntent());
        // On recreation the fragment manager restores the current step and back stack itself, so
        // the first step is added only on a fresh start. It is not put on the back stack, so Back
        // from it leaves the activity.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.container, new PromoCodeInputFragment()).commit();
        }
    }

    public static Intent newIntent(Context context, OrderIntention intention) {
        return new Intent(context, PromocodeActivity.class)
                .putExtra("intention", new PromocodeIntention(intention));
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Each pushed step goes on the back stack, so Back returns to the previous step instead of
        // closing the screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public PromocodeIntention getIntention() {
        return intention;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("intention", intention);
    }

    public static PromocodeIntention restoreIntention(Bundle state, Intent intent) {
        if (state != null && state.containsKey("intention")) {
            return (PromocodeIntention) state.getSerializable("intention");
        } else if (intent != null && intent.hasExtra("intention")) {
            return (PromocodeIntention) intent.getSerializableExtra("intention");
        }
        return null;
    }

    public void returnResult() {
        // The caller reads the intention under the same key, with whatever order and codes the
        // steps stored in it.
        setResult(RESULT_OK, new Intent()
                .putExtra("intention", getIntention())
        );
        finish();
    }

    public void showSuccessScreen() {
        showFragment(new PhoneNumberInputFragment());
    }

    public void showSmsCodeScreen() {
        showFragment(new SmsCodeInputFragment());
    }
}
