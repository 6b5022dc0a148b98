/*
 * Presenter activity base that locks the screen orientation and supplies its presenter. onCreate
 * applies getOrientation after the super call. createPresenter returns the MainPresenter taken
 * from SdkComponentHolder's component.
 */
package ru.rambler.popcorn.sdk.presentation.screens.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.BasePresenterActivity;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainPresenter;

public abstract class OrientationActivity extends BasePresenterActivity {
    /**
     * Nothing in this class changes it, so getOrientation returns portrait unless a subclass
     * overrides it.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public int getOrientation(){
        return orientation;
    }

    protected MainPresenter createMainPresenter() {
        MainPresenter newMainPresenter = SdkComponentHolder.getComponent().getMainPresenter();
        // Fails right here with an exception if the component returns null, rather than at a later
        // use.
        Intrinsics.checkExpressionValueIsNotNull(newMainPresenter, "SdkComponentHolder.getComponent().getMainPresenter()");
        return newMainPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientation());
    }

    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter) createMainPresenter();
    }
}
