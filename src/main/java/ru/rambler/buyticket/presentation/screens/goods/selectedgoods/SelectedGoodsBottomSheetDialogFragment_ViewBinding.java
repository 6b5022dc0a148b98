/*
 * Binds the fragment's nine view fields from the inflated layout and clears them again. The
 * constructor resolves each field by resource id and expected class; unbind nulls them. The
 * fragment calls ButterKnife.bind in onViewCreated, so these fields are only valid after that
 * call.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class SelectedGoodsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private SelectedGoodsBottomSheetDialogFragment target;

  public SelectedGoodsBottomSheetDialogFragment_ViewBinding(SelectedGoodsBottomSheetDialogFragment target,
      View source) {
    // The target is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another class, so a layout change surfaces at bind time.
    target.goodsCloseImageView = Utils.findRequiredViewAsType(source, R.id.selected_goods_close_image_view, "field 'goodsCloseImageView'", ImageView.class);
    target.goodsTitleTextView = Utils.findRequiredViewAsType(source, R.id.selected_goods_title_text_view, "field 'goodsTitleTextView'", TextView.class);
    target.goodsDescTextView = Utils.findRequiredViewAsType(source, R.id.selected_goods_desc_text_view, "field 'goodsDescTextView'", TextView.class);
    target.optionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_goods_options_recycler_view, "field 'optionsRecyclerView'", RecyclerView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.incGoodsImageView = Utils.findRequiredViewAsType(source, R.id.inc_goods_image_view, "field 'incGoodsImageView'", ImageView.class);
    target.decGoodsImageView = Utils.findRequiredViewAsType(source, R.id.dec_goods_image_view, "field 'decGoodsImageView'", ImageView.class);
    target.addGoodsButton = Utils.findRequiredViewAsType(source, R.id.add_goods_button, "field 'addGoodsButton'", Button.class);
  }

  @Override
  public void unbind() {
    SelectedGoodsBottomSheetDialogFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a concurrent or repeated call hits
    // the check above.
    this.target = null;

    // Nulling the views lets them be collected while the fragment itself outlives its view.
    target.goodsCloseImageView = null;
    target.goodsTitleTextView = null;
    target.goodsDescTextView = null;
    target.optionsRecyclerView = null;
    target.countTextView = null;
    target.priceTextView = null;
    target.incGoodsImageView = null;
    target.decGoodsImageView = null;
    target.addGoodsButton = null;
  }
}
