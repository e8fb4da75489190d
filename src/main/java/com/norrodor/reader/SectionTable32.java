/*
 * Holds the raw bytes of one section of a 32-bit file, read by the base constructor.
 */
package com.norrodor.reader;

import java.io.IOException;

public class SectionTable32 extends SectionTable {

	public SectionTable32(ElfReader reader, ElfHeader header, long offset, int size) throws IOException {
		super(reader, offset, size);
	}
}
