/*
 * The outer class only groups the nested tab data.
 */
package com.valnedor.scoliosis.base.response;

import java.util.List;

public class LevelNewResponse {

    public static class OthertabBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One row of title, value and creation time, each kept as plain text without parsing.
         */
        public static class ListBean {
            private String title;
            private String value;
            private String createtime;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
