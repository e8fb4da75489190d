/*
 * Adds no members of its own; everything it carries is inherited from ErrorMessage.
 */
package com.cmcc.migutvtwo.bean;

public class Nickname extends ErrorMessage {
}
