package com.evtalio.onecollection.interfaces;

import android.view.View;

/**
 * 介绍：条目监听
 */

public interface ItemListener {
    /**
     * 视图动作监听
     *
     * @param view      视图
     * @param extraInfo 额外信息
     */
    void onViewClicked(View view, String extraInfo);

    /**
     * 选中监听
     *
     * @param value     值
     * @param isChecked 被选中或被取消
     */
    void onCheckedChanged(String value, boolean isChecked);

    /**
     * 状态切换回调
     *
     * @param key       输入项的键
     * @param checked   被选中或被取消
     */
    void onStateToggled(String key, boolean checked);

    /**
     * 数据变更监听
     *
     * @param value    数据
     * @param kind     种类
     * @param valueCN  数据对应的中文
     * @param price    价格
     */
    void onDataChanged(int value, int kind, String valueCN, String price);

    /**
     * Called when the title is clicked and takes no arguments. RetryListener declares the same
     * signature, so one class can implement both with one method.
     */
    void onTitleClick();
}
