package com.valnedor.scoliosis.web.been;

/**
 * Article passed by the page's "ShareArticle" bridge call.
 */
public class WenShareBeen {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
