// Stand-in for BottomBar (com.roughike:bottom-bar), not served by any registry:
// a row of tabs read from the tab XML named by the layout's bb_tabXmlResource attribute
// (<tab id="@+id/.." icon="@drawable/.." title=".."/> elements); a click selects a tab.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;
    private int activeTabColor = Color.BLACK;
    private int inActiveTabColor = Color.GRAY;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only this attribute is read; the library's bb_activeTabColor, bb_inActiveTabColor
            // and bb_behavior layout attributes are ignored here.
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                readTabs(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void readTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Bad tab XML", e);
        } finally {
            parser.close();
        }
        updateColors();
    }

    private void addTab(XmlResourceParser parser) {
        final BottomBarTab tab = new BottomBarTab(getContext());
        tab.setId(View.generateViewId());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int resId = parser.getAttributeResourceValue(i, 0);
            // Only id, icon and title are read; library tab attributes such as activeColor,
            // inActiveColor and barColorWhenSelected are ignored.
            if ("id".equals(name) && resId != 0) {
                tab.setId(resId);
            } else if ("icon".equals(name) && resId != 0) {
                tab.setIconResId(resId);
            } else if ("title".equals(name)) {
                tab.setTitle(resId != 0 ? getResources().getString(resId) : parser.getAttributeValue(i));
            }
        }
        tab.setOnClickListener(v -> selectTabAtPosition(tabs.indexOf(tab)));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        // A new listener is told the tab that is selected now.
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    public void selectTabAtPosition(int position) {
        BottomBarTab tab = tabs.get(position);
        // Reselecting the current tab notifies nobody here; the library reports it to a reselect
        // listener.
        boolean changed = position != currentTabPosition;
        currentTabPosition = position;
        updateColors();
        if (changed && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateColors();
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        updateColors();
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setColor(i == currentTabPosition ? activeTabColor : inActiveTabColor);
        }
        if (!tabs.isEmpty() && tabs.get(currentTabPosition).getBarColorWhenSelected() != null) {
            setBackgroundColor(tabs.get(currentTabPosition).getBarColorWhenSelected());
        }
    }
}
