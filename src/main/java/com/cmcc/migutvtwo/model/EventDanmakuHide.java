package com.cmcc.migutvtwo.model;

/**
 * 隐藏弹幕事件
 */
public class EventDanmakuHide {
}
