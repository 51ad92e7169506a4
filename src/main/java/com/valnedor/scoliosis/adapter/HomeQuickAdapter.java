/*
 * Fills each row of a list with a record's title, value and creation time, one text view each.
 */
package com.valnedor.scoliosis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.response.LevelNewResponse;

import java.util.List;

public class HomeQuickAdapter extends BaseQuickAdapter<LevelNewResponse.OthertabBean.ListBean, BaseViewHolder> {

    public HomeQuickAdapter(int layoutResId, List<LevelNewResponse.OthertabBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * No formatting happens here; the three strings are shown exactly as the record's getters
     * return them.
     */
    @Override
    protected void convert(BaseViewHolder helper, LevelNewResponse.OthertabBean.ListBean item) {
        helper.setText(R.id.level_money_detail_title, item.getTitle());
        helper.setText(R.id.level_money_detail_num, item.getValue());
        helper.setText(R.id.level_money_detail_date, item.getCreatetime());
    }

}
