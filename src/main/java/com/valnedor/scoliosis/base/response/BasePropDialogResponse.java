/*
 * The outer class only namespaces its nested beans.
 */
package com.valnedor.scoliosis.base.response;

import java.util.List;

public class BasePropDialogResponse {

    public static class BaseSearchBean {
        private List<BaseListBean> list;

        public List<BaseListBean> getList() {
            return list;
        }

        /**
         * One selectable row in a list, with a title and a boolean read through isFlag.
         */
        public static class BaseListBean {
            private boolean flag;
            private String title;

            public boolean isFlag() {
                return flag;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
