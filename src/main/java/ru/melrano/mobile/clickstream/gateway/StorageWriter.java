/*
 * Writes a TextInputListener entry; ClickstreamAssembler supplies a TextInputForwarder.
 */
package ru.melrano.mobile.clickstream.gateway;

import ru.melrano.mobile.clickstream.input.listener.TextInputListener;

public interface StorageWriter {
    void writeEntry(TextInputListener payload);
}
