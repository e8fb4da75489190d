/*
 * Listener methods for start and completion, and for an error or failure that carries an
 * ErrorMessage.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.ErrorMessage;

public interface ErrorView {

    void onStart2();
    void onComplete();
    void onError3(ErrorMessage errorMessage);
    void onFailure(ErrorMessage errorMessage);

}
