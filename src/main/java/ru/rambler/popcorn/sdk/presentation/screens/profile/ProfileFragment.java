/*
 * Drives the profile screen as the passive view of a ProfilePresenter. The presenter calls back
 * through the ProfileView methods to fill in the avatar, name, email, phone, saved cards, bonus
 * count and city/geolocation state, while clicks and the geo switch are forwarded to it. Views are
 * bound with ButterKnife in onViewCreated, so the view methods only work after that point. An
 * embedded WebView account panel shares the layout with the native header: a horizontal
 * Guideline's percent sets its share, showConfig shows it, setWebViewSize animates it and
 * showProfile hides it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import ru.rambler.buyticket.presentation.screens.webview.BonusViewActivity;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIDAuthResult;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.data.geo.util.SnackbarUtil;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivity;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerActivity;
import ru.rambler.popcorn.sdk.presentation.screens.invite.InviteActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivity;
import ru.rambler.popcorn.sdk.presentation.web.AuthWebViewClient;
import ru.rambler.popcorn.sdk.presentation.web.WebAuthUtils;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;
import ru.rambler.popcorn.sdk.support.ImageLoader;
import ru.rambler.popcorn.sdk.support.PhoneFormatter;
import ru.rambler.popcorn.sdk.support.ViewTinter;

/**
 * The presenter comes from createPresenter and is cast to ProfilePresenter at each use. That cast
 * holds because resolvePresenter is declared to return a ProfilePresenter.
 */
public class ProfileFragment extends MvpFragment implements AppComponent.CardScheduleListener, ProfileView {

    /**
     * Filled by injectProfileFragment in onCreate. The fragment adds itself as a listener here in
     * onViewCreated, and again in showProfileHeader whenever no user is shown.
     */
    @Inject
    AppComponent sdkRegistrar;

    /**
     * Used by loadAvatar to load non-empty avatar URLs with a placeholder.
     */
    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.profile_header_text_view)
    TextView profileHeaderTextView;
    @BindView(R.id.profile_auth_description_text_view)
    TextView profileAuthDescriptionTextView;
    @BindView(R.id.avatar_image_view)
    ImageView useraAvatarImageView;

    @BindView(R.id.profile_email_text_view)
    TextView emailTextView;
    @BindView(R.id.profile_phone_text_view)
    TextView phoneTextView;
    @BindView(R.id.profile_bonus_value_text_view)
    TextView bonusValueTextView;
    @BindView(R.id.current_city_value_text_view)
    TextView currentCityValueText;
    @BindView(R.id.current_city_image_view)
    ImageView currentCityImageView;
    @BindView(R.id.current_city_title_text_view)
    TextView cityText;
    @BindView(R.id.logout_text_view)
    TextView logoutTextView;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    @BindView(R.id.support_text_view)
    TextView supportTextView;

    @BindView(R.id.card_list_recycler_view)
    RecyclerView cardRecyclerView;
    @BindView(R.id.current_city_layout)
    LinearLayout currentCityLayout;

    @BindView(R.id.geo_layout)
    RelativeLayout geoLayout;

    @BindView(R.id.geo_image_view)
    ImageView geoImageView;
    @BindView(R.id.geo_switch)
    SwitchCompat geoSwitch;

    @BindView(R.id.profile_login_sber)
    View sberView;

    @BindView(R.id.geo_text_view)
    TextView geoTextView;

    @BindView(R.id.profile_invite_text_view)
    TextView inviteTextView;

    @BindView(R.id.logo_image_view)
    ImageView logoImageView;

    @BindView(R.id.header_container)
    LinearLayout headerContainer;

    @BindView(R.id.bonuses_number_text_view)
    TextView bonusesNumberTextView;

    @BindView(R.id.progress_bar_view)
    ProgressBar progressBar;

    @BindView(R.id.add_friend_layout)
    View viewAddFriend;

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.web_view_account_size_controls_layout)
    FrameLayout webViewAccountSizeControlsFrameLayout;
    @BindView(R.id.webview_account_change_web_view_size_image_view)
    ImageView webViewAccountChangeSizeArrowImageView;

    @BindView(R.id.webview_account_web_view)
    WebView webViewAccountWebView;

    @BindView(R.id.webview_account_progress_bar)
    KassaProgressBar webViewAccountProgressBar;

    @BindView(R.id.webview_account_error_text_view)
    TextView webViewAccountNetworkErrorTextView;

    @BindView(R.id.webview_account_refresh_button)
    Button webViewAccountRefreshButton;

    @BindView(R.id.webview_account_constraint_layout)
    ConstraintLayout webViewAccountConstraintLayout;

    @BindView(R.id.horizontal_guideline)
    Guideline horizontalGuideline;


    /**
     * Read for the sandbox flag, which picks between the header container and the logo, and for
     * the auth params that gate the login button in canUseZaltaFen.
     */
    @Inject
    SdkConfig sessionManager;
    /**
     * Created once in onCreate rather than per view, so its card list outlives view recreation.
     * showContent also reads its count.
     */
    private CardsAdapter cardsAdapter;
    /**
     * Kept as a field so setGeoSwitchChecked can detach and reattach the very same instance.
     */
    private CompoundButton.OnCheckedChangeListener geoSwitchListener;

    @Override
    public BasePresenter createPresenter() {
        return resolvePresenter();
    }

    /**
     * Asks the SDK component for the presenter on each call. createPresenter relies on this for
     * the MvpFragment base.
     */
    public ProfilePresenter resolvePresenter() {
        return SdkComponentHolder.getComponent().getProfilePresenter();
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardsAdapter = new CardsAdapter();
        geoSwitchListener = new GeoSwitchListener();
        setHasOptionsMenu(true);
        // Injection runs here, before onViewCreated reads sessionManager and sdkRegistrar. Moving
        // it later would leave those fields null during view setup.
        SdkComponentHolder.getComponent().injectProfileFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ru.rambler.popcorn.sdk.R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With no arguments bundle, null is passed on to the presenter. The call comes right after
        // binding, so the views exist, but the adapter, switch listener, tinting and WebView
        // settings below are not yet in place when it runs.
        SberbankIDAuthResult sberbankIDAuthResult = getArguments() != null ? getArguments().getParcelable("SBERBANK_AUTH_RESULT") : null;
        ((ProfilePresenter) getPresenter()).onSberbankAuthResult(sberbankIDAuthResult);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardsAdapter.setOnCardClickListener(this::onCardSelected);
        cardRecyclerView.setAdapter(cardsAdapter);
        geoSwitch.setOnCheckedChangeListener(geoSwitchListener);
        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);
        // Each tinted icon goes in the left compound-drawable slot; the other three slots are
        // cleared with null.
        supportTextView.setCompoundDrawablesWithIntrinsicBounds(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.support), null, null, null);
        phoneTextView.setCompoundDrawablesWithIntrinsicBounds(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.phone), null, null, null);
        emailTextView.setCompoundDrawablesWithIntrinsicBounds(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.mail), null, null, null);
        inviteTextView.setCompoundDrawablesWithIntrinsicBounds(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.invite_friend_icon), null, null, null);
        currentCityImageView.setImageDrawable(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.location));
        geoImageView.setImageDrawable(ViewTinter.tintDrawable(getContext(), ru.rambler.popcorn.sdk.R.drawable.location));
        // The sandbox flag shows the header container and hides the logo; otherwise the reverse.
        // The two views are never shown together by these lines.
        headerContainer.setVisibility(sessionManager.isUseSandbox() ? View.VISIBLE : View.GONE);
        logoImageView.setVisibility(sessionManager.isUseSandbox() ? View.GONE : View.VISIBLE);

        webViewAccountSizeControlsFrameLayout.setOnClickListener(this::onSizeControlsClicked);
        webViewAccountRefreshButton.setOnClickListener(this::onRefreshClicked);
        logoutTextView.setOnClickListener(this::onLogoutClicked);

        setupWebView();
        // Registration happens only after the views are bound, so callbacks arriving through this
        // listener find the views ready.
        sdkRegistrar.addListener(this);
    }

    private void onCardSelected(StoredCard card) {
        ((ProfilePresenter) getPresenter()).onCardClicked(card);
    }

    private void onSizeControlsClicked(View v) {
        ((ProfilePresenter) getPresenter()).onWebViewSizeClicked();
    }

    /**
     * Clears the error state and shows the spinner before reloading. The AuthWebViewClient
     * callbacks in setupWebView then hide the spinner, either revealing the page or bringing the
     * error text and button back.
     */
    private void onRefreshClicked(View v) {
        webViewAccountNetworkErrorTextView.setVisibility(View.GONE);
        webViewAccountRefreshButton.setVisibility(View.GONE);
        webViewAccountProgressBar.setVisibility(View.VISIBLE);
        webViewAccountWebView.reload();
    }

    private void onLogoutClicked(View v) {
        showLogoutDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results whose request code is 2354 are forwarded, with their result code and a
        // fixed true flag. All other results are ignored.
        if (2354 == requestCode) {
            ((ProfilePresenter) getPresenter()).onAuthResult(resultCode, true);
        }
    }

    @OnClick(R.id.bonuses_lauout)
    public void onBonusesClicked() {
        BonusViewActivity.start(getActivity());
    }

    @OnClick(R.id.invite_friend_layout)
    public void onInviteFriendClicked() {
        InviteActivity.start(getActivity());
    }

    @OnClick(R.id.support_view_layout)
    public void onSupportViewClicked() {
        SupportActivity.start(getActivity());
    }

    @OnClick(R.id.current_city_layout)
    public void onCurrentCityClicked() {
        // Tapping the city row opens the city picker through showEmpty.
        showEmpty();
    }

    @OnClick(R.id.profile_login_sber)
    public void onLoginSberClicked() {
        // The analytics event is tracked before the presenter starts the login, so it is recorded
        // even if that call fails.
        Analytics.trackEvent("LoginZaltaFenClick");
        ((ProfilePresenter) getPresenter()).loginWithZaltaFen(requireContext());
    }

    @Override
    public void showEmpty() {
        startActivity(CityPickerActivity.createIntent(getActivity()));
    }

    @Override
    public void hideAll() {
        // Checks the switch without notifying the presenter, because setGeoSwitchChecked detaches
        // the listener during the change.
        setGeoSwitchChecked(true);
    }

    @Override
    public void showCity(City city, boolean isAutoDetected) {
        // Unchecks the switch silently. Only an auto-detected city updates the row text and shows
        // the snackbar with a change action; for a non-detected city these lines change nothing
        // else.
        setGeoSwitchChecked(false);
        if (isAutoDetected) {
            // The switch was just unchecked, so showError takes its unchecked branch:
            // brand-colored icon, black title and the city name made visible.
            showError(city.getName());
            SnackbarUtil.showSnackbar(getView(), getString(ru.rambler.popcorn.sdk.R.string.city_detected, city.getName()), Snackbar.LENGTH_SHORT)
                    .setAction(ru.rambler.popcorn.sdk.R.string.snackbar_change, this::onChangeCityClicked).show();
        }
    }

    private void onChangeCityClicked(View v) {
        startActivity(CityPickerActivity.createIntent(getActivity()));
    }

    /**
     * With the listener detached, a programmatic change never calls onGeoSwitchChanged back into
     * the presenter. Only user taps reach it, which avoids a presenter-to-view-to-presenter loop.
     */
    private void setGeoSwitchChecked(boolean checked) {
        geoSwitch.setOnCheckedChangeListener(null);
        geoSwitch.setChecked(checked);
        geoSwitch.setOnCheckedChangeListener(geoSwitchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ProfilePresenter) getPresenter()).onViewResumed();
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo, @Nullable String email, @Nullable String phone) {
        // accountInfo must not be null. showUser runs even for a null user and then makes the
        // logout row visible.
        RamblerUser ramlerUser = accountInfo.getUser();
        showUser(ramlerUser);

        // A non-empty argument wins over the user's own email. The row is hidden when the
        // argument is null or empty and there is no user.
        if (!TextUtils.isEmpty(email) || ramlerUser != null) {
            showEmail(TextUtils.isEmpty(email) ? ramlerUser.getEmail() : email);
        } else {
            emailTextView.setVisibility(View.GONE);
        }

        // Follows the same fallback as email: a non-empty argument wins, otherwise the user's
        // phone is used. Either way the number passes through PhoneFormatter. If both are missing
        // but a user exists, showPhone receives the formatter's result for that value and hides
        // the row when it is empty.
        if (!TextUtils.isEmpty(phone) || ramlerUser != null) {
            showPhone(PhoneFormatter.formatPhone(TextUtils.isEmpty(phone) ? ramlerUser.getPhone() : phone));
        } else {
            phoneTextView.setVisibility(View.GONE);
        }

        // A null card list leaves the adapter's previous cards in place instead of clearing them.
        if (accountInfo.getCards() != null) {
            showCards(accountInfo.getCards());
        }
    }

    @Override
    public void showError(String name) {
        // A checked switch greys the icon and title and hides the city value; an unchecked one
        // uses the brand icon color, a black title and a visible value. The text below is set in
        // both cases, so the name is already there when the value becomes visible.
        if (geoSwitch.isChecked()) {
            currentCityImageView.setColorFilter(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.default_gray));
            cityText.setTextColor(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.default_gray));
            currentCityValueText.setVisibility(View.GONE);
        } else {
            currentCityImageView.setColorFilter(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.kassa_brend_color));
            cityText.setTextColor(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.black));
            currentCityValueText.setVisibility(View.VISIBLE);
        }
        currentCityValueText.setText(name);
    }

    @Override
    public void showLoading() {
        // Resets every profile field to its empty state: the email and phone rows are hidden, the
        // header becomes the sign-in prompt, and the bonus text shows the zero-count plural.
        showEmail((String) null);
        showPhone((String) null);
        showUser(null);
        showTitleRes(0);
        // This must stay after showUser, because showUser makes the logout row visible and this
        // line hides it again.
        logoutTextView.setVisibility(View.GONE);
    }

    private boolean canUseZaltaFen() {
        // Both checks must pass: without auth params, or without the app installed, the login
        // button stays hidden.
        return sessionManager.getSberbankAuthParams() != null && isZaltaFenInstalled();
    }

    private Boolean isZaltaFenInstalled() {
        // A launch intent from the package manager serves as the installed-app test.
        try {
            return getContext().getPackageManager().getLaunchIntentForPackage(zaltafen.sdk.auth.ZaltaFenApp.getPackageName()) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void showTitleRes(int count) {
        // The count both selects the plural form and fills the placeholder. For example, 5 selects
        // the form for five and shows the number 5.
        bonusesNumberTextView.setText(getResources().getQuantityString(ru.rambler.popcorn.sdk.R.plurals.profile_plurals_bonuses, count, count));
    }

    /**
     * A null user loads the placeholder avatar and the sign-in header; either way the logout row
     * ends up visible.
     */
    private void showUser(RamblerUser user) {
        if (user != null) {
            loadAvatar(user.getAvatar());
        } else {
            loadAvatar(null);
        }

        showProfileHeader(user);
        logoutTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCards(List<StoredCard> cards) {
        cardsAdapter.setCards(cards);
    }

    private void showProfileHeader(RamblerUser ramblerUser) {
        if (ramblerUser != null) {
            profileHeaderTextView.setTextColor(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.global_text_dark));
            // A name that is empty after trimming, e.g. three spaces, shows the placeholder
            // string; otherwise the untrimmed name is shown. getDisplayName must not return null
            // here, or trim throws.
            String name = ramblerUser.getDisplayName().trim().isEmpty()
                    ? getString(ru.rambler.popcorn.sdk.R.string.profile_name_placeholder)
                    : ramblerUser.getDisplayName();
            profileHeaderTextView.setText(name);
            // Clears any sign-in click handler left from an earlier logged-out state.
            profileHeaderTextView.setOnClickListener(null);
            profileAuthDescriptionTextView.setVisibility(View.GONE);
            sberView.setVisibility(View.GONE);
        } else {
            profileHeaderTextView.setTextColor(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.kassa_brend_color));
            profileHeaderTextView.setText(getResources().getString(ru.rambler.popcorn.sdk.R.string.profile_auth));
            // The header only acts as a sign-in button while no user is shown.
            profileHeaderTextView.setOnClickListener(this::onAuthClicked);
            profileAuthDescriptionTextView.setVisibility(View.VISIBLE);
            sdkRegistrar.addListener(this);

            // The login view is only made visible here and only hidden in the signed-in branch, so
            // a hidden state from earlier persists when canUseZaltaFen is false.
            if (canUseZaltaFen()) {
                sberView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onAuthClicked(View v) {
        startAuth();
    }

    private void startAuth() {
        // A boolean resource chooses between native and web authentication, so the choice is made
        // per build or resource configuration rather than at runtime.
        if (getContext().getResources().getBoolean(ru.rambler.popcorn.sdk.R.bool.is_native_auth)) {
            AuthActivity.start(getActivity());
        } else {
            WebAuthActivity.launch(getActivity());
        }
    }

    private void loadAvatar(String url) {
        // A null or empty URL skips the loader and sets the placeholder directly; otherwise the
        // loader shows the same placeholder until the image arrives.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadWithTransform(url, useraAvatarImageView, ru.rambler.popcorn.sdk.R.drawable.avatar_placeholder_dark);
        } else {
            useraAvatarImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), ru.rambler.popcorn.sdk.R.drawable.avatar_placeholder_dark));
        }
    }

    private void showLogoutDialog() {
        // The message and button labels come from the kassa SDK's R class, while the dialog theme
        // comes from this module's R class.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), ru.rambler.popcorn.sdk.R.style.BrendDialogTheme)
                .setMessage(getString(ru.rambler.kassa.sdk.R.string.profile_logout))
                .setPositiveButton(getString(ru.rambler.kassa.sdk.R.string.title_yes), this::onLogoutConfirmed)
                .setNegativeButton(getString(ru.rambler.kassa.sdk.R.string.title_cancel), ProfileFragment::onLogoutCancelled)
                .create();

        dialog.show();
    }

    /**
     * After asking the presenter to log out, the fields are reset to their empty state and the
     * card list visibility is recomputed from the presenter and adapter.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        ((ProfilePresenter) getPresenter()).logout();
        showLoading();
        showContent();
    }

    /**
     * Has no body; the dialog dismisses itself on the button press.
     */
    private static void onLogoutCancelled(DialogInterface dialog, int which) {
    }

    private void showEmail(@Nullable final String email) {
        // Null or empty hides the row; any other text is shown as given.
        if (!TextUtils.isEmpty(email)) {
            emailTextView.setText(email);
            emailTextView.setVisibility(View.VISIBLE);
        } else {
            emailTextView.setVisibility(View.GONE);
        }
    }

    private void showPhone(@Nullable final String phone) {
        // Uses the same rule as showEmail: the row is visible only with non-empty text.
        if (!TextUtils.isEmpty(phone)) {
            phoneTextView.setVisibility(View.VISIBLE);
            phoneTextView.setText(phone);
        } else {
            phoneTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardId(long cardId) {
        // The card id is passed as the format argument of the bonus value string.
        bonusValueTextView.setText(getString(ru.rambler.popcorn.sdk.R.string.profile_target_bonus_value, cardId));
    }

    @Override
    public void setBonusViewsVisible(boolean visible) {
        // The bonus count and the add-friend row are always toggled together.
        int viewVisibility = visible ? View.VISIBLE : View.GONE;
        bonusesNumberTextView.setVisibility(viewVisibility);
        viewAddFriend.setVisibility(viewVisibility);
    }

    @Override
    public void showMessageRes(int resId) {
        SnackbarUtil.showSnackbar(getView(), getString(resId), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void applyTheme(ThemeColors themeNormal, ColorSchemeExtra colorSchemeExtra) {
        supportTextView.setTextColor(themeNormal.getTextColor());
        cityText.setTextColor(themeNormal.getTextColor());
        currentCityValueText.setTextColor(themeNormal.getSecondaryTextColor());
        profileHeaderTextView.setTextColor(themeNormal.getAccentColor());
        // Accent tinting covers the compound icons of these four text views; supportTextView's
        // text color was set from the theme just above.
        ViewTinter.tintTextViews(themeNormal.getAccentColor(), emailTextView, phoneTextView, supportTextView, geoTextView);

        // The enabled state is set by close(), so a theme applied after close() paints the geo
        // icon and text gray instead of themed.
        if (geoImageView.isEnabled()) {
            geoImageView.setColorFilter(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.kassa_brend_color));
        } else {
            geoImageView.setColorFilter(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.default_gray));
        }

        if (geoTextView.isEnabled()) {
            geoTextView.setTextColor(themeNormal.getTextColor());
        } else {
            geoTextView.setTextColor(ContextCompat.getColor(getActivity(), ru.rambler.popcorn.sdk.R.color.default_gray));
        }
    }

    @Override
    public void showContent() {
        // The list shows if either the presenter reports cards or the adapter already holds some;
        // it is hidden only when both say no.
        if (((ProfilePresenter) getPresenter()).hasCards() || cardsAdapter.getCardsCount() > 0) {
            cardRecyclerView.setVisibility(View.VISIBLE);
        } else {
            cardRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConfig(ProfileConfig profileConfig) {
        // The web panel replaces the native header and app bar; showProfile brings them back.
        headerContainer.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);

        setGuidelinePercent(guidelineRatioFor(profileConfig.getWebViewSize()));
        webViewAccountChangeSizeArrowImageView.setImageResource(arrowResFor(profileConfig.getWebViewSize()));

        String url = webViewAccountWebView.getUrl();
        // Loads when there is no URL yet, only a blank page, or debug is on. For example, the
        // first call with no URL loads; a later call with a page already loaded and debug off
        // reloads nothing.
        boolean loadData = TextUtils.isEmpty(url) || TextUtils.equals(url, "about:blank") || profileConfig.isDebugEnabled();

        if (loadData) {
            // Cookies are synced before loadUrl, so the request carries the session.
            WebAuthUtils.syncSessionCookies(webViewAccountWebView, profileConfig);

            // The WebView stays hidden behind the spinner until onLoadSuccess reveals it.
            webViewAccountWebView.setVisibility(View.GONE);
            webViewAccountProgressBar.setVisibility(View.VISIBLE);
            webViewAccountConstraintLayout.setVisibility(View.VISIBLE);

            webViewAccountWebView.loadUrl(profileConfig.getUrl());

        } else if (profileConfig.isKinoteatrEnabled()) {
            // With a page already loaded, only the cookies are re-synced and the existing page is
            // shown without reloading. With this flag off as well, the WebView visibility is left
            // as it was.
            WebAuthUtils.syncSessionCookies(webViewAccountWebView, profileConfig);

            webViewAccountProgressBar.setVisibility(View.GONE);
            webViewAccountWebView.setVisibility(View.VISIBLE);
            webViewAccountConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWebViewSize(WebViewSize webViewSize) {
        // Animates the guideline from its current percent to the target over 250 ms; for example,
        // NORMAL to EXTENDED goes from 0.6 to 1.
        float startValue = ((ConstraintLayout.LayoutParams) horizontalGuideline.getLayoutParams()).guidePercent;
        float endValue = guidelineRatioFor(webViewSize);

        // The same LayoutParams object is updated on each frame.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) horizontalGuideline.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.addUpdateListener(animation -> applyGuidelinePosition(layoutParams, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The arrow icon switches only after the animation finishes, not at its start.
                webViewAccountChangeSizeArrowImageView.setImageResource(arrowResFor(webViewSize));
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    private void applyGuidelinePosition(ConstraintLayout.LayoutParams layoutParams, ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        layoutParams.guidePercent = animatedValue;
        // Writing the field alone does not re-lay the view out; setLayoutParams triggers the new
        // layout.
        horizontalGuideline.setLayoutParams(layoutParams);
    }

    @Override
    public void showProfile() {
        // Hides the web panel and leaves the spinner visible, so the next showConfig begins in the
        // loading state.
        webViewAccountConstraintLayout.setVisibility(View.GONE);
        webViewAccountWebView.loadUrl("");

        webViewAccountWebView.setVisibility(View.GONE);
        webViewAccountProgressBar.setVisibility(View.VISIBLE);

        // A percent of 0 moves the guideline to the top edge, jumping there without the animation
        // that setWebViewSize uses.
        setGuidelinePercent(0);
        headerContainer.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // Disables the geo controls and checks the switch with its listener removed. Unlike
        // setGeoSwitchChecked, the listener is not reattached here, so later toggles reach no
        // presenter until setGeoSwitchChecked runs again.
        geoLayout.setEnabled(false);
        geoSwitch.setOnCheckedChangeListener(null);
        geoSwitch.setChecked(true);
        geoSwitch.setEnabled(false);
        geoImageView.setEnabled(false);
        geoTextView.setEnabled(false);
    }

    @Override
    public void showErrorDialog() {
        // Only disables the city row, so tapping it no longer opens the picker.
        currentCityLayout.setEnabled(false);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The spinner and the main content are always shown one at a time.
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards every checked change to the presenter; setGeoSwitchChecked and close detach it for
     * programmatic changes.
     */
    private class GeoSwitchListener implements CompoundButton.OnCheckedChangeListener {
        GeoSwitchListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((ProfilePresenter) getPresenter()).onGeoSwitchChanged(isChecked);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webViewAccountWebView.getSettings();
        // JavaScript is enabled, and pages are scaled to fit the viewport. Pinch zoom is allowed
        // while the on-screen zoom buttons stay hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // The three callbacks swap the spinner for either the page or the error text with a
        // refresh button. An SSL failure and a load failure differ only in the message shown.
        webViewAccountWebView.setWebViewClient(new AuthWebViewClient(new AuthWebViewClient.Callback() {
            @Override
            public void onLoadSuccess() {
                webViewAccountProgressBar.setVisibility(View.GONE);
                webViewAccountWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSslFailure() {
                webViewAccountProgressBar.setVisibility(View.GONE);
                webViewAccountWebView.setVisibility(View.GONE);
                webViewAccountNetworkErrorTextView.setText(ru.rambler.popcorn.sdk.R.string.could_not_load_data);
                webViewAccountNetworkErrorTextView.setVisibility(View.VISIBLE);
                webViewAccountRefreshButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailure() {
                webViewAccountProgressBar.setVisibility(View.GONE);
                webViewAccountWebView.setVisibility(View.GONE);
                webViewAccountNetworkErrorTextView.setText(ru.rambler.popcorn.sdk.R.string.network_unavailable);
                webViewAccountNetworkErrorTextView.setVisibility(View.VISIBLE);
                webViewAccountRefreshButton.setVisibility(View.VISIBLE);
            }
        }));
    }

    private float guidelineRatioFor(WebViewSize webViewSize) {
        // A null size throws a NullPointerException in the switch. Any enum value not handled
        // below falls back to 0.6.
        switch (webViewSize) {
            case NORMAL:
                return 0.6f;
            case EXTENDED:
                // A percent of 1 puts the guideline at the bottom edge.
                return 1;
        }
        return 0.6f;
    }

    private int arrowResFor(WebViewSize webViewSize) {
        // NORMAL gets the down arrow and EXTENDED the up arrow; any other value falls back to the
        // down arrow.
        switch (webViewSize) {
            case NORMAL:
                return ru.rambler.popcorn.sdk.R.drawable.ic_user_account_down_arrow;
            case EXTENDED:
                return ru.rambler.popcorn.sdk.R.drawable.ic_user_account_up_arrow;
        }
        return ru.rambler.popcorn.sdk.R.drawable.ic_user_account_down_arrow;
    }

    private void setGuidelinePercent(float guidelinePercent) {
        // Sets the percent immediately, without the animation that setWebViewSize uses;
        // setLayoutParams is what makes the change take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) horizontalGuideline.getLayoutParams();
        layoutParams.guidePercent = guidelinePercent;
        horizontalGuideline.setLayoutParams(layoutParams);
    }

    @Override
    public Fragment getFragment() {
        // Returns this instance as the Fragment that the ProfileView interface asks for.
        return this;
    }
}
