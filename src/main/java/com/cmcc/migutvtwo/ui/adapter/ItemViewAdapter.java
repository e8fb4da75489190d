package com.cmcc.migutvtwo.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter contract that mirrors the BaseAdapter calls a list or grid makes, plus a footer view.
 */
public interface ItemViewAdapter {
    /**
     * ListView or GridView View
     *
     * @param position    item的位置
     * @param convertView 界面
     * @param parent      父界面容器
     * @return View
     */
    View getView(int position, View convertView, ViewGroup parent);

    /**
     * 页尾界面
     *
     * @param convertView 界面
     * @param parent      父界面容器
     * @return View
     */
    View getFooterView(View convertView, ViewGroup parent);

    /**
     * 注册数据集改变监听
     *
     * @param observer 监听
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消数据集改变监听
     *
     * @param observer 监听
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 获取item的数量
     *
     * @return int
     */
    int getCount();
}
