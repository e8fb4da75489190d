package com.norrodor.reader;

import java.io.IOException;

/**
 * The ELF file header; ElfHeader32 and ElfHeader64 fill the fields from their own layouts.
 */
public abstract class ElfHeader {

	public boolean bigEndian;
	public long entry;
	public long programHeaderOffset;
	public long sectionHeaderOffset;
	public long programHeaderEntrySize;
	public long programHeaderCount;
	public long sectionHeaderEntrySize;
	public long sectionHeaderCount;
	public long sectionNameIndex;

	public abstract SectionTable getSectionTable(long offset, int size) throws IOException;

	public abstract ProgramHeader getProgramHeader(long offset) throws IOException;

	public abstract SectionInfo getSectionInfo(int offset) throws IOException;
}
