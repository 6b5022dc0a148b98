/*
 * Entry point for external links. After injection it checks that a city is saved. It then either
 * starts payment for a session id found in the link, or routes by link type to the main screen, a
 * movie card fragment or the auth screens. With no saved city it reports the event and relaunches
 * the app instead of routing. Results that come back under request codes 888 or 165 reopen the
 * main screen and close this activity.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.utils.DeepLinkUtils;
import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.events.model.NoCitySelectedEvent;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.ui.base.BaseActivity;
import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.support.KassaLog;

/**
 * Активити-диспетчер, отвечает за обработку внешних deeplinks по достижении
 * которых, пользователь перенаправляется в соответствующую часть приложения.
 * Например, пользователь нажал на ссылку на фильм, находясь в любом приложении,
 * приложение открывает фильм, на который сослался пользователь.
 */
public class ReceiverActivity extends BaseActivity {

    /**
     * Supplies the saved city and the city list; it is assigned through ReceiverActivityBridge and
     * read at once by routeLaunch.
     */
    CityManager session;
    /**
     * Starts payment for a session id; it is assigned through ReceiverActivityBridge like session.
     */
    TicketOrderCoordinator order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver);
        // Injection must come before routeLaunch, which reads session and order right away.
        SdkComponentHolder.getComponent().injectReceiverActivity(this);
        routeLaunch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way: OK forwards the returned extras to
        // MainActivity, cancel opens it plain, and any other result code starts nothing; in each
        // of these cases the activity finishes.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                MainActivity.startWithExtras(this, data.getExtras());
            } else if (resultCode == RESULT_CANCELED) {
                MainActivity.start(this);
            }
            finish();
        } else if (requestCode == 165) {
            if (resultCode == RESULT_OK) {
                MainActivity.startWithExtras(this, data.getExtras());
            } else if (resultCode == RESULT_CANCELED) {
                MainActivity.start(this);
            }
            finish();
        }
    }

    private void routeLaunch() {
        // Without a saved city no link is routed: the report carries session.getAllCities() and
        // the app is relaunched.
        if (session.getSavedCity() == null) {
            ErrorReporter.report(new NoCitySelectedEvent(session.getAllCities()));
            restartApp();
            return;
        }
        // A session id takes priority over the link type, so a link carrying sessionid goes
        // straight to payment.
        long sessionId = parseSessionId();
        if (sessionId != -1) {
            openBooking(sessionId);
            return;
        }

        setTitle(getString(R.string.app_name));
        handleDeepLink(getIntent());
    }

    /**
     * Returns the sessionid query value of a VIEW intent, or -1 when the action differs, the value
     * is empty or absent, or it does not parse. For example, sessionid=42 gives 42, while
     * sessionid=abc logs the error and gives -1. A link whose sessionid is literally -1 is
     * therefore routed as if it had none.
     */
    private long parseSessionId() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            String queryParam = data.getQueryParameter("sessionid");
            if (!TextUtils.isEmpty(queryParam)) {
                try {
                    return Long.parseLong(queryParam);
                } catch (NumberFormatException e) {
                    KassaLog.error(e);
                }
            }
        }
        return -1;
    }

    private void openBooking(long sessionId) {
        // The activity finishes right after handing off, so it is not left in the back stack.
        order.startPayment(new OrderIntention(sessionId), this);
        finish();
    }

    private void restartApp() {
        // Uses the launcher intent of this package; CLEAR_TOP clears activities above an existing
        // instance of it.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        finish();
    }

    private void handleDeepLink(Intent intent) {
        Uri data = intent.getData();
        String deeplinkType = DeepLinkUtils.getDeepLinkType(intent);

        // Only the movies and fallback branches finish here; the movie branch keeps the activity
        // as host for ReceiverFragment, and the auth branches leave it open too.
        if (deeplinkType.equals("movies")) {
            setTitle(R.string.nav_item_movies);
            MainActivity.startOnEventsTab(this);
            finish();
        } else if (deeplinkType.equals("movie")) {
            // For a path such as /<two digits>.<two digits>.<four digits>/123 the id is 123 and
            // the date is the first segment; any other path uses its last segment as the id, which
            // ReceiverFragment parses as a long.
            if (isMovieUri(data)) {
                showFragment(ReceiverFragment.newInstanceWithDate(deeplinkType, lastSegment(data), extractMovieDate(data)));
            } else {
                showFragment(ReceiverFragment.newInstance(deeplinkType, data.getLastPathSegment()));
            }
        } else if (deeplinkType.equals("RestorePasswordUrl")) {
            AuthActivity.startWithRestoreCode(this,
                    data.getQueryParameter("mail"),
                    data.getQueryParameter("restorepasswordcode"));
        } else if (deeplinkType.equals("MailConfirmation")) {
            AuthActivity.startWithConfirmCode(this,
                    data.getQueryParameter("RegistrationSessionId"),
                    data.getQueryParameter("ConfirmMailCode"));
        } else {
            // Unknown types hand the whole URI to MainActivity as a VIEW intent.
            startActivity(new Intent(Intent.ACTION_VIEW, data, this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }


    // путь вида /dd.MM.yyyy/<id>
    private boolean isMovieUri(Uri uri) {
        // String.matches requires the whole path to match, so extra segments or a trailing slash
        // fall to the plain-id branch.
        return uri.getPath().matches("\\/([\\d]{2}\\.[\\d]{2}\\.[\\d]{4})\\/[\\d]+");
    }

    private String lastSegment(Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * Uses the same pattern as isMovieUri and returns its first group, the date segment; callers
     * check isMovieUri first, since a path that does not match throws IllegalArgumentException.
     */
    private String extractMovieDate(Uri uri) {
        final String patternStr = "\\/([\\d]{2}\\.[\\d]{2}\\.[\\d]{4})\\/[\\d]+";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            throw new IllegalArgumentException("Movie id not found.");
        }
    }

}
