// Stand-in for BottomBar (com.roughike:bottom-bar), not served by any registry:
// one tab, an icon over a title, in the colour that its selection gives it.
package com.roughike.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private Integer barColorWhenSelected;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setId(idNamed("bb_bottom_bar_icon"));
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setId(idNamed("bb_bottom_bar_title"));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The library's own view ids, declared by the app's resources. */
    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : NO_ID;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    void setIconResId(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setBarColorWhenSelected(int barColorWhenSelected) {
        this.barColorWhenSelected = barColorWhenSelected;
    }

    Integer getBarColorWhenSelected() {
        return barColorWhenSelected;
    }

    /**
     * Only the colour is set here; the library also applies a separate alpha to inactive tabs.
     */
    void setColor(int color) {
        titleView.setTextColor(color);
        iconView.setColorFilter(color);
    }
}
