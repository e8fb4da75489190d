/*
 * Shared shape of one decoded program header entry, filled in by the 32- and 64-bit subclasses.
 */
package com.norrodor.reader;

public abstract class ProgramHeader
{

    public long type;
    public long offset;
    public long vaddr;
    public long memSize;
}
