/*
 * Holds a list answer: data wraps a list of records, each with id, member name, creation date and
 * student number as strings and two integer status codes. Only data and the records' fields have
 * getters.
 */
package com.valnedor.scoliosis.test.been;

import java.util.List;

public class ScoliosisRecordBeen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null when no list was set, which differs from an empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String memberName;
            private String createDate;
            private String studentNumber;
            /**
             * resultStatus and payStatus are plain integer codes; their values are not interpreted
             * in this class.
             */
            private int resultStatus;
            private int payStatus;

            public String getId() {
                return id;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getStudentNumber() {
                return studentNumber;
            }

            public int getResultStatus() {
                return resultStatus;
            }

            public int getPayStatus() {
                return payStatus;
            }
        }
    }
}
