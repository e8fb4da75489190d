/*
 * Encodes raw PCM byte chunks to AAC with an Android MediaCodec encoder and hands the results to
 * an AudioEncoderListener. start ignores its arguments and always configures stereo, 44100 Hz,
 * 64*1024 bit/s HE-AAC. encode splits the input across free input buffers, stamping each piece
 * with the current time, then drains every ready output buffer. Codec-config output goes to
 * onConfig and other output goes to onFrame.
 */
package com.zendarel.media.live.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AacEncoder implements AudioEncoder {

	private MediaCodec codec;
	private MediaCodec.BufferInfo bufferInfo;

	private AtomicBoolean stopped = new AtomicBoolean(false);
	private AudioEncoderListener listener;

	@Override
	public int start(int channel ,int sampleRate,int bitrate) {

		try {
			codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
		} catch (IOException e) {
			e.printStackTrace();
		}
		//音频格式
		MediaFormat format = new MediaFormat();
		format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
		format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
		format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
		// 64 * 1024 = 65536 bits per second.
		format.setInteger(MediaFormat.KEY_BIT_RATE, 64 * 1024);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE,MediaCodecInfo.CodecProfileLevel.AACObjectHE);
		//配置
		codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		//缓冲区
		bufferInfo = new MediaCodec.BufferInfo();
		codec.start();
		//状态记录
		stopped.set(false);
		return 0;
	}

	@Override
	public int encode(byte[] data) {
		//输入buffer
		ByteBuffer[] inputBuffers = codec.getInputBuffers();
		//输出buffer
		ByteBuffer[] outputBuffers = codec.getOutputBuffers();
		//编码
		for (int offset = 0; offset < data.length; ) {
			// A timeout of 0 means no waiting; a negative index means no input buffer is free, and
			// the else branch recurses with an empty array, which skips this loop and only drains
			// output.
			int inputBufferIndex = codec.dequeueInputBuffer(0);
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				int inputLenth;
				// Each piece is min(remaining, capacity); for example, 4096 bytes with 2048-byte
				// buffers are queued as two 2048-byte pieces.
				if(inputBuffer.capacity() >= data.length - offset){
					inputLenth = data.length - offset;
				}else{
					inputLenth = inputBuffer.capacity();
				}
				byte[] inBuffer = new byte[inputLenth];
				System.arraycopy(data, offset, inBuffer, 0, inputLenth);
				inputBuffer.put(inBuffer);
				// The timestamp comes from the monotonic clock in microseconds, not from the
				// number of samples.
				long timestampUs = System.nanoTime() / 1000;
				codec.queueInputBuffer(inputBufferIndex, 0, inBuffer.length, timestampUs, 0);
				offset += inputLenth;
			} else {
				// No free input buffer: drain pending output so the codec can free input buffers.
				encode(new byte[0]);
			}
		}
		//处理输出
		int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
		// The loop ends on any negative status, including info codes such as format changes, which
		// are not handled separately.
		while (outputBufferIndex >= 0) {
			ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
			outputBuffer.position(bufferInfo.offset);
			outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
			byte[] outData = new byte[bufferInfo.size];
			outputBuffer.get(outData);
			if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
				if (listener != null) {
					listener.onConfig(outData);
				}
			} else {
				// Output of 7 bytes or fewer is only logged and dropped.
				if (outData.length > 7) {
					byte[] aacAudio = new byte[outData.length];
					System.arraycopy(outData, 0, aacAudio, 0, outData.length);
					//回调结果
					if (listener != null) {
						listener.onFrame(aacAudio);
					}
				} else {
					Log.e("MGREC", "audio aac size invalid .");
				}
			}
			// Each output buffer must be handed back, or the codec runs out of buffers and stops
			// producing output.
			codec.releaseOutputBuffer(outputBufferIndex, false);
			outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
		}
		return 0;
	}

	@Override
	public void stop() {
		codec.stop();
		codec.release();
		stopped.set(true);
	}

	@Override
	public void setListener(AudioEncoderListener l) {
		this.listener = l;
	}
}
