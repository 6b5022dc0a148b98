package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import f.g_2;

import moxy.MvpPresenter;
import moxy.MvpView;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.core.ResourceManager;
import ru.rambler.buyticket.data.exception.ApiException;

public abstract class BaseMvpPresenter<T extends MvpView> extends MvpPresenter<T> {
    private final f.j.b_2 subscriptions = new f.j.b_2();
    private final g_2 ioScheduler = f.h.a_2.c();
    private final g_2 mainScheduler = f.a.b.a_2.a();

    /**
     * The chain gets applySchedulers before subscribing, and the resulting handle is kept in
     * subscriptions.
     */
    public final <T> void subscribe(f.d_2<T> single, f.c.b_2<T> onComplete, f.c.b_2<Throwable> onError) {
        this.subscriptions.a(single.a(applySchedulers()).a(onComplete, onError));
    }

    // Subscribes on the io scheduler and delivers results on the main scheduler.
    private final <T> f.d_2.c_2<T, T> applySchedulers() {
        return new f.d_2.c_2() {
            @Override
            public Object call(Object o) {
                return schedule((f.d_2) o);
            }

            public final f.d_2 schedule(f.d_2 single) {
                return single.b(ioScheduler).a(mainScheduler, true);
            }
        };
    }

    /**
     * Being offline takes priority over the error type. Even an ApiException gives
     * network_unavailable when not connected. When online, an ApiException shows its own message
     * and anything else gives could_not_load_data.
     */
    protected final String getErrorMessage(NetworkState networkState, ResourceManager resourceManager, Throwable throwable) {
        String message;
        boolean connected = networkState.isConnected();
        if (!connected) {
            message = resourceManager.getString(R.string.network_unavailable);
        } else if (throwable instanceof ApiException) {
            message = ((ApiException) throwable).getApiMessage();
        } else {
            message = resourceManager.getString(R.string.could_not_load_data);
        }
        return message;
    }
}
