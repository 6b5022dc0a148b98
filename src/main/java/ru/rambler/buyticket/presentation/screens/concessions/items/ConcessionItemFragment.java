/*
 * Fragment showing one concession category: a background image, title, description and a flexbox
 * of counter views added on the presenter's calls. Flexbox lines are known only after layout, so
 * each change to the flexbox registers a one-shot global layout listener that reports the new last
 * index and line count to the presenter. Counter changes go to both the parent fragment and the
 * presenter. The category item is kept in the arguments and in saved state under the same key.
 */
package ru.rambler.buyticket.presentation.screens.concessions.items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.concessions.more_items.MoreConcessionsBottomSheetFragment;
import ru.rambler.buyticket.presentation.utils.ConcessionViewFactory;
import ru.rambler.buyticket.presentation.widget.ConcessionCounterView;
import ru.rambler.buyticket.utils.ImageLoaderHelper;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;

public class ConcessionItemFragment extends MvpFragment
        implements ConcessionItemView, ConcessionCounterView.CountChangeListener {
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.description_text_view)
    TextView descriptionTextView;
    @BindView(R.id.image_view)
    ImageView backgroundImageView;
    @BindView(R.id.concessions_flexbox_layout)
    FlexboxLayout concessionsFlexboxLayout;
    @BindView(R.id.concessions_linear_layout)
    LinearLayout concessionsLinearLayout;

    public BasePresenter singleTransformer() {
        return createPresenter();
    }

    /**
     * The category travels under "KEY_CATEGORY_ITEM", the key onSaveInstanceState also writes, so
     * either bundle can supply it.
     */
    public static Fragment createInstance(ConcessionCategoryItem categoryItem) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_CATEGORY_ITEM", categoryItem);

        Fragment fragment = new ConcessionItemFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    public ConcessionItemsPresenter createPresenter() {
        return AppComponent.getInstance().concessionItemPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_concession_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadCategory gets both the saved state and the arguments; the views are bound first so
        // any view call it triggers finds them set.
        ButterKnife.bind(this, view);
        ((ConcessionItemsPresenter) getPresenter()).loadCategory(savedInstanceState, getArguments());
    }

    @Override
    public void setTitle2(String imageUrl) {
        // Loads the image at the given URL into the background image view, with a fullscreen
        // placeholder drawable.
        ImageLoaderHelper.loadPicasso(getActivity(), imageUrl, backgroundImageView, R.drawable.ic_concession_placeholder_fullscreen);
    }

    @Override
    public void setSubtitle(String subtitle) {
        titleTextView.setText(subtitle);
    }

    @Override
    public void setHint(String hint) {
        descriptionTextView.setText(hint);
    }

    @Override
    public void addItem(int id, String text, int price, int limit, boolean selected) {
        // The selected flag becomes the counter's isCheapest flag, which the decrease handler
        // checks against the limit.
        ConcessionCounterView item = createCounterView(id, text, price, limit, selected);
        item.setOnConcessionMaxCountExceedListener(() -> onMaxPlacesReached());
        concessionsFlexboxLayout.addView(item);

        // The flexbox computes its lines only during layout, so right after addView they are still
        // the old ones. Removing the listener first makes it run once.
        addLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeLayoutListener(this);
                int lastChildIndex = lastChildIndex();
                int lineCount = flexLineCount();

                // If the fragment has lost its activity by the time layout happens, nothing is
                // reported.
                if (getActivity() != null) {
                    ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
                    // Items added before the same layout pass each register a listener, and all of
                    // them fire in that pass with the same final values.
                    presenter.onItemCountChanged(lastChildIndex, lineCount);
                }
            }
        });
    }

    private void onMaxPlacesReached() {
        ConcessionViewFactory.showMaxCountWarning(concessionsFlexboxLayout);
    }

    @Override
    public void showMaxItemsReached() {
        // The more button goes last, so afterwards lastChildIndex points at it.
        concessionsFlexboxLayout.addView(createMoreButton());
        addLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeLayoutListener(this);
                int flexLineCount = flexLineCount();
                int lastChildIndex = lastChildIndex();
                ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
                // Here the line count comes first, the reverse of the order addItem uses.
                presenter.onItemDecreased(flexLineCount, lastChildIndex);
            }
        });
    }

    @Override
    public void showLimitExceeded() {
        // Removes the view just before the last one: with five flex items, indices 0 to 4, index 3
        // goes and the last item stays.
        concessionsFlexboxLayout.removeViewAt(secondLastChildIndex());
        addLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeLayoutListener(this);
                int flexLineCount = flexLineCount();
                int lastChildIndex = lastChildIndex();
                ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
                presenter.onItemIncreased(flexLineCount, lastChildIndex);
            }
        });
    }

    private void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The observer is fetched on each call because a view's ViewTreeObserver can change once
        // it is attached to a window.
        ViewTreeObserver viewTreeObserver = concessionsFlexboxLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    @SuppressWarnings("deprecation")
    private void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver viewTreeObserver = concessionsFlexboxLayout.getViewTreeObserver();
        // removeGlobalOnLayoutListener is the deprecated name of removeOnGlobalLayoutListener,
        // hence the suppression.
        viewTreeObserver.removeGlobalOnLayoutListener(listener);
    }

    private int lastChildIndex() {
        // Gives -1 for an empty flexbox.
        return concessionsFlexboxLayout.getFlexItemCount() - 1;
    }

    private int secondLastChildIndex() {
        // With three items this is 1.
        return concessionsFlexboxLayout.getFlexItemCount() - 2;
    }

    private int flexLineCount() {
        // Reflects the last layout pass, not views added since.
        return concessionsFlexboxLayout.getFlexLines().size();
    }

    @Override
    public void showItems(List<ConcessionItem> items) {
        MoreConcessionsBottomSheetFragment moreItemsFragment = MoreConcessionsBottomSheetFragment.newInstance(items);
        // The sheet is hosted by this fragment's child fragment manager.
        moreItemsFragment.show(getChildFragmentManager(), moreItemsFragment.getTag());
    }

    @Override
    public void setSubmitEnabled(boolean selected) {
        // The last flex item must be a ConcessionCounterView; the more button is built as one, so
        // the cast also holds when it is last.
        ConcessionCounterView submitView = (ConcessionCounterView) concessionsFlexboxLayout
                .getChildAt(concessionsFlexboxLayout.getFlexItemCount() - 1);
        submitView.setCount(selected ? 1 : 0);
    }

    @Override
    public void updateItemCount(int index, int newCount) {
        // The flex item at this index must be a counter view.
        ConcessionCounterView counterView = (ConcessionCounterView) concessionsFlexboxLayout.getFlexItemAt(index);
        counterView.setCount(newCount);
    }

    @Override
    public void hideLimitWarning() {
        // Animates the linear layout to full opacity over 700 ms; the later alpha(1) sets the end
        // value.
        concessionsLinearLayout.animate()
                .alphaBy(0)
                .alpha(1)
                .setDuration(700)
                .start();
    }

    @Override
    public void onCountIncreased(int concessionToken, int newCount, boolean isCheapest) {
        ((ConcessionCounterView.CountChangeListener) getParentFragment())
                .onCountIncreased(concessionToken, newCount, isCheapest);
        // Changes reported to the fragment itself go to onItemCountSet with the last flex index,
        // while counters built in createCounterView call setItemCount instead.
        ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
        presenter.onItemCountSet(concessionsFlexboxLayout.getFlexItemCount() - 1, concessionToken, newCount);
    }

    @Override
    public void onCountDecreased(int concessionToken, int newCount, boolean isCheapest) {
        ((ConcessionCounterView.CountChangeListener) getParentFragment())
                .onCountDecreased(concessionToken, newCount, isCheapest);
        ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
        presenter.onItemCountSet(concessionsFlexboxLayout.getFlexItemCount() - 1, concessionToken, newCount);
    }

    private ConcessionCounterView createCounterView(int id, String title, int price, int limit, boolean isCheapest) {
        ConcessionCounterView counterView = ConcessionViewFactory
                .createCounterView(getActivity(), id, title, price, limit, isCheapest);
        // Each counter gets its own listener, so the limit check below covers only counters
        // created here.
        counterView.setOnConcessionCountChangeListener(new ConcessionCounterView.CountChangeListener() {
            @Override
            public void onCountIncreased(int concessionToken, int newCount, boolean isCheapest) {
                ((ConcessionCounterView.CountChangeListener) getParentFragment())
                        .onCountIncreased(concessionToken, newCount, isCheapest);
                ((ConcessionItemsPresenter) getPresenter()).setItemCount(concessionToken, newCount);
            }

            @Override
            public void onCountDecreased(int concessionToken, int newCount, boolean isCheapest) {
                // Only the cheapest item is checked against the limit, and the activity must
                // implement ScreenView for the cast. Still over the limit, it warns, but the lowered
                // count stands and is passed on like any other.
                if (isCheapest && newCount > ((ScreenView) getActivity()).getState().getConcessionLimit()) {
                    ConcessionViewFactory.showLimitWarning(concessionsFlexboxLayout);
                }
                ((ConcessionCounterView.CountChangeListener) getParentFragment())
                        .onCountDecreased(concessionToken, newCount, isCheapest);
                ((ConcessionItemsPresenter) getPresenter()).setItemCount(concessionToken, newCount);
            }
        });

        return counterView;
    }

    private ConcessionCounterView createMoreButton() {
        // The more button comes from the same factory as the items, so it is a counter view too,
        // but a click opens the item list.
        ConcessionCounterView counterView = ConcessionViewFactory
                .createCounterView(getActivity(), -1, getString(R.string.concessions_more), 0, -1, false);
        counterView.setOnClickListener(this::onMoreClicked);

        return counterView;
    }

    private void onMoreClicked(View view) {
        ConcessionItemsPresenter presenter = (ConcessionItemsPresenter) getPresenter();
        presenter.showItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's current category under the argument key, so a recreated fragment
        // can read it back.
        outState.putParcelable("KEY_CATEGORY_ITEM", ((ConcessionItemsPresenter) getPresenter()).getCategoryItem());
    }
}
