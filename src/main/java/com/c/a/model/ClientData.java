package com.c.a.model;

import java.util.HashMap;

/** The statistics SDK's parameter map: the values of one client-data record. */
public class i extends HashMap<String, String> {
}
