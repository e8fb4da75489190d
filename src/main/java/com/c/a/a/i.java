package com.c.a.a;

/** The statistics SDK's parameter map under its other name (com.c.a.model.i). */
public class i extends com.c.a.model.i {
}
