/*
 * Reads the info field of the section header at the given index in a 64-bit ELF file.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionInfo64 extends SectionInfo {

	public SectionInfo64(ElfReader reader, ElfHeader header, int index) throws IOException {

		ByteBuffer buf = ByteBuffer.allocate(8);
		buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// With 64-byte entries at 2000, index 3 starts at 2192 and info is read at 2236, still as
		// a word read rather than a long.
		long entryOffset = header.sectionHeaderOffset + header.sectionHeaderEntrySize * index;
		
		this.info = reader.readWord(buf, entryOffset + 44L);
	}
}
