/*
 * Converts between the five device identity fields and a model code. A model code is the fields
 * joined with @ in the order model, brand, manufacturer, product, device, then Base64-encoded.
 * convertCode and getModelCode build codes, parseModelCode reverses them, and parseCodeAndSet
 * writes a parsed code into five input fields. Because @ is the separator, a field that itself
 * contains @ yields more than five pieces, and the code is then rejected as invalid.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;
import android.os.Build;

import com.belnevia.ChangeModel2.utils.Base64;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

public class ModelCodeUtils {

    public static void parseCodeAndSet(Context context, String code,
                                       TextInputLayout model,
                                       TextInputLayout brand,
                                       TextInputLayout manufacturer,
                                       TextInputLayout product,
                                       TextInputLayout device) {
        String[] data = parseModelCode(code);
        // Exactly five pieces is the only accepted shape; otherwise none of the fields is changed.
        if (data.length != 5) {
            BelneviaUtils.showToast(context, "无效机型码");
            return;
        }
        ViewUtils.setTextInputLayoutText(model, data[0]);
        ViewUtils.setTextInputLayoutText(brand, data[1]);
        ViewUtils.setTextInputLayoutText(manufacturer, data[2]);
        ViewUtils.setTextInputLayoutText(product, data[3]);
        ViewUtils.setTextInputLayoutText(device, data[4]);
        BelneviaUtils.showToast(context, "导入成功");
    }

    /**
     * 根据机型信息生成机型码
     * @param model 型号
     * @param brand 品牌
     * @param manufacturer 制造商
     * @param product 产品名
     * @param device 硬件名
     * @return 机型码
     */
    public static String convertCode(String model, String brand, String manufacturer, String product, String device) {
        // The join order here must match the indexes read by parseModelCode and parseCodeAndSet.
        return Base64.encode(model + "@" +
                        brand + "@" +
                        manufacturer + "@" +
                        product + "@" +
                        device);
    }

    /**
     * 获取本机机型码
     * @return 本机机型码
     */
    public static String getModelCode() {
        return Base64.encode(Build.MODEL + "@" +
                Build.BRAND + "@" +
                Build.MANUFACTURER + "@" +
                Build.PRODUCT + "@" +
                Build.DEVICE);
    }

    /**
     * 获取本机机型数组
     * @return 本机机型数组
     */
    public static String[] getModelArray() {
        // Same order as the code, so index i here matches index i from parseModelCode.
        return new String[]{Build.MODEL, Build.BRAND, Build.MANUFACTURER, Build.PRODUCT, Build.DEVICE};
    }

    /**
     * 解析机型码为机型数组
     * @param code 机型码
     * @return 解析后的机型数组
     */
    public static String[] parseModelCode(String code) {
        code = Base64.decode(code);
        // Limit -1 keeps trailing empty fields. For example, A@B@C@D@ gives five pieces with an
        // empty device, whereas the default split would drop it, leave four, and fail the length
        // check.
        return code.split("@", -1);
    }
}
