/*
 * Shows the menu's share item only when there is text to share, and makes a tap on it send that
 * text as a plain-text share intent.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import ru.rambler.kassa.sdk.R;

public class ShareMenuHelper {
    public static void bindShareItem(Menu toolbar, String shareText, final Context context) {
        // A null menu, or one without the share item, leaves everything unchanged.
        if (toolbar == null) {
            return;
        }
        MenuItem item = toolbar.findItem(R.id.item_share);
        if (item == null) return;
        // Null or empty text hides the item and leaves any listener from an earlier call in place.
        if(shareText!=null && !shareText.isEmpty()) {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override public boolean onMenuItemClick(MenuItem item) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    context.startActivity(intent);
                    return false;
                }
            });
            item.setVisible(true);
        }
        else {
            item.setVisible(false);
        }
    }
}
