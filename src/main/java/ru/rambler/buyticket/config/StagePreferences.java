/*
 * Keeps the selected DebugFlags.Stage in the default shared preferences under "key_stage", mirrors
 * it into DebugFlags, and picks the prod or test URL for it.
 */
package ru.rambler.buyticket.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.rambler.kassa.DebugFlags;

public class StagePreferences {

    private final SharedPreferences preferences;
    private final String prodUrl;
    private final String testUrl;
    private final String fallbackUrl;
    private DebugFlags.Stage stage;

    public StagePreferences(Context context, DebugFlags.Stage debugStage, String prodUrl,
                            String testUrl, String fallbackUrl) {
        this.prodUrl = prodUrl;
        this.testUrl = testUrl;
        this.fallbackUrl = fallbackUrl;

        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The stored name defaults to debugStage. Enum.valueOf throws if a stored name matches no
        // constant, and setStage writes the value back.
        setStage(DebugFlags.Stage.valueOf(preferences.getString("key_stage", debugStage.name())));
    }

    public DebugFlags.Stage getStage() {
        return stage;
    }

    public String getUrl() {
        // Only the PROD widget key gives prodUrl; every other key gives testUrl.
        switch (stage.getWidgetKey()) {
            case PROD:
                return prodUrl;
            default:
                return testUrl;
        }
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setStage(DebugFlags.Stage stage) {
        DebugFlags.setStage(stage);
        this.stage = stage;
        // commit writes synchronously, so the stage is stored when setStage returns.
        preferences.edit().putString("key_stage", stage.name()).commit();
    }

}
