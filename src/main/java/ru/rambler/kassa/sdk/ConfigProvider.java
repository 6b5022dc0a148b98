package ru.rambler.kassa.sdk;

/**
 * Supplies the SDK's remote settings; kept in AppState.configProvider.
 */
public interface ConfigProvider {
}
