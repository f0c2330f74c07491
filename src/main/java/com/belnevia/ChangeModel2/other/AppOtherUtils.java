/*
 * Uploads a record describing this device to the Bmob UserInfo table, only on devices running
 * Android 5.0 or later.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.belnevia.ChangeModel2.bean.UserInfo;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;

public class AppOtherUtils {

    public static void firstOpenUploadUserInfo(Context context) {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) return;
        UserInfo userInfo = new UserInfo(BelneviaUtils.getDeviceName(context), BelneviaUtils.getDeviceId(context), Build.MODEL, Build.VERSION.RELEASE);
        //向UserInfo表中添加一条数据
        userInfo.save(new SaveListener<String>() {
            @Override
            public void done(String objectId,BmobException e) {
                // The save runs asynchronously and its success or failure is only logged, so a
                // failed upload is not retried and the caller is never told.
                if(e==null){
                    Log.d("DBTAG", "首次启动上传本机信息(成功): "+userInfo);
                }else{
                    Log.d("DBTAG", "首次启动上传本机信息(失败): "+e.getMessage());
                }
            }
        });
    }


}
