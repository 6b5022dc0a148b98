/*
 * Holds the goods categories and drives GoodsView through Moxy's view state. The list is shown on
 * first attach, and pay, cart, back and tab events come in from the fragment. Paying calls
 * OrderRepository.createOrder on an IO thread and handles the result on the main thread. The
 * loading overlay is shown around the request, which ends in either openPayment or an error
 * message. The repository and resource provider are injected from the app component inside the
 * constructor.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

@InjectViewState
public class GoodsPresenter extends MvpPresenter<GoodsView> {

    OrderRepository goodsInteractor;
    ResourceManager resourceProvider;

    private List<GoodsOrder> goods;
    private boolean positionPending;
    private int pendingPosition;

    public GoodsPresenter(List<GoodsOrder> goods) {
        // Injection runs in the constructor, so the repository and resources are set before any
        // event handler uses them.
        AppComponent.get().inject(this);
        this.goods = goods;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showGoods(goods);
    }

    @Override
    public void attachView(GoodsView view) {
        // Each attach resets the pending flag and then reselects pendingPosition, which is 0 until
        // a later tab selection is stored.
        positionPending = false;
        super.attachView(view);
        getViewState().selectCategory(pendingPosition);
    }

    public void onBackClicked() {
        getViewState().goBack();
    }

    public void onPayClicked(OrderIntention order) {
        loadPurchase(order);
    }

    public void onCartClicked() {
        getViewState().openCart();
    }

    private void loadPurchase(OrderIntention order) {
        getViewState().setLoading(true);
        // setLoading is kept in the view state for the next attached view. The skip-strategy
        // openPayment and showError are dropped if no view is attached when the result arrives.
        goodsInteractor.createOrder(order)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseLoaded,
                        this::onPurchaseFailed);
    }

    /**
     * After an attach, the first selection only sets positionPending, and later ones store their
     * position for the next attach. For example, selecting tab 1 and then tab 2 stores 2, so the
     * next attach selects tab 2.
     */
    public void onCategorySelected(int position) {
        if (positionPending) {
            pendingPosition = position;
        } else {
            positionPending = true;
        }
    }

    private void onPurchaseLoaded(Order3 order) {
        getViewState().setLoading(false);
        getViewState().openPayment(order);
    }

    private void onPurchaseFailed(Throwable error) {
        getViewState().setLoading(false);
        getViewState().showError(getErrorMessage(error));
    }

    /**
     * Network failures are checked first, then ApiException with its own server message; anything
     * else gets the generic could_not_load_data text.
     */
    private String getErrorMessage(Throwable error) {
        if (isNetworkError(error)) {
            return resourceProvider.getString(R.string.network_unavailable);
        } else if (error instanceof ApiException) {
            return (((ApiException) error).getApiMessage());
        } else {
            return resourceProvider.getString(R.string.could_not_load_data);
        }
    }

    private boolean isNetworkError(Throwable throwable) {
        // Any exception whose class name contains java.net, e.g. java.net.UnknownHostException,
        // counts as a network error.
        String exceptionName = throwable.getClass().getCanonicalName();
        return exceptionName.contains("java.net");
    }
}
