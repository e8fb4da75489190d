/*
 * Opens the file once and serves every field through positional channel reads into a caller's
 * buffer, whose byte order decides how the bytes combine; closing the stream also closes its
 * channel.
 */
package com.norrodor.reader;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads fixed-size unsigned fields of an ELF file at absolute offsets, in the byte order of the
 * buffer the caller passes.
 */
public class ElfReader implements Closeable {

	private final FileInputStream stream;
	private final FileChannel channel;

	public ElfReader(File file) throws IOException {
		stream = new FileInputStream(file);
		channel = stream.getChannel();
	}

	/**
	 * Loops because one positional read may return fewer bytes than asked; a negative count means
	 * the file ended before length bytes were read. buf needs a capacity of at least length.
	 */
	private ByteBuffer read(ByteBuffer buf, long offset, int length) throws IOException {
		buf.clear();
		buf.limit(length);
		long pos = offset;
		while (buf.hasRemaining()) {
			int n = channel.read(buf, pos);
			if (n < 0) {
				throw new IOException("End of file at offset " + pos);
			}
			pos += n;
		}
		buf.flip();
		return buf;
	}

	public long readHalf(ByteBuffer buf, long offset) throws IOException {
		// The mask widens the signed short, so the bytes FF FF give 65535 rather than -1.
		return read(buf, offset, 2).getShort() & 0xFFFFL;
	}

	public long readWord(ByteBuffer buf, long offset) throws IOException {
		return read(buf, offset, 4).getInt() & 0xFFFFFFFFL;
	}

	public long readLong(ByteBuffer buf, long offset) throws IOException {
		return read(buf, offset, 8).getLong();
	}

	public byte[] readBytes(long offset, int size) throws IOException {
		byte[] bytes = new byte[size];
		read(ByteBuffer.wrap(bytes), offset, size);
		return bytes;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}
}
