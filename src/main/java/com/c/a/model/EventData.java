/*
 * Holds one event's four values and writes them as a JSON record tagged with kind "event".
 * DeviceReporter.addItem keeps that text, and buildDataJson parses it back into the items array.
 */
package com.c.a.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One click event of the statistics SDK; toString gives its JSON record. */
public class EventData {
    private final String type;
    private final String event;
    private final String label;
    private final long time;

    public EventData(String type, String event, String label, long time) {
        this.type = type;
        this.event = event;
        this.label = label;
        this.time = time;
    }

    @Override
    public String toString() {
        try {
            // A new object is built on each call. With org.json, a null type, event or label
            // removes that key rather than storing it.
            return new JSONObject().put("kind", "event").put("type", type).put("event", event)
                    .put("label", label).put("time", time).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
