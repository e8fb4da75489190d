/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

public class T_LiveshowCont implements Serializable {
}
