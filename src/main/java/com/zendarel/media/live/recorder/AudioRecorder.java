package com.zendarel.media.live.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zendarel.media.live.MGPublisher;
import com.zendarel.media.live.encoder.AudioEncoder;

/**
 * Reads the microphone (44100 Hz, stereo, 16 bit: the format AacEncoder is set up for) on its own
 * thread and hands each buffer to the encoder. While the publisher is muted the samples are
 * replaced by silence, so the stream keeps its audio timing.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 44100;

    private AudioEncoder encoder;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;

    public void setEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    public void start() {
        final int size = Math.max(4096, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT));
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, size * 2);
        record.startRecording();
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[size];
                while (running) {
                    int n = record.read(buf, 0, buf.length);
                    if (n > 0 && running) {
                        byte[] pcm = new byte[n];
                        if (!MGPublisher.getInstance().isAudioMute()) {
                            System.arraycopy(buf, 0, pcm, 0, n);
                        }
                        encoder.encode(pcm);
                    }
                }
            }
        }, "MGAudioRecorder");
        thread.start();
    }

    /** Returns once the recording thread has ended, so no buffer reaches the encoder afterwards. */
    public void stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
    }
}
