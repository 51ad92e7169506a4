/*
 * Holds the hot keyword entries, each with a single content text.
 */
package com.valnedor.scoliosis.base.response;

import java.util.List;

public class SearchResponse {
    private List<HotKeywordsBean> hot_keywords;

    public List<HotKeywordsBean> getHot_keywords() {
        return hot_keywords;
    }

    public static class HotKeywordsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
