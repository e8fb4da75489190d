/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.cmcc.migutvtwo.bean;

public class ChannelBlock {
}
