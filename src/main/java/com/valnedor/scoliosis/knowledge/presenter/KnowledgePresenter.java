/*
 * Declares the presenter entry point that starts loading knowledge data for an Activity.
 */
package com.valnedor.scoliosis.knowledge.presenter;

import android.app.Activity;

public interface KnowledgePresenter {
    void getKnowledge(Activity activity);
}
