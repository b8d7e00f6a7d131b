/*
 * Shows popup messages one after another on a worker thread, four seconds apart. enqueue adds a
 * message and starts the worker only if none is running. The worker drains the queue and exits
 * when it finds it empty.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Queue;

final class PopupQueue
implements Runnable {
    Queue<PopupMessage> queue = new LinkedList<>();
    boolean running = false;
    /**
     * Reference to this instance, handed to each new Thread as its Runnable.
     */
    PopupQueue self = this;

    public PopupQueue() {
    }

    public final void enqueue(Activity activity, RelativeLayout relativeLayout, String message, boolean flag, Bitmap bitmap, Bitmap bitmap2) {
        try {
            synchronized (this) {
                this.queue.offer(new PopupMessage(this, activity, relativeLayout, message, true, bitmap, bitmap2));
                if (!this.running) {
                    this.running = true;
                    new Thread(this.self).start();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        while (true) {
            PopupMessage popupMessage;
            synchronized (this) {
                // Polling and clearing running in one synchronized block covers a racing enqueue:
                // it either sees running still true and its message gets polled, or sees false and
                // starts a new worker.
                popupMessage = this.queue.poll();
                if (popupMessage == null) {
                    this.running = false;
                    return;
                }
            }
            GLLiveActivity.showPopupMessage(popupMessage.activity, popupMessage.layout, popupMessage.message, true, popupMessage.image, popupMessage.secondImage);
            try {
                // Sleeping outside the lock lets enqueue add messages in the meantime.
                Thread.sleep(4000L);
            }
            catch (InterruptedException e) {
                // continue with the next popup
            }
        }
    }
}
