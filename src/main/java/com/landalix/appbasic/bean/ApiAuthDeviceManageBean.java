package com.landalix.appbasic.bean;

import java.util.List;

public class ApiAuthDeviceManageBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private boolean choose;
        private String device_id;
        private String device_name;
        private String pod_id1;
        private String auth_start_time;
        private String auth_end_time;
        private String to_user_mobile;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getPod_id1() {
            return pod_id1;
        }

        public void setPod_id1(String pod_id1) {
            this.pod_id1 = pod_id1;
        }

        public String getAuth_start_time() {
            return auth_start_time;
        }

        public void setAuth_start_time(String auth_start_time) {
            this.auth_start_time = auth_start_time;
        }

        public String getAuth_end_time() {
            return auth_end_time;
        }

        public void setAuth_end_time(String auth_end_time) {
            this.auth_end_time = auth_end_time;
        }

        public String getTo_user_mobile() {
            return to_user_mobile;
        }

        public void setTo_user_mobile(String to_user_mobile) {
            this.to_user_mobile = to_user_mobile;
        }
    }
}
