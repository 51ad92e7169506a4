/*
 * Connects a KnowledgeView to KnowledgeModelImpl: getKnowledge starts the request with this object
 * as its callback, and the callbacks route the outcome. Data for request type 1 goes to
 * setKnowledge as a raw string, and any failure shows the error message as a short toast.
 */
package com.valnedor.scoliosis.knowledge.presenter;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.knowledge.module.KnowledgeModelImpl;
import com.valnedor.scoliosis.knowledge.view.KnowledgeView;
import com.valnedor.scoliosis.util.ToastUtils;

public class KnowledgePresenterImpl implements KnowledgePresenter, OnHomeFinishedListener {
    private KnowledgeView knowledgeView;
    private KnowledgeModelImpl knowledgeModelImpl;
    private Activity mActivity;

    public KnowledgePresenterImpl(KnowledgeView knowledgeView) {
        this.knowledgeView = knowledgeView;
        knowledgeModelImpl = new KnowledgeModelImpl();
    }


    @Override
    public void onSuccess(int requestType, int flag, String data) {
        // Any requestType other than 1 is ignored.
        switch (requestType) {
            case 1:
                knowledgeView.setKnowledge(data);
                break;
        }
    }

    @Override
    public void getSuccess(String data) {
    }

    @Override
    public void onFailed(int requestType, int errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getKnowledge(Activity mActivity) {
        this.mActivity = mActivity;
        // Passing this makes onSuccess and onFailed above the callbacks for the request.
        knowledgeModelImpl.KnowledgeType(mActivity, this);
    }
}
