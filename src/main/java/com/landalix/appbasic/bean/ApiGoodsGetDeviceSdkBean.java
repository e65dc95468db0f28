package com.landalix.appbasic.bean;

public class ApiGoodsGetDeviceSdkBean {
    private TokenBean token;
    private DeviceBean device;
    private String id;

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class TokenBean {
        private String token;
        private String target;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    public static class DeviceBean {
        private String signal_url;
        private int is_root;
        private String device_name;
        private String device_remark;
        private int group_id;
        private String pod_id;

        public String getSignal_url() {
            return signal_url;
        }

        public void setSignal_url(String signal_url) {
            this.signal_url = signal_url;
        }

        public int getIs_root() {
            return is_root;
        }

        public void setIs_root(int is_root) {
            this.is_root = is_root;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_remark() {
            return device_remark;
        }

        public void setDevice_remark(String device_remark) {
            this.device_remark = device_remark;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getPod_id() {
            return pod_id;
        }

        public void setPod_id(String pod_id) {
            this.pod_id = pod_id;
        }
    }
}
