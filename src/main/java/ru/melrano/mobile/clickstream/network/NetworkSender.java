/*
 * Sends network requests and reports each outcome to one SentListener.
 */
package ru.melrano.mobile.clickstream.network;

public interface NetworkSender {

    void setEventListener(SentListener sentListener);

    void send(NetworkRequest sinkEvent);

    interface SentListener {
        void eventSent(NetworkResult networkResult);
    }
}
