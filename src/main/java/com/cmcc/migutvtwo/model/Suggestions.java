/*
 * An empty type with no fields or methods; it holds nothing.
 */
package com.cmcc.migutvtwo.model;

public class Suggestions {
}
