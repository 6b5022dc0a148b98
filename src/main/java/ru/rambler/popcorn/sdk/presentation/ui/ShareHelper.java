/*
 * Shares or copies a URL using the Context given at construction. share sends the text as a
 * plain-text ACTION_SEND through a system chooser titled with the share string, launched from the
 * caller's Activity. copyToClipboard puts plain text on the system clipboard, replacing the
 * current clip, and its one-argument form uses the URL as both label and text.
 */
package ru.rambler.popcorn.sdk.presentation.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import ru.rambler.popcorn.sdk.R;

public class ShareHelper {

    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void share(String url, Activity activity) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }

    public void copyToClipboard(String url) {
        copyToClipboard(url, url);
    }

    public void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }
}
