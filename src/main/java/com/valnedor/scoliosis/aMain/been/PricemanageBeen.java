/*
 * Price list response in which each entry exposes a single price.
 */
package com.valnedor.scoliosis.aMain.been;

import java.util.List;

public class PricemanageBeen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The price is kept as text, so any arithmetic needs the caller to parse it first.
             */
            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
