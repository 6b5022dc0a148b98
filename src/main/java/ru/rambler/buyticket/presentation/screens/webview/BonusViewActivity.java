/*
 * Shows the bonus programme text, an HTML string resource, in a web view. The web view sits inside
 * the shared base activity layout, under a toolbar with a home button.
 */
package ru.rambler.buyticket.presentation.screens.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.ui.base.BaseActivity;

/**
 * How the bonus programme works: how points are earned and how they pay for tickets.
 */
public class BonusViewActivity extends BaseActivity {

    /**
     * The screen is opened with no extras, so nothing needs to be passed in.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BonusViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupHomeButton();
        setTitle(R.string.bonus_program_title);

        // The web view is created in code and added to the layout's container. A null base URL
        // renders the resource's HTML as UTF-8 with no page origin.
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.container)).addView(webView);
        webView.loadDataWithBaseURL(null, getString(R.string.bonus_program_info), "text/html", "utf-8", null);
    }
}
