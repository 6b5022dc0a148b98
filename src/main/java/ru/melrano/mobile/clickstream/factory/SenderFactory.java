/*
 * Supplies NetworkSender instances; OkHttpSenderFactory builds them on OkHttp.
 */
package ru.melrano.mobile.clickstream.factory;

import ru.melrano.mobile.clickstream.network.NetworkSender;

public interface SenderFactory {
    NetworkSender createSender();
}
