package ru.rambler.kassa.sdk;

/**
 * Settings of the app that hosts the SDK; kept in AppState.hostConfig.
 */
public interface SdkHostConfig {
}
