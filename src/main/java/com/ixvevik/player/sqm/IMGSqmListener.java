package com.ixvevik.player.sqm;

import java.util.Map;

/**
 * Receives each playback quality report of {@link MGSqm} as a key/value map.
 */
public interface IMGSqmListener {
    void handleSQMEvent(Map<String, String> event);
}
