package ru.rambler.buyticket.utils.view;

import ru.rambler.buyticket.R;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ru.rambler.buyticket.presentation.screens.main.OrderActivity;

public class ViewUtils {

    private static final String LOG_TAG = "ru.rambler.buyticket.utils.f.a";

    public static void setTitleRes(Activity activity, int titleRes) {
        setActivityTitle(activity, activity.getString(titleRes));
    }

    public static void setActivityTitle(Activity activity, String title) {
        // Only OrderActivity receives the title. Other activities are left unchanged.
        if(activity instanceof OrderActivity) {
            ((OrderActivity)activity).setTitle(title);
        }
    }

    public static void setClickListener(View view, int id, View.OnClickListener listener) {
        View container = view.findViewById(id);
        // A missing view is ignored instead of throwing.
        if (container != null) {
            container.setOnClickListener(listener);
        }
    }

    public static void setText2(View view, int resId, CharSequence text) {
        View container = view.findViewById(resId);
        // Nothing happens when the id is missing or the view is not a TextView.
        if(container instanceof TextView) {
            ((TextView)container).setText(text);
        }
    }

    public static void setLinkText(View view, int resId, SpannableString text) {
        View container = view.findViewById(resId);
        if(container instanceof TextView) {
            TextView textView = (TextView)container;
            textView.setText(text);
            // LinkMovementMethod makes link spans in the text react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setTextOrHide(View view, int resId, String text) {
        // Hiding needs the view to exist, since findViewById is dereferenced directly. Non-empty
        // text never makes the view visible again.
        if (TextUtils.isEmpty(text)) {
            view.findViewById(resId).setVisibility(View.GONE);
        }

        setText2(view, resId, text);
    }

    /**
     * Shows an animated refresh view in the Action Bar
     * @param context the context used to inflate the view.
     * @param refreshItem the action MenuItem.
     */
    public static void showRefreshAction(Context context, MenuItem refreshItem) {
        showLoadingAction(context, refreshItem, R.layout.action_view_refresh_black);
    }

    public static void showLoadingAction(Context context, MenuItem refreshItem, int layoutRes) {
        View refresh = LayoutInflater.from(context).inflate(layoutRes, null);
        Animator rotateAnimation = AnimatorInflater.loadAnimator(context, R.anim.rotate_infinite);
        // Without an animator the view is still shown, only unanimated.
        if(rotateAnimation != null) {
            rotateAnimation.setTarget(refresh);
            refresh.setTag(rotateAnimation);
            rotateAnimation.start();
        }
        refreshItem.setActionView(refresh);
    }

    /**
     * Hides the loading view in the Action Bar;
     * @param menu some kind of menu for the action item.
     * @param actionItemId the ID of the item which is supposed to be hidden.
     * @return <b>true</b> if the item had an action view that was removed, otherwise returns <b>false</b>.
     */
    public static boolean hideLoadingAction(Menu menu, int actionItemId) {
        // A null menu or an unknown item id returns false.
        MenuItem refreshItem = menu == null ? null : menu.findItem(actionItemId);
        if(refreshItem == null) {
            return false;
        }
        View refreshView = refreshItem.getActionView();
        if(refreshView == null) {
            return false;
        }
        refreshView.clearAnimation();
        if (refreshView.getTag() instanceof Animator) {
            ((Animator) refreshView.getTag()).cancel();
        }
        refreshItem.setActionView(null);
        return true;
    }

    /**
     * Masks a card number, keeping only the part after the last <code>x</code>.
     * @param input card number such as <code>411111xxxxxx1111</code>
     * @return masked card number such as <code>\u2022\u2022\u2022\u2022 1111</code>
     */
    public static String maskCardNumber(String input){
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String[] parts = input.split("x");
        // An input made only of 'x' characters splits into an empty array, so it is returned
        // unchanged. An input with no 'x' keeps all its characters after the bullets.
        if (parts.length > 0) {
            return "\u2022\u2022\u2022\u2022 " + parts[parts.length - 1];
        }

        return input;
    }
}
