/*
 * Static helpers for the ticket-buying screens: mapping event, venue and fragment types to
 * analytics labels, building price legends from a seat-plan SVG, formatting dates, validating
 * phones and emails, hashing keys, building clickable agreement texts, and small view, keyboard
 * and intent utilities. The class keeps no instance state. The only shared mutable state is the
 * static dateFormat and calendar, which formatDate, getNotPastTime and formatTimestamp all reuse.
 * Several helpers chain: buildSha256Key calls digitsOnly then sha256Hex, isValidPhone relies on
 * isBetween, setActiveButton delegates to setButtonColor, sendEmail checks isIntentHandled first,
 * and dpToPxRounded rounds dpToPx.
 */
package ru.rambler.buyticket.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.DataItem;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.TicketCount;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.AbsLevelMapFragment;
import ru.rambler.buyticket.utils.SeatRows.RowGroup;
import ru.rambler.buyticket.utils.SeatRows.SeatEntry;
import ru.rambler.buyticket.utils.event.SvgSectorParser;
import ru.rambler.kassa.analytics.SeatingType;

public class TicketUtils {

    /**
     * Color resource id, not a color value; it is resolved against a Context each time it is used.
     */
    private static final int activeColor = R.color.action_color_active;

    private static final int disabledColor = R.color.action_color_disabled;

    /**
     * Fixes month and weekday names to Russian regardless of the device locale, and is also the
     * locale of the parse pattern below.
     */
    private static final Locale russianLocale = new Locale("ru", "RU");

    /**
     * A missing key counts as zero, so callers can read counts for categories not yet placed in
     * the map.
     */
    public static int getCount(Map<SeatCategory,Integer> categoryIntegerMap, SeatCategory key){
        Integer count = categoryIntegerMap.get(key);
        return (count == null) ? 0 : count;
    }

    public static Drawable getDrawableByName(String name, Context context) {
        int drawableId = IconMapper.DiscountValidator.getIconResId(name);
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Below API 16 only the older, deprecated remove method exists, so the SDK check picks the
     * method name.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Anything that is neither of the two checked fragment types, including null, is reported as
     * TABLE.
     */
    public static SeatingType getSeatingType(Fragment fragment) {
        if (fragment instanceof FreeSeatingFragment) {
            return SeatingType.FREE;
        } else if (fragment instanceof AbsLevelMapFragment) {
            return SeatingType.SCHEME;
        } else {
            return SeatingType.TABLE;
        }
    }

    /**
     * A null or unrecognised item falls through to "Default".
     */
    public static String getEventTypeName(DataItem dataItem) {
        if (dataItem instanceof Event2) {
            return getEventCategoryName(((Event2) dataItem).getType());
        } else if (dataItem instanceof Venue) {
            return getVenueTypeName(((Venue) dataItem).getType());
        } else {
            return "Default";
        }
    }

    /**
     * The analytics label of the event: its kind.
     */
    public static String getEventLabel(Event2 event) {
        return getEventCategoryName(event.getType());
    }

    /**
     * The switch needs a non-null type; unknown constants map to "Default".
     */
    public static String getEventCategoryName(Event2.EventType type) {
        switch (type) {
            case MOVIE:
                return "Фильм";
            case SPORT_EVENT:
                return "Спорт";
            case CONCERT:
                return "Концерт";
            case PERFORMANCE:
                return "Спектакль";
            case EVENT:
                return "Событие";
            default:
                return "Default";
        }
    }

    public static String getVenueTypeName(Venue.VenueType type) {
        switch (type) {
            case CONCERT_HALL:
                return "Концерт";
            case SPORT_BUILDING:
                return "Спорт";
            case THEATRE:
                return "Театр";
            case CINEMA:
                return "Кинотеатр";
            default:
                return "Default";
        }
    }

    /**
     * Returns null instead of an empty list when there is no SVG, no order, no tickets, or no
     * sector colors in the SVG. Each ticket whose id appears among the parsed sectors and that has
     * at least one sector yields an entry from its first sector. The entry's name is the rounded
     * price amount with a rubles suffix, its quantity field holds the sector color parsed from the
     * SVG, and its price holds kopecks.
     */
    public static List<TicketCount> buildPriceTags(String seatPlanSVG, Order2 order){
        ArrayList<TicketCount> resultList = new ArrayList<>();
        boolean impossibilityOfBuildingList = TextUtils.isEmpty(seatPlanSVG) ||
                (order==null) ||
                (order.getTickets()==null) ||
                order.getTickets().isEmpty();
        if (impossibilityOfBuildingList) return null;
        Map<String,String> sectorMap = SvgSectorParser.parseSectorColors(seatPlanSVG);
        if (sectorMap.isEmpty()) return null;
        for (SeatPlan seatPlan : order.getTickets()) {
            String seatId = seatPlan.getId();
            List<PlaceType> placeTypeList = seatPlan.getSectors();
            if (!placeTypeList.isEmpty() && sectorMap.containsKey(seatId)){
                PlaceType placeType = placeTypeList.get(0);
                String name = String.valueOf(Math.round(placeType.getPriceAmount()))+" p\u0443\u0431.";
                int quantity = Color.parseColor(sectorMap.get(seatId));
                int price = placeType.getPriceKopecks();
                TicketCount ticketCount = new TicketCount.TicketCountBuilder()
                        .setQuantity(quantity)
                        .setName(name)
                        .setPrice(price)
                        .build();
                // When an equal entry is already in the list, the kopecks are added to it instead
                // of adding a duplicate; for example, two matching tickets at 150000 kopecks leave
                // a single entry at 300000.
                if (!resultList.contains(ticketCount)){
                    resultList.add(ticketCount);
                } else {
                    TicketCount ticketCountExisting = resultList.get(resultList.indexOf(ticketCount));
                    int oldPrice = ticketCountExisting.getPrice();
                    ticketCountExisting.setPrice(oldPrice + ticketCount.getPrice());
                }
            }
        }
        // A white entry named "0" with zero price is appended after every successful build, so a
        // non-null result always has at least one element.
        resultList.add(
                new TicketCount.TicketCountBuilder()
                .setQuantity(Color.parseColor("#ffffff"))
                .setName("0")
                .setPrice(0)
                .build()
        );
        return resultList;
    }

    public static String toHttpUrl(String url) {
        return (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) ? "http://" + url : url;
    }

    /**
     * Null-safe comparison; null values sort before non-null ones.
     */
    public static <T extends Comparable<T>> int compareNullsFirst(T obj1, T obj2) {
        return (obj1 != null ? (obj2 != null ? obj1.compareTo(obj2) : 1) : (obj2 != null ? -1 : 0));
    }

    /**
     * A null view is a no-op; the token of the given view selects the window whose keyboard is
     * closed.
     */
    public static void hideKeyboard(View view, Context context) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Both objects are mutable statics shared by the three date methods and are not synchronized,
     * so those methods must be called from one thread at a time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", russianLocale);
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Produces day of month, long month name, comma, uppercased short weekday and a trailing
     * comma, all in Russian. If parsing fails, the input string is returned unchanged, because
     * resultDate is cleared only after a successful parse.
     */
    public static String formatDate(String dateString) {
        String resultDate = dateString;
        if (TextUtils.isEmpty(dateString)) return resultDate;
        try {
            Date date = dateFormat.parse(dateString);
            calendar.setTime(date);
            resultDate = "";
            resultDate += calendar.get(Calendar.DAY_OF_MONTH) + " ";
            resultDate += calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, russianLocale) + ", ";
            resultDate += calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, russianLocale).toUpperCase() + ",";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Returns epoch milliseconds of the parsed day, or the current time when the day is already
     * past or the string is empty or unparseable. The parsed date is midnight of that day, so
     * today's date also yields the current time.
     */
    public static long getNotPastTime(String date) {
        long resultTime;
        Date parsedDate = null;
        if (!TextUtils.isEmpty(date)) {
            try {
                parsedDate = dateFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Date currentDate = new Date();
        if (parsedDate != null) {
            resultTime = parsedDate.before(currentDate) ? currentDate.getTime() : parsedDate.getTime();
        } else {
            resultTime = System.currentTimeMillis();
        }
        return resultTime;
    }
    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date; the output shape matches
     * formatDate.
     */
    public static String formatTimestamp(long timestamp) {
        String resultDate = "";
        try {
            Date date = new Date(timestamp * 1000);
            calendar.setTime(date);
            resultDate += calendar.get(Calendar.DAY_OF_MONTH) + " ";
            resultDate += calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, russianLocale) + ", ";
            resultDate += calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, russianLocale).toUpperCase() + ",";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    public static void setActiveButton(Button button, Context context) {
        setButtonColor(button, context, activeColor);
    }

    /**
     * Besides recoloring, this always enables the button, so it is also the way to re-enable one;
     * a null button is ignored.
     */
    public static void setButtonColor(Button button, Context context, int colorId) {
        if (button != null) {
            button.setBackgroundColor(ContextCompat.getColor(context, colorId));
            button.setEnabled(true);
        }
    }

    /**
     * Mirror of setButtonColor with the disabled color and the button disabled.
     */
    public static void setDisabledButton(Button button, Context context) {
        if (button != null) {
            button.setBackgroundColor(ContextCompat.getColor(context, disabledColor));
            button.setEnabled(false);
        }
    }

    /**
     * Keeps only reserved seats whose sector id the seat plan resolves, and groups consecutive
     * seats that share a row name. A row that reappears after a different row starts a new group,
     * and a null row name always starts its own group because previousRow becomes null. Each
     * SeatEntry keeps the seat's index in the original list, not its position in the group.
     */
    public static List<RowGroup> groupSeatsByRow(SeatPlan seatPlan, List<Seat2> seats) {

        List<RowGroup> rowGroups = new ArrayList<>();
        String previousRow = null;
        for (int index = 0, len = seats.size(); index < len; index++) {
            Seat2 seat = seats.get(index);
            if (!seat.isReserved() || seatPlan.getSeatById(seat.getSectorId()) == null) {
                continue;
            }
            String row = seat.getRowName();
            if (previousRow != null && previousRow.equals(row)) {
                RowGroup rowGroup = rowGroups.get(rowGroups.size() - 1);
                rowGroup.getSeats().add(new SeatEntry(seat, index));
            } else {
                rowGroups.add(new RowGroup(row, new SeatEntry(seat, index), index));
                previousRow = row;
            }
        }
        return rowGroups;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean hasText(CharSequence tag) {
        return !TextUtils.isEmpty(tag);
    }

    /**
     * The hashed input is hashKey, underscore, digits of the phone, underscore, serviceName; for
     * example, a phone "+7 (000) 000-00-00" contributes "70000000000".
     */
    public static String buildSha256Key(@NonNull String phone, @NonNull String serviceName, @NonNull String hashKey) {
        String key = hashKey
                .concat("_")
                .concat(digitsOnly(phone))
                .concat("_".concat(serviceName));

        return sha256Hex(key);
    }

    /**
     * Trims, then removes every run of non-digit characters.
     */
    public static String digitsOnly(@NonNull final String s) {
        return s.trim().replaceAll("\\D+", "");
    }

    /**
     * Returns uppercase hex, or an empty string if SHA-256 is unavailable. The key's bytes come
     * from the platform default charset, so the same key hashes the same way only under the same
     * charset.
     */
    public static String sha256Hex(@NonNull String key) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(key.getBytes());

            byte byteData[] = md.digest();

            // convert the bytes to hex format
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces a three-digit hex string and substring(1) drops the leading
                // 1, giving a zero-padded pair; byte 0x0A becomes 266, then "10a", then "0a".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toUpperCase();
    }

    /**
     * After dashes and spaces are removed, the number must start with +7, have a length strictly
     * between 6 and 13 (7 to 12 characters) and match the platform phone pattern.
     */
    public static boolean isValidPhone(String phone) {
        boolean isValid = !TextUtils.isEmpty(phone);
        if (isValid) {
            phone = phone.replaceAll("-", "")
                    .replaceAll(" ", "");
            isValid = phone.startsWith("+7") &&
                    isBetween(phone.length(), 6, 13) &&
                    Patterns.PHONE.matcher(phone).matches();
        }
        return isValid;
    }

    /**
     * Same cleanup as isValidPhone, but the length must be exactly 12: "+7" followed by ten
     * digits.
     */
    public static boolean isFullPhone(String phone) {
        boolean isValid = !TextUtils.isEmpty(phone);
        if (isValid) {
            phone = phone.replaceAll("-", "")
                    .replaceAll(" ", "");
            isValid = phone.startsWith("+7") &&
                    phone.length() == 12 &&
                    Patterns.PHONE.matcher(phone).matches();
        }
        return isValid;
    }

    /**
     * Span offsets are tied to this exact text, including the "\n " sequence; changing the wording
     * means recounting them. The whole 97-character text takes the light text color.
     */
    public static SpannableString buildAgreementText(Context context, String offertaUrl, int faqUrlColor) {
        SpannableString ss = new SpannableString("Нажимая \"Оплатить\", вы соглашаетесь \n с условиями покупки и обработкой \nВаших персональных данных");
        int balance_status_btn_visa = ContextCompat.getColor(context, R.color.global_text_light);
        ForegroundColorSpan fcs_bc = new ForegroundColorSpan(balance_status_btn_visa);
        ss.setSpan(fcs_bc, 0, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets 40 to 57 cover "условиями покупки", which becomes a bold link to the
        // pay-conditions URL in the caller's color.
        ss.setSpan(new URLSpan(context.getString(R.string.sp_url_pay_conditions)), 40, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 40, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(faqUrlColor), 40, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without an offer URL, "Ваших персональных данных" (72 to 97) stays plain text.
        if (!TextUtils.isEmpty(offertaUrl)) {
            ss.setSpan(new URLSpan(offertaUrl), 72, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 72, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.kassa_brend_secondary_color)), 72, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * The text differs from buildAgreementText by having no space after the line break, so the
     * link "условиями покупки" sits at 39 to 56 and the text length is 56.
     */
    public static SpannableString buildPayConditionsText(Context context){
        SpannableString ss = new SpannableString("Нажимая \"Оплатить\", вы соглашаетесь \nс условиями покупки");
        ss.setSpan(
                new URLSpan(context.getString(R.string.sp_url_pay_conditions)),
                39,
                56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int baseColor = ContextCompat.getColor(context, R.color.warm_grey);
        // The base color covers the full text, and the later link color span over 39 to 56 is set
        // after it so it overrides that range.
        ss.setSpan(
                new ForegroundColorSpan(baseColor),
                0,
                56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new StyleSpan(Typeface.NORMAL),
                39,
                56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int linkColor = ContextCompat.getColor(context, R.color.kassa_brend_color);
        ss.setSpan(
                new ForegroundColorSpan(linkColor),
                39,
                56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString buildGovernmentRulesText(Context context){
        SpannableString ss = new SpannableString("Нажимая «Оплатить» Вы подтверждаете что ознакомлены с Правилами поведения зрителей при проведении официальных спортивных соревнований, утвержденными Постановлением Правительства РФ от 16.12.2013г. № 1156");

        // Offsets 149 to 203 run from "Постановлением" to the end of the 203-character text, so
        // the link, bold style and accent color cover that whole reference.
        ss.setSpan(new URLSpan(context.getString(R.string.sp_url_government)), 149, 203, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.default_gray)), 0, 203, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 149, 203, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.action_color_active)), 149, 203, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Null or empty URLs are ignored, and any failure to start the viewer, such as no matching
     * app, is caught and printed.
     */
    public static void openUrl(String url, Context context) {
        if(url == null || url.length() == 0){
            return;
        }

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * densityDpi divided by 160, the default density, gives the scale; at 480 dpi, 10 dp becomes
     * 30 px.
     */
    public static float dpToPx(float dp, Context context){
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi/ DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPxRounded(float dp, Context context){
        return Math.round(dpToPx(dp, context));
    }

    /**
     * Both bounds are exclusive: isBetween(6, 6, 13) is false and isBetween(12, 6, 13) is true.
     */
    public static boolean isBetween(int x, int lower, int upper) {
        return lower < x && x < upper;
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColor(Activity act, int colorId){
        try {
            if(Build.VERSION.SDK_INT >= 21) {
                Window window = act.getWindow();
                // The system-bar background flag must be set and translucent status cleared, or
                // the window ignores the status bar color.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //noinspection deprecation
                window.setStatusBarColor(act.getResources().getColor(colorId));
            }
        } catch (Throwable e)
        {

        }
    }

    /**
     * On API 17 and below the context's own resources are returned without the requested locale.
     */
    public static Resources getLocalizedResources(Context context, Locale desiredLocale)
    {
        Resources resources = context.getResources();

        if (Build.VERSION.SDK_INT > 17) {
            // The configuration is copied so that setting the locale does not alter the
            // configuration the context's resources hold.
            Configuration conf = new Configuration(resources.getConfiguration());
            conf.setLocale(desiredLocale);
            Context localizedContext = context.createConfigurationContext(conf);
            resources = localizedContext.getResources();
        }

        return resources;
    }

    public static void sendEmail(final Context context, String title, String email, String text) {
        // The mailto URI carries the recipient; the subject is left empty and title is only used
        // as the chooser title.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Checking for a handler first avoids the exception startActivity would throw, and a toast
        // is shown instead.
        if (isIntentHandled(context, emailIntent)) {
            context.startActivity(Intent.createChooser(emailIntent, title));
        }
        else {
            Toast.makeText(context, context.getString(R.string.mail_app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when at least one activity resolves the intent, with no query flags.
     */
    public static boolean isIntentHandled(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    public static Spanned htmlToSpanned(String textHtml) {
        Spanned result;
        // From API 24 the compact mode is used, which uses single line breaks between blocks;
        // older devices use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(textHtml);
        }
        return result;
    }
}
