/*
 * A RecordPage whose queries always ask for records of type "live".
 */
package com.cmcc.migupaysdk.record;

import android.content.Context;

public class LiveSearchFragment extends RecordPage {

    public LiveSearchFragment(Context context, String passId) {
        super(context, passId, "live");
    }
}
