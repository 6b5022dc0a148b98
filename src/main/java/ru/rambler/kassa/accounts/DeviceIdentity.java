/*
 * Supplies identifiers for this install and keeps them in the private "ACCOUNTS" shared
 * preferences. The instance ID comes from Google Play services InstanceID. The device ID comes
 * from ANDROID_ID, or from a random UUID when that lookup fails or is empty. Each getter returns
 * the cached value and only computes and stores one when nothing usable is cached, so later calls
 * return the same value. The class also builds an MD5 hex digest of a uid with a fixed suffix, and
 * an expiry time one day ahead in epoch seconds. Failures are passed to ErrorReporter.
 */
package ru.rambler.kassa.accounts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.iid.InstanceID;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ru.rambler.kassa.events.ErrorReporter;

public class DeviceIdentity {

    private Context context;
    private SharedPreferences preferences;


    public DeviceIdentity(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ACCOUNTS", Context.MODE_PRIVATE);
    }


    public String getInstanceId() {
        String instanceId = preferences.getString("INSTANCE_ID", null);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as absent, so
        // either case fetches a fresh ID. apply() writes to disk in the background, but the
        // in-memory preferences see the value at once.
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = InstanceID.getInstance(context).getId();
            preferences.edit().putString("INSTANCE_ID", instanceId).apply();
        }
        return instanceId;
    }


    public String getDeviceId() {
        // The empty HashSet default means a missing key takes the same path as a stored empty set.
        Set<String> ids = preferences.getStringSet("ID", new HashSet<>());
        // resolveDeviceId runs only when the set is empty and adds exactly one id, so a populated
        // set holds that one entry and next() returns it.
        if (ids.isEmpty()) {
            return resolveDeviceId(ids);
        } else {
            return ids.iterator().next();
        }
    }


    // Falls back to a random UUID when ANDROID_ID is unavailable.
    @SuppressLint("HardwareIds") private String resolveDeviceId(Set<String> ids) {
        String id = null;
        try {
            // Catching Throwable means any failure while reading the setting is reported and still
            // falls through to the UUID branch instead of crashing.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // Covers both a null left by a failed lookup and an empty value returned by the platform.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }

        ids.add(id);
        preferences.edit().putStringSet("ID", ids).apply();
        return id;
    }


    /**
     * uid must be non-null because concat is called on it. The result is null if MD5 is
     * unavailable.
     */
    public String saltedHash(String uid) {
        String hash = md5(uid.concat("REPLACE_WITH_SALT"));
        return hash;
    }


    public String getTokenExpiry() {
        // Converts now to whole seconds and adds 86,400. For example, 1,000,000,000,500 ms becomes
        // 1,000,000,000 s, which returns "1000086400".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.DAYS.toSeconds(1));
    }


    @Nullable private String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that encoding
            // for non-ASCII input.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 prints as "ff" and not
                // as a negative number. %02x pads 10 to "0a", so the 16-byte digest always yields
                // 32 hex characters.
                hexString.append(String.format("%02x", 0xFF & aMessageDigest));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
        }
        // Reached only when the MD5 algorithm is missing.
        return null;
    }
}
