/*
 * Hosts the main screen: a bottom bar whose tabs come from the config, each tab a fragment created
 * on demand and swapped into one container, with a splash fragment laid over it. onCreate runs
 * setup in order: injection, an onboarding redirect, a one-time dynamic-link lookup, tab
 * labelling, then a choice of splash or tab. The presenter turns intents, activity results and
 * promo links into openTab or dialog calls. openTab passes extras to the chosen tab through the
 * shared tabArguments bundle, which showTab merges into the fragment's arguments. The tab listener
 * is attached only inside selectTab, so taps reach onTabSelected only after some selectTab call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.roughike.bottombar.BottomBar;

import java.util.List;

import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsPresenter;
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity;
import ru.rambler.buyticket.utils.DeepLinkUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.BasePresenterActivity;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;
import ru.rambler.popcorn.sdk.presentation.screens.TabConfig;
import ru.rambler.popcorn.sdk.presentation.screens.location.SplashFragment;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnBoardingActivity;
import ru.rambler.popcorn.sdk.support.AdTypeCodes;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class MainActivity extends BasePresenterActivity
    implements AppComponent.CardScheduleListener, ToolbarHost, MainView {

  @BindView(R.id.bottom_bar) BottomBar bottomBar;
  /**
   * Filled by injection at the start of onCreate; every read of it comes after that call.
   */
  SdkConfig appConfig;
  AppComponent screenBinder;

  /**
   * Extras for the next tab shown; it starts as the shared empty bundle and holds a caller's
   * extras only while openTab runs selectTab.
   */
  private Bundle tabArguments;

  public static void start(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    // Clears any activities above an existing instance. Whether that instance receives onNewIntent
    // or is recreated depends on its launch mode.
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(starter);
  }

  public static void startWithExtras(Context context, Bundle extras) {
    Intent starter = new Intent(context, MainActivity.class);
    starter.putExtras(extras);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(starter);
  }

  public static void startOnEventsTab(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // onCreate looks this key up with indexOfTab, but only on a fresh start with no ticket extra;
    // a key missing from the config falls back to the first tab.
    starter.putExtra("EXTRA_TAB", "movies");
    context.startActivity(starter);
  }

  @Override
  protected BasePresenter createPresenter() {
    return providePresenter();
  }

  protected MainPresenter providePresenter() {
    // createPresenter only forwards here, so a subclass can override this to supply another
    // presenter.
    return SdkComponentHolder.getComponent().getMainPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets appConfig and screenBinder; each line below that reads them depends on this running
    // first.
    SdkComponentHolder.getComponent().injectMainActivity(this);

    // With stats on and the tutorial flag not yet set, the flag is set and onboarding replaces
    // this screen; finish plus return skip the layout and all tab setup.
    if (appConfig.isEnableStats() && ((MainPresenter) getPresenter()).hasPendingConfig()) {
      // онбординг ещё не показывался
      ((MainPresenter) getPresenter()).startTutorial();
      startActivity(new Intent(MainActivity.this, OnBoardingActivity.class));
      finish();
      return;
    }

    if (appConfig.isUseDebugLogs()) {
      // The deep-link type is recorded only when debug logs are on; after the first main load,
      // paths of type unknown are not recorded.
      trackDeeplink(((MainPresenter) getPresenter()).isFirstMainPageLoadDone());
    }
    // The flag is set before the asynchronous lookup starts, so the lookup is not repeated on
    // later launches even if it fails.
    if (!((MainPresenter) getPresenter()).isFirstMainPageLoadDone()) {
      ((MainPresenter) getPresenter()).markFirstMainPageLoaded();
      try {
        MainActivity currentIntentReciever = MainActivity.this;
        // The listener is scoped to this activity and is removed when it stops, so a result
        // arriving after that is not handled.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
            .getDynamicLink(getIntent())
            .addOnSuccessListener(
                MainActivity.this,
                dynamicLinkData -> currentIntentReciever.handleDynamicLink(dynamicLinkData)
            );
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    setContentView(R.layout.activity_main);
    ButterKnife.bind(MainActivity.this);
    setTitle("");

    screenBinder.addListener(MainActivity.this);

    // Reset so tabs shown during startup get no extra arguments.
    tabArguments = Bundle.EMPTY;
    List<TabConfig> tabs = appConfig.getOtherTabs();
    // Relabels the bar's tabs in config order and tags each with its TabConfig, which
    // onTabSelected reads back; this assumes the layout defines a tab for each config entry.
    for (int i = 0; i < tabs.size(); i++) {
      TabConfig tab = tabs.get(i);
      com.roughike.bottombar.BottomBarTab tabView = bottomBar.getTabAtPosition(i);
      ImageView iconView = (ImageView) tabView.findViewById(R.id.bb_bottom_bar_icon);
      tabView.setTag(tab);
      tabView.setTitle(getString(tab.getTitleRes()));
      iconView.setImageResource(tab.getIconRes());
    }
    // A selected-ticket extra in the launch intent opens the tickets tab and skips the splash, the
    // default tab and handleIntent.
    if (((MainPresenter) getPresenter()).openTicketsFromIntent(getIntent())) {
      return;
    }

    // Fresh start: the tab named by EXTRA_TAB, else the splash. Recreated with the splash flag
    // set: the splash again. Otherwise: the first tab. For example, EXTRA_TAB "movies" selects the
    // index whose key equals "movies", ignoring case.
    if (savedInstanceState == null) {
      if (! TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_TAB"))) {
        selectTab(indexOfTab(getIntent().getStringExtra("EXTRA_TAB")));
      } else {
        showSplash();
      }
    } else if (((MainPresenter) getPresenter()).isRestoring()) {
      showSplash();
    } else {
      selectTab(0);
    }
    // Runs after the initial tab choice, so a tab it selects replaces that choice.
    handleIntent(getIntent());
  }

  /**
   * Only promo links are acted on. The id is the link's last path segment and goes to the
   * presenter, which may end in showPromo.
   */
  private void handleDynamicLink(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
    if (pendingDynamicLinkData != null) {
      Uri data = pendingDynamicLinkData.getLink();
      if (DeepLinkUtils.isPromoLink(data)) {
        ((MainPresenter) getPresenter()).loadPromo(DeepLinkUtils.getLastSegmentId(data));
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 777 is parsed as an order result and leads to that performance's tickets tab. Codes
    // 888, 890 and 891 reuse the selected-ticket check on the returned data, which does nothing
    // for null data.
    if (requestCode == 777) {
      ((MainPresenter) getPresenter()).handleActivityResult(requestCode, resultCode, data,
          performance -> handleOrderResult(performance),
          error -> KassaLog.error(error)
      );
    } else if (requestCode == 888 ||
               requestCode == 891 ||
               requestCode == 890) {
      ((MainPresenter) getPresenter()).openTicketsFromIntent(data);
    }
  }

  private void handleOrderResult(Performance performance) {
    ((MainPresenter) getPresenter()).openTicketTab(performance.getSlug());
  }

  /**
   * The listener is attached here rather than in onCreate, so tab changes before the first call do
   * not reach onTabSelected.
   */
  private void selectTab(int index) {
    bottomBar.selectTabAtPosition(index);
    bottomBar.setOnTabSelectListener(tabId -> onTabSelected(tabId));
  }

  /**
   * Matches the config key ignoring case. An unknown or null key gives 0, the first tab, since
   * equalsIgnoreCase(null) is false.
   */
  private int indexOfTab(String tabCode) {
    List<TabConfig> tabs = appConfig.getOtherTabs();
    for (int index = 0; index < tabs.size(); index++) {
      if (tabs.get(index).getKey().equalsIgnoreCase(tabCode)) {
        return index;
      }
    }
    return 0;
  }

  /**
   * Detaches whatever fills the container and attaches the tab's fragment. The fragment is found
   * by using the key as its tag, or else created by the screen factory and added under that tag,
   * so each tab keeps one fragment that survives switching. A factory failure is logged and the
   * transaction is never committed, leaving the current tab attached.
   */
  private void showTab(TabConfig tab) {
    Fragment currentTab = getSupportFragmentManager().findFragmentById(R.id.container);
    Fragment newTab = getSupportFragmentManager().findFragmentByTag(tab.getKey());
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    if (currentTab != null) {
      transaction.detach(currentTab);
    }
    if (newTab == null) {
      try {
        newTab = appConfig.getScreenFactory().createFragment(tab);
        transaction.add(R.id.container, newTab, tab.getKey());
      } catch (Exception e) {
        KassaLog.error(e);
        return;
      }
    }
    // Arguments are merged before the attach, so the fragment sees them when its view is rebuilt.
    mergeArguments(newTab, tabArguments);
    // Committed synchronously, so the container is updated before openTab clears the bundle.
    // State-loss checks are skipped so this can run after onSaveInstanceState.
    transaction.attach(newTab)
        .commitNowAllowingStateLoss();
  }

  /**
   * With no existing arguments, a copy of the given bundle becomes the arguments, so neither the
   * shared empty bundle nor the caller's later clear() reaches the tab. Otherwise non-empty
   * extras are copied in, overwriting equal keys.
   */
  private void mergeArguments(Fragment tab, Bundle extras) {
    Bundle oldArguments = tab.getArguments();
    if (oldArguments == null) {
      tab.setArguments(new Bundle(extras));
    } else if (!extras.isEmpty()) {
      oldArguments.putAll(extras);
    }
  }

  /**
   * Показываем фрагмент соответствующей вкладки.
   *
   * @param tabPosition позиция вкладки в списке вкладок
   */
  private void onTabSelected(int tabPosition) {
    // The id is looked up on the bar, and its tag is the TabConfig set in onCreate.
    TabConfig destinationTab = (TabConfig) bottomBar.getTabWithId(tabPosition).getTag();
    showTab(destinationTab);
  }

  @Override
  public void setupToolbar(AppBarLayout appBarLayout) {
    // Asks for window insets to be dispatched again so the app bar can apply them; a layout
    // without the toolbar id leaves the action bar unchanged.
    ViewCompat.requestApplyInsets(appBarLayout);
    Toolbar toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Runs before the action check, so deep links are handled for intents that carry no action
    // too.
    handleIntent(intent);
    if (TextUtils.isEmpty(intent.getAction())) {
      return;
    }
    String intentAction = intent.getAction();
    // Only the events notification action is acted on. Its event id opens the tickets tab, and an
    // empty id does nothing.
    switch (intentAction) {
      case "ru.rambler.popcorn.sdk.notification.EVENTS":
        String eventId = intent.getStringExtra(TicketsPresenter.getEventIdKey());
        ((MainPresenter) getPresenter()).openTicketTab(eventId);
        break;
      default:
        break;
    }
  }

  private void handleIntent(Intent intent) {
    // A QR ticket link switches to the tickets tab and starts bonus-ticket entry with the order
    // number and both emails from the query; a missing parameter is passed as null.
    if (DeepLinkUtils.isQrTicketLink(intent)) {
      selectTab(indexOfTab("tickets"));
      AddBonusTicketActivity.start(
          this,
          intent.getData().getQueryParameter("orderNum"),
          intent.getData().getQueryParameter("currentEmail"),
          intent.getData().getQueryParameter("newEmail"));
    }
    ((MainPresenter) getPresenter()).openProfileFromIntent(intent);
  }

  private void trackDeeplink(boolean skipUnknowDep) {
    // A missing intent, URI or path becomes the empty key before classification.
    String pathKey =
          (getIntent() == null
            || getIntent().getData() == null
            || getIntent().getData().getPath() == null)
            ? ""
            : getIntent().getData().getPath();
    String path =
        DeepLinkUtils.getPathType(pathKey);
    // After the first main load, the type unknown leaves the user property as it was.
    if (skipUnknowDep && path.equals("unknown")) {
      return;
    }
    Analytics.setUserProperty("cosmic_deeplink", AdTypeCodes.toTypeCode(path));
  }

  //region Splash

  /**
   * Показываем экран сплэша
   */
  private void showSplash() {
    // replace keeps at most one splash fragment. This commit is queued, unlike the immediate
    // commits used for tabs.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.splash, SplashFragment.newInstance())
        .commit();
  }

  /**
   * Убираем экран сплэша
   */
  public void hideSplash() {
    // Returns early when no splash is shown, so the first tab is selected only once per splash.
    Fragment splash = getSupportFragmentManager().findFragmentById(R.id.splash);
    if (splash == null) {
      return;
    }
    getSupportFragmentManager().beginTransaction()
        .remove(splash)
        .commitNowAllowingStateLoss();

    //показываем первую вкладку
    selectTab(0);
  }
  //endregion

  @Override
  public void showColorsSuccess() {
    Toast.makeText(this, R.string.load_colors_config_success_message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showColorsFailure() {
    Toast.makeText(this, R.string.load_colors_config_failure_message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void openTab(String tabKey, Bundle extras) {
    // The extras are visible to showTab only during selectTab. clear then empties the caller's
    // bundle, which the tab has already copied or merged.
    tabArguments = extras;
    selectTab(indexOfTab(tabKey));
    tabArguments.clear();
  }

  @Override
  public void applyTheme(ThemeColors colors, ColorSchemeExtra colorData) {
    // Colors apply to the bar and to each tab's selected color; the bar then returns to the first
    // tab.
    bottomBar.setActiveTabColor(colors.getActiveTabColor());
    bottomBar.setInActiveTabColor(colors.getInActiveTabColor());
    int count = bottomBar.getTabCount();
    for (int i = 0; i < count; i++) {
      com.roughike.bottombar.BottomBarTab tab = bottomBar.getTabAtPosition(i);
      tab.setBarColorWhenSelected(colors.getBarColorWhenSelected());
    }
    bottomBar.selectTabAtPosition(0);
  }

  @Override
  public void showPromo(PromoCode promo) {
    // Shown through the fragment manager under the dialog's fixed tag.
    DialogFragment f = PromoSberbankDialogFragment.Companion.newInstance(promo);
    f.show(getSupportFragmentManager(), PromoSberbankDialogFragment.Companion.getDialogTag());
  }
}
