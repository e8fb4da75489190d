package com.c.a.model;

import java.util.HashMap;

/** The statistics SDK's parameter map: the values of one client-data record. */
public class ClientData extends HashMap<String, String> {
}
