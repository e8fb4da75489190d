/*
 * A RecordPage whose queries always ask for records of type "video".
 */
package com.cmcc.migupaysdk.record;

import android.content.Context;

public class VideoSearchFragment extends RecordPage {

    public VideoSearchFragment(Context context, String passId) {
        super(context, passId, "video");
    }
}
