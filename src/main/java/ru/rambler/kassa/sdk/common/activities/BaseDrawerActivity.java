/*
 * Base screen that hosts a navigation drawer, a toolbar and a content container, and leaves the
 * content of each menu item to subclasses through onItemSelected and getDefaultItemId. onCreate
 * injects dependencies, inflates the layout and runs setup. Setup restores the selected menu id
 * before it wires the menu, so the restored id is the one that is checked and loaded. When the
 * city picker feature is on, the drawer header shows the saved city and opens the picker, and a
 * successful pick refreshes the name and reloads the current item. The selected id survives
 * recreation through the saved-state bundle.
 */
package ru.rambler.kassa.sdk.common.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.BaseActivity;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.events.model.NoCitySelectedEvent;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.geo.citypicker.CitiesActivity;
import ru.rambler.kassa.sdk.ui.UiUtils;

public abstract class BaseDrawerActivity
        extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays null when the city picker feature is off or the header has no city label, and then
     * updateCityName does nothing.
     */
    private TextView cityNameView;
    /**
     * Package-private so DrawerActivityBinder can assign it; updateCityName reads it whenever a
     * city label is present.
     */
    CityRepository cityRepo;
    protected FragmentManager fragmentManager;
    protected FrameLayout container;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private int cachedItemId;
    /**
     * Menu item id currently shown, written to and read from the state bundle under "extraItemId".
     */
    private int selectedItemId;
    /**
     * Bound to the looper of the thread that constructs the activity; onStop removes
     * loadItemRunnable from it.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable loadItemRunnable = new Runnable() {
        @Override
        public void run() {
            BaseDrawerActivity.this.onItemSelected(BaseDrawerActivity.this.selectedItemId);
        }
    };
    
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        AppComponents.getInstance().inject(this);
        setRequestedOrientation(1);
        setContentView(R.layout.base_drawer_activity);
        // Setup runs after setContentView because every step looks views up by id in the inflated
        // layout.
        setup(paramBundle);
    }
    
    private void setup(Bundle paramBundle) {
        setupViews();
        // The selected id must be restored before setupNavigation, which checks that menu item and
        // loads its content.
        restoreSelectedItem(paramBundle);
        setupNavigation();
        setupCityHeader();
        // The header label is looked up just before this call, so the call has a view to fill on
        // first display.
        updateCityName();
    }
    
    private void setupViews() {
        this.container = ((FrameLayout) findViewById(R.id.container));
        this.fragmentManager = getSupportFragmentManager();
        this.drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        // The listener refreshes the city label once each time the drawer starts sliding open.
        this.drawerLayout.addDrawerListener(new DrawerListener());
        
        this.toolbar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(this.toolbar);
        
        Drawable localDrawable = UiUtils.getTintedDrawable(
                R.drawable.ic_drawer,
                R.color.kassa_navigation_menu_icon_color,
                this);
        this.toolbar.setNavigationIcon(localDrawable);
        // Tapping the navigation icon refreshes the city label, opens the start-side drawer and
        // hides the soft keyboard.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                BaseDrawerActivity.this.updateCityName();
                // 8388611 is Gravity.START
                BaseDrawerActivity.this.drawerLayout.openDrawer(8388611);
                BaseDrawerActivity.this.hideKeyboard();
            }
        });
    }
    
    private void setupCityHeader() {
        this.navigationView = ((NavigationView) findViewById(R.id.navigation_view));
        // Without the feature the header gets no click handler and cityNameView stays null.
        if (AppState.SdkFeatures.isCityPickerEnabled()) {
            View localView = this.navigationView.getHeaderView(0);
            this.cityNameView = ((TextView) localView.findViewById(R.id.tvCityName));
            if (this.cityNameView != null) {
                // The whole header view launches the picker, not only the label; 3254 is the
                // request code that onActivityResult checks.
                localView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramAnonymousView) {
                        BaseDrawerActivity.this.startActivityForResult(CitiesActivity.createIntent(BaseDrawerActivity.this), 3254);
                    }
                });
            }
        }
    }
    
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Only this request code together with result code -1 triggers a reload; any other result
        // passes to the superclass only.
        if ((paramInt1 == 3254) && (paramInt2 == -1)) {
            updateCityName();
            // Calls onItemSelected again with the unchanged id so the subclass reloads it after
            // the city changes.
            onItemSelected(this.selectedItemId);
        }
    }
    
    /**
     * Shows the saved city. With none saved, it reports a NoCitySelectedEvent that carries all
     * known cities, then saves the default city so later calls find a saved one.
     */
    public void updateCityName() {
        if (this.cityNameView != null) {
            City localCity = this.cityRepo.getSavedCity();
            if (localCity == null) {
                ErrorReporter.report(new NoCitySelectedEvent(this.cityRepo.getAllCities()));
                City localCityTemp = AppState.CityProvider.getDefaultCity();
                this.cityRepo.setCity(localCityTemp);
                this.cityNameView.setText(localCityTemp.getName());
            } else {
                this.cityNameView.setText(localCity.getName());
            }
        }
    }
    
    private void setupNavigation() {
        this.navigationView = ((NavigationView) findViewById(R.id.navigation_view));
        this.navigationView.setNavigationItemSelectedListener(this);
        // selectedItemId has to match an item in the navigation menu, because findItem's result is
        // used without a check.
        this.navigationView.getMenu().findItem(this.selectedItemId).setChecked(true);
        
        // Loads content for the restored or default item straight away during creation.
        onItemSelected(this.selectedItemId);
    }
    
    private void restoreSelectedItem(Bundle paramBundle) {
        // A fresh start uses the subclass default, and a recreation takes the id that
        // onSaveInstanceState stored.
        if (paramBundle == null) {
            this.selectedItemId = getDefaultItemId();
        } else {
            this.selectedItemId = paramBundle.getInt("extraItemId");
        }
    }
    
    private void hideKeyboard() {
        View localView = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (localView != null) {
            ((InputMethodManager) getSystemService("input_method")).
                    hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Drops any pending loadItemRunnable so onItemSelected does not fire while the activity is
        // stopped.
        this.handler.removeCallbacks(this.loadItemRunnable);
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes an open start-side drawer and only otherwise leaves the screen.
        if (this.drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        paramBundle.putInt("extraItemId", this.selectedItemId);
    }
    
    /**
     * Subclasses show the content for the given menu item id; it is called during creation and
     * again after a successful city pick.
     */
    public abstract void onItemSelected(int paramInt);
    
    public int getSelectedItemId() {
        return this.selectedItemId;
    }
    
    public int getCachedItemId() {
        return this.cachedItemId;
    }
    
    public abstract int getDefaultItemId();
    
    private class DrawerListener
            implements DrawerLayout.DrawerListener {
        /**
         * True from the first slide event until the drawer closes, so a drag that emits many slide
         * callbacks refreshes the city name just once.
         */
        private boolean drawerOpened;
        
        private DrawerListener() {
        }
        
        @Override
        public void onDrawerSlide(View paramView, float paramFloat) {
            if (!this.drawerOpened) {
                BaseDrawerActivity.this.updateCityName();
                this.drawerOpened = true;
            }
        }
        
        @Override
        public void onDrawerOpened(View paramView) {
        }
        
        @Override
        public void onDrawerClosed(View paramView) {
            this.drawerOpened = false;
        }
        
        @Override
        public void onDrawerStateChanged(int paramInt) {
        }
    }
}
