/*
 * A toolbar with a title and clickable icon containers on the left and right. Every constructor
 * inflates the layout into this view. When XML attributes are present, the title and both icons
 * come from them, and each container is enabled only when its icon resource is set. Child views
 * are found through findCachedView, which stores findViewById results per id. Click handlers are
 * Kotlin functions wrapped in LeftClickListener and RightClickListener.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import ru.rambler.buyticket.R;

public final class ToolbarTwoIconView extends FrameLayout {
    /**
     * Maps view ids to child views; it is created on first lookup.
     */
    private HashMap viewCache;
    private final String TAG = "ToolbarTwoIconView";

    public ToolbarTwoIconView(Context context) {
        super(context);
        this.initFromAttributes(null);
    }

    public ToolbarTwoIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFromAttributes(attrs);
    }

    public ToolbarTwoIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initFromAttributes(attrs);
    }

    /**
     * A null icon leaves the image and the container's enabled state as they were; a non-null icon
     * also enables the container.
     */
    public final void setLeftIcon(@Nullable Drawable icon) {
        if (icon != null) {
            ((ImageView)this.findCachedView(R.id.leftImageView)).setImageDrawable(icon);
            FrameLayout container = (FrameLayout)this.findCachedView(R.id.leftIconContainer);
            container.setEnabled(true);
        }

    }

    public final void setRightIcon(@Nullable Drawable icon) {
        if (icon != null) {
            ((ImageView)this.findCachedView(R.id.rightImageView)).setImageDrawable(icon);
            FrameLayout container = (FrameLayout)this.findCachedView(R.id.rightIconContainer);
            container.setEnabled(true);
        }

    }

    /**
     * A null title keeps the current text.
     */
    public final void setTitle(@Nullable String title) {
        if (title != null) {
            AppCompatTextView titleView = (AppCompatTextView)this.findCachedView(R.id.titleTextView);
            titleView.setText(title);
        }

    }

    /**
     * Each click on the left container invokes the function; a new call replaces the previous
     * listener.
     */
    public final void setOnLeftClickListener(Function0<Unit> clickListener) {
        ((FrameLayout)this.findCachedView(R.id.leftIconContainer)).setOnClickListener( new LeftClickListener(clickListener));
    }

    public final void setOnRightClickListener(Function0<Unit> clickListener) {
        ((FrameLayout)this.findCachedView(R.id.rightIconContainer)).setOnClickListener( new RightClickListener(clickListener));
    }

    public final void initFromAttributes(@Nullable AttributeSet attributeSet) {
        // Inflation has to come first, because every cached lookup below reads the inflated
        // children. Without attributes, the containers keep whatever enabled state the layout
        // gives them.
        inflate(getContext(), R.layout.toolbar_two_icon, this);
        if (attributeSet != null) {
            Context context = this.getContext();
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ToolbarCustomView, 0, 0);

            try {
                String titleText = typedArray.getString(R.styleable.ToolbarCustomView_titleText);
                CharSequence titleSequence = titleText;
                // A null or empty title is skipped, so the layout's own text stays.
                boolean isTitleEmpty = titleSequence == null || titleSequence.length() == 0;
                if (!isTitleEmpty) {
                    AppCompatTextView titleView = (AppCompatTextView)this.findCachedView(R.id.titleTextView);
                    titleView.setText(titleText);
                }

                // An absent attribute reads as -1, which fails the > 0 test and disables the
                // container.
                int rightDrawable = typedArray.getResourceId(R.styleable.ToolbarCustomView_iconRight, -1);
                if (rightDrawable > 0) {
                    this.setRightIcon(ResourcesCompat.getDrawable(this.getResources(), rightDrawable, null));
                    FrameLayout rightContainer = (FrameLayout)this.findCachedView(R.id.rightIconContainer);
                    rightContainer.setEnabled(true);
                } else {
                    FrameLayout rightContainer = (FrameLayout)this.findCachedView(R.id.rightIconContainer);
                    rightContainer.setEnabled(false);
                }

                int leftDrawable = typedArray.getResourceId(R.styleable.ToolbarCustomView_imageLeft, -1);
                if (leftDrawable > 0) {
                    this.setLeftIcon(ResourcesCompat.getDrawable(this.getResources(), leftDrawable, null));
                    FrameLayout leftContainer = (FrameLayout)this.findCachedView(R.id.leftIconContainer);
                    leftContainer.setEnabled(true);
                } else {
                    FrameLayout leftContainer = (FrameLayout)this.findCachedView(R.id.leftIconContainer);
                    leftContainer.setEnabled(false);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "Can't draw toolbar");
            } finally {
                typedArray.recycle();
            }

        }
    }

    /**
     * Ids are boxed as map keys. A stored null reads as a miss, so an id with no view is looked up
     * again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
