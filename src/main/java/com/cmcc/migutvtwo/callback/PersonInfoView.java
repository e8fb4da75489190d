/*
 * Listener methods for a PersonInfoResponse and for the finish of its load.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.PersonInfoResponse;

public interface PersonInfoView {

    void onFinish2();

    void onPersonInfo(PersonInfoResponse personInfoResponse);

}
