/*
 * Classifies incoming deep-link intents and URIs by substring checks, and builds the intents used
 * to open the store page, send mail, capture a photo or view a URL. getDeepLinkType reads the
 * intent data as a string and falls through an ordered chain of keywords before trying two private
 * query-style checks. The type is a stateless singleton; its only state is the request code that
 * rateApp passes to the store activity.
 */
package ru.rambler.buyticket.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeepLinkUtils {
    /**
     * Request code handed to startActivityForResult, so the calling activity can recognise the
     * result of the store visit in onActivityResult.
     */
    private static int rateRequestCode = 122;

    public static final DeepLinkUtils INSTANCE;

    private DeepLinkUtils() {
    }

    /**
     * Returns "unknown" when the intent carries no data. Matching is case-sensitive and the first
     * hit wins, so "movies" must be tested before "movie": a link containing "movies" would
     * otherwise be reported as "movie". The restore-password and mail-confirmation checks run only
     * when none of the keywords appear.
     */
    public static final String getDeepLinkType(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Uri data = intent.getData();

        String uri;
        if (data != null) {
            uri = data.toString();
        } else {
            return "unknown";
        }

        if (uri == null) {
            return "unknown";
        } else {
            Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
            CharSequence charSequence = uri;
            return StringsKt.contains(charSequence, "movies", false) ? "movies" : (StringsKt.contains(charSequence, "movie", false) ? "movie" : (StringsKt.contains(charSequence, "performance", false) ? "performance" : (StringsKt.contains(charSequence, "place", false) ? "place" : (StringsKt.contains(charSequence, "concert", false) ? "concert" : (StringsKt.contains(charSequence, "qr/ticket", false) ? "qr/ticket" : (INSTANCE.isRestorePasswordLink(uri) ? "RestorePasswordUrl" : (INSTANCE.isMailConfirmationLink(uri) ? "MailConfirmation" : "unknown")))))));
        }
    }

    /**
     * True only when the host followed by the path is exactly "qr/ticket", for example a URI whose
     * host is "qr" and whose path is "/ticket". A missing or empty host or path gives false.
     */
    public static final boolean isQrTicketLink(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");

        Uri data = intent.getData();
        CharSequence host = (CharSequence) (data != null ? data.getHost() : null);
        boolean hostEmpty = host == null || host.length() == 0;
        boolean isQrTicket = false;
        if (!hostEmpty) {
            data = intent.getData();
            CharSequence path = (CharSequence) (data != null ? data.getPath() : null);
            boolean pathEmpty = path == null || path.length() == 0;
            if (!pathEmpty) {
                Uri intentData = intent.getData();
                Intrinsics.checkExpressionValueIsNotNull(intentData, "intent.data");
                String hostName = intentData.getHost();
                intentData = intent.getData();
                Intrinsics.checkExpressionValueIsNotNull(intentData, "intent.data");
                if (Intrinsics.areEqual("qr/ticket", hostName + intentData.getPath())) {
                    isQrTicket = true;
                }
            }
        }

        return isQrTicket;
    }

    /**
     * True when the path contains any of four promo markers; a URI without a path is never a promo
     * link.
     */
    public static final boolean isPromoLink(Uri deepLink) {
        Intrinsics.checkParameterIsNotNull(deepLink, "deepLink");
        String path = deepLink.getPath();
        boolean isPromo = false;
        if (path != null) {
            String currentPath = deepLink.getPath();
            if (currentPath == null) {
                Intrinsics.throwNpe();
            }

            if (!StringsKt.contains((CharSequence) currentPath, (CharSequence) "sberbank_promo", false)) {
                currentPath = deepLink.getPath();
                if (currentPath == null) {
                    Intrinsics.throwNpe();
                }

                if (!StringsKt.contains((CharSequence) currentPath, (CharSequence) "sberbank_landing", false)) {
                    currentPath = deepLink.getPath();
                    if (currentPath == null) {
                        Intrinsics.throwNpe();
                    }

                    if (!StringsKt.contains((CharSequence) currentPath, (CharSequence) "sberbank_stories", false)) {
                        currentPath = deepLink.getPath();
                        if (currentPath == null) {
                            Intrinsics.throwNpe();
                        }

                        if (!StringsKt.contains((CharSequence) currentPath, (CharSequence) "welcome_promocode", false)) {
                            return isPromo;
                        }
                    }
                }
            }

            isPromo = true;
        }

        return isPromo;
    }

    /**
     * Returns "unknown" unless the path contains "cosmic". After that the first match in the fixed
     * order video, totem, floorsticker, topper, mobile, poster wins, so "/cosmic/poster/video"
     * yields "video".
     */
    public static final String getPathType(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        CharSequence charSequence = (CharSequence) path;
        return StringsKt.contains(charSequence, "cosmic", false) ? (StringsKt.contains(charSequence, "video", false) ? "video" : (StringsKt.contains(charSequence, "totem", false) ? "totem" : (StringsKt.contains(charSequence, "floorsticker", false) ? "floorsticker" : (StringsKt.contains(charSequence, "topper", false) ? "topper" : (StringsKt.contains(charSequence, "mobile", false) ? "mobile" : (StringsKt.contains(charSequence, "poster", false) ? "poster" : "unknown")))))) : "unknown";
    }

    /**
     * Splits the whole URI string on "/" and parses the last piece. ".../movie/123" gives 123,
     * while a trailing slash leaves an empty last piece and a query such as "123?a=1" is not a
     * number; both give null.
     */
    public static final Long getLastSegmentId(Uri deepLink) {
        Intrinsics.checkParameterIsNotNull(deepLink, "deepLink");
        String link = deepLink.toString();
        Intrinsics.checkExpressionValueIsNotNull(link, "deepLink.toString()");
        return StringsKt.toLongOrNull((String) CollectionsKt.last(StringsKt.split((CharSequence) link, new String[]{"/"}, false, 0)));
    }

    public static final Intent buildMarketIntent(String appPackageName) {
        Intrinsics.checkParameterIsNotNull(appPackageName, "appPackageName");
        return new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
    }

    /**
     * Opens the store page for this app's own package and uses rateRequestCode so the result comes
     * back to the same activity.
     */
    public static final void rateApp(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        String packageName = activity.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "activity.packageName");
        Intent marketIntent = buildMarketIntent(packageName);
        activity.startActivityForResult(new Intent(marketIntent), rateRequestCode);
    }

    /**
     * The new-task flag lets callers start the intent from a context that is not an activity.
     */
    public static final Intent buildEmailIntent(String emailStringResource) {
        Intrinsics.checkParameterIsNotNull(emailStringResource, "emailStringResource");
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("text/plain");
        intent.setData(Uri.parse("mailto:" + emailStringResource));
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * The "output" extra tells the camera app to write the full photo to the given file instead of
     * returning a thumbnail.
     */
    public static final Intent buildImageCaptureIntent(File outputPhoto) {
        Intrinsics.checkParameterIsNotNull(outputPhoto, "outputPhoto");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", (Parcelable) Uri.fromFile(outputPhoto));
        return intent;
    }

    public static final Intent buildViewIntent(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        return new Intent("android.intent.action.VIEW", INSTANCE.toUri(url));
    }

    private final boolean isRestorePasswordLink(String uri) {
        CharSequence charSequence = (CharSequence) uri;
        return StringsKt.contains(charSequence, "mail", false) && StringsKt.contains(charSequence, "restorepasswordcode", false);
    }

    private final boolean isMailConfirmationLink(String uri) {
        CharSequence charSequence = (CharSequence) uri;
        return StringsKt.contains(charSequence, "RegistrationSessionId", false) && StringsKt.contains(charSequence, "ConfirmMailCode", false);
    }

    private final Uri toUri(String url) {
        String target;
        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            target = "http://" + url;
        } else {
            target = url;
        }

        return Uri.parse(target);
    }

    static {
        rateRequestCode = 122;
        INSTANCE = new DeepLinkUtils();
    }
}
