package com.cmcc.migutvtwo.bean;

/**
 * 添加留言的事件
 */
public class AddCommentEvent {
	
}
