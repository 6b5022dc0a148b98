/*
 * Builds resize-service image urls sized to the checkout top panel. buildUrl takes half the
 * display width and the panel height in pixels, requests quality 85 with proportional scaling, and
 * turns the source url into a path segment.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import ru.rambler.buyticket.R;

public class ImageUrlBuilder {

    private Context context;

    public ImageUrlBuilder(Context context) {
        this.context = context;
    }

    public String buildUrl(final String url) {
        return buildResizeUrl(url, getHalfScreenWidth(), getTopPanelHeight(), 85, true);
    }

    private int getHalfScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            return size.x / 2;
        }
        // Fallback width used when no WindowManager is returned.
        return 720;
    }

    private int getTopPanelHeight() {
        // getDimension gives pixels as a float; for example, 200.6 rounds to 201.
        return Math.round(context.getResources().getDimension(R.dimen.checkout_top_panel_height));
    }

    private String buildResizeUrl(final String url, final int width, final int height, final int q, boolean proportional) {
        // A null or empty url is returned unchanged instead of a resize url.
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder("http://img01.images.example/resize/");
            // The c prefix is added only for non-proportional resizing, which buildUrl never
            // requests.
            if (!proportional) {
                builder.append("c");
            }
            builder.append(width);
            builder.append("x");
            builder.append(height);
            builder.append("q");
            builder.append(q);
            builder.append("/");
            builder.append(url.replace("://", "/"));
            return builder.toString();
        }
        return url;
    }
}
