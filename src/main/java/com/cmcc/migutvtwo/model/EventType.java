/*
 * Serializable event object: an int type chosen from the constants below, plus optional text, a
 * flag and bullet-comment styling. Each constructor fills a different subset, so which getters
 * hold values depends on the type that was sent.
 */
package com.cmcc.migutvtwo.model;

import java.io.Serializable;

public class EventType implements Serializable {
    /**
     * Each constant has a distinct value, but the values are not declared in numeric order;
     * DANMAKUINPUTHIDE and DANMAKUBACK use 101 and 102.
     */
    public final static int BACKPRESSED = 1;//返回键
    public final static int DOWNLOAD_INSERT_SUCCESS = 2;
    public final static int TO_VERTICAL_SCREEN = 3;
    public final static int PLAY_ITEM = 4;//收藏、历史、下载中的item被点击或按了键盘确定键
    public final static int SELECT_ITEM = 5;//收藏、历史、下载中的item被点击或按了键盘确定键

    public final static int GO_TO_FULL_SCREEN = 10;//竖屏全屏

    public final static int CLICK_FULL_SCREEN = 11;//竖屏按了全屏 seekbar cancelpd
    public final static int RETURN_FULL_SCREEN = 9;//返回横屏 分辩率按了竖屏 横屏按了竖屏 seekbar cancelpd
    public final static int TO_PLAY_TOUCH = 6;//触屏播放，暂停
    public final static int TO_SHARE = 7;//出分享
    public final static int UPDATE_HOST_COMMENT = 12;//更新主持人评论
    public final static int TO_PLAY = 8;//遥控器暂停播放
    public final static int ISFULLSCREEN = 20;

    public final static int DANMAKU_ON = 21;
    public final static int DANMAKU_OFF = 22;
    public final static int RELEASE_PLAYER = 23;
    public final static int LOCK_ORIENTATION = 24;
    public final static int UNLOCK_ORIENTATION = 25;
    public final static int SPEECH_RECOGNITION = 26;

    public final static int HIDE = 15;
    public final static int SHOW_CHANNEL = 14;//在全屏时显示频道列表
    public final static int SHOW_CONT = 18;//更新主姐目所需显示对话框


    public final static int SEND_DANMAKU = 13;//发送弹幕
    public final static int SEND_DANMAKU_INPUT = 19;//发送弹幕
    public final static int DANMAKUINPUTHIDE = 101;
    public final static int DANMAKUBACK = 102;

    public final static int TO_COLLECTION = 16;//收藏、取消收藏
    public final static int TO_PRAISE = 17;//点赞、点赞成功


    /**
     * The no-arg constructor leaves this at 0, which matches none of the constants.
     */
    private int type;
    private String msg;
    private boolean isOther;

    private String textcolor;
    private String textsize;
    private String texttype;

    public EventType() {
    }

    public EventType(int type) {
        this.type = type;
    }

    //msg是文本   textsize  textcolor  texttype是弹幕文字的属性
    public EventType(int type, String msg, String textsize, String textcolor, String texttype) {
        this.type = type;
        this.msg = msg;
        this.textcolor = textcolor;
        this.textsize = textsize;
        this.texttype = texttype;
    }

    public EventType(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * Only type and the flag are set; msg and the style fields stay null.
     */
    public EventType(int type, boolean isOther) {
        this.type = type;
        this.isOther = isOther;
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

    public boolean isOther() {
        return isOther;
    }

    /**
     * The setter is named setIsOther while the getter is isOther, so bean tools that pair them by
     * name may not match the two.
     */
    public void setIsOther(boolean isOther) {
        this.isOther = isOther;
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
}
