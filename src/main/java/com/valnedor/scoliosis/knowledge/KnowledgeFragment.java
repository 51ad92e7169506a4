/*
 * Shows a list of articles in a vertical RecyclerView and opens one in ArticleWebActivity when the
 * adapter reports an item. initData hands KnowledgePresenterImpl this fragment as its
 * KnowledgeView. setKnowledge takes a JSON string, parses it with Gson and attaches a
 * LanguageAdapter to the view that initView prepared.
 */
package com.valnedor.scoliosis.knowledge;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.been.FacmsBeen;
import com.valnedor.scoliosis.base.BaseFragment;
import com.valnedor.scoliosis.knowledge.adapter.LanguageAdapter;
import com.valnedor.scoliosis.knowledge.presenter.KnowledgePresenterImpl;
import com.valnedor.scoliosis.knowledge.view.KnowledgeView;
import com.valnedor.scoliosis.web.ArticleWebActivity;

import java.util.List;

public class KnowledgeFragment extends BaseFragment implements KnowledgeView {
    private RecyclerView mKnowledgeRecyclerView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initView() {
        // getView() is null until the layout from setContentView has been inflated, so initView
        // has to run after that.
        mKnowledgeRecyclerView = getView().findViewById(R.id.knowledge_recycler_view);
        mKnowledgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        new KnowledgePresenterImpl(this).getKnowledge(getActivity());
    }

    @Override
    public void setKnowledge(String data) {
        // The string is parsed as the inner DataBean itself, not as a whole FacmsBeen; list is
        // final so the listener below can index it with the reported position.
        final List<FacmsBeen.DataBean.ListBean> list = new Gson().fromJson(data, FacmsBeen.DataBean.class).getList();
        LanguageAdapter adapter = new LanguageAdapter(getActivity(), list);
        adapter.setOnItemLongClickListener(new LanguageAdapter.Listener() {
            @Override
            public void setOnLongClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                intent.putExtra("author", list.get(pos).getAuthor());
                startActivity(intent);
            }
        });
        mKnowledgeRecyclerView.setAdapter(adapter);
    }
}
