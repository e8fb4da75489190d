/*
 * Decodes one 64-bit program header entry, chosen by its index, from the table that the ELF header
 * locates.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader64 extends ProgramHeader {

	public ProgramHeader64(ElfReader reader, ElfHeader header, long offset) throws IOException {

		ByteBuffer buf = ByteBuffer.allocate(8);
		buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// For example, offset 64, entry size 56 and index 1 give 120; type stays a word read at
		// 120, while offset, vaddr and memSize are long reads at 128, 136 and 160.
		long tableOffset = header.programHeaderOffset + header.programHeaderEntrySize * offset; 
		this.type = reader.readWord(buf, tableOffset);
		this.offset = reader.readLong(buf, tableOffset + 8L);
		this.vaddr = reader.readLong(buf, tableOffset + 16L);
		this.memSize = reader.readLong(buf, tableOffset + 40L);
	}
}
