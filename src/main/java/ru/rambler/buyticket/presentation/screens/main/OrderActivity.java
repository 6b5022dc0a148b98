/*
 * Hosts the ticket-ordering flow. A single portrait activity keeps the OrderIntention that every
 * screen reads through getState and swaps screen fragments in one container. The intention arrives
 * in the launch Intent or in the saved bundle under the same key, and it is saved back on each
 * state save. A NextScreenResolver built from the intention picks each next screen from the
 * current one. When session details are missing, SessionInfoFragment fills the intention first and
 * then calls refresh to build the resolver.
 */
package ru.rambler.buyticket.presentation.screens.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.AppConfig;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.di.ConfigHolder;
import ru.rambler.buyticket.presentation.navigation.NextScreenResolver;
import ru.rambler.buyticket.presentation.navigation.NextScreenResolverFactory;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.base.SimpleScreenFragment;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartFragment;
import ru.rambler.buyticket.presentation.screens.order.ExpressCheckout.BottomSheetOrderFragment;
import ru.rambler.buyticket.utils.BackPressHandler;
import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.ui.base.BaseActivity;

public class OrderActivity extends BaseActivity implements ScreenView, ObservableHolder.Listener {
    private AppConfig config;

    /**
     * Package-private so OrderActivityInjector can assign it. It must be set before onCreate
     * registers the listener.
     */
    ObservableHolder observableHolder;

    /**
     * Null until setupInitialScreen runs, and also null when the factory supports no screen for
     * the intention. navigateTo does nothing while it is null.
     */
    private NextScreenResolver nextScreenResolver;
    private OrderIntention intention;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.container)
    View container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the intention already exists if fragments restored during
        // that call ask for getState. It is null when there is neither a saved nor a launch
        // intention, and later steps dereference it.
        intention = restoreIntention(savedInstanceState, getIntent());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.layout_order_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupHomeButton();
        super.setTitle("");
        initScreen(savedInstanceState);
        initConfig();
        AppComponent.getInstance().inject(this);

        IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));

        // Registers for theme changes, which arrive in onThemeChanged.
        observableHolder.addListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("bundle_key_intention", intention);
    }

    @Override
    public void refresh() {
        // Passing a null bundle forces showFirstScreen. The resolver is rebuilt from the
        // now-filled intention and the first screen is opened.
        setupInitialScreen(null);
    }

    @Override
    public OrderIntention getState() {
        return intention;
    }

    @Override
    public void onBackPressed() {
        TicketUtils.hideKeyboard(container, this);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The scan starts from the end of the list, where the most recently added fragment sits.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof BackPressHandler) {
                final boolean handledBackPress = ((BackPressHandler) fragment).handleBackPress();
                if (handledBackPress) {
                    /**
                     * Event was handled (eaten) by some sub fragment - stop processing
                     */
                    return;
                }
            }
            // Only the topmost non-null fragment gets a chance to handle back
            break;
        }

        FragmentManager manager = getSupportFragmentManager();
        // Entries come from openFragment. With only one entry, which is the first screen, back
        // closes the activity. With two or more, the intention's state is reset and the top screen
        // is popped.
        if (manager.getBackStackEntryCount() > 1) {
            getState().resetState();
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void closeScreen() {
        // Closing a screen reuses back handling, including any fragment's BackPressHandler.
        onBackPressed();
    }

    @Override
    public void navigateTo(ScreenAccessor currentScreen) {
        // No new screen is committed while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (nextScreenResolver != null) {
            Fragment fragment = (Fragment) nextScreenResolver.resolveNext(currentScreen, intention, this);
            // This bottom sheet is shown as a dialog, and the intention records that it is open.
            // Any other result goes through openFragment.
            if (fragment instanceof BottomSheetOrderFragment) {
                intention.setBottomSheetOpened(true);
                ((BottomSheetOrderFragment) fragment).show(getSupportFragmentManager(), fragment.getTag());
            } else {
                openFragment(fragment);
            }
            TicketUtils.hideKeyboard(container, this);
        }
    }

    @Override
    public void navigateToWithFlag(ScreenAccessor currentScreen, boolean isLevelMap) {
        // Popping first makes the next screen take the level map's back stack slot instead of
        // stacking above it.
        if (isLevelMap)
            getSupportFragmentManager().popBackStack();

        navigateTo(currentScreen);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void onBackPressed2() {
        if (toolbar != null) {
            // Undoes hideToolbar. The null check covers calls made before the views are bound.
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void openShoppingCart() {
        openFragment(ShoppingCartFragment.factory.getInstance());
    }


    @Override
    public void showMessage(String message) {
        toolbar.setSubtitle(message);
    }

    private void initScreen(Bundle savedInstanceState) {
        // On first launch, SessionInfoFragment is added without a back stack entry. After
        // recreation the fragment manager restores it, so nothing is added and the resolver waits
        // for refresh.
        if (intention.isSessionInfoNeeded()) {
            if (savedInstanceState != null) {
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new SessionInfoFragment())
                    .commit();
        } else {
            setupInitialScreen(savedInstanceState);
        }
    }

    private void setupInitialScreen(Bundle savedInstanceState) {
        createNextScreenResolver();
        showInitialScreen(savedInstanceState);
    }

    private void showInitialScreen(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the screens, so only the
        // resolver is rebuilt.
        if (savedInstanceState == null) {
            showFirstScreen();
        }
    }

    private void createNextScreenResolver() {
        nextScreenResolver = NextScreenResolverFactory.create(intention);
    }

    private void showFirstScreen() {
        if (nextScreenResolver != null) {
            // A SimpleScreenFragment is passed as the current screen so the resolver returns the
            // first screen of the flow.
            Fragment fragment = (Fragment) nextScreenResolver.resolveNext(new SimpleScreenFragment(), intention, this);
            openFragment(fragment);
        } else {
            showUnsupportedDialog();
        }
    }

    private void showUnsupportedDialog() {
        // The dialog is not cancelable, so the only way out is the OK button, which finishes the
        // activity.
        new AlertDialog.Builder(this, R.style.BrendDialogTheme)
                .setMessage("Данное мероприятие не поддерживается")
                .setCancelable(false)
                .setPositiveButton(R.string.title_ok, (dialog, which) -> onDialogOkClicked(dialog, which))
                .create()
                .show();
    }

    private void onDialogOkClicked(DialogInterface dialog, int which) {
        finish();
    }

    public void openFragment(Fragment fragment) {
        // Bottom sheets are shown as dialogs, tagged with their class name, and add no back stack
        // entry. Other fragments replace the container, and each adds an entry that onBackPressed
        // counts.
        if (fragment instanceof BottomSheetDialogFragment) {
            ((BottomSheetDialogFragment) fragment).show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(fragment.getTag())
                    .commit();
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Popping before the new commit keeps the back stack depth: three entries stay three, with
        // the top one swapped.
        manager.popBackStack();

        manager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragment.getTag())
                .commit();
    }


    private OrderIntention restoreIntention(Bundle savedInstanceState, Intent intent) {
        // Saved state takes priority over the launch Intent, so changes made during the flow
        // survive recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("bundle_key_intention")) {
            return (OrderIntention) savedInstanceState.getSerializable("bundle_key_intention");
        }
        if (intent != null && intent.hasExtra("bundle_key_intention")) {
            return (OrderIntention) intent.getSerializableExtra("bundle_key_intention");
        }
        return null;
    }

    private void initConfig() {
        if (ConfigHolder.getInstance() != null) {
            config = ConfigHolder.getInstance()
                    .getConfig();
        } else {
            config = new AppConfig.Builder().build();
        }

        // The payment config is copied onto the intention on every create, so a recreated activity
        // takes it from the current config.
        intention.setPaymentConfig(config.getPaymentConfig());
    }

    public static void start(Activity activity, OrderIntention intention) {
        Intent intent = new Intent(activity, OrderActivity.class);
        // Uses the same key that restoreIntention reads. The result is requested with code 777,
        // which this class does not inspect.
        intent.putExtra("bundle_key_intention", intention);
        activity.startActivityForResult(intent, 777);
    }

    public static void start(Fragment fragment, OrderIntention intention) {
        Intent intent = new Intent(fragment.getContext(), OrderActivity.class);
        intent.putExtra("bundle_key_intention", intention);
        fragment.startActivityForResult(intent, 777);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onThemeChanged(OrderTheme theme) {
        toolbar.setBackgroundColor(theme.getBackgroundColor());
        toolbar.setTitleTextColor(theme.getTextColor());
        toolbar.setSubtitleTextColor(theme.getTextColor());
    }


}
