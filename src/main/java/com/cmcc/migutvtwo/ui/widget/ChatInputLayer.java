package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;

import com.cmcc.migutvtwo.R;

/**
 * The fullscreen player's danmaku input row (text field and hot-word button), shown over the
 * controls.
 */
public class ChatInputLayer {

    private Activity activity;

    public ChatInputLayer(Activity activity) {
        this.activity = activity;
    }

    public EventLinearLayout createView() {
        return (EventLinearLayout) activity.getLayoutInflater().inflate(R.layout.chat_input_layer, null);
    }
}
