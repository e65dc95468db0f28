package com.landalix.appbasic.bean;

import java.util.List;

public class ApiUserAuthLogBean {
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
        private String from_user_mobile;
        private String to_user_mobile;
        private String over_time;
        private String pod_id;
        private String pod_id1;
        private String create_time;

        public String getFrom_user_mobile() {
            return from_user_mobile;
        }

        public void setFrom_user_mobile(String from_user_mobile) {
            this.from_user_mobile = from_user_mobile;
        }

        public String getTo_user_mobile() {
            return to_user_mobile;
        }

        public void setTo_user_mobile(String to_user_mobile) {
            this.to_user_mobile = to_user_mobile;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public String getPod_id() {
            return pod_id;
        }

        public void setPod_id(String pod_id) {
            this.pod_id = pod_id;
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
