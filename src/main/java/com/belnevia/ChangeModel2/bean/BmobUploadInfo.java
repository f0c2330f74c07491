/*
 * One row of the BmobUploadInfo table: who uploaded it, a description, and the five model values
 * (model, brand, manufacturer, product, device). As a BmobObject, its fields are what gets saved,
 * and the tests read rows back by these field names. getBase64 turns the five values into a model
 * code through ModelCodeUtils.convertCode. setEnable sets the flag that the tests show an update
 * storing as false.
 */
package com.belnevia.ChangeModel2.bean;

import cn.bmob.v3.BmobObject;

import com.belnevia.ChangeModel2.other.ModelCodeUtils;

/**
 * BmobUploadInfo 表: 提交到代码库的机型
 */
public class BmobUploadInfo extends BmobObject {
    private String uploader;
    private String uploaderId;
    private String description;
    private String model;
    private String brand;
    private String manufacturer;
    private String product;
    private String device;
    /**
     * Boxed, so it stays null until setEnable is called; there is no getter.
     */
    private Boolean enable;

    /**
     * Leaves every field null; the tests pass such an empty instance as a preset.
     */
    public BmobUploadInfo() {
    }

    /**
     * Does not touch enable, which stays null.
     */
    public BmobUploadInfo(String uploader, String uploaderId, String description, String model,
                          String brand, String manufacturer, String product, String device) {
        this.uploader = uploader;
        this.uploaderId = uploaderId;
        this.description = description;
        this.model = model;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.product = product;
        this.device = device;
    }

    /**
     * @return 此机型的机型码
     */
    public String getBase64() {
        // Recomputed from the current fields on each call, so any setter changes the result;
        // MainActivity builds its QR code and share text from it.
        return ModelCodeUtils.convertCode(model, brand, manufacturer, product, device);
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
