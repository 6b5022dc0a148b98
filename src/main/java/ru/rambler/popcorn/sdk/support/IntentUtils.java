/*
 * Opens other apps from an Activity for a phone number, an email and a web link, each through an
 * implicit Intent. The phone and link helpers catch ActivityNotFoundException and print it.
 * sendEmail instead asks ViewUtils.isIntentAvailable first and shows a short toast when no mail
 * app is found.
 */
package ru.rambler.popcorn.sdk.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ru.rambler.popcorn.sdk.R;

public class IntentUtils {

    /**
     * Unlike the other helpers, this does not check for a handler. A device with none throws
     * ActivityNotFoundException, which is only printed as a stack trace.
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        // The number is appended after tel: exactly as given, with no validation or formatting.
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void sendEmail(Activity activity, String title, String email, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // With ACTION_SENDTO, the mailto: data restricts matches to apps that handle that scheme.
        // The address also goes into EXTRA_EMAIL, and the chooser below shows title as its
        // heading.
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (ViewUtils.isIntentAvailable(activity, intent)) {
            activity.startActivity(Intent.createChooser(intent, title));
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_mail_app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, toHttpUri(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Uri toHttpUri(String urlStr) {
        String finalUrl = urlStr;
        if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://")) {
            finalUrl = "http://" + urlStr;
        }
        return Uri.parse(finalUrl);
    }
}
