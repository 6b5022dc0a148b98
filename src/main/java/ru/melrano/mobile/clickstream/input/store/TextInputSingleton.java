/*
 * Supplies one shared TextInputStore. The nested holder class, and with it the store, is
 * initialized only on the first getInstance call.
 */
package ru.melrano.mobile.clickstream.input.store;

public final class TextInputSingleton {

    public static TextInputStore getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final TextInputStore INSTANCE = new TextInputStore();
    }
}
