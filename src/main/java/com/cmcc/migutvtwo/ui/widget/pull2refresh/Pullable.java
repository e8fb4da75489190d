/*
 * Lets a pull-to-refresh container ask whether content sits at either end.
 */
package com.cmcc.migutvtwo.ui.widget.pull2refresh;

/**
 * 下拉刷新的具有弹性的控件接口
 * 
 */
public interface Pullable
{
	/**
	 * 判断是否滚动到顶部
	 *
	 */
	boolean isAtTop();

    boolean isAtBottom();

}
