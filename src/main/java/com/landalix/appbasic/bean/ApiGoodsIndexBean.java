package com.landalix.appbasic.bean;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class ApiGoodsIndexBean {
    private int id;
    private String name;
    private String image;
    private String content;
    private boolean choose;
    @JsonAdapter(GoodsIndexPackageListTypeAdapter.class)
    private List<Goods_package> goods_package;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<Goods_package> getGoods_package() {
        return goods_package;
    }

    public void setGoods_package(List<Goods_package> goods_package) {
        this.goods_package = goods_package;
    }

    public static class Goods_package {
        private boolean choose;
        private String status;
        private int renew_only;
        private Integer purchase_limit;
        private String price;
        private String day;
        private String name;
        private String label;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getRenew_only() {
            return renew_only;
        }

        public void setRenew_only(int renew_only) {
            this.renew_only = renew_only;
        }

        public Integer getPurchase_limit() {
            return purchase_limit;
        }

        public void setPurchase_limit(Integer purchase_limit) {
            this.purchase_limit = purchase_limit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
