// Stand-in for WebRTC's org.webrtc.MediaStream (the native library can't load here).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    final String id;
    final List<MediaStreamTrack> tracks = new ArrayList<>();

    MediaStream(String id) {
        this.id = id;
    }

    public boolean addTrack(VideoTrack track) {
        return tracks.add(track);
    }
}
