/*
 * Gives a bottom sheet dialog fragment a Moxy delegate and maps the fragment lifecycle onto it.
 * The delegate is created in onCreate, attached in onResume and detached on save, stop and view
 * destruction. It is destroyed only when its presenters are no longer needed. stateSaved records a
 * save, so a destroy that comes from recreation keeps the presenters.
 */
package ru.rambler.buyticket.presentation.screens.goods.sheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import moxy.MvpDelegate;

public class MvpBottomSheetFragment extends BottomSheetDialogFragment {

    private MvpDelegate<? extends MvpBottomSheetFragment> mvpDelegate;
    private boolean stateSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity destroys the presenters before the saved-state check is made.
        if (getActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }

        if (stateSaved) {
            stateSaved = false;
            return;
        }

        // Otherwise presenters are destroyed only if this fragment or one of its ancestors is
        // being removed. The loop stops at the first ancestor that is being removed.
        boolean anyParentIsRemoving = false;

        Fragment parent = getParentFragment();
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }

        if (isRemoving() || anyParentIsRemoving) {
            getMvpDelegate().onDestroy();
        }
    }

    public MvpDelegate getMvpDelegate() {
        // Created lazily, so callers get a delegate even before onCreate runs.
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }
}
