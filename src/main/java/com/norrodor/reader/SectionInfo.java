/*
 * Holds the info field of one section header entry, filled in per file width.
 */
package com.norrodor.reader;

public abstract class SectionInfo {

	public long info;
}
