package com.ixvevik.player.misc;

import com.ixvevik.player.PlayerStream.StreamTrack;

/**
 * The format of a track, taken from its stream description.
 */
public class TrackInfoImpl implements TrackInfoSource {
    private final StreamTrack stream;

    public TrackInfoImpl(StreamTrack stream) {
        this.stream = stream;
    }
}
