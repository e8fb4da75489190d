/*
 * Reads the fixed fields of a 32-bit ELF file header through an ElfReader. It also builds the
 * 32-bit section table, program header and section info objects, passing each one the same reader
 * and this header.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader {

	/**
	 * Kept so that the factory methods below can hand the same reader on.
	 */
	private final ElfReader reader;

	public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {

		this.bigEndian = bigEndian;
		this.reader = reader;

		// Allocate temporary buffer for reading
		// throws IOException if read failed
		ByteBuffer buf = ByteBuffer.allocate(4);
		// The byte order comes from the caller's flag and governs every read through this buffer.
		buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// Field offsets within the 32-bit ELF file header
		this.entry = reader.readHalf(buf, 16L);
		// Offsets follow the 32-bit ELF header layout: word-sized table offsets at 28 and 32, then
		// two-byte entry sizes, counts and the name-table index from 42 to 50.
		this.programHeaderOffset = reader.readWord(buf, 28L);
		this.sectionHeaderOffset = reader.readWord(buf, 32L);
		this.programHeaderEntrySize = reader.readHalf(buf, 42L);
		this.programHeaderCount = reader.readHalf(buf, 44L);
		this.sectionHeaderEntrySize = reader.readHalf(buf, 46L);
		this.sectionHeaderCount = reader.readHalf(buf, 48L);
		this.sectionNameIndex = reader.readHalf(buf, 50L);
	}
	
	@Override
	public SectionTable getSectionTable(long offset, int size) throws IOException {
		return new SectionTable32(reader, this, offset, size);
	}
	
	@Override
	public ProgramHeader getProgramHeader(long offset) throws IOException {
		// The argument is an entry index, which ProgramHeader32 scales by programHeaderEntrySize.
		return new ProgramHeader32(reader, this, offset);
	}
	
	@Override
	public SectionInfo getSectionInfo(int offset) throws IOException {
		return new SectionInfo32(reader, this, offset);
	}
}
