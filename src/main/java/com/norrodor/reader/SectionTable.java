package com.norrodor.reader;

import java.io.IOException;

/**
 * The raw bytes of one section (size bytes at offset).
 */
public abstract class SectionTable {

	public final byte[] data;

	protected SectionTable(ElfReader reader, long offset, int size) throws IOException {
		data = reader.readBytes(offset, size);
	}
}
