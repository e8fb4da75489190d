/*
 * Infers whether the soft keyboard is up from this layout's bottom edge. The largest bottom seen
 * counts as the full height, and any smaller bottom means the keyboard covers part of the layout.
 * Changes are reported to a registered KeyboardChangeListener as -3 (shown) or -2 (hidden).
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.cmcc.migutvtwo.util.FileLogger;

/**
 *  用于捕获键盘事件
 */
public class EventLinearLayout extends LinearLayout {

    public EventLinearLayout(Context context) {
        super (context);
    }

    public EventLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    public EventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Any key event that reaches the view before the input method hides this layout and clears
        // the flag, without telling the listener.
        this.setVisibility(GONE);
        hasKeyboard = false;
        return super.dispatchKeyEventPreIme(event);
    }
    private KeyboardChangeListener keyboardListener;
    public void dispatchKeyboardState(int state){
        if(keyboardListener != null){
            keyboardListener.onKeyboardStateChanged(state);
        }
    }
    //弹出键盘状态：是否已经弹出
    private boolean hasKeyboard = false;
    public boolean isKeyboardShown(){
        return hasKeyboard;
    }

    private boolean laidOut = false;
    private int maxBottom = 0;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        FileLogger.logDebug("tst ell onLayout --> l = " + l + " t = " + t + " r = " + r + " b = " + b);


        // Example: the first layout has b = 1920. The keyboard opens and b = 1100 < 1920, so -3 is
        // sent, again on each such layout. When b returns to 1920 with the flag set, -2 is sent
        // once.
        if(!laidOut){
            laidOut = true;
            maxBottom = b;
        }else{
            maxBottom = maxBottom < b ? b : maxBottom;
        }

        if(laidOut && maxBottom > b){
            hasKeyboard = true;
            dispatchKeyboardState(-3);//弹起键盘
        }
        if(laidOut && hasKeyboard && maxBottom == b){
            hasKeyboard = false;
            dispatchKeyboardState(-2);//关闭键盘

        }

    }

    /**
     * 是否已有键盘
     */
    public void setHasKeybord(boolean hasKeyboard) {
        this.hasKeyboard = hasKeyboard;
    }

    public interface KeyboardChangeListener{
        void onKeyboardStateChanged(int state);
    }

    public void setKeyboardsChangeListener(KeyboardChangeListener listener){
        keyboardListener = listener;
    }
}
