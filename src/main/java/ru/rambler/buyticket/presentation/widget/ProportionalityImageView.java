/*
 * Sizes the image to a fixed aspect ratio scaled against an ancestor's container. It climbs the
 * view tree to the ancestor whose id equals parentId and reads the measured size of that
 * ancestor's parent. The image side along the container's shorter side becomes 64% of it, and the
 * other side follows the ratio. If no such ancestor is found, or either ratio attribute is zero,
 * normal measuring is used.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ru.rambler.buyticket.R;

/**
 * ImageView, размеры которого вычисляются пропорционально размерам
 * родителя view с идентификатором parentId с сохранением заданного
 * соотношения сторон.
 */

public class ProportionalityImageView extends AppCompatImageView {
    final float widthRatio;
    final float heightRatio;

    final int parentId;

    public ProportionalityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionalityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProportionalityImageView, defStyleAttr, 0);

        // Read as dimensions, but only their ratio affects the result, since the scale divides by
        // the same value.
        widthRatio = attributes.getDimension(R.styleable.ProportionalityImageView_width, 0);
        heightRatio = attributes.getDimension(R.styleable.ProportionalityImageView_height, 0);
        parentId = attributes.getResourceId(R.styleable.ProportionalityImageView_parentId, -1);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View mView;
        float ratio, width, height;

        mView = findParentById(parentId);

        if (mView == null || (widthRatio == 0 || heightRatio == 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        width = mView.getMeasuredWidth();
        height = mView.getMeasuredHeight();

        if (width < height) {
            // Example: a 400x800 container with a 16:9 ratio gives 0.64 * 400 / 16 = 16, so the
            // image measures 256x144.
            ratio = 0.64f * width / widthRatio;
        } else {
            ratio = 0.64f * height / heightRatio;
        }

        setMeasuredDimension((int) (widthRatio * ratio), (int) (heightRatio * ratio));
    }

    private View findParentById(final int parentId) {
        View mView = null;

        // -1 is the default when the parentId attribute is absent.
        if (parentId == -1) return null;

        mView = this;

        // Поднимаемся по иерархии до view с parentId и возвращаем его родителя
        while (mView != null && mView.getId() != parentId) {
            mView = (mView.getParent() instanceof View) ? (View) mView.getParent() : null;
        }

        // Null if the walk reached the top with no match or the matched view's parent is not a
        // View.
        return (mView == null || mView.getId() != parentId || !(mView.getParent() instanceof View)) ? (null) : ((View) mView.getParent());
    }
}
