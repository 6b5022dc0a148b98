/*
 * Finds the six views of a goods list row inside the inflated row and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor fails at once if any of the
 * ids is missing from the row, and unbind may run only once per binding.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.GoodsViewHolder target;

  public GoodsAdapter$GoodsViewHolder_ViewBinding(GoodsAdapter.GoodsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only labels that error.
    target.rootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.root_constraint_layout, "field 'rootConstraintLayout'", ConstraintLayout.class);
    target.imageImageView = Utils.findRequiredViewAsType(source, R.id.image_image_view, "field 'imageImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_text_view, "field 'descTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tagTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.GoodsViewHolder target = this.target;
    // Reading and nulling target before touching the fields makes a second unbind throw rather
    // than run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootConstraintLayout = null;
    target.imageImageView = null;
    target.titleTextView = null;
    target.descTextView = null;
    target.priceTextView = null;
    target.tagTextView = null;
  }
}
