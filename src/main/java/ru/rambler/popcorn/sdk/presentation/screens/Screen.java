/*
 * Holds only the string key that names a screen; being Serializable, it can be stored whole.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import java.io.Serializable;

/**
 * Экран, который ScreenFactory строит по ключу
 */
public class Screen implements Serializable {

    private final String key;

    public Screen(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
