/*
 * Declares the one call that fetches knowledge entries for an Activity and reports the outcome to
 * an OnHomeFinishedListener.
 */
package com.valnedor.scoliosis.knowledge.module;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;

public interface KnowledgeModel {
    void KnowledgeType(Activity activity, OnHomeFinishedListener onHomeFinishedListener);
}
