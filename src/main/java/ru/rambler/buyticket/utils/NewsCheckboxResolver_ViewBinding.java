/*
 * ButterKnife binder that fills NewsCheckboxResolver's two view fields from a root view and clears
 * them again on unbind.
 */
package ru.rambler.buyticket.utils;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class NewsCheckboxResolver_ViewBinding implements Unbinder {
  private NewsCheckboxResolver target;

  /**
   * Throws if either id is missing from source, or if the chbxNews view is not a CheckBox.
   */
  public NewsCheckboxResolver_ViewBinding(NewsCheckboxResolver target, View source) {
    this.target = target;

    target.newsView = Utils.findRequiredView(source, R.id.subscription, "field 'newsView'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chbxNews, "field 'checkBox'", CheckBox.class);
  }

  /**
   * Can be called only once; a second call throws because the target has already been dropped.
   */
  @Override
  public void unbind() {
    NewsCheckboxResolver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsView = null;
    target.checkBox = null;
  }
}
