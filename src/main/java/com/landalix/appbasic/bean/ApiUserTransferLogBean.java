package com.landalix.appbasic.bean;

import java.util.List;

public class ApiUserTransferLogBean {
    private List<ListsBean> lists;
    private int count;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class ListsBean {
        private String to_user_mobile;
        private String from_user_mobile;
        private String pod_id1;
        private String create_time;

        public String getTo_user_mobile() {
            return to_user_mobile;
        }

        public void setTo_user_mobile(String to_user_mobile) {
            this.to_user_mobile = to_user_mobile;
        }

        public String getFrom_user_mobile() {
            return from_user_mobile;
        }

        public void setFrom_user_mobile(String from_user_mobile) {
            this.from_user_mobile = from_user_mobile;
        }

        public String getPod_id1() {
            return pod_id1;
        }

        public void setPod_id1(String pod_id1) {
            this.pod_id1 = pod_id1;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
