/*
 * Declares the cover, title, status and picture getters and the tap handler that a card supplies.
 */
package com.cmcc.migutvtwo.bean;

import android.content.Context;

public interface CompInterface {
    String getCornerStatus();
    String getCardCoverUrl();
    String getCardTitle();
    String getLandPic();
    void onClick(Context context);
}
