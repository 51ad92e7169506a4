/*
 * Receives the raw knowledge response string once the presenter's request succeeds.
 */
package com.valnedor.scoliosis.knowledge.view;

public interface KnowledgeView {
    void setKnowledge(String data);
}
