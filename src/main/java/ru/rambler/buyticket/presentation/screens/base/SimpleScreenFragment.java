/*
 * A plain screen fragment with no presenter of its own: singleTransformer returns whatever
 * createPresenter gives, so a subclass supplies a presenter by overriding createPresenter.
 */
package ru.rambler.buyticket.presentation.screens.base;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.kassa.ui.base.StateView;

public class SimpleScreenFragment extends BaseScreenFragment implements ScreenAccessor, StateView {
  public BasePresenter singleTransformer() {
    return createPresenter();
  }

  public NetworkAwarePresenter<StateView> createPresenter() {
    return null;
  }
}
