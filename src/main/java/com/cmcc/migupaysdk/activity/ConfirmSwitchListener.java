/*
 * Turns a positive answer from the switch's confirm dialog into a setNoPasswordPay call on
 * SetNoPasswordPayActivity, with type "1" when its flag is off and "2" when on; a negative answer
 * changes nothing.
 */
package com.cmcc.migupaysdk.activity;

import com.cmcc.migupaysdk.widget.ConfirmDialog;

final class ConfirmSwitchListener implements ConfirmDialog.ConfirmListener {
    final SetNoPasswordPayActivity activity;

    ConfirmSwitchListener(SetNoPasswordPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if(confirmed) {
            if(!this.activity.noPasswordEnabled) {
                this.activity.setNoPasswordPay(this.activity.passId, this.activity.limitAmount, "1");
            } else {
                this.activity.setNoPasswordPay(this.activity.passId, this.activity.limitAmount, "2");
            }
        }
    }
}
