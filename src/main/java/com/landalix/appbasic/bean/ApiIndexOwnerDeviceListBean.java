package com.landalix.appbasic.bean;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class ApiIndexOwnerDeviceListBean {
    private long user_id;
    private long group_id;
    private boolean choose;
    private long id;
    private String device_name;
    private String pod_id1;
    private GoodsBean goods;
    private String over_time;
    private String over_time_str;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getOver_time_str() {
        return over_time_str;
    }

    public void setOver_time_str(String over_time_str) {
        this.over_time_str = over_time_str;
    }

    public static class GoodsBean {
        private String goods_icon;
        private int id;
        @JsonAdapter(OwnerGoodsPackageListTypeAdapter.class)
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
