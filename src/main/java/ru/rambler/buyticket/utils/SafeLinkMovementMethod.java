/*
 * Link movement method that keeps a failing link tap from crashing the app.
 */
package ru.rambler.buyticket.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SafeLinkMovementMethod extends LinkMovementMethod {

    /**
     * Any exception thrown by link handling, such as a URL no installed app can open, is printed
     * and the touch is reported as handled by returning true.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
