/*
 * Listener methods for a loaded DetailMenuBean and for closing.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.DetailMenuBean;

public interface DetailMenuView {

    void onMenuLoaded(DetailMenuBean detailMenuBean);
    void onClose();

}
