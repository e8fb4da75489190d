/*
 * Carries one UI or player command between components: an int code from the constants below, plus
 * whatever payload the chosen constructor fills. Receivers read getType to decide which of the
 * other getters hold meaningful data. Fields that a constructor does not set keep their defaults:
 * null for references and false for isOther. A receiver must therefore know which constructor its
 * sender used. Setters let an instance be completed or reused after construction.
 */
package com.cmcc.migutvtwo.bean;

import android.view.View;

import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import java.io.Serializable;

public class EventType implements Serializable {

    /**
     * Codes 1 to 43 run one after another, and every value in this class appears only once. A
     * switch on getType can therefore route by value alone, and a new code needs a number not
     * already taken.
     */
    public static final int BACKPRESSED = 1;
    public static final int DOWNLOAD_INSERT_SUCCESS = 2;
    public static final int TO_VERTICAL_SCREEN = 3;
    public static final int PLAY_ITEM = 4;
    public static final int SELECT_ITEM = 5;//点击item
    // 准备进入touch模式
    public static final int TO_PLAY_TOUCH = 6;
    public static final int TO_SHARE = 7;//分享
    public static final int TO_PLAY = 8;//开始直播 本地播放
    public static final int RETURN_FULL_SCREEN = 9;//返回全屏
    public static final int GO_TO_FULL_SCREEN = 10;//进入全屏
    public static final int CLICK_FULL_SCREEN = 11;//点击全屏按钮
    public static final int UPDATE_HOST_COMMENT = 12;//修改主播点评
    public static final int SEND_DANMAKU = 13;//点击发送弹幕按钮
    public static final int SHOW_CHANNEL = 14;//显示频道列表
    public static final int HIDE = 15;//隐藏
    public static final int TO_COLLECTION = 16;//收藏
    public static final int TO_PRAISE = 17;//点赞
    public static final int SHOW_CONT = 18;//显示double1
    public static final int SEND_DANMAKU_INPUT = 19;//弹出输入框
    public static final int ISFULLSCREEN = 20;//是否是全屏的指令
    public static final int DANMAKU_ON = 21;//打开弹幕
    public static final int DANMAKU_OFF = 22;//关闭弹幕
    public static final int RELEASE_PLAYER = 23;//释放player
    public static final int LOCK_ORIENTATION = 24;//锁定屏幕
    public static final int UNLOCK_ORIENTATION = 25;//解锁屏幕
    public static final int SPEECH_RECOGNITION = 26;//语音识别范围内
    public static final int SWITCH_CAMERA = 27;//切换摄像头
    public static final int START_CLOUD_RECORDER = 28;//开始录屏
    public static final int CLOSE_CAMERA = 29;//关闭摄像头
    public static final int UPLOAD_PICTURE = 30;//上传图片
    public static final int CLEAR_IS_SELECTED_TYPE = 31;//清除所有是否被选择的状态
    public static final int STOP_LIVE = 32;//取消连麦
    public static final int STOP_PLAY = 33;//取消连麦
    public static final int SWITCH_VR_TO_SENSOR = 34;//切换到陀螺仪
    public static final int SWITCH_VR_TO_TOUCH = 35;//切换到视角滑动
    public static final int SWITCH_VR_TO_GLASSES = 36;//切换到VRglasses
    public static final int INIT_DANMAKU_FREMENT = 37;//初始化弹幕frement
    public static final int INIT_DETAIL_FREMENT = 38;//初始化详情frement
    public static final int SHOW_PRESENT_POPUPWINDOW = 39;//打开礼物popupwindow
    public static final int UPDATE_CLIENT_TOKEN = 40;//更新token
    public static final int PLAYBACK_CONTROL = 41;//回放控制
    public static final int BACK_TO_TOP = 42;//返回顶部
    public static final int ACTIOIN_SEEK = 43;
    /**
     * ==================弹幕相关==================
     */
    public static final int DANMAKUINPUTHIDE = 101;//弹出直播弹幕的输入法
    public static final int DANMAKUBACK = 102;//弹幕页面按返回键
    public static final int UPDATECURITEM = 103;//更新程单的item
    /**
     * ================主界面改变===============
     */
    public static final int UPDATEHOMEVIEW = 104;//切换视图
    public static final int CLOSE_ACTIVITY = 105;//关闭activity,用于二级页面关闭时跳到三级页面前关闭
    public static final int ENTER_ROOM = 106;//准备好进入房间
    /**
     * Holds 0 after the no-argument constructor, which matches none of the constants until setType
     * is called.
     */
    private int type;
    /**
     * Filled only by the (type, view, msg) constructor or setView; null otherwise.
     */
    private View view;
    private String msg;
    /**
     * Set only by the (type, isOther) constructor or setIsOther; every other constructor leaves it
     * false.
     */
    private boolean isOther;
    /**
     * The text style values are kept as strings exactly as passed. Nothing here parses or checks
     * them.
     */
    private String textcolor;
    private String textsize;
    private String texttype;

    public EventType(int type, View view, String msg) {
        this.type = type;
        this.view = view;
        this.msg = msg;
    }

    public EventType(int type, boolean isOther) {
        this.type = type;
        this.isOther = isOther;
    }

    /**
     * Null unless the ProgramInfo constructor or setmVideo filled it.
     */
    private ProgramInfo mVideo;


    public EventType(int type, ProgramInfo mVideo) {

        this.type = type;
        this.mVideo = mVideo;
    }

    public EventType(int type) {
        this.type = type;
    }

    public EventType(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * The parameter order is msg, size, color, type, while the assignments below are written color
     * first. Swapping the textsize and textcolor arguments still compiles and stores each value in
     * the other field.
     */
    public EventType(int type, String msg, String textsize, String textcolor, String texttype) {
        this.type = type;
        this.msg = msg;
        this.textcolor = textcolor;
        this.textsize = textsize;
        this.texttype = texttype;
    }

    /**
     * Leaves type at 0 and every payload empty; callers fill it through the setters.
     */
    public EventType() {
    }

    public String getMsg() {
        return msg;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public String getTextsize() {
        return textsize;
    }

    public String getTexttype() {
        return texttype;
    }

    public int getType() {
        return type;
    }

    public View getView() {
        return view;
    }

    public ProgramInfo getmVideo() {
        return mVideo;
    }


    public boolean isOther() {
        return isOther;
    }

    public void setIsOther(boolean other) {
        isOther = other;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public void setTextsize(String textsize) {
        this.textsize = textsize;
    }

    public void setTexttype(String texttype) {
        this.texttype = texttype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setmVideo(ProgramInfo mVideo) {
        this.mVideo = mVideo;
    }

}
