/*
 * Shows the notice the way the seat screens do, on a bare AppCompat host, and checks that its
 * dismiss button removes it. The main looper is idled after each step because showing and
 * dismissing a dialog fragment both go through fragment transactions that run later on that
 * looper.
 */
package ru.rambler.buyticket.presentation.screens.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.buyticket.R;

/**
 * The 18+ notice of the seat screens: shown over the screen, closed by its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgeRestrictionDialogTest {

    @Test
    public void theNoticeClosesWithItsButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the seat screens show it.
        AgeRestrictionDialog.newInstance().show(host.getSupportFragmentManager(), AgeRestrictionDialog.TAG);
        // Without this idle, the pending show transaction has not run, so findFragmentByTag would
        // return null.
        ShadowLooper.idleMainLooper();
        AgeRestrictionDialog dialog = (AgeRestrictionDialog) host.getSupportFragmentManager()
                .findFragmentByTag(AgeRestrictionDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.ageRestrictionBtnDismiss).performClick();
        ShadowLooper.idleMainLooper();

        // A false isAdded means the fragment itself was removed from the manager, not just that
        // its dialog was hidden.
        assertFalse(dialog.isAdded());
    }
}
