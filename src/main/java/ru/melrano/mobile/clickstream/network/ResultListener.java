/*
 * Receives the SendResult produced when a SendTask finishes.
 */
package ru.melrano.mobile.clickstream.network;

public interface ResultListener {
    void onResult(SendResult networkResult);
}
