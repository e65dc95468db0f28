package com.landalix.appbasic.bean;

public class DeviceModelBean {
    private String brand;
    private String model;
    private String manufacturer;

    public DeviceModelBean(String brand, String model, String manufacturer) {
        this.brand = brand;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
