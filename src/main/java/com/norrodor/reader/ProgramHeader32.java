/*
 * Decodes one 32-bit program header entry, chosen by its index, from the table that the ELF header
 * locates.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader32 extends ProgramHeader {

	public ProgramHeader32 (ElfReader reader, ElfHeader header, long offset) throws IOException {

		ByteBuffer buf = ByteBuffer.allocate(4);
		buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// An entry starts at the table offset plus index times entry size; for example 52 + 32 * 2
		// = 116, so type is read at 116, offset at 120, vaddr at 124 and memSize at 136.
		long tableOffset = header.programHeaderOffset + header.programHeaderEntrySize * offset;
		this.type = reader.readWord(buf, tableOffset);
		this.offset = reader.readWord(buf, tableOffset + 4L);
		this.vaddr = reader.readWord(buf, tableOffset + 8L);
		this.memSize = reader.readWord(buf, tableOffset + 20L);
	}
}
