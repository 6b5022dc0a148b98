// Stand-in for FloatingTextButton (ru.dimorinny.floatingtextbutton), not served by any registry: a
// raised rounded button showing its title, first taken from the layout's floating_title attribute.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingTextButton extends FrameLayout {
    private final TextView titleView;

    public FloatingTextButton(Context context) {
        this(context, null);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Colours, corner radius and elevation are fixed here, whereas the library takes the
        // background and title colours and the icons from its layout attributes; this stub reads
        // only floating_title.
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(24 * density);
        setBackground(background);
        setElevation(4 * density);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        titleView.setPadding(2 * padding, padding, 2 * padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("floating_title".equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                setTitle(resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i));
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
