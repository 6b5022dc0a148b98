/*
 * Lets the user search for a city and pick one. Each edit to the search field, a search key press
 * or a query from setQuery calls the presenter's filterCities, which can read the text back
 * through getQuery and reply through showCities or showNoCitiesFound. Tapping a city hands it to
 * the presenter's selectCity, and closeScreen finishes the host activity. The result code from the
 * launching intent decides whether an error-coloured bar and a location warning are shown.
 * sdkComponent must be set before onViewCreated, which registers the fragment with it as a
 * listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.City2;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.support.ViewTinter2;

public class CityPickerFragment extends StateViewFragment implements CityPickerView, AppComponent.CardScheduleListener {


    @BindView(R.id.toolbar)
    Toolbar citySearchToolbar;

    @BindView(R.id.location_warning_text_view)
    TextView locationWarningTextView;

    @BindView(R.id.edit_query)
    EditText searchEditText;

    @BindView(R.id.content)
    RecyclerView citiesRecyclerView;

    @BindView(R.id.button_clear)
    ImageButton buttonClear;

    @BindView(R.id.empty_results_text_view)
    TextView emptyResultsTextView;

    @BindView(R.id.app_status_bar)
    AppBarLayout appStatusBar;

    private CitiesAdapter citiesAdapter;

    /**
     * Stays RESULT_OK (-1) when the launching intent has no extras; RESULT_CANCELED turns on the
     * location warning in onViewCreated.
     */
    private int resultCode = Activity.RESULT_OK;

    /**
     * Package-visible so CityPickerInjector can assign it; onViewCreated dereferences it.
     */
    AppComponent sdkComponent;

    public CityPickerPresenter providePresenter() {
        return SdkComponentHolder.getComponent().getCityPickerPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectCityPickerFragment(this);

        Intent intent = getActivity().getIntent();
        if (intent.getExtras() != null) {
            // getInt returns 0 for a missing key, and 0 is RESULT_CANCELED, so an intent with
            // other extras but no code shows the warning. createIntent stores 1, which gives no
            // warning.
            resultCode = intent.getExtras().getInt("extra_location_result_code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view field is null until this bind, so nothing above may touch the views.
        ButterKnife.bind(this, view);

        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        // The cast assumes the host is an AppCompatActivity.
        compatActivity.setSupportActionBar(citySearchToolbar);

        searchEditText.setHint(getString(R.string.city_picker_search_hint));

        boolean mayBeEnterCity = resultCode == Activity.RESULT_CANCELED;
        appStatusBar.setBackgroundColor(ContextCompat.getColor(
                getActivity(),
                mayBeEnterCity ? R.color.kassa_bar_error_color : android.R.color.transparent));
        locationWarningTextView.setVisibility(mayBeEnterCity ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        citiesRecyclerView.setLayoutManager(layoutManager);
        // Clicks reach the presenter through onCitySelected, so the adapter does not need to know
        // about the presenter.
        citiesAdapter = new CitiesAdapter(this::onCitySelected);
        citiesRecyclerView.setAdapter(citiesAdapter);
        searchEditText.clearFocus();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //NO-OP
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    buttonClear.setVisibility(View.VISIBLE);
                } else {
                    buttonClear.setVisibility(View.GONE);
                }
                searchCities();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //NO-OP
            }
        });
        // This is set after the watcher is attached, so it fires onTextChanged, which hides the
        // clear button and runs a first filter with an empty query.
        searchEditText.setText("");
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        Intent intent = getActivity().getIntent();
        // A launch intent that carries a search query fills the field, and the watcher then
        // filters by it.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchEditText.setText(query);
        }

        sdkComponent.addListener(this);
    }

    private void onCitySelected(City2 city) {
        ((CityPickerPresenter) getPresenter()).selectCity(city);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the keyboard's search action; returning false for other actions
        // leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchCities();
            return true;
        }
        return false;
    }

    @OnClick(R.id.button_clear)
    void onClearButtonClicked() {
        searchEditText.setText("");
    }

    @OnClick(R.id.button_up)
    void onUpClick() {
        getActivity().finish();
    }

    private void finishActivity() {
        Activity actv = getActivity();
        if (actv != null) {
            actv.finish();
        }
    }

    public void setQuery(CharSequence query) {
        // searchEditText stays null until onViewCreated binds the views, so a query arriving
        // earlier is dropped.
        if (searchEditText == null) {
            return;
        }
        // Null or empty queries leave the field unchanged. setText already filters through the
        // watcher, so searchCities then runs a second time.
        if (!TextUtils.isEmpty(query)) {
            searchEditText.setText(query);
            searchCities();
        }
    }

    private void searchCities() {
        ((CityPickerPresenter) getPresenter()).filterCities();
    }

    @Override
    public String getQuery() {
        // Trimmed, so for example "  abc " is filtered as "abc" and text made only of spaces
        // counts as an empty query.
        return searchEditText.getText().toString().trim();
    }

    @Override
    public void showNoCitiesFound() {
        emptyResultsTextView.setVisibility(View.VISIBLE);
        citiesRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showCities(List<City2> cities) {
        // Each show method sets both views, so exactly one of the list and the empty-results
        // message is visible.
        emptyResultsTextView.setVisibility(View.GONE);
        citiesRecyclerView.setVisibility(View.VISIBLE);
        citiesAdapter.setCities(cities);
    }

    @Override
    public void closeScreen() {
        finishActivity();
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra schemeExtra) {
        // Only the search field's text, hint and cursor take theme colours; schemeExtra is not
        // used.
        searchEditText.setTextColor(colors.getTextColor());
        searchEditText.setHintTextColor(colors.getHintColor());
        ViewTinter2.setCursorColor(searchEditText, colors.getCursorColor());
    }
}
