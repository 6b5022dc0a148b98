/*
 * Shows the user's invite code and lets them send it through the system share chooser. The
 * presenter comes from SdkComponentHolder's component and calls showCode or showError on this
 * activity. The share button is disabled in onCreate and enabled only by showCode, so shareCode
 * runs only after a code has been stored.
 */
package ru.rambler.popcorn.sdk.presentation.screens.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import ru.rambler.kassa.ui.base.BasePresenterActivity;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.util.SnackbarUtil;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;

/**
 * Код приглашения друга и кнопка, которая делится им.
 */
public class InviteActivity extends BasePresenterActivity<InvitePresenter> implements InviteView {

    private TextView codeTextView;
    private View shareButton;
    /**
     * Holds the last code passed to showCode; it is null until then, which is why the share button
     * starts disabled.
     */
    private String code;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    @Override
    protected InvitePresenter createPresenter() {
        return SdkComponentHolder.getComponent().getInvitePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        codeTextView = findViewById(R.id.invite_code_text_view);
        shareButton = findViewById(R.id.invite_share_button);
        // Only showCode enables it again.
        shareButton.setEnabled(false);
        shareButton.setOnClickListener(v -> shareCode());
    }

    @Override
    public void showCode(String code) {
        this.code = code;
        codeTextView.setText(code);
        shareButton.setEnabled(true);
    }

    @Override
    public void showError(Throwable throwable) {
        // The snackbar is anchored on the code text view and always shows the same load-failure
        // text; the throwable itself is not shown.
        SnackbarUtil.showSnackbar(codeTextView, getString(R.string.could_not_load_data), Snackbar.LENGTH_LONG).show();
    }

    private void shareCode() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The stored code is put into the invite_share_text format string as plain text, and the
        // chooser lets the user pick the target app under the invite_title heading.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_share_text, code));
        startActivity(Intent.createChooser(intent, getString(R.string.invite_title)));
    }
}
