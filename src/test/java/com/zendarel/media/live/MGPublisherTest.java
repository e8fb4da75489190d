/*
 * Runs the single MGPublisher against a local IngestServer in three cases: a full publish whose
 * packets are checked byte by byte, a server that goes away mid-stream, and a port nothing listens
 * on. setUp gives Robolectric an AAC encoder and a microphone, and records every state code the
 * publisher reports. The tests reach through private fields to the encoders' codecs to queue the
 * audio config and camera frames, and the queued bytes reappear in the packets.
 */
package com.zendarel.media.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.IngestServer;

@RunWith(RobolectricTestRunner.class)
public class MGPublisherTest {
    private IngestServer ingest;
    /**
     * It is synchronized because a test polls it while the publisher may still be adding codes.
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        ingest = new IngestServer();
        hostAudio();
        MGPublisher.getInstance().setCallback(new MGPubCallback() {
            @Override
            public void stateNotify(int code, int delay) {
                events.add(code);
            }
        });
    }

    /** The host's audio: Robolectric gives no AAC encoder or microphone of its own. */
    public static void hostAudio() {
        // The host's AAC encoder, with input buffers that hold a whole microphone buffer.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(65536, 65536,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // Copies input to output unchanged, so the encoder's output is exactly
                        // what was queued.
                        out.put(in);
                    }
                }));
        // The host's microphone: 16-bit stereo at 44100 Hz, delivered at its real pace.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
                try {
                    // 176400 bytes per second is 44100 Hz times 2 channels times 2 bytes, so a
                    // 4096-byte read sleeps 4096000 / 176400 = 23 ms.
                    Thread.sleep(size * 1000L / 176400);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    buf[offset + i] = (byte) (i * 7);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The publisher is one instance for the whole run, so it is stopped here even when a test
        // fails midway.
        MGPublisher.getInstance().stopPublish();
        ingest.close();
    }

    /** Plays the hardware encoder: what the codec emits for an input buffer (the shadow copies it). */
    private static void emit(Object encoder, byte[] data, int flags) {
        MediaCodec codec = ReflectionHelpers.getField(encoder, "codec");
        // The timeout is in microseconds, so this waits up to one second for a free input buffer.
        int i = codec.dequeueInputBuffer(1000000);
        codec.getInputBuffers()[i].put(data);
        codec.queueInputBuffer(i, 0, data.length, 0, flags);
    }

    /** The camera's part: SPS and PPS, then one key frame, drained by the publisher. */
    private static void sendVideo(MGPublisher publisher) {
        Object video = ReflectionHelpers.getField(ReflectionHelpers.getField(publisher, "worker"), "videoEncoder");
        // This is Annex B form, with each NAL after a 00 00 00 01 start code: here a 4-byte SPS
        // (type 7) and a 3-byte PPS (type 8).
        emit(video, new byte[] {0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1e, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c},
                MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        // Type 5 is an IDR slice, which is the key frame, and its NAL is three bytes long.
        emit(video, new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84}, 0);
        assertEquals(0, publisher.putBitmap(null));
    }

    @Test
    public void publishesMetadataThenAudioAndVideoAndStops() throws Exception {
        MGPublisher publisher = MGPublisher.getInstance();
        assertEquals(MGRes.RESULT_OK, publisher.setParam(MGPublisher.MGPUB_KEY_SERVER_URL, ingest.url("room1")));
        // the publisher is one for the app: the live screen of an earlier test may have sized it
        publisher.setParam(MGPublisher.MGPUB_KEY_VIDEO_WIDTH, "480");
        publisher.setParam(MGPublisher.MGPUB_KEY_VIDEO_HEIGHT, "640");
        assertEquals(MGRes.RESULT_OK, publisher.startPublish());
        // There is no wait before this check, so startPublish must have reported the connection by
        // the time it returns.
        assertTrue(events.contains(MGPubCallback.EVENT_CODE.EVENT_CONNECTED));

        Object worker = ReflectionHelpers.getField(publisher, "worker");
        emit(ReflectionHelpers.getField(worker, "audioEncoder"), new byte[] {0x12, 0x10},
                MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        // The audio config must reach the server before any video is sent; this gives the 'A'
        // before 'V' order checked below.
        assertTrue(ingest.await('A', 1, 5000));
        sendVideo(publisher);
        // No audio frames are emitted here; the 'a' packets come from the shadow microphone
        // through the copying encoder.
        assertTrue(ingest.await('a', 2, 5000));
        publisher.stopPublish();
        assertTrue(ingest.await('E', 1, 5000));

        List<IngestServer.Packet> packets = ingest.packets();
        assertEquals('C', packets.get(0).kind);
        assertArrayEquals("/live/room1".getBytes(), packets.get(0).payload);
        assertEquals('A', packets.get(1).kind);
        assertArrayEquals(new byte[] {0x12, 0x10}, packets.get(1).payload);
        // video metadata: width, height, then SPS and PPS each after a 2-byte length
        assertEquals('V', packets.get(2).kind);
        // 480 is 00 00 01 e0 and 640 is 00 00 02 80, each written as four big-endian bytes. Then
        // come 00 04 with the SPS and 00 03 with the PPS.
        assertArrayEquals(new byte[] {0, 0, 1, (byte) 0xe0, 0, 0, 2, (byte) 0x80, 0, 4, 0x67, 0x42, 0x00, 0x1e,
                0, 3, 0x68, (byte) 0xce, 0x3c}, packets.get(2).payload);
        // key frame flag, then the NAL with its start code turned into a length
        assertEquals('v', packets.get(3).kind);
        // The four start code bytes become 00 00 00 03, the length of the 3-byte NAL.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 3, 0x65, (byte) 0x88, (byte) 0x84}, packets.get(3).payload);
        assertEquals('a', packets.get(4).kind);
        // Only the first five packets and the last one are checked, so anything in between may
        // vary.
        assertEquals('E', packets.get(packets.size() - 1).kind);
    }

    @Test
    public void droppedIngestReportsDisconnected() throws Exception {
        MGPublisher publisher = MGPublisher.getInstance();
        publisher.setParam(MGPublisher.MGPUB_KEY_SERVER_URL, ingest.url("room1"));
        assertEquals(MGRes.RESULT_OK, publisher.startPublish());
        sendVideo(publisher);
        assertTrue(ingest.await('a', 1, 5000));

        ingest.close();
        // Polls up to 50 times at 100 ms each, five seconds in all, because the publisher notices
        // the loss asynchronously.
        for (int i = 0; i < 50 && !events.contains(MGPubCallback.EVENT_CODE.EVENT_DISCONNECTED); i++) {
            Thread.sleep(100);
        }
        assertTrue(events.contains(MGPubCallback.EVENT_CODE.EVENT_DISCONNECTED));
    }

    @Test
    public void unreachableIngestReportsConnectFailed() throws Exception {
        // Binding port 0 takes a free port, and closing it leaves nothing listening, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        MGPublisher publisher = MGPublisher.getInstance();
        publisher.setParam(MGPublisher.MGPUB_KEY_SERVER_URL, "rtmp://127.0.0.1:" + port + "/live/room1");

        assertEquals(MGRes.RESULT_ERR_LOST_SERVER, publisher.startPublish());
        // Exactly one code is expected: a failed connect must report neither connected nor
        // disconnected.
        assertEquals(Collections.singletonList(MGPubCallback.EVENT_CODE.EVENT_CONNECT_FAILED), events);
    }
}
