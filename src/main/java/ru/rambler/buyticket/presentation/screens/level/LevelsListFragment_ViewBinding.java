/*
 * Links LevelsListFragment.listView to the view with id content inside the given root and clears
 * that field again on unbind. findRequiredViewAsType throws if that view is missing or has another
 * type. Because target is set to null on the first unbind, a second call throws
 * IllegalStateException.
 */
package ru.rambler.buyticket.presentation.screens.level;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class LevelsListFragment_ViewBinding implements Unbinder {

    private LevelsListFragment target;

    @UiThread
    public LevelsListFragment_ViewBinding(LevelsListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.content, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        LevelsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
