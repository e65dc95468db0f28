package com.landalix.appbasic.bean;

import java.util.List;

public class ApiAccountLogListsBean {
    private int count;
    private List<listsBean> lists;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<listsBean> getLists() {
        return lists;
    }

    public void setLists(List<listsBean> lists) {
        this.lists = lists;
    }

    public static class listsBean {
        private String type_desc;
        private String change_amount_desc;
        private String create_time;

        public String getType_desc() {
            return type_desc;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public String getChange_amount_desc() {
            return change_amount_desc;
        }

        public void setChange_amount_desc(String change_amount_desc) {
            this.change_amount_desc = change_amount_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
