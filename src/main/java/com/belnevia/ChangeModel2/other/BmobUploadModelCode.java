/*
 * Shows dialogs that send a device identity record (model, brand, manufacturer, product, device)
 * to a Bmob table or edit one already there. uploadModelCode takes the record from one of three
 * sources, chosen by a radio group: the preset info passed in, a pasted model code parsed by
 * ModelCodeUtils, or this phone's Build values when neither of the other two is picked. In every
 * path that sends, the description box then overrides the record's description. Below Lollipop the
 * record goes out as a text message through feedback, which makes a GET request on a worker thread
 * and reports the result on the UI thread. updateModelCode fills a form from an existing record
 * and writes the edited values back under its objectId.
 */
package com.belnevia.ChangeModel2.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.bean.BmobUploadInfo;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.belnevia.ChangeModel2.utils.DateUtils;
import com.belnevia.ChangeModel2.utils.StringUtils;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BmobUploadModelCode {
    /**
     * Builds and shows the upload dialog, and nothing is sent until the positive button is
     * pressed. It takes an Activity because feedback posts its results back with runOnUiThread.
     */
    public static void uploadModelCode(Activity context, BmobUploadInfo info) {
        View view = ViewUtils.inflateLayout(context, R.layout.dialog_upload_code);
        TextInputLayout modelCode =  view.findViewById(R.id.til1);
        RadioGroup group = view.findViewById(R.id.radioGroup);
        ((RadioButton) view.findViewById(R.id.radioButton3)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the third option copies the clipboard text into the code field. It does so
            // only when that text decodes into exactly five @-separated pieces, so unrelated
            // clipboard text is left out.
            if (isChecked) {
                String code = BelneviaUtils.getClipboardContent(context);
                if(ModelCodeUtils.parseModelCode(code).length == 5) {
                    ViewUtils.setTextInputLayoutText(modelCode, code);
                }
            }
        });

        TextInputLayout description =  view.findViewById(R.id.til2);
        modelCode.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-parses the whole field on every edit. It writes the decoded model (piece 0)
                // into the description box as a preview, or an invalid-code notice when the piece
                // count is not five, and this replaces anything the user had typed there.
                String[] data = ModelCodeUtils.parseModelCode(ViewUtils.getTextInputLayoutText(modelCode));
                if(data.length!=5) {
                    ViewUtils.setTextInputLayoutText(description, "无效机型码");
                } else {
                    ViewUtils.setTextInputLayoutText(description, "型号:" + data[0]);
                }
            }
        });

        new MaterialAlertDialogBuilder(context).setTitle("提交到代码库")
                .setView(view)
                .setPositiveButton("提交", (dialog, which) -> {
                    BelneviaUtils.showToast(context, "开始上传...");
                    // Default record: this phone's name, id and Build fields. It is kept when the
                    // checked option is neither radioButton2 nor radioButton3.
                    BmobUploadInfo uploadInfo = new BmobUploadInfo(BelneviaUtils.getDeviceName(context), BelneviaUtils.getDeviceId(context),"",
                            Build.MODEL,
                            Build.BRAND,
                            Build.MANUFACTURER,
                            Build.PRODUCT,
                            Build.DEVICE);
                    if (group.getCheckedRadioButtonId() == R.id.radioButton2) {
                        // Any blank preset field aborts before anything is sent. The dialog has
                        // already closed on the button press, so the user must open it again.
                        if (StringUtils.containsEmpty(info.getModel(), info.getBrand(), info.getManufacturer(), info.getProduct(), info.getDevice())) {
                            BelneviaUtils.showDialog(context,"各项预置不能为空").getWindow()
                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                            return;
                        }
                        // Keeps the preset's own uploader name and id, whereas the other two
                        // sources use this phone's.
                        uploadInfo = new BmobUploadInfo(info.getUploader(), info.getUploaderId(), info.getDescription(),
                                info.getModel(),
                                info.getBrand(),
                                info.getManufacturer(),
                                info.getProduct(),
                                info.getDevice());
                    }
                    if (group.getCheckedRadioButtonId() == R.id.radioButton3) {
                        // Parses the field again at submit time instead of relying on the preview,
                        // so an invalid code stops the upload here.
                        String[] data = ModelCodeUtils.parseModelCode(ViewUtils.getTextInputLayoutText(modelCode));
                        if(data.length != 5) {
                            BelneviaUtils.showDialog(context,"无效机型码").getWindow()
                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                            return;
                        }
                        uploadInfo = new BmobUploadInfo(BelneviaUtils.getDeviceName(context), BelneviaUtils.getDeviceId(context),"",
                                data[0],
                                data[1],
                                data[2],
                                data[3],
                                data[4]);
        BelneviaUtils.copyTextWithoutToast(context, "");
                    }
                    // This runs after the source is chosen, so the description box wins in every
                    // branch, including over the preset's own description.
                    uploadInfo.setDescription(ViewUtils.getTextInputLayoutText(description));
                    // 低版本系统不走 Bmob，改为推送到开发者微信
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            // feedback encodes only the title, so the body must be URL-encoded
                            // here before it is passed in. Spaces are removed from the model both
                            // in its displayed text and in its Markdown search link.
                            feedback(context, "机型更新3.0机型码提交" + uploadInfo.getModel(),
                                    URLEncoder.encode("上传者:" + uploadInfo.getUploader() +
                                            "\n\nAndroid版本:" + Build.VERSION.RELEASE
                                            + "\n\n提交时间:" + DateUtils.getNowTime(2)
                                            + "\n\n提交的型号:[" + uploadInfo.getModel().replaceAll(" ","") + "](https://m.baidu.com/s?word=" + uploadInfo.getModel().replaceAll(" ","") + ")"
                                            + "\n\n机型码:" + uploadInfo.getBase64()
                                            + "\n\n描述:" + uploadInfo.getDescription(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            BelneviaUtils.showDialog(context,"提交失败:" + e.getMessage()).getWindow()
                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                        }
                    }
                    else {
                        // From Lollipop up, the record is saved through Bmob. In the callback a
                        // null exception means success, error code 401 is reported as an already
                        // uploaded model, and any other code is shown as a plain failure.
                        uploadInfo.save(new SaveListener<String>() {
                            @Override
                            public void done(String o, BmobException e) {
                                if (e==null){
                                    BelneviaUtils.showDialog(context,"提交成功,请等待审核").getWindow()
                                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                                } else if (e.getErrorCode() == 401) {
                                    BelneviaUtils.showDialog(context,"该机型已被上传:" + e.getErrorCode()).getWindow()
                                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                                } else {
                                    BelneviaUtils.showDialog(context,"上传失败:" + e.getErrorCode()).getWindow()
                                            .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                                }
                            }
                        });
                    }
                }).setNeutralButton("取消", null)
                .show().getWindow()
                .setWindowAnimations(R.style.DBAnim_Transitions_Via);
        // Registered only after the dialog is shown, and it reacts only to later changes, so the
        // code field's first visibility comes from the layout.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            if (checkedId == R.id.radioButton3) {
                modelCode.setVisibility(View.VISIBLE);
            } else {
                modelCode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends text as the title and desp as the body in a GET query string, and desp must already be
     * URL-encoded. The request runs on a new thread because Android forbids network calls on the
     * main thread. Both the response and any exception are shown through runOnUiThread.
     */
    public static void feedback(Activity context, String text,String desp) {
        new Thread(() -> {
            try {
                URL url = new URL("https://sc.ftqq.com/YOUR_SEND_KEY.send?text=" + URLEncoder.encode(text, "UTF-8") + "&desp=" + desp);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.connect();
                // Any status other than 200 is reported as a failure together with that status
                // code.
                int responseCode = conn.getResponseCode();
                context.runOnUiThread(() -> {
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BelneviaUtils.showDialog(context,"已发送到开发者微信").getWindow()
                        .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                    } else {
                        BelneviaUtils.showDialog(context,"提交失败:" + responseCode).getWindow()
                        .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                    }
                });
            } catch (Exception e) {
                // Malformed URL, encoding and I/O errors all end here and are shown with the
                // exception's message.
                context.runOnUiThread(() -> {
                    BelneviaUtils.showDialog(context,"提交失败:" + e.getMessage()).getWindow()
                    .setWindowAnimations(R.style.DBAnim_Transitions_Via);
                });
            }
        }).start();
    }

    /**
     * Shows a non-cancelable edit form prefilled from info. Pressing update builds a new record
     * from the fields and overwrites the row identified by info's objectId.
     */
    public static void updateModelCode(Context context, BmobUploadInfo info) {
        View view = ViewUtils.inflateLayout(context, R.layout.dialog_user_change_model);
        TextInputLayout model = view.findViewById(R.id.til1);
        TextInputLayout brand = view.findViewById(R.id.til2);
        TextInputLayout manufacturer = view.findViewById(R.id.til3);
        TextInputLayout product = view.findViewById(R.id.til4);
        TextInputLayout device = view.findViewById(R.id.til5);
        TextInputLayout description = view.findViewById(R.id.til6);
        new MaterialAlertDialogBuilder(context).setTitle("修改信息").setView(view).setCancelable(false)
                .setPositiveButton("更新", (dialog, which) -> {
                    BelneviaUtils.showToast(context, "开始上传...");
                    BmobUploadInfo uploadInfo = new BmobUploadInfo();
                    uploadInfo.setUploader(BelneviaUtils.getDeviceName(context));
                    uploadInfo.setModel(ViewUtils.getTextInputLayoutText(model));
                    uploadInfo.setBrand(ViewUtils.getTextInputLayoutText(brand));
                    uploadInfo.setManufacturer(ViewUtils.getTextInputLayoutText(manufacturer));
                    uploadInfo.setProduct(ViewUtils.getTextInputLayoutText(product));
                    uploadInfo.setDevice(ViewUtils.getTextInputLayoutText(device));
                    uploadInfo.setDescription(ViewUtils.getTextInputLayoutText(description));
                    // Every update stores the record with enable set to false, which matches the
                    // wait-for-review message shown on success.
                    uploadInfo.setEnable(false);
                    uploadInfo.update(info.getObjectId(), new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e==null){
                                BelneviaUtils.showToast(context,"更新成功,请等待审核");
                            } else if (e.getErrorCode() == 401) {
                                BelneviaUtils.showToast(context,"该机型已被上传:" + e.getErrorCode());
                            } else {
                                BelneviaUtils.showToast(context,"上传失败:" + e.getErrorCode());
                            }
                        }
                    });
                }).setNeutralButton("取消", null)
                .show().getWindow()
                .setWindowAnimations(R.style.DBAnim_Transitions_Via);
        // The fields are filled after show(). This works because the view was inflated up front
        // and the dialog displays that same instance.
        ViewUtils.setTextInputLayoutText(model, info.getModel());
        ViewUtils.setTextInputLayoutText(brand, info.getBrand());
        ViewUtils.setTextInputLayoutText(manufacturer, info.getManufacturer());
        ViewUtils.setTextInputLayoutText(product, info.getProduct());
        ViewUtils.setTextInputLayoutText(device, info.getDevice());
        // When StringUtils.isEmpty reports the stored description as empty, the field is given
        // blank text instead of that value.
        ViewUtils.setTextInputLayoutText(description, StringUtils.isEmpty(info.getDescription()) ? "" : info.getDescription());
    }
}
