/*
 * Binds a list of FacmsBeen.DataBean.ListBean items into RecyclerView rows. Each row shows a
 * title, a description, a shortened utime and an image that Glide loads from a fixed host plus the
 * item's image path. The adapter reads the list given to its constructor directly, so changes to
 * that list appear after the usual notify calls. Taps on a row's share icon go to the Listener set
 * through setOnItemLongClickListener, together with the row position.
 */
package com.valnedor.scoliosis.knowledge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.been.FacmsBeen;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the holder most recently created or bound; onBindViewHolder casts into this field and
     * then works through it.
     */
    ViewHoudler viewHoudler;

    public interface Listener {
        void setOnLongClick(View view,int pos);
    }
    private Listener listen;
    List<FacmsBeen.DataBean.ListBean> list;
    public LanguageAdapter(Context context, List<FacmsBeen.DataBean.ListBean> mlist){
        this.context = context;
        this.list = mlist;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ params on the root of language_ltem
        // are not applied.
        View view = View.inflate(context, R.layout.language_ltem,null);
         viewHoudler = new ViewHoudler(view);
        return viewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHoudler = (ViewHoudler) holder;
        viewHoudler.name.setText(list.get(position).getTitle());
        viewHoudler.count.setText(list.get(position).getDescription());
        // Keeps characters 5 through 9 of utime, so utime must be at least 10 characters long; for
        // "abcde12345xyz" the row shows "12345".
        String  time =list.get(position).getUtime().substring(5,10);
        viewHoudler.time.setText(time);
        Glide.with(context).load("https://public.sports-app.example/" + list.get(position).getImage()).into(viewHoudler.img);
        // A new listener is attached on every bind so that the captured position matches the row
        // now shown; setOnItemLongClickListener must have been called before any tap.
        viewHoudler.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         listen.setOnLongClick(v,position);
            }
        });
    }

    public void setOnItemLongClickListener(Listener listener){
        listen=listener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHoudler extends RecyclerView.ViewHolder{
        TextView name,count,time;
        ImageView img,share;
        public ViewHoudler(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
            share =itemView.findViewById(R.id.share);
        }
    }
}
