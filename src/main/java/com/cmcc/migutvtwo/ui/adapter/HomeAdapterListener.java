package com.cmcc.migutvtwo.ui.adapter;

/**
 * What HomeAdapter's host (HomeFragment) implements; the adapter only keeps it.
 */
public interface HomeAdapterListener {
}
