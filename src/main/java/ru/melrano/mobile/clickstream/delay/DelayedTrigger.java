/*
 * Debounces an action on the thread of the given Looper. Each trigger call cancels any pending
 * what-0 message and posts a new one delayMillis ahead. The action therefore runs once,
 * delayMillis after the latest call.
 */
package ru.melrano.mobile.clickstream.delay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Таймер с задержкой перед запуском
 */
public class DelayedTrigger extends Handler implements Trigger {

    private final Runnable action;
    private final long delayMillis;

    public DelayedTrigger(Looper looper, Runnable action, long delayMillis) {
        super(looper);
        this.action = action;
        this.delayMillis = delayMillis;
    }

    @Override
    public void trigger() {
        removeMessages(0);
        sendEmptyMessageDelayed(0, delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            action.run();
        } else {
            super.handleMessage(msg);
        }
    }
}
