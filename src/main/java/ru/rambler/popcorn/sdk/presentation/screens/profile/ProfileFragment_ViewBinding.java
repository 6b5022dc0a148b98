/*
 * Connects a ProfileFragment to its inflated layout. The constructor finds each view by id, checks
 * its type and assigns it to the fragment field. It then hooks five clickable views to fragment
 * methods through debounced listeners. unbind undoes all of this and may run only once. Between
 * the two calls the fragment's view fields are set; after unbind they are null again, so the
 * fragment must not use them.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;

/**
 * Binds ProfileFragment's views by id and its click handlers (bonuses, invite, support, city, Sber
 * ID sign-in). unbind reverses it.
 */
public class ProfileFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind. A null value here means the binding is used
     * up, so a second unbind throws.
     */
    private ProfileFragment target;
    /**
     * These five hold the views that received click listeners, only so that unbind can detach
     * them. profileLoginSberView is the same view the fragment holds as sberView.
     */
    private View bonusesLauoutView;
    private View inviteFriendLayoutView;
    private View supportViewLayoutView;
    private View currentCityLayoutView;
    private View profileLoginSberView;

    /**
     * source is the root view the ids are searched in. A missing id, or a view of the wrong type,
     * makes the ButterKnife Utils call throw at once, so a layout that lacks one of these views
     * fails here rather than on first use.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // Reused for each click-bound view below.
        View view;
        // The quoted text only labels the field in the exception message when the view is missing
        // or of another type.
        target.profileHeaderTextView = Utils.findRequiredViewAsType(source, R.id.profile_header_text_view, "field 'profileHeaderTextView'", TextView.class);
        target.profileAuthDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.profile_auth_description_text_view, "field 'profileAuthDescriptionTextView'", TextView.class);
        target.useraAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'useraAvatarImageView'", ImageView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.profile_email_text_view, "field 'emailTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.profile_phone_text_view, "field 'phoneTextView'", TextView.class);
        target.bonusValueTextView = Utils.findRequiredViewAsType(source, R.id.profile_bonus_value_text_view, "field 'bonusValueTextView'", TextView.class);
        target.currentCityValueText = Utils.findRequiredViewAsType(source, R.id.current_city_value_text_view, "field 'currentCityValueText'", TextView.class);
        target.currentCityImageView = Utils.findRequiredViewAsType(source, R.id.current_city_image_view, "field 'currentCityImageView'", ImageView.class);
        target.cityText = Utils.findRequiredViewAsType(source, R.id.current_city_title_text_view, "field 'cityText'", TextView.class);
        target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logout_text_view, "field 'logoutTextView'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.supportTextView = Utils.findRequiredViewAsType(source, R.id.support_text_view, "field 'supportTextView'", TextView.class);
        target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_recycler_view, "field 'cardRecyclerView'", RecyclerView.class);
        // current_city_layout is looked up twice: here as a LinearLayout field, and below as the
        // target of onCurrentCityClicked. Both refer to the same view.
        target.currentCityLayout = Utils.findRequiredViewAsType(source, R.id.current_city_layout, "field 'currentCityLayout'", LinearLayout.class);
        target.geoLayout = Utils.findRequiredViewAsType(source, R.id.geo_layout, "field 'geoLayout'", RelativeLayout.class);
        target.geoImageView = Utils.findRequiredViewAsType(source, R.id.geo_image_view, "field 'geoImageView'", ImageView.class);
        target.geoSwitch = Utils.findRequiredViewAsType(source, R.id.geo_switch, "field 'geoSwitch'", SwitchCompat.class);
        // Taken as a plain View with no type check, unlike the typed lookups around it.
        target.sberView = Utils.findRequiredView(source, R.id.profile_login_sber, "field 'sberView'");
        target.geoTextView = Utils.findRequiredViewAsType(source, R.id.geo_text_view, "field 'geoTextView'", TextView.class);
        target.inviteTextView = Utils.findRequiredViewAsType(source, R.id.profile_invite_text_view, "field 'inviteTextView'", TextView.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
        target.bonusesNumberTextView = Utils.findRequiredViewAsType(source, R.id.bonuses_number_text_view, "field 'bonusesNumberTextView'", TextView.class);
        // This is a platform ProgressBar, while webViewAccountProgressBar further down must be the
        // SDK's KassaProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'progressBar'", ProgressBar.class);
        // Like sberView, these two are taken as plain View objects, so any view type in the layout
        // is accepted.
        target.viewAddFriend = Utils.findRequiredView(source, R.id.add_friend_layout, "field 'viewAddFriend'");
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        // The next seven views make up the embedded account web panel: a size-control frame and
        // arrow, the WebView, its progress bar, an error text, a refresh button and the panel's
        // ConstraintLayout.
        target.webViewAccountSizeControlsFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_view_account_size_controls_layout, "field 'webViewAccountSizeControlsFrameLayout'", FrameLayout.class);
        target.webViewAccountChangeSizeArrowImageView = Utils.findRequiredViewAsType(source, R.id.webview_account_change_web_view_size_image_view, "field 'webViewAccountChangeSizeArrowImageView'", ImageView.class);
        target.webViewAccountWebView = Utils.findRequiredViewAsType(source, R.id.webview_account_web_view, "field 'webViewAccountWebView'", WebView.class);
        target.webViewAccountProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_account_progress_bar, "field 'webViewAccountProgressBar'", KassaProgressBar.class);
        target.webViewAccountNetworkErrorTextView = Utils.findRequiredViewAsType(source, R.id.webview_account_error_text_view, "field 'webViewAccountNetworkErrorTextView'", TextView.class);
        target.webViewAccountRefreshButton = Utils.findRequiredViewAsType(source, R.id.webview_account_refresh_button, "field 'webViewAccountRefreshButton'", Button.class);
        target.webViewAccountConstraintLayout = Utils.findRequiredViewAsType(source, R.id.webview_account_constraint_layout, "field 'webViewAccountConstraintLayout'", ConstraintLayout.class);
        target.horizontalGuideline = Utils.findRequiredViewAsType(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
        // From here on, each lookup also installs a click handler, and the quoted text names the
        // fragment method the view is bound to.
        view = Utils.findRequiredView(source, R.id.bonuses_lauout, "method 'onBonusesClicked'");
        bonusesLauoutView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run its next posted task, so a fast double tap calls onBonusesClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the final constructor parameter rather than this.target, so
                // clearing the field does not affect it; unbind removes the listener separately.
                target.onBonusesClicked();
            }
        });
        // Each remaining block repeats the same pattern: find the view, keep it in a field for
        // unbind, and attach a debounced call to one fragment method.
        view = Utils.findRequiredView(source, R.id.invite_friend_layout, "method 'onInviteFriendClicked'");
        inviteFriendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteFriendClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_view_layout, "method 'onSupportViewClicked'");
        supportViewLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.current_city_layout, "method 'onCurrentCityClicked'");
        currentCityLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentCityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_login_sber, "method 'onLoginSberClicked'");
        profileLoginSberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginSberClicked();
            }
        });
    }

    /**
     * A second call finds target null and throws IllegalStateException, so each binding must be
     * unbound exactly once.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first while the fragment's fields are still
        // cleared through the copy.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is reset to null, which drops the fragment's
        // references to the old view tree while the fragment object itself may live on.
        target.profileHeaderTextView = null;
        target.profileAuthDescriptionTextView = null;
        target.useraAvatarImageView = null;
        target.emailTextView = null;
        target.phoneTextView = null;
        target.bonusValueTextView = null;
        target.currentCityValueText = null;
        target.currentCityImageView = null;
        target.cityText = null;
        target.logoutTextView = null;
        target.appBarLayout = null;
        target.supportTextView = null;
        target.cardRecyclerView = null;
        target.currentCityLayout = null;
        target.geoLayout = null;
        target.geoImageView = null;
        target.geoSwitch = null;
        target.sberView = null;
        target.geoTextView = null;
        target.inviteTextView = null;
        target.logoImageView = null;
        target.headerContainer = null;
        target.bonusesNumberTextView = null;
        target.progressBar = null;
        target.viewAddFriend = null;
        target.contentView = null;
        target.webViewAccountSizeControlsFrameLayout = null;
        target.webViewAccountChangeSizeArrowImageView = null;
        target.webViewAccountWebView = null;
        target.webViewAccountProgressBar = null;
        target.webViewAccountNetworkErrorTextView = null;
        target.webViewAccountRefreshButton = null;
        target.webViewAccountConstraintLayout = null;
        target.horizontalGuideline = null;

        // Listeners are detached before their views are dropped, because each listener holds the
        // fragment through its captured target and the view could otherwise keep calling into it.
        bonusesLauoutView.setOnClickListener(null);
        bonusesLauoutView = null;
        inviteFriendLayoutView.setOnClickListener(null);
        inviteFriendLayoutView = null;
        supportViewLayoutView.setOnClickListener(null);
        supportViewLayoutView = null;
        currentCityLayoutView.setOnClickListener(null);
        currentCityLayoutView = null;
        profileLoginSberView.setOnClickListener(null);
        profileLoginSberView = null;
    }
}
