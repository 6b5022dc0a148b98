/*
 * Static view helpers used by the SDK's screens. They cover conditional visibility and text
 * setting, and a state switcher that shows exactly one of the content, empty, loading or error
 * children, plus an optional retry button. They also handle image fade-ins, touch-area expansion,
 * an animated refresh action view, card and account number masking, drawable tinting and search
 * field styling. Many helpers look up a child by id under a given root and do nothing when the
 * child is missing or has the wrong type. setRefreshingAction and clearActionView work as a pair
 * and share the running animator through the action view's tag.
 */
package ru.rambler.kassa.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Field;

import ru.rambler.kassa.sdk.R;

public class UiUtils {
    private static final String logTag = "ru.rambler.kassa.sdk.i.w";

    /**
     * Calls setVisibility only when the value actually differs; the renderers call this on every
     * rebind.
     */
    public static void setVisibilityIfDiffers(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A null root is logged together with a new Throwable, so the log shows the calling stack; a
     * missing child is ignored. Hiding uses GONE, not INVISIBLE.
     */
    public static void setChildVisible(View view, int id, boolean visible) {
        if (view == null) {
            Log.e(logTag, "root view is null", new Throwable());
            return;
        }
        View child = view.findViewById(id);
        if (child != null) setVisibilityIfDiffers(child, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each id is looked up inside the view found for the previous id; for example, with ids A and
     * B, A is found under root and B under A, and only B is toggled. Any missing id stops the walk
     * and logs, and so does an empty id list.
     */
    public static void setVisibleAtPath(boolean visible, View root, int... rIds) {
        View view = root;
        for (int i = 0; i < rIds.length; i++) {
            int id = rIds[i];
            view = view.findViewById(id);
            if (view == null) {
                break;
            }
            if (i == rIds.length - 1) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            }
        }
        Log.e(logTag, "View not found");
    }

    public static void setRetryListener(View view, View.OnClickListener listener) {
        setClickListener(view, R.id.button_retry, listener);
    }

    public static void setClickListener(View view, int id, View.OnClickListener listener) {
        View b = view.findViewById(id);
        if (b != null) b.setOnClickListener(listener);
    }

    public static void showState(View contentView, ViewState state, String errorMessage) {
        showStateIn(contentView, R.id.content_view, state, errorMessage);
    }

    /**
     * Error and apiError behave the same, and the repeatable variants only add the retry button;
     * the error text is set before the visibility switch.
     */
    public static void showStateIn(View locationView, int contentViewId, ViewState state, String errorMessage) {
        switch (state) {
            case hasData:
                applyStateVisibility(locationView, contentViewId, true, false, false, false, false);
                break;
            case noData:
                applyStateVisibility(locationView, contentViewId, false, true, false, false, false);
                break;
            case loading:
                applyStateVisibility(locationView, contentViewId, false, false, true, false, false);
                break;
            case error:
            case apiError:
                setChildText(locationView, R.id.text_error, errorMessage);
                applyStateVisibility(locationView, contentViewId, false, false, false, true, false);
                break;
            case errorRepeatable:
            case apiErrorRepeatable:
                setChildText(locationView, R.id.text_error, errorMessage);
                applyStateVisibility(locationView, contentViewId, false, false, false, true, true);
                break;
        }
    }

    /**
     * Each flag maps to one child: the content id, then empty, loading, error text and retry
     * button.
     */
    private static void applyStateVisibility(View locationView, int contentViewId, boolean contentVisible,
                                             boolean emptyVisible, boolean loadingVisible, boolean errorVisible, boolean retryVisible) {
        setChildVisible(locationView, contentViewId, contentVisible);
        setChildVisible(locationView, R.id.empty, emptyVisible);
        setChildVisible(locationView, R.id.loading, loadingVisible);
        setChildVisible(locationView, R.id.text_error, errorVisible);
        setChildVisible(locationView, R.id.button_retry, retryVisible);
    }

    public static void setChildText(View view, int id, String text) {
        View textView = view.findViewById(id);
        if (textView instanceof TextView) ((TextView) textView).setText(text);
    }

    public static void setUpperChildText(View view, int id, String text) {
        View textView = view.findViewById(id);

        if (textView instanceof TextView) {
            // Null or empty text is passed through unchanged; other text is upper-cased with the
            // default locale.
            if(!TextUtils.isEmpty(text)) text = text.toUpperCase();
            ((TextView) textView).setText(text);
        }
    }

    /**
     * Both ids must exist under the view when the text is empty. Non-empty text only updates the
     * text and leaves visibility as it is.
     */
    public static void setTextOrHide(View view, int blockId, int id, String text) {
        if (TextUtils.isEmpty(text)) {
            view.findViewById(id).setVisibility(View.GONE);
            view.findViewById(blockId).setVisibility(View.GONE);
        }
        setChildText(view, id, text);
    }

    public static void setTextOrGone(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public static void setVideoLink(final Activity activity, View view, final String link, String label) {
        if (TextUtils.isEmpty(link)) {
            view.setVisibility(View.GONE);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(link), "video/*");
                    AndroidUtils.startIntentIfResolvable((Context) activity, intent);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {
        if (view == null) return;
        // Below API 16, setBackground is not available, so the deprecated method is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    public static void setBitmapWithFade(ImageView imageView, Bitmap bitmap, Context context) {
        // Context must be non-null even when imageView is null, because resources are read before
        // the null check.
        Resources res = context.getResources();
        if (imageView != null) {
            fadeInBitmap(imageView, bitmap, res);
        }
    }

    /**
     * Uses a 500 ms transition in two of its three cases: fading in from nothing, or cross-fading
     * from the current drawable. If the current drawable is already a TransitionDrawable, the
     * bitmap is set directly with no fade.
     */
    public static void fadeInBitmap(ImageView image, Bitmap bitmap, Resources res) {
        Drawable current = image.getDrawable();
        if (current == null) {
            TransitionDrawable foreground = new TransitionDrawable(new Drawable[]{new BitmapDrawable(res, bitmap)});
            image.setImageDrawable(foreground);
            foreground.startTransition(500);
        } else if (current instanceof TransitionDrawable) {
            image.setImageBitmap(bitmap);
        } else {
            TransitionDrawable foreground = new TransitionDrawable(new Drawable[]{current, new BitmapDrawable(res, bitmap)});
            image.setImageDrawable(foreground);
            foreground.startTransition(500);
        }
    }

    /**
     * Returns false without doing anything when the view has no parent, or its parent is not a
     * View.
     */
    public static boolean expandParentTouchArea(Handler handler, View view, int touchExpand) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            expandTouchArea(handler, (View) parent, view, touchExpand);
            return true;
        }
        return false;
    }

    /**
     * The dimension resource is converted to pixels and truncated, and a zero result returns
     * early. The rectangle is computed in a posted runnable so that it reads the child's hit rect
     * after layout. Example: a hit rect of (10,10,110,60) with 8 px becomes (2,2,118,68). A parent
     * holds a single TouchDelegate, so a later call on the same parent replaces this one.
     */
    public static void expandTouchArea(Handler handler, final View parentView, final View childView, int touchExpand) {
        Resources resources = childView.getResources();
        if (resources == null) {
            Log.w("UIUtis", "expandTouchArea: resources is null");
            return;
        }
        final int touchExpandPx = (int) resources.getDimension(touchExpand);
        if (touchExpandPx == 0) {
            Log.w("UIUtis", "expandTouchArea: touchExpand is zero");
            return;
        }
        Runnable runnable = new Runnable() {
            @Override public void run() {
                Rect parentRect = new Rect();
                childView.getHitRect(parentRect);
                parentRect.top -= touchExpandPx;
                parentRect.left -= touchExpandPx;
                parentRect.right += touchExpandPx;
                parentRect.bottom += touchExpandPx;
                parentView.setTouchDelegate(new TouchDelegate(parentRect, childView));
            }
        };
        if (handler != null) handler.post(runnable);
        else parentView.post(runnable);
    }

    /**
     * The animator is stored in the action view's tag so that clearActionView can cancel it later;
     * if loading fails, the view is still installed without rotation.
     */
    public static void setRefreshingAction(Context context, MenuItem item) {
        View rotated = LayoutInflater.from(context).inflate(R.layout.action_view_refresh, null);
        Animator animator = AnimatorInflater.loadAnimator(context, R.anim.rotate_infinite);
        if (animator != null) {
            animator.setTarget(rotated);
            rotated.setTag(animator);
            animator.start();
        }
        item.setActionView(rotated);
    }

    /**
     * Returns true only when an action view existed and was removed; a null menu or a missing item
     * returns false.
     */
    public static boolean clearActionView(Menu menu, int id) {
        MenuItem item = menu == null ? null : menu.findItem(id);
        if (item != null) {
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.clearAnimation();
                Object tag = actionView.getTag();
                if (tag instanceof Animator) ((Animator) tag).cancel();
                item.setActionView(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Маскирует номер карты
     */
    public static String maskCardNumber(String cardNumber) {
        // Keeps the text after the last "x": "1234xxxxxxxx5678" becomes "•••• 5678", and text with
        // no "x" is kept whole after the dots. Trailing empty parts are dropped by split, so an
        // all-"x" string yields no parts and is returned unchanged.
        if (!TextUtils.isEmpty(cardNumber)) {
            String[] numberParts = cardNumber.split("x");
            String cardLastNum = "\u2022\u2022\u2022\u2022 " + "%s"; // ••••  9999
            if (numberParts.length > 0)
                cardNumber = String.format(cardLastNum, numberParts[numberParts.length - 1]);
        }
        return cardNumber;
    }
    /**
     * Маскирует номер кошелька
     */
    public static String maskAccountNumber(String accountNumber) {
        // Adds two more dot groups, so "1234xxxx5678" becomes "•••• •••• •••• 5678".
        return "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + maskCardNumber(accountNumber);
    }

    /**
     * Wrapping lets the tint apply through DrawableCompat. Setting the bounds to the intrinsic
     * size lets callers that need preset bounds, such as setCompoundDrawables, use the result as
     * it is.
     */
    public static Drawable getTintedDrawable(int drawableRes, int tintRes, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped,
                ContextCompat.getColor(context, tintRes)
        );
        wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
        return wrapped;
    }

    /**
     * Finds the platform search text field by its resource name, and uses the same view as both a
     * TextView and an EditText. The cursor drawable is set through reflection on a private
     * TextView field; any failure is printed and ignored, which leaves the default cursor.
     */
    public static void styleSearchView(SearchView searchView) {
        Context context = searchView.getContext();
        int searchTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        TextView searchText = (TextView) searchView.findViewById(searchTextId);
        searchText.setTextColor(
                ContextCompat.getColor(context, R.color.kassa_search_view_text_color)
        );

        EditText searchEdit = (EditText)searchView.findViewById(searchTextId);
        searchEdit.setHintTextColor(
                ContextCompat.getColor(context, R.color.kassa_search_view_text_color)
        );

        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEdit, R.drawable.toolbar_cursor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The brand color comes from a color resource; the apply methods tint only ImageViews and
     * ignore any other view.
     */
    public static class BrandTint {

        public static Drawable getBrandDrawable(int drawableRes, Context context) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            Drawable wrapped = DrawableCompat.wrap(drawable);

            DrawableCompat.setTint(wrapped, getBrandColor(context));

            wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());

            return wrapped;
        }

        public static void applyBrandTint(View view, Context context) {
            if(view instanceof ImageView) {
                ImageView imageView = (ImageView)view;
                int color = getBrandColor(context);
                imageView.setColorFilter(color);
            }
        }

        public static void applyBrandTintTo(View view, int viewId, Context context) {
            View childView = view.findViewById(viewId);

            if(childView instanceof ImageView) {
                ImageView imageView = (ImageView)childView;
                int color = getBrandColor(context);
                imageView.setColorFilter(color);
            }
        }

        /**
         * Takes a resolved color value, not a color resource id.
         */
        public static void applyTintColor(View view, int viewId, int color) {
            View childView = view.findViewById(viewId);

            if(childView instanceof ImageView) {
                ImageView imageView = (ImageView)childView;
                imageView.setColorFilter(color);
            }
        }

        private static int getBrandColor(Context context) {
            return ContextCompat.getColor(context, R.color.kassa_brend_color);
        }
    }
}
