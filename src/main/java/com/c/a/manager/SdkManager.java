package com.c.a.manager;

/** The statistics SDK's configuration; NordetraStatistics declares a field of this type only. */
public class SdkManager {
}
