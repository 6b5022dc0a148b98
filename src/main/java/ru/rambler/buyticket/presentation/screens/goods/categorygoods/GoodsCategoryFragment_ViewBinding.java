/*
 * Finds the goods RecyclerView in the fragment's layout and stores it in the fragment's field,
 * failing if the id is missing. unbind clears the field and throws if called a second time.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GoodsCategoryFragment_ViewBinding implements Unbinder {
  private GoodsCategoryFragment target;

  public GoodsCategoryFragment_ViewBinding(GoodsCategoryFragment target, View source) {
    this.target = target;

    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCategoryFragment target = this.target;
    // Nulling target first makes a repeated unbind fail rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRecyclerView = null;
  }
}
