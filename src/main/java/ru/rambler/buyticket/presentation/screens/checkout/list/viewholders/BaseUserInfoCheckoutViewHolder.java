/*
 * Shared base for checkout rows that hold one editable text field. bind copies the item's hint and
 * lets the subclass show any error for the current value. It then consumes a pending focus request
 * and toggles a warning icon from the subclass's isValid check. The bound item is kept so
 * updateValue can write edits back into it, and subclasses supply showError and isValid.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.UserInfoItem;

public abstract class BaseUserInfoCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.edit_text)
    EditText editText;

    private UserInfoItem item;

    public BaseUserInfoCheckoutViewHolder(View itemView) {
        super(itemView);
        // Fills editText from the row layout, so it is ready before bind or updateValidIcon touch
        // it.
        ButterKnife.bind(this, itemView);
    }

    public void bind(UserInfoItem item) {
        this.item = item;
        String hint = item.getHint();
        // An empty or null hint leaves whatever hint the view already has, including one left by a
        // previous item when the holder is recycled.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        showError(item.getValue());
        if (item.isFocusRequested()) {
            // The flag is cleared before focusing so that a later rebind of the same item does not
            // grab focus again.
            item.setFocusRequested(false);
            editText.requestFocus();
            // Puts the cursor after the existing text rather than at its start.
            editText.setSelection(editText.getText().length());
        }
        // The warning icon is shown while the current value is invalid
        updateValidIcon(!isValid(item.getValue()));
    }

    protected abstract void showError(String value);

    protected abstract boolean isValid(String value);

    protected void updateValidIcon(boolean shouldShow) {
        // A null icon removes the drawable, so the same call both shows and clears the warning.
        Drawable icon = shouldShow ? loadIcon(R.drawable.ic_text_not_valid_sign) : null;
        // Only the right slot gets the icon; left, top and bottom are set to null each time.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    private Drawable loadIcon(int drawableId) {
        return ContextCompat.getDrawable(editText.getContext(), drawableId);
    }

    protected void updateValue(String newValue) {
        // Stores the edit in the bound item so the value survives rebinding; item is null until
        // bind has run.
        item.setValue(newValue);
    }

}
