package ru.rambler.buyticket.domain;

/**
 * Texts and bundled files of the purchase flow.
 */
public interface ResourceManager {

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

    /**
     * @return the copy of the named file that the app saved, or "" when there is none
     */
    String getCachedString(String name);

    /**
     * @return the text of the named asset, or "" when it cannot be read
     */
    String readAsset(String name);
}
