/*
 * Renders each sub-item as a single label in its own row, using the same flag-based styling as the
 * labels built inside BasePropDialogAdapter.
 */
package com.valnedor.scoliosis.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.response.BasePropDialogResponse;

import java.util.List;

public class ItemBaseProDialogAdapter extends BaseQuickAdapter<BasePropDialogResponse.BaseSearchBean.BaseListBean, BaseViewHolder> {

    /**
     * Used only to resolve the two text colors.
     */
    private Context context;
    public ItemBaseProDialogAdapter(int layoutResId, List<BasePropDialogResponse.BaseSearchBean.BaseListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasePropDialogResponse.BaseSearchBean.BaseListBean item) {
        // The title is set the same way in both branches; only the flag picks between the
        // highlighted background with a_fff text and the plain background with a_62808D text.
        if (item.isFlag()){
            helper.setText(R.id.item_item_name, item.getTitle());
            helper.getTextView(R.id.item_item_name).setBackgroundResource(R.drawable.base_prop_dialog_rectangle_right);
            helper.getTextView(R.id.item_item_name).setTextColor(context.getResources().getColor(R.color.a_fff));
        }else{
            helper.setText(R.id.item_item_name, item.getTitle());
            helper.getTextView(R.id.item_item_name).setBackgroundResource(R.drawable.base_prop_dialog_rectangle_name);
            helper.getTextView(R.id.item_item_name).setTextColor(context.getResources().getColor(R.color.a_62808D));
        }

    }



}
