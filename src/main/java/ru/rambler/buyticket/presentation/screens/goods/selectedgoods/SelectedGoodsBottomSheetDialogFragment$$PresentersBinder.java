/*
 * Wires the fragment's selectedGoodsPresenter field into Moxy: getPresenterFields returns one
 * field descriptor, which Moxy uses to create the presenter through the fragment's createPresenter
 * and then assign it back to the field.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class SelectedGoodsBottomSheetDialogFragment$$PresentersBinder extends PresenterBinder<SelectedGoodsBottomSheetDialogFragment> {

  @Override
  public List<PresenterField<? super SelectedGoodsBottomSheetDialogFragment>> getPresenterFields() {
    List<PresenterField<? super SelectedGoodsBottomSheetDialogFragment>> presenters = new ArrayList<>(1);
    // The single entry corresponds to the one @InjectPresenter field on the fragment.
    presenters.add(new SelectedGoodsPresenterBinder());
    return presenters;
  }

  public class SelectedGoodsPresenterBinder extends PresenterField {

    public SelectedGoodsPresenterBinder() {
      // Registers the field under its tag together with the presenter class.
      super(
        "selectedGoodsPresenter",
        null,
        SelectedGoodsPresenter.class);
    }

    @Override
    public void bind(Object delegate, MvpPresenter presenter) {
      assignPresenter((SelectedGoodsBottomSheetDialogFragment) delegate, presenter);
    }

    @Override
    public MvpPresenter<?> providePresenter(Object delegate) {
      return createPresenterFor((SelectedGoodsBottomSheetDialogFragment) delegate);
    }

    public void assignPresenter(SelectedGoodsBottomSheetDialogFragment target, MvpPresenter presenter) {
      // Writes straight into the package-private field, which is why this class shares the
      // fragment's package.
      target.selectedGoodsPresenter = (SelectedGoodsPresenter) presenter;
    }

    public MvpPresenter<?> createPresenterFor(SelectedGoodsBottomSheetDialogFragment delegate) {
      // Delegates to the @ProvidePresenter method, so the presenter is built from the fragment's
      // arguments.
      return delegate.createPresenter();
    }

  }
}
