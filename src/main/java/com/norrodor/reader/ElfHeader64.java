/*
 * Reads the fixed fields of a 64-bit ELF file header through an ElfReader and builds the matching
 * 64-bit section table, program header and section info objects.
 */
package com.norrodor.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfHeader {

	private final ElfReader reader;

	public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {

		this.bigEndian = bigEndian;
		this.reader = reader;

		// Allocate temporary buffer for reading
		// throws IOException if read failed
		ByteBuffer buf = ByteBuffer.allocate(8);
		// The 8-byte buffer holds the readLong results for the wider offsets, read in the file's
		// byte order.
		buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		// Field offsets within the 64-bit ELF file header
		this.entry = reader.readHalf(buf, 16L);
		// In the 64-bit layout the table offsets are 8 bytes, at 32 and 40, which moves the
		// two-byte fields to 54 through 62.
		this.programHeaderOffset = reader.readLong(buf, 32L);
		this.sectionHeaderOffset = reader.readLong(buf, 40L);
		this.programHeaderEntrySize = reader.readHalf(buf, 54L);
		this.programHeaderCount = reader.readHalf(buf, 56L);
		this.sectionHeaderEntrySize = reader.readHalf(buf, 58L);
		this.sectionHeaderCount = reader.readHalf(buf, 60L);
		this.sectionNameIndex = reader.readHalf(buf, 62L);
	}
	
	@Override
	public SectionTable getSectionTable(long offset, int size) throws IOException {
		return new SectionTable64(reader, this, offset, size);
	}
	
	@Override
	public ProgramHeader getProgramHeader(long offset) throws IOException {
		// The argument is an entry index, which ProgramHeader64 scales by programHeaderEntrySize.
		return new ProgramHeader64(reader, this, offset);
	}
	
	@Override
	public SectionInfo getSectionInfo(int offset) throws IOException {
		return new SectionInfo64(reader, this, offset);
	}
}
