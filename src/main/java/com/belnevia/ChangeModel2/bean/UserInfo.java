/*
 * One row of the UserInfo table describing a device: its name, id, model and OS release, all set
 * at construction. The tests show AppOtherUtils.firstOpenUploadUserInfo saving one such row.
 */
package com.belnevia.ChangeModel2.bean;

import cn.bmob.v3.BmobObject;

/**
 * UserInfo 表: 使用者的设备
 */
public class UserInfo extends BmobObject {
    private String deviceName;
    private String deviceId;
    private String model;
    private String release;

    public UserInfo(String deviceName, String deviceId, String model, String release) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.model = model;
        this.release = release;
    }

    @Override
    public String toString() {
        return "UserInfo{deviceName='" + deviceName + "', deviceId='" + deviceId
                + "', model='" + model + "', release='" + release + "'}";
    }
}
