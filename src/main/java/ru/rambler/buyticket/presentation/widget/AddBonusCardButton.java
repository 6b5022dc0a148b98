/*
 * Button that fades to 30% opacity when disabled and returns to full opacity when enabled, so its
 * state shows without a separate disabled style. The alpha only changes through setEnabled; the
 * constructors leave it as inflated.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AddBonusCardButton extends AppCompatButton {

    public AddBonusCardButton(Context context) {
        super(context);
    }

    public AddBonusCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddBonusCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        float alpha = enabled ? 1f : 0.3f;
        setAlpha(alpha);
    }
}
