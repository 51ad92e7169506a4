package com.valnedor.scoliosis.util;

import android.view.View;

/**
 * Callbacks for a paged list that tracks which item is released and selected.
 */
public interface OnViewPagerListener {


    /**
     * 初始化加载视图
     * @param itemView
     */
    void onInitComplete(View itemView);

    /**
     * 释放页面
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    /***
     * 选中页面
     *
     * @param position 当前的位置
     * @param isTop    是否是滑动到顶部
     */
    void onPageSelected(int position, boolean isTop, View itemView);
}
