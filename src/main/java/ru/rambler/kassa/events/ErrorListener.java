/*
 * Callback that receives every throwable passed to ErrorReporter.report.
 */
package ru.rambler.kassa.events;

public interface ErrorListener {

    void onEventHandled(Throwable e);
}
