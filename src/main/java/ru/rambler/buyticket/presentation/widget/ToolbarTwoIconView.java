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

import ru.rambler.buyticket.AppResources;

/**
 * A toolbar with a title and optional left and right icon containers, set from layout attributes
 * or from the setters.
 */
public final class ToolbarTwoIconView extends FrameLayout {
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
     * A null icon is ignored, and the image and enabled state stay as they were. A non-null icon
     * enables the container.
     */
    public final void setLeftIcon(@Nullable Drawable icon) {
        if (icon != null) {
            ((ImageView)this.findCachedView(AppResources.IdRes.leftImageView)).setImageDrawable(icon);
            FrameLayout container = (FrameLayout)this.findCachedView(AppResources.IdRes.leftIconContainer);
            container.setEnabled(true);
        }

    }

    public final void setRightIcon(@Nullable Drawable icon) {
        if (icon != null) {
            ((ImageView)this.findCachedView(AppResources.IdRes.rightImageView)).setImageDrawable(icon);
            FrameLayout container = (FrameLayout)this.findCachedView(AppResources.IdRes.rightIconContainer);
            container.setEnabled(true);
        }

    }

    /**
     * A null title leaves the current text in place.
     */
    public final void setTitle(@Nullable String title) {
        if (title != null) {
            AppCompatTextView titleView = (AppCompatTextView)this.findCachedView(AppResources.IdRes.titleTextView);
            titleView.setText(title);
        }

    }

    /**
     * The listener goes on the container, so the whole container is tappable, not only the image.
     */
    public final void setOnLeftClickListener(Function0<Unit> clickListener) {
        ((FrameLayout)this.findCachedView(AppResources.IdRes.leftIconContainer)).setOnClickListener( new LeftClickListener(clickListener));
    }

    public final void setOnRightClickListener(Function0<Unit> clickListener) {
        ((FrameLayout)this.findCachedView(AppResources.IdRes.rightIconContainer)).setOnClickListener( new RightClickListener(clickListener));
    }

    public final void initFromAttributes(@Nullable AttributeSet attributeSet) {
        // Inflated first, because every lookup below needs the inflated children. Without
        // attributes, the containers keep the enabled state set in the layout.
        inflate(getContext(), AppResources.LayoutRes.toolbar_two_icon, this);
        if (attributeSet != null) {
            Context context = this.getContext();
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, AppResources.Styleable.ToolbarCustomView, 0, 0);

            try {
                String titleText = typedArray.getString(AppResources.Styleable.ToolbarCustomView_titleText);
                CharSequence titleSequence = titleText;
                boolean isTitleEmpty = titleSequence == null || titleSequence.length() == 0;
                if (!isTitleEmpty) {
                    AppCompatTextView titleView = (AppCompatTextView)this.findCachedView(AppResources.IdRes.titleTextView);
                    titleView.setText(titleText);
                }

                // A missing attribute reads as -1, so the container is disabled. Valid resource
                // ids are positive.
                int rightDrawable = typedArray.getResourceId(AppResources.Styleable.ToolbarCustomView_iconRight, -1);
                if (rightDrawable > 0) {
                    this.setRightIcon(ResourcesCompat.getDrawable(this.getResources(), rightDrawable, null));
                    FrameLayout rightContainer = (FrameLayout)this.findCachedView(AppResources.IdRes.rightIconContainer);
                    rightContainer.setEnabled(true);
                } else {
                    FrameLayout rightContainer = (FrameLayout)this.findCachedView(AppResources.IdRes.rightIconContainer);
                    rightContainer.setEnabled(false);
                }

                int leftDrawable = typedArray.getResourceId(AppResources.Styleable.ToolbarCustomView_imageLeft, -1);
                if (leftDrawable > 0) {
                    this.setLeftIcon(ResourcesCompat.getDrawable(this.getResources(), leftDrawable, null));
                    FrameLayout leftContainer = (FrameLayout)this.findCachedView(AppResources.IdRes.leftIconContainer);
                    leftContainer.setEnabled(true);
                } else {
                    FrameLayout leftContainer = (FrameLayout)this.findCachedView(AppResources.IdRes.leftIconContainer);
                    leftContainer.setEnabled(false);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "Can't draw toolbar");
            }

        }
    }

    /**
     * Lookups are cached by id for the view's lifetime. A null result is stored but treated as a
     * miss, so a missing id is searched again on each call.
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
