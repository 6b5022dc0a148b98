// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), a link service not served
// by any registry: the data of a dynamic link that opened the app.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
