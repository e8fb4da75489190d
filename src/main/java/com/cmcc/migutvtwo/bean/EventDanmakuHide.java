package com.cmcc.migutvtwo.bean;

/**
 * 智能弹幕管家
 * 隐藏弹幕控制布局
 */

public class EventDanmakuHide {
}
