/*
 * Holds an order answer: code and msg at the top and, under data, the order number, order id and
 * total amount, all as strings. Only data and its fields can be read.
 */
package com.valnedor.scoliosis.test.been;

public class ScoliosisPayBeen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNum;
        private String orderId;
        private String totalAmount;

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
