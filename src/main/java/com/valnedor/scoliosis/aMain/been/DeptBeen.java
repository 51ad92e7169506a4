/*
 * Response for the school department tree, which a caller walks level by level to get grade names
 * and each class's id and name.
 */
package com.valnedor.scoliosis.aMain.been;

import java.util.List;

/**
 * Department tree: school -> grades (ChildrenBeanX) -> classes (ChildrenBean).
 */
public class DeptBeen {
    /**
     * code and msg have no getters, so only the data list can be read from outside.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * There are no setters here or in the nested classes; values arrive only through
     * reflection-based parsing such as Gson's.
     */
    public static class DataBean {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
