/*
 * Listener methods for a loaded MultiViewBean and for closing.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.MultiViewBean;

public interface MultiViewView {

    void onMultiView(MultiViewBean multiViewBean);
    void onClose();

}
