/*
 * Posts a TimeStampEvent with the same constructor-supplied timestamp to the default EventBus
 * about once a second, until an interrupt during sleep clears running and ends run.
 */
package com.cmcc.migutvtwo.b;

import com.cmcc.migutvtwo.bean.TimeStampEvent;

public class TimestampTicker implements Runnable {
    private long timestamp;
    private boolean running = true;

    public TimestampTicker(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        while (running) {
            de.greenrobot.event.EventBus.getDefault().post(new TimeStampEvent(timestamp));
            try {
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException ex) {
                running = false;
            }
        }
    }
}
