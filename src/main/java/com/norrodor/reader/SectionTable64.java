/*
 * Holds the raw bytes of one section of a 64-bit file, read by the base constructor.
 */
package com.norrodor.reader;

import java.io.IOException;

public class SectionTable64 extends SectionTable {

	public SectionTable64(ElfReader reader, ElfHeader header, long offset, int size) throws IOException {
		super(reader, offset, size);
	}
}
