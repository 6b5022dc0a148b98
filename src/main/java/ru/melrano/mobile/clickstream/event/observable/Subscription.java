/*
 * Handle returned by a subscription; calling unsubscribe stops further notifications.
 */
package ru.melrano.mobile.clickstream.event.observable;

public interface Subscription {
    void unsubscribe();
}
