package ru.rambler.kassa.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * Where the SDK runs: the host's city, config provider and host config. Without a host city the
 * city is an empty one (see City.isInvalid).
 */
public class SdkEnvironment {

    private final Context context;

    public SdkEnvironment(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    public City getCity() {
        return new City.Builder().build();
    }

    public ConfigProvider getConfigProvider() {
        return null;
    }

    public SdkHostConfig getHostConfig() {
        return null;
    }
}
