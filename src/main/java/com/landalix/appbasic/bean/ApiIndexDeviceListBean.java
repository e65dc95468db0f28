package com.landalix.appbasic.bean;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class ApiIndexDeviceListBean {
    private String id;
    private String device_name;
    private int auth_user_id;
    private int user_id;
    private int group_id1;
    private int group_id2;
    private int group_id;
    private String pod_id1;
    private String pod_id;
    private GoodsBean goods;
    private boolean choose;
    private Object auth_user_overtime;
    private String over_time_str;
    private String shot_url;
    private int device_status;
    private int shot_status;
    private String over_time;
    private int goods_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getAuth_user_id() {
        return auth_user_id;
    }

    public void setAuth_user_id(int auth_user_id) {
        this.auth_user_id = auth_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGroup_id1() {
        return group_id1;
    }

    public void setGroup_id1(int group_id1) {
        this.group_id1 = group_id1;
    }

    public int getGroup_id2() {
        return group_id2;
    }

    public void setGroup_id2(int group_id2) {
        this.group_id2 = group_id2;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getPod_id1() {
        return pod_id1;
    }

    public void setPod_id1(String pod_id1) {
        this.pod_id1 = pod_id1;
    }

    public String getPod_id() {
        return pod_id;
    }

    public void setPod_id(String pod_id) {
        this.pod_id = pod_id;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public Object getAuth_user_overtime() {
        return auth_user_overtime;
    }

    public void setAuth_user_overtime(Object auth_user_overtime) {
        this.auth_user_overtime = auth_user_overtime;
    }

    public String getOver_time_str() {
        return over_time_str;
    }

    public void setOver_time_str(String over_time_str) {
        this.over_time_str = over_time_str;
    }

    public String getShot_url() {
        return shot_url;
    }

    public void setShot_url(String shot_url) {
        this.shot_url = shot_url;
    }

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public int getShot_status() {
        return shot_status;
    }

    public void setShot_status(int shot_status) {
        this.shot_status = shot_status;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public static class GoodsBean {
        private String goods_icon;
        private int id;
        @JsonAdapter(GoodsPackageListTypeAdapter.class)
        private List<GoodsPackageBean> goods_package;

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<GoodsPackageBean> getGoods_package() {
            return goods_package;
        }

        public void setGoods_package(List<GoodsPackageBean> goods_package) {
            this.goods_package = goods_package;
        }

        public static class GoodsPackageBean {
        }
    }
}
