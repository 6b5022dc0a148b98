/*
 * Wraps the app's default SharedPreferences and gives typed getters and setters for tutorial
 * progress, first-start and splash flags, tap-target hints, profile contact data and a few stored
 * strings. Every write goes through edit() and apply(), and every getter supplies its own default
 * for a missing key. The email and phone lookups take a SessionController and fall back to the
 * logged-in user's stored data when the saved value is unusable.
 */
package ru.rambler.kassa.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.SessionController;

public class AppPreferences {
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Uses the app-wide default preferences file, so instances built from any Context of the
        // app read and write the same values.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after already sees the new value.
     */
    public void setTutorialStep(int step) {
        prefs.edit().putInt(PreferenceKeys.TUTORIAL_STEP, step).apply();
    }

    public void startTutorial() {
        setTutorialStep(1);
    }

    /**
     * The default step is -1, so this stays false until startTutorial or setTutorialStep runs; a
     * stored 0 or negative step also counts as not started.
     */
    public boolean isTutorialStarted() {
        return getTutorialStep() >= 1;
    }

    public int getTutorialStep() {
        return prefs.getInt(PreferenceKeys.TUTORIAL_STEP, -1);
    }

    public void setBannerHidden(long time) {
        // Prefix plus suffix gives the single key "banner_id__hidden", shared by every call;
        // getBannerHidden returns 0 when nothing was stored.
        prefs.edit().putLong(bannerIdPrefix() + PreferenceKeys.BANNER_ID_HIDE_SUFFIX, time).apply();
    }

    public long getBannerHidden() {
        return prefs.getLong(bannerIdPrefix() + PreferenceKeys.BANNER_ID_HIDE_SUFFIX, 0);
    }

    private String bannerIdPrefix() {
        return "banner_id_";
    }

    public String getAuthBundleRsid() {
        return prefs.getString(PreferenceKeys.AUTH_BUNDLE_RSID, null);
    }

    public void setAuthBundleRsid(String bundleString) {
        prefs.edit()
                .putString(PreferenceKeys.AUTH_BUNDLE_RSID, bundleString)
                .apply();
    }

    public void markFirstStartDone() {
        prefs.edit().putBoolean(PreferenceKeys.FIRST_START, true).apply();
    }

    public boolean isFirstStartDone() {
        return prefs.getBoolean(PreferenceKeys.FIRST_START, false);
    }

    public void markFirstMainPageLoaded() {
        prefs.edit().putBoolean(PreferenceKeys.FIRST_START_MainPage, true).apply();
    }

    public boolean isFirstMainPageLoadDone() {
        return prefs.getBoolean(PreferenceKeys.FIRST_START_MainPage, false);
    }

    public String getEmail(SessionController sessionController) {
        String mail = prefs.getString(PreferenceKeys.PROFILE_EMAIL, null);

        // The stored address is returned whenever it is non-empty; unlike the session fallback it
        // is not checked with isValidEmail.
        if (!TextUtils.isEmpty(mail)) {
            return mail;
        }


        // Reached with no stored email; the user's address is used only if the session is logged
        // in and the address passes isValidEmail, otherwise null is returned.
        if (sessionController.isLoggedIn()) {
            RamblerUser ramblerUser = sessionController.getStoredUser();

            if (ramblerUser != null && CommonUtils.isValidEmail((CharSequence) ramblerUser.getEmail())) {
                return ramblerUser.getEmail();
            }
        }

        return null;
    }

    public String getPhone(SessionController sessionController) {

        String phone = prefs.getString(PreferenceKeys.PROFILE_PHONE, null);

        // The stored phone wins only if it passes isValidPhone; otherwise the logged-in user's
        // phone is tried under the same check.
        if (CommonUtils.isValidPhone(phone)) {
            return phone;
        }

        if (sessionController.isLoggedIn()) {

            RamblerUser ramblerUser = sessionController.getStoredUser();

            if (ramblerUser != null && CommonUtils.isValidPhone(ramblerUser.getPhone())) {

                return ramblerUser.getPhone();
            }
        }

        // Reached when neither source gives a valid phone; the stored value comes back as is,
        // which may be null or a string that failed isValidPhone, whereas getEmail returns null in
        // the matching case.
        return phone;
    }

    /**
     * All three values share one editor and one apply; an invalid email or phone, or a null name,
     * leaves the earlier stored value in place, while an empty name overwrites it.
     */
    public void saveProfileInfo(String email, String phone, String fullName) {
        SharedPreferences.Editor editor = prefs.edit();
        if (CommonUtils.isValidEmail((CharSequence) email)) {
            editor.putString(PreferenceKeys.PROFILE_EMAIL, email);
        }
        if (CommonUtils.isValidPhone(phone)) {
            editor.putString(PreferenceKeys.PROFILE_PHONE, phone);
        }
        if (fullName != null) {
            editor.putString(PreferenceKeys.PROFILE_FULL_NAME, fullName);
        }


        editor.apply();
    }

    public String getName() {
        return prefs.getString(PreferenceKeys.PROFILE_FULL_NAME, "");
    }

    public void setRidProfileInfoShown(boolean shown) {
        prefs.edit().putBoolean(PreferenceKeys.RID_PROFILE_INFO_SHOWN, shown).apply();
    }

    public boolean isRidProfileInfoShown() {
        return prefs.getBoolean(PreferenceKeys.RID_PROFILE_INFO_SHOWN, false);
    }

    /**
     * Defaults to true, so the splash shows on every run until hideSplash stores false.
     */
    public boolean shouldShowSplash() {
        return prefs.getBoolean(PreferenceKeys.SHOW_SPLASH, true);
    }

    public void hideSplash() {
        prefs.edit().putBoolean(PreferenceKeys.SHOW_SPLASH, false).apply();
    }

    public void setKinoteatrMail(String mail) {
        prefs.edit().putString(PreferenceKeys.KEY_KINOTEATR_MAIL, mail).apply();
    }

    public String getKinoteatrMail() {
        return prefs.getString(PreferenceKeys.KEY_KINOTEATR_MAIL, null);
    }

    public String getCarModel() {
        return prefs.getString(PreferenceKeys.PROFILE_CAR_MODEL, "");
    }

    public boolean isFavoritesTapTargetShown() {
        return prefs.getBoolean(PreferenceKeys.WAS_FAVORITES_TAP_TARGET_SHOWN, false);
    }

    public void markFavoritesTapTargetShown() {
        prefs.edit().putBoolean(PreferenceKeys.WAS_FAVORITES_TAP_TARGET_SHOWN, true).apply();
    }

    public boolean isAddTicketTapTargetShown() {
        return prefs.getBoolean(PreferenceKeys.WAS_ADD_TICKET_TAP_TARGET_SHOWN, false);
    }

    public void markAddTicketTapTargetShown() {
        prefs.edit().putBoolean(PreferenceKeys.WAS_ADD_TICKET_TAP_TARGET_SHOWN, true).apply();
    }

    public void setSberbankPromoCode(String promoCode) {
        prefs.edit().putString(PreferenceKeys.SBERBANK_PROMO_CODE, promoCode).apply();
    }

    public void markPaymentDone() {
        prefs.edit().putBoolean(PreferenceKeys.PAYMENT_DONE, true).apply();
    }

    /**
     * These strings are the stored keys themselves; renaming one leaves values saved under the old
     * key unreachable.
     */
    private interface PreferenceKeys {
        String TUTORIAL_STEP = "app_tutorials";

        String BANNER_ID_HIDE_SUFFIX = "_hidden";

        String FIRST_START = "first_start";

        String FIRST_START_MainPage = "first_load_main_page";

        String AUTH_BUNDLE_RSID = "auth_bundle_rsid";

        String KEY_KINOTEATR_MAIL = "KEY_KINOTEATR_MAIL";

        String SHOW_SPLASH = "show_splash";

        String PROFILE_EMAIL = "email";

        String PROFILE_PHONE = "phone";

        String PROFILE_FULL_NAME = "name";

        String PROFILE_CAR_MODEL = "car_model";

        String RID_PROFILE_INFO_SHOWN = "RID_PROFILE_INFO_SHOWN";

        String WAS_FAVORITES_TAP_TARGET_SHOWN = "was_favorites_tap_target_shown";

        String WAS_ADD_TICKET_TAP_TARGET_SHOWN = "was_add_ticket_tap_target_shown";

        String SBERBANK_PROMO_CODE = "SBERBANK_PROMO_CODE";

        String PAYMENT_DONE = "PAYMENT_DONE";
    }
}
