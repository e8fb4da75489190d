/*
 * Reads the info word of the section header at the given index in a 32-bit ELF file.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionInfo32 extends SectionInfo {

	public SectionInfo32(ElfReader reader, ElfHeader header, int index) throws IOException {

		ByteBuffer buf = ByteBuffer.allocate(4);
		buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// With section headers at 1000 and 40-byte entries, index 3 starts at 1120 and info is
		// read at 1148.
		long entryOffset = header.sectionHeaderOffset + header.sectionHeaderEntrySize * index;
		
		this.info = reader.readWord(buf, entryOffset + 28L);
	}
}
