/*
 * Adapts a TextInputStore to the StorageWriter gateway. writeEntry hands the listener to the
 * store's attach, which replaces any earlier listener and delivers the input events queued while
 * none was attached.
 */
package ru.melrano.mobile.clickstream.input;

import androidx.annotation.NonNull;

import ru.melrano.mobile.clickstream.gateway.StorageWriter;
import ru.melrano.mobile.clickstream.input.listener.TextInputListener;
import ru.melrano.mobile.clickstream.input.store.TextInputStore;

import static ru.melrano.mobile.clickstream.utils.Preconditions.checkNotNull;

public class TextInputForwarder implements StorageWriter {

    private final TextInputStore store;

    public TextInputForwarder(@NonNull TextInputStore store) {
        this.store = checkNotNull(store);
    }

    @Override
    public void writeEntry(@NonNull final TextInputListener listener) {
        store.attach(listener);
    }
}
