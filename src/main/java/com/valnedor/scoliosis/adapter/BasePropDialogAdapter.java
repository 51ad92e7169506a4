/*
 * Binds each group row by inflating one tappable label per sub-item into a wrapping layout and
 * styling each label by its flag. A tap reports the row's adapter position and the sub-item index
 * through OnPropListener.
 */
package com.valnedor.scoliosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.response.BasePropDialogResponse;
import com.valnedor.scoliosis.view.WarpLinearLayout;

import java.util.List;

public class BasePropDialogAdapter extends BaseQuickAdapter<BasePropDialogResponse.BaseSearchBean, BaseViewHolder> {

    private Context context;
    private OnPropListener onPropListener;
    private ItemBaseProDialogAdapter itemBaseProDialogAdapter;
    /**
     * Shared across all rows: convert takes it from the row being bound (id item_recycler).
     */
    private WarpLinearLayout mItemRecycler;
    /**
     * Reassigned for every inflated label, so after convert it holds only the last one.
     */
    TextView mItemName;


    public BasePropDialogAdapter(int layoutResId, List<BasePropDialogResponse.BaseSearchBean> data, Context context, OnPropListener onPropListener) {
        super(layoutResId, data);
        this.context = context;
        this.onPropListener = onPropListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasePropDialogResponse.BaseSearchBean item) {
        mItemRecycler = helper.getView(R.id.item_recycler);
        // Recycled rows still hold labels from an earlier bind, and clearing first keeps them from
        // piling up.
        mItemRecycler.removeAllViews();
        for (int i=0;i<item.getList().size();i++){
            View view = LayoutInflater.from(context).inflate(R.layout.base_prop_dialog_item_item, null, false);
            mItemName = view. findViewById(R.id.item_item_name);
            // A set flag gets the highlighted background with a_fff text; otherwise the label gets
            // the plain background with a_62808D text.
            if (item.getList().get(i).isFlag()){
                mItemName.setText(item.getList().get(i).getTitle());
                mItemName.setBackgroundResource(R.drawable.base_prop_dialog_rectangle_right);
                mItemName.setTextColor(context.getResources().getColor(R.color.a_fff));
            }else{
                mItemName. setText(item.getList().get(i).getTitle());
                mItemName.setBackgroundResource(R.drawable.base_prop_dialog_rectangle_name);
                mItemName.setTextColor(context.getResources().getColor(R.color.a_62808D));
            }
            mItemRecycler.addView(view);
            // Copies the loop index into a final local so the click listener captures this label's
            // index, for example 2 for the third label.
            final int  finalI = i;
            mItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it follows later moves
                    // of the row.
                    onPropListener.onOnPropListener(helper.getAdapterPosition(),finalI);
                    mItemRecycler.removeAllViews();
                }
            });
        }

    }

    /**
     * The second argument is the label's index within the row's sub-item list.
     */
    public interface OnPropListener{
        void onOnPropListener(int position,int foperationType);
    }
}
