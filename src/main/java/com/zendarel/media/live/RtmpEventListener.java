/*
 * Handles stream events for one PublishWorker: an exception event becomes EVENT_DISCONNECTED, sent
 * at most once per 3000 ms through the worker's lastDisconnectTime, and a queue-busy event stores
 * its pts in worker.firstPts, the base of getNetworkDelay.
 */
package com.zendarel.media.live;

import com.zendarel.media.live.connector.MGRtmpStream;

class RtmpEventListener implements MGRtmpStream.RtmpEventListener {
    @Override
    public void onEvent(int event, int detail, int pts) {
        // 断开事件，3秒内只通知一次
        if (event == MGRtmpStream.STREAMER_EVENT_ON_EXCEPTION) {
            long time = System.currentTimeMillis();
            // Events at 0, 2000 and 3500 ms notify at 0 and 3500 only.
            if (time - worker.lastDisconnectTime >= 3000) {
                worker.lastDisconnectTime = time;
                MGPubCallback cb = MGPublisher.getInstance().getCallback();
                if (cb != null) {
                    cb.stateNotify(MGPubCallback.EVENT_CODE.EVENT_DISCONNECTED, 0);
                }
            }
        }
        if (event == MGRtmpStream.STREAMER_EVENT_ON_QUEUEBUSY) {
            MGPubCallback cb = MGPublisher.getInstance().getCallback();
            if (cb != null) {
                // Each queue-busy event overwrites the value, not only the first; nothing is
                // stored when no callback is registered.
                worker.firstPts = pts; // record the first pts
            }
        }
    }

    final PublishWorker worker;
    RtmpEventListener(PublishWorker worker) {
        this.worker = worker;
    };
}
