/*
 * Assigns the eight views that GoodsFragment uses, found by id in the inflated layout, straight
 * into its package-visible fields, and clears them on unbind. findRequiredViewAsType throws,
 * naming the field, if an id is missing or its view has a different type. Removing or retyping any
 * of these ids in the layout therefore breaks screen creation.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.rambler.buyticket.R;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  /**
   * Must run after inflation, with source as a root view that contains all eight ids.
   */
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.goodsToolbar = Utils.findRequiredViewAsType(source, R.id.goods_toolbar, "field 'goodsToolbar'", Toolbar.class);
    target.shoppingCartFrameLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_frame_layout, "field 'shoppingCartFrameLayout'", FrameLayout.class);
    target.shoppingCartImageView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_image_view, "field 'shoppingCartImageView'", ImageView.class);
    target.shoppingCartCountTextView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_count_text_view, "field 'shoppingCartCountTextView'", TextView.class);
    target.goodsTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_tab_layout, "field 'goodsTabLayout'", TabLayout.class);
    target.goodsViewPager = Utils.findRequiredViewAsType(source, R.id.goods_view_pager, "field 'goodsViewPager'", ViewPager.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'payButton'", Button.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'loadingFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the nulling below still reach the
    // fragment. A second unbind finds null and throws.
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so any later use of them fails with a
    // NullPointerException.
    target.goodsToolbar = null;
    target.shoppingCartFrameLayout = null;
    target.shoppingCartImageView = null;
    target.shoppingCartCountTextView = null;
    target.goodsTabLayout = null;
    target.goodsViewPager = null;
    target.payButton = null;
    target.loadingFrameLayout = null;
  }
}
