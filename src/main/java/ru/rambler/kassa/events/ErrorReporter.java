/*
 * Static error sink: report passes a throwable to the single listener registered through
 * setListener. With no listener set, reports are dropped silently.
 */
package ru.rambler.kassa.events;

public class ErrorReporter {

    private static ErrorListener listener;

    public static void report(Throwable e) {
        if (listener != null) {
            listener.onEventHandled(e);
        }
    }

    public static void setListener(ErrorListener listener) {
        // Replaces any earlier listener. Passing null turns reporting off.
        ErrorReporter.listener = listener;
    }
}
