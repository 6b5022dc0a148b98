/*
 * Bottom sheet that lists extra concession counters in a flexbox. newInstance stores a copy of the
 * items in the arguments. onViewCreated binds the views and has the presenter load the items, and
 * the presenter calls back addItem once per item. Each counter change is recorded in the presenter
 * first and then forwarded to the parent fragment, which must implement
 * ConcessionCounterView.CountChangeListener. onSaveInstanceState writes the presenter's items
 * under the same key, so a recreated sheet reloads the edited counts.
 */
package ru.rambler.buyticket.presentation.screens.concessions.more_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.utils.ConcessionViewFactory;
import ru.rambler.buyticket.presentation.widget.ConcessionCounterView;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.BasePresenterBottomSheet;

public class MoreConcessionsBottomSheetFragment extends BasePresenterBottomSheet
        implements MoreConcessionsView{

    /**
     * Assigned by ButterKnife in onViewCreated and still null before that call.
     */
    @BindView(R.id.concessions_flexbox_layout)FlexboxLayout concessionsFlexboxLayout;

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public static MoreConcessionsBottomSheetFragment newInstance(List<ConcessionItem> concessionItems){
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        arguments.putParcelableArrayList("KEY_CONCESSION_ITEMS", new ArrayList<>(concessionItems));
        MoreConcessionsBottomSheetFragment fragment = new MoreConcessionsBottomSheetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public MoreConcessionsPresenter providePresenter() {
        // The presenter comes from the shared AppComponent instance.
        return AppComponent.getInstance().moreConcessionsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_types, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Binding must come first: loadItems calls addItem right away, and addItem writes into
        // concessionsFlexboxLayout.
        ButterKnife.bind(this, view);
        ((MoreConcessionsPresenter) getPresenter()).loadItems(savedState, getArguments());
    }

    @Override
    public void addItem(int itemId, String text, int count, int maxCount, boolean isRequired) {
        ConcessionCounterView concessionView = createCounterView(itemId, text, count, maxCount, isRequired);
        // Once a counter reports that its max count is exceeded, the max-count warning is shown on
        // the layout's root view.
        concessionView.setOnConcessionMaxCountExceedListener(this::hideKeyboard);
        concessionsFlexboxLayout.addView(concessionView);
    }

    private void hideKeyboard() {
        ConcessionViewFactory.showMaxCountWarning(concessionsFlexboxLayout.getRootView());
    }

    private ConcessionCounterView createCounterView(int id, String title, int count, int maxCount, boolean isRequired) {
        ConcessionCounterView concessionView = ConcessionViewFactory.createCounterView(getActivity(), id, title, count, maxCount, isRequired);
        concessionView.setOnConcessionCountChangeListener(new ConcessionCounterView.CountChangeListener() {
            // Increases are not checked against any limit. The presenter is updated before the
            // parent sees the change, and fromUserClick is forwarded unchanged. A parent fragment
            // that does not implement the listener makes the cast throw ClassCastException.
            @Override
            public void onCountIncreased(int id, int count, boolean fromUserClick) {
                ((MoreConcessionsPresenter) getPresenter()).updateItemCount(id, count);
                ((ConcessionCounterView.CountChangeListener) getParentFragment()).onCountIncreased(id, count, fromUserClick);
            }

            @Override
            public void onCountDecreased(int id, int count, boolean fromUserClick) {
                // Only user clicks are checked against the activity's limit, and the activity must
                // implement ScreenView. Still over the limit, a click warns; every decrease is
                // recorded and forwarded.
                if (fromUserClick && count > ((ScreenView) getActivity()).getState().getConcessionLimit()) {
                    ConcessionViewFactory.showLimitWarning(concessionsFlexboxLayout.getRootView());
                }
                ((MoreConcessionsPresenter) getPresenter()).updateItemCount(id, count);
                ((ConcessionCounterView.CountChangeListener) getParentFragment()).onCountDecreased(id, count, fromUserClick);
            }
        });
        return concessionView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's list goes under the same key as the arguments, so loadItems finds the
        // edited counts instead of the original ones.
        outState.putParcelableArrayList("KEY_CONCESSION_ITEMS", ((MoreConcessionsPresenter) getPresenter()).getItems());
    }

}
