/*
 * Fragment that pages through concession categories. Once its views are bound, it asks the
 * presenter to read the categories from its arguments, and the presenter calls back
 * showCategories, which builds a pager with one item page per category. Count changes reported to
 * this fragment are relayed unchanged to the parent fragment.
 */
package ru.rambler.buyticket.presentation.screens.concessions.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.widget.ConcessionCounterView;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.StateViewFragment;

public class ConcessionCategoryFragment extends StateViewFragment
        implements ConcessionCategoryView, ConcessionCounterView.CountChangeListener {
    @BindView(R.id.indefinite_pager_indicator)
    IndefinitePagerIndicator indefinitePagerIndicator;
    @BindView(R.id.concessions_view_pager)
    ViewPager concessionsViewPager;

    private ConcessionCategoryPagerAdapter pagerAdapter;

    /**
     * Returns a fresh presenter from createPresenter on each call.
     */
    public BasePresenter singleTransformer() {
        return createPresenter();
    }

    public ConcessionCategoryPresenter createPresenter() {
        return AppComponent.getInstance().concessionCategoryPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_concession_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound first, because loadCategories calls showCategories at once, and that
        // touches the pager and the indicator.
        ButterKnife.bind(this, view);
        ((ConcessionCategoryPresenter) getPresenter()).loadCategories(getArguments());
    }

    @Override
    public void showCategories(List<ConcessionCategoryItem> categories) {
        // Pages are child fragments, so they live in this fragment's own fragment manager.
        pagerAdapter = new ConcessionCategoryPagerAdapter(getChildFragmentManager(), categories);
        concessionsViewPager.setAdapter(pagerAdapter);

        // The indicator shows only for two or more categories; with one, it is INVISIBLE and still
        // keeps its space.
        if (categories != null && categories.size() > 1) {
            indefinitePagerIndicator.setVisibility(View.VISIBLE);
            indefinitePagerIndicator.attachToViewPager(concessionsViewPager);
        } else {
            indefinitePagerIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The parent fragment must implement CountChangeListener, or the cast throws
     * ClassCastException; the same holds for the decrease callback.
     */
    @Override
    public void onCountIncreased(int concessionToken, int newCount, boolean isCheapest) {
        ((ConcessionCounterView.CountChangeListener) getParentFragment())
                .onCountIncreased(concessionToken, newCount, isCheapest);
    }

    @Override
    public void onCountDecreased(int concessionToken, int newCount, boolean isCheapest) {
        ((ConcessionCounterView.CountChangeListener) getParentFragment())
                .onCountDecreased(concessionToken, newCount, isCheapest);
    }
}
