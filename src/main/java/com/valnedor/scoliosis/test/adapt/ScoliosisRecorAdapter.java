/*
 * Turns assessment records into health_item rows and reports taps on a row's delete icon and on
 * its health area through two separately registered callbacks, each given the bound position. The
 * constructor keeps the caller's list reference, and getItemCount reads its size on each call, so
 * the caller changes the list and notifies the adapter. Every bind resets the texts and the status
 * icon, because recycled rows would otherwise show values from an earlier record.
 */
package com.valnedor.scoliosis.test.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.test.been.ScoliosisRecordBeen;

import java.util.List;

public class ScoliosisRecorAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared by all rows and overwritten on every create and bind, so it only refers to the most
     * recently touched holder, never to a particular row.
     */
    private ViewHoudler viewHoudler;
    List<ScoliosisRecordBeen.DataBean.ListBean> list;
    private ItemOnClickInterface itemOnClickInterface;
    private ItemInterface itemInterface;


    public ScoliosisRecorAdapter(Context context, List<ScoliosisRecordBeen.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.health_item, parent, false);
        viewHoudler = new ViewHoudler(view);
        return viewHoudler;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        viewHoudler = (ViewHoudler) holder;
        viewHoudler.username.setText("姓名：" + list.get(position).getMemberName()); //姓名
        String createDate = list.get(position).getCreateDate();
        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd"; a null
        // date throws NullPointerException and one shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        viewHoudler.data.setText("测评日期： " + createDate.substring(0, 10));//测评日期


        String studentNumber = list.get(position).getStudentNumber();///学号
        // The student number is shown only when present; otherwise the row's number is emptied,
        // so a recycled row does not keep the number from an earlier record.
        if (!TextUtils.isEmpty(studentNumber)) {
            viewHoudler.studentNumber.setText("学号：" + studentNumber);//学号
        } else {
            viewHoudler.studentNumber.setText("");
        }


        // Result status 0 marks the record as not tested; otherwise a pay status other than 1
        // marks it unpaid. A tested, paid row clears the icon, so a recycled row does not keep an
        // earlier one.
        if (list.get(position).getResultStatus() == 0) {
            //未检测
            viewHoudler.undo.setBackgroundResource(R.mipmap.undo);
        } else {
            // Pay status is checked only for tested records, so an untested, unpaid record shows
            // the undo icon, not nopay.
            if (list.get(position).getPayStatus() != 1) {
                //未支付
                viewHoudler.undo.setBackgroundResource(R.mipmap.nopay);
            } else {
                // Resource id 0 removes the background, which is how a paid row clears the icon.
                viewHoudler.undo.setBackgroundResource(0);
            }
        }


        // The listener captures the position passed to this bind, so after an insert or removal
        // the callback keeps getting that old position until the row is bound again.
        viewHoudler.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing.
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick(position);
                }
            }
        });

        viewHoudler.health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemInterface != null) {
                    itemInterface.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row so binds do not search the layout again.
     */
    class ViewHoudler extends RecyclerView.ViewHolder {
        TextView data;
        TextView text;
        TextView studentNumber;
        TextView username;
        LinearLayout health;
        ImageView delete, undo;

        public ViewHoudler(View itemView) {
            super(itemView);
            data = itemView.findViewById(R.id.data);
            text = itemView.findViewById(R.id.text);
            studentNumber = itemView.findViewById(R.id.studentNumber);
            username = itemView.findViewById(R.id.username);
            health = itemView.findViewById(R.id.health);
            delete = itemView.findViewById(R.id.delete);
            undo = itemView.findViewById(R.id.undo);
        }
    }


    /**
     * Receives taps on a row's delete icon; ItemInterface below has the same shape but receives
     * taps on the health area.
     */
    public interface ItemOnClickInterface {
        void onItemClick(int position);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;

    }

    public interface ItemInterface {
        void onItemClick(int position);
    }

    public void setInterface(ItemInterface itemInterface) {
        this.itemInterface = itemInterface;

    }
}
