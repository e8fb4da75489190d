/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.cmcc.migutvtwo.bean;

public class PlayStateEvent  {
}
