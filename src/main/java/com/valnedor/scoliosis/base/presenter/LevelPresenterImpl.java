/*
 * Pages a level-detail list into a RecyclerView. getInfo asks LevelModelImpl for page mPage with
 * 20 items, and the model calls back onSuccess with the page number it was asked for. The JSON is
 * parsed with Gson and merged into mLeaveList. The adapter is created on the first successful
 * page, and its load-more listener requests the next page through the same model and callback. A
 * failed request marks the adapter's load-more as failed.
 */
package com.valnedor.scoliosis.base.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.adapter.HomeQuickAdapter;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.base.loadmore.CustomLoadMoreView;
import com.valnedor.scoliosis.base.response.LevelModelImpl;
import com.valnedor.scoliosis.base.response.LevelNewResponse;
import com.valnedor.scoliosis.login.view.LoginView;

import java.util.ArrayList;
import java.util.List;

public class LevelPresenterImpl implements BodyReaderPresenter, OnHomeFinishedListener {

    private LoginView levelView;
    private RecyclerView fragmentRecyclerView;
    private LevelModelImpl levelModel;
    private HomeQuickAdapter homeQuickAdapter;
    private Activity activity;
    private int mPage = 1;
    private int pagenum;
    private LevelNewResponse.OthertabBean mListResponse;
    private List<LevelNewResponse.OthertabBean.ListBean> mLeaveList;
    /**
     * Item cap: once the list holds 105 items, load-more stops and no further page is requested.
     */
    private int mTotal = 105;

    public LevelPresenterImpl(LoginView levelView, RecyclerView fragmentRecyclerView) {
        this.levelView = levelView;
        this.fragmentRecyclerView = fragmentRecyclerView;
        levelModel = new LevelModelImpl();
    }

    @Override
    public void onDestroy() {
        levelView = null;
        fragmentRecyclerView = null;
    }

    private void setLevleListData() {
        List<LevelNewResponse.OthertabBean.ListBean> mList = mListResponse.getList();
        if (mLeaveList == null) {
            mLeaveList = new ArrayList<>();
        }
        // Page 1 replaces the list with the response's own list, so later pages append into that
        // object; any other page appends.
        if (mPage == 1) {
            mLeaveList = mList;
        } else {
            mLeaveList.addAll(mList);
        }
        if (homeQuickAdapter == null) {
            setAdapter();
        }
        homeQuickAdapter.setNewData(mLeaveList);
        homeQuickAdapter.loadMoreComplete();
        // Ends load-more when the cap is reached or a page comes back short, e.g. 13 items when
        // pagenum is 20.
        if (mLeaveList.size() >= mTotal || mList.size() < pagenum) {
            homeQuickAdapter.loadMoreEnd();
        }
    }

    private void setAdapter() {
        homeQuickAdapter = new HomeQuickAdapter(R.layout.item_level_money_detail, null);
        homeQuickAdapter.setLoadMoreView(new CustomLoadMoreView());
        //添加自动加载更多
        homeQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mLeaveList.size() < mTotal) {
                    // Asks for the page after mPage; mPage only advances when onSuccess stores the
                    // page that the model echoes back.
                    levelModel.levelExpdetailData(activity, mPage + 1, pagenum, true, LevelPresenterImpl.this);//page从1开始
                }
            }
        });
        fragmentRecyclerView.setAdapter(homeQuickAdapter);
    }

    @Override
    public void getInfo(Activity activity, boolean isLoadView) {
        this.activity = activity;
        // Page size is fixed at 20, and setLevleListData compares each page's length with it to
        // detect the last page.
        pagenum = 20;
        levelModel.levelExpdetailData(activity, mPage, pagenum, isLoadView, this);//page从1开始
    }

    @Override
    public void onSuccess(int type, int page, String result) {
        // The page is stored before the null checks, so a page that cannot be parsed is still
        // counted and the next load-more skips past it.
        this.mPage = page;
        // fragmentRecyclerView is null after onDestroy, so results that arrive later are dropped.
        if (result != null && fragmentRecyclerView != null) {
            mListResponse = new Gson().fromJson(result, LevelNewResponse.OthertabBean.class);
            if (mListResponse != null) {
                setLevleListData();
            }
        }
    }

    @Override
    public void getSuccess(String success) {

    }

    @Override
    public void onFailed(int type, int code, String message) {
        if (homeQuickAdapter != null) {
            homeQuickAdapter.loadMoreFail();
        }
    }
}
