/*
 * A RecordPage whose queries always ask for records of type "gift".
 */
package com.cmcc.migupaysdk.record;

import android.content.Context;

public class GiftSearchFragment extends RecordPage {

    public GiftSearchFragment(Context context, String passId) {
        super(context, passId, "gift");
    }
}
