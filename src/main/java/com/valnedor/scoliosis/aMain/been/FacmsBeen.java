/*
 * Response for an article list in which each entry has an id, author, title, description, time
 * text and image string.
 */
package com.valnedor.scoliosis.aMain.been;

import java.util.List;

public class FacmsBeen {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        /**
         * Read through getList, which gives the entries in the order they were parsed.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String author;
            private String title;
            private String description;
            /**
             * utime stays exactly as the server sent it; no date parsing happens here.
             */
            private String utime;
            private String image;

            public String getId() {
                return id;
            }

            public String getAuthor() {
                return author;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getUtime() {
                return utime;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
