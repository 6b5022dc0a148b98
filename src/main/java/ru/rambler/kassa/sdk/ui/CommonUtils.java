/*
 * Static helpers for the ticketing UI: screen sizes, display strings for users and addresses,
 * routing an Event or Place to its detail screen, Russian labels and analytics schedule types per
 * kind, intent extras that carry a section id and title between screens, keyboard and connectivity
 * checks, and date parsing and validation. getActivityClass picks the screen and getActivityTitle
 * picks its title by switching on the same kinds, and startDetailActivity combines the two.
 * parseDate and getDateMillisOrNow both use one Calendar and one "dd.MM.yyyy" ru_RU formatter
 * built once in the static initializer, so these objects are shared mutable state across every
 * call.
 */
package ru.rambler.kassa.sdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.CinemaActivity;
import ru.rambler.kassa.sdk.ConcertHallActivity;
import ru.rambler.kassa.sdk.ConcertsActivity;
import ru.rambler.kassa.sdk.MovieActivity;
import ru.rambler.kassa.sdk.PerformanceActivity;
import ru.rambler.kassa.sdk.SportComplexActivity;
import ru.rambler.kassa.sdk.SportEventActivity;
import ru.rambler.kassa.sdk.TheathreActivity;
import ru.rambler.kassa.sdk.common.activities.BaseDrawerActivity;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;

public class CommonUtils {

    private static final int colorDisabled;
    private static final Locale russianLocale;

    /**
     * Shared by every parseDate call, which overwrites its time each time, so a Date taken from it
     * must be read before the next parse.
     */
    private static Calendar calendar;
    private static SimpleDateFormat dateFormat;

    static {
        colorDisabled = R.color.action_color_disabled;
        russianLocale = new Locale("ru", "RU");

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", russianLocale);
    }

    /**
     * Subtracts the status bar and toolbar dimension resources from the full display height, e.g.
     * 1920 - 72 - 168 = 1680 pixels left for content.
     */
    public static int getAvailableHeight(Context context) {

        final Point point = getDisplaySize(context);

        return point.y - context.getResources().getDimensionPixelSize(R.dimen.status_bar_height) -
                context.getResources().getDimensionPixelSize(R.dimen.tool_bar_height);
    }

    /**
     * Compares only day of month and month and ignores the year, so day 5 of month 3 in any past
     * year still counts as today. It uses its own local Calendar and leaves the shared static one
     * untouched.
     */
    public static boolean isSameDayAndMonth(final Date d) {
        Calendar calendar = Calendar.getInstance();

        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int todayMonth = calendar.get(Calendar.MONTH);

        calendar.setTime(d);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);

        return today == date && todayMonth == month;
    }

    public static Point getDisplaySize(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static String getUserDisplayName(RamblerUser user) {
        String firstName = user.getName();
        String lastName = user.getLastName();
        String email = user.getEmail();

        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            return firstName + " " + lastName;
        } else if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        } else if (!TextUtils.isEmpty(lastName)) {
            return lastName;
        } else if (!TextUtils.isEmpty(email)) {
            String[] split = email.split("@");
            if (split.length > 0) {
                return split[0];
            } else {
                return null;
            }
        } else {
            return user.getEmail();
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeGlobalLayoutListener(final View view,
                                                  final ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older, deprecated method name exists, so the version check picks
        // the call that the running platform has.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Does nothing when getActivityClass finds no screen for the object. Otherwise the object, the
     * adapterRoot flag and the title from getActivityTitle go in as the "data", "info" and "title"
     * extras, so the target screen must read those same keys.
     */
    public static void startDetailActivity(final Activity activity, final DomainObject object,
                                           boolean adapterRoot) {
        final Class activityClass = getActivityClass(object);
        if (null != activityClass) {
            final Intent detailIntent = new Intent(activity, activityClass);
            detailIntent.putExtra("data", object);
            detailIntent.putExtra("info", adapterRoot);
            detailIntent.putExtra("title",
                    getActivityTitle(object, activity));
            activity.startActivity(detailIntent);
        }
    }

    /**
     * Walks from the most specific address field to the broadest and returns the first usable
     * result, falling back to the feature name. For the thoroughfare and sublocality steps, a
     * result equal to the feature name also moves on, since that means the name already contains
     * the part. For example, feature "12" with street "Main St" gives "Main St, 12", while feature
     * "Main St 12" moves on to the sublocality. From locality down, only null moves on.
     */
    public static String getAddressTitle(final Address address) {
        final String placeName = address.getFeatureName();
        String addressPart = chooseAddressPart(placeName, address.getThoroughfare());
        if (addressPart == null || addressPart.equals(placeName)) {
            addressPart = chooseAddressPart(placeName, address.getSubLocality());
        }
        if (addressPart == null || addressPart.equals(placeName)) {
            addressPart = chooseAddressPart(placeName, address.getLocality());
        }
        if (addressPart == null) {
            addressPart = chooseAddressPart(placeName, address.getSubAdminArea());
        }
        if (addressPart == null) {
            addressPart = chooseAddressPart(placeName, address.getAdminArea());
        }
        if (addressPart == null) {
            addressPart = placeName;
        }
        return addressPart;
    }

    /**
     * Choose address part for displaying
     */
    private static String chooseAddressPart(final String placeName, final String addressPart) {
        // A name that is only whitespace counts as missing, so the address part is returned alone
        // instead of being joined to blanks.
        boolean nameIsEmpty = placeName == null || placeName.trim().isEmpty();
        if (!TextUtils.isEmpty(addressPart)) {
            if (nameIsEmpty) return addressPart;
            // Returning the name unchanged avoids text such as "Main St, Main St 12" when the name
            // already holds the part.
            if (placeName.contains(addressPart)) return placeName;
            return addressPart + ", " + placeName;
        }
        return null;
    }

    /**
     * The button listener is empty because an AlertDialog button dismisses the dialog on its own
     * after a click.
     */
    public static void showConnectionInfoDialog(Context context) {

        new AlertDialog.Builder(context, R.style.BrendDialogTheme)
                .setMessage(R.string.profile_auth_connection_info)
                .setPositiveButton(R.string.profile_auth_connection_done,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Returns null for kinds with no screen and for any other DomainObject type. Callers such as
     * startDetailActivity then skip navigation. A null kind or place type makes the enum switch
     * throw NullPointerException.
     */
    public static Class getActivityClass(final DomainObject obj) {
        if (obj instanceof Event) {
            Event.EventKind eventKind = ((Event) obj).getKind();
            switch (eventKind) {
                case SPORT_EVENT:
                    return SportEventActivity.class;
                case CONCERT:
                    return ConcertsActivity.class;
                case PERFORMANCE:
                    return PerformanceActivity.class;
                case MOVIE:
                    return MovieActivity.class;
                default:
                    return null;
            }
        } else if (obj instanceof Place) {

            Place.PlaceType placeType = ((Place) obj).getPlaceType();

            switch (placeType) {
                case CONCERT_HALL:
                    return ConcertHallActivity.class;
                case THEATRE:
                    return TheathreActivity.class;
                case CINEMA:
                    return CinemaActivity.class;
                case SPORT_BUILDING:
                    return SportComplexActivity.class;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Mirrors getActivityClass case for case. Unmatched kinds fall back to the app name, but an
     * object that is neither Event nor Place gives null.
     */
    public static String getActivityTitle(final DomainObject obj, final Activity activity) {
        if (obj instanceof Event) {
            final Event.EventKind eventKind = ((Event)obj).getKind();
            switch (eventKind) {
                case SPORT_EVENT:
                    return activity.getString(R.string.nav_item_sport);
                case CONCERT:
                    return activity.getString(R.string.nav_item_concerts);
                case PERFORMANCE:
                    return activity.getString(R.string.nav_item_performances);
                case MOVIE:
                    return activity.getString(R.string.nav_item_movies);
                default:
                    return activity.getString(R.string.app_name);
            }

        } else if (obj instanceof Place) {
            final Place.PlaceType placeType = ((Place)obj).getPlaceType();
            switch (placeType) {
                case CONCERT_HALL:
                    return activity.getString(R.string.nav_item_concert_halls);
                case THEATRE:
                    return activity.getString(R.string.nav_item_theaters);
                case CINEMA:
                    return activity.getString(R.string.nav_item_cinemas);
                case SPORT_BUILDING:
                    return activity.getString(R.string.nav_item_sport_halls);
                default:
                    return activity.getString(R.string.app_name);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns fixed Russian labels rather than string resources. The concert hall label is the
     * same word that getEventKindName returns for CONCERT.
     */
    public static String getPlaceTypeLabel(Place.PlaceType placeType) {
        switch (placeType) {
            case CONCERT_HALL:
                return "Концерт";
            case THEATRE:
                return "Театр";
            case CINEMA:
                return "Кинотеатр";
            case SPORT_BUILDING:
                return "Спорт";
            default:
                return "Default";
        }
    }

    /**
     * Sport buildings have no schedule type of their own and fall to UNKNOWN with any other type.
     */
    public static ScheduleType getPlaceScheduleType(Place.PlaceType placeType) {
        switch (placeType) {
            case CONCERT_HALL:
                return ScheduleType.CONCERTS_HALL_SCHEDULE;
            case THEATRE:
                return ScheduleType.THEATRE_SCHEDULE;
            case CINEMA:
                return ScheduleType.CINEMA_SCHEDULE;
            default:
                return ScheduleType.UNKNOWN;
        }
    }

    /**
     * SPORT_EVENT has no case here, so sport events report UNKNOWN.
     */
    public static ScheduleType getEventScheduleType(Event.EventKind eventKind) {
        switch (eventKind) {
            case CONCERT:
                return ScheduleType.CONCERTS_SCHEDULE;
            case PERFORMANCE:
                return ScheduleType.PERFORMANCE_SCHEDULE;
            case MOVIE:
                return ScheduleType.MOVIE_SCHEDULE;
            default:
                return ScheduleType.UNKNOWN;
        }
    }

    /**
     * Delegates by runtime type to the kind or place-type label. Any other object gives "Default",
     * as do the default branches of both label methods.
     */
    public static String getEventTypeName(final DomainObject object) {
        if (object instanceof Event) {
            Event event = (Event) object;
            return getEventKindName(event.getKind());
        } else if (object instanceof Place) {
            Place place = (Place) object;
            return getPlaceTypeLabel(place.getPlaceType());
        } else {
            return "Default";
        }
    }

    public static String getEventKindName(Event.EventKind eventKind) {
        switch (eventKind) {
            case SPORT_EVENT:
                return "Спорт";
            case CONCERT:
                return "Концерт";
            case PERFORMANCE:
                return "Спектакль";
            case MOVIE:
                return "Фильм";
            default:
                return "Default";
        }
    }

    /**
     * Checks for a matching activity before starting it, so a missing handler shows a short
     * Russian toast instead of throwing ActivityNotFoundException.
     */
    public static void startIntentIfResolvable(Context context, Intent intent) {
        if (CommonUtils.hasActivityForIntent(context, intent)) {
            context.startActivity(intent);
        } else {

            Toast.makeText(context, "Не найдено приложения для обработки этого действия", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean hasActivityForIntent(Context context, Intent intent) {
        //return false if there are no activities
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * On API 9 and later, sensor portrait lets the device flip between upright and upside-down
     * portrait. Older versions get fixed portrait.
     */
    public static void lockOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Gives null rather than -1 when the extra is absent, so callers can tell "no section" apart
     * from a stored value. The -1 default applies only when the key exists.
     */
    public static Long getSectionId(Intent intent) {
        return intent.hasExtra("EXTRA_SECTION_ID") ?
                intent.getLongExtra("EXTRA_SECTION_ID", -1) : null;
    }

    public static String getIntentTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    /**
     * Writes the same two keys that getSectionId and getIntentTitle read, so the three must keep
     * matching key strings.
     */
    public static void putSectionExtras(Intent intent, String title, Long sectionId) {
        intent.putExtra("EXTRA_SECTION_ID", sectionId);
        intent.putExtra("title", title);
    }

    public static void startActivityWithExtras(Activity fromActivity, Intent intent) {
        fillIntentExtras(fromActivity, intent);
        fromActivity.startActivity(intent);
    }

    /**
     * A drawer activity supplies its selected item as the section id and its cached item id as a
     * string resource for the title. Any other activity copies both values from its own intent.
     * Extras are written only when both are present, so a partial pair never reaches the next
     * screen.
     */
    public static void fillIntentExtras(Activity fromActivity, Intent intent) {
        Intent activityIntent = fromActivity.getIntent();
        Long sectionId = null;
        String title = null;
        if (fromActivity instanceof BaseDrawerActivity) {
            BaseDrawerActivity drawerActivity = (BaseDrawerActivity) fromActivity;
            sectionId = (long) drawerActivity.getSelectedItemId();
            title = fromActivity.getString(drawerActivity.getCachedItemId());
        } else if (activityIntent != null) {
            sectionId = CommonUtils.getSectionId(activityIntent);
            title = CommonUtils.getIntentTitle(activityIntent);
        }
        if (sectionId != null && title != null) {
            putSectionExtras(intent, title, sectionId);
        }
    }

    /**
     * Reads the width from resource display metrics, so unlike getDisplaySize it does not query
     * the WindowManager.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * A missing active network counts as disconnected, so the result is true only for an existing
     * and connected network.
     */
    public static boolean isNetworkConnected(final Context context) {

        boolean result;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            result = true;
        } else {
            result = false;
        }
        return result;

    }

    /**
     * A null view is ignored. Otherwise the view's window token tells the input method which
     * window should close its keyboard.
     */
    public static void hideKeyboard(View view, Context context) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        if( editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Returns null for empty or unparsable text. A parse result passes through the shared calendar
     * before being returned as a Date.
     */
    public static Date parseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        try {
            calendar.setTime(dateFormat.parse(dateString));
            return calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the first session date and falls back to the release date only when the session date
     * is empty. The chosen string must use the dd.MM.yyyy form.
     */
    public static Date getEventDate(final Event event) {
        String firstSessionDate = event.getFirstSessionDate();
        String date = TextUtils.isEmpty(firstSessionDate) ? event.getReleaseDate() : firstSessionDate;
        return parseDate(date);
    }

    /**
     * Clamps to the present: a past date, empty text or a parse failure all yield the current
     * time, and only a future date keeps its own millis. Catching Exception also covers runtime
     * errors from the formatter, not just ParseException.
     */
    public static long getDateMillisOrNow(final String dateString) {
        if (!TextUtils.isEmpty(dateString)) {
            try {
                Date date = dateFormat.parse(dateString);
                if (date != null) {
                    Date now = new Date();
                    return date.before(now) ? now.getTime() : date.getTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return System.currentTimeMillis();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Strips hyphens and spaces, then needs a "+7" prefix, a length of 7 to 12 characters because
     * isBetween excludes both bounds, and a match with the platform phone pattern. A "+7" prefix
     * plus ten digits gives length 12 and passes, while eleven digits give 13 and fail.
     */
    public static boolean isValidPhone(final String phoneStr) {
        if (!TextUtils.isEmpty(phoneStr)) {
            String phone = phoneStr.replaceAll("-", "").replaceAll(" ", "");
            return phone.startsWith("+7") && isBetween(phone.length(), 6, 13)
                    && Patterns.PHONE.matcher(phone).matches();
        } else {
            return false;
        }
    }

    /**
     * The window feature must be requested before setContentView, or the platform throws. Width is
     * set to match parent after the content is set, and the dialog slides in from the bottom on a
     * white background. The caller is responsible for showing it.
     */
    public static Dialog createAboutDialog(Activity activity) {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(activity,
                R.style.DialogSlideAnim));
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.about_dialog);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    /**
     * Both bounds are exclusive: isBetween(6, 6, 13) is false and isBetween(7, 6, 13) is true.
     */
    public static boolean isBetween(int x, int lower, int upper) {
        return lower < x && x < upper;
    }
}
