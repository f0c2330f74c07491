/*
 * The main screen, holding five text fields for the model values. onCreate fills them from
 * ModelCodeUtils.getModelArray in the order model, brand, manufacturer, product, device. It then
 * wires three buttons: one imports a code into the fields, one shows the fields' code as a QR
 * dialog, and one starts an upload. Buttons 2 and 3 read the fields at click time through
 * screenModel, so edits and imports are what gets shared or submitted. On first open it also saves
 * one UserInfo row.
 */
package com.belnevia.ChangeModel2.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.bean.BmobUploadInfo;
import com.belnevia.ChangeModel2.dialog.MdcDialog;
import com.belnevia.ChangeModel2.other.AppOtherUtils;
import com.belnevia.ChangeModel2.other.BmobUploadModelCode;
import com.belnevia.ChangeModel2.other.ModelCodeUtils;
import com.belnevia.ChangeModel2.other.QRCodeDialog;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * 主界面: 本机机型的五项, 导入机型码, 机型码二维码, 提交到代码库
 */
public class MainActivity extends AppCompatActivity {
    /**
     * til1 to til5 follow the same order as the five-element arrays used by ModelCodeUtils.
     */
    private TextInputLayout model, brand, manufacturer, product, device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        model = findViewById(R.id.til1);
        brand = findViewById(R.id.til2);
        manufacturer = findViewById(R.id.til3);
        product = findViewById(R.id.til4);
        device = findViewById(R.id.til5);
        // Index 0 to 4 maps to model, brand, manufacturer, product and device.
        String[] data = ModelCodeUtils.getModelArray();
        ViewUtils.setTextInputLayoutText(model, data[0]);
        ViewUtils.setTextInputLayoutText(brand, data[1]);
        ViewUtils.setTextInputLayoutText(manufacturer, data[2]);
        ViewUtils.setTextInputLayoutText(product, data[3]);
        ViewUtils.setTextInputLayoutText(device, data[4]);

        // confirm receives the dialog's text (the tests show the neutral button handing over the
        // clipboard content) and parses it into the five fields. The dialog is dismissed whether
        // or not the code is accepted.
        findViewById(R.id.button1).setOnClickListener(v -> MdcDialog.showInputDialogAndPaste(this, "导入机型码", "", "机型码",
                new MdcDialog.OnInputDialogButtonListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm(DialogInterface alertDialog, String content) {
                        ModelCodeUtils.parseCodeAndSet(MainActivity.this, content, model, brand, manufacturer, product, device);
                        alertDialog.dismiss();
                    }
                }));
        findViewById(R.id.button2).setOnClickListener(v -> {
            String code = screenModel().getBase64();
            // The same code serves as the QR content and as the text shared from the dialog.
            QRCodeDialog.showShareQrCodeDialog(this, "机型码二维码", code, code);
        });
        findViewById(R.id.button3).setOnClickListener(v -> BmobUploadModelCode.uploadModelCode(this, screenModel()));

        // The guard limits the UserInfo upload to the first launch; the launch test expects one
        // row across two launches.
        if (BelneviaUtils.isActivityFirstOpen(this)) AppOtherUtils.firstOpenUploadUserInfo(this);
    }

    /**
     * @return 本机上传者与界面上五项机型信息
     */
    private BmobUploadInfo screenModel() {
        // The uploader name and id come from this device; the description is left empty here.
        return new BmobUploadInfo(BelneviaUtils.getDeviceName(this), BelneviaUtils.getDeviceId(this), "",
                ViewUtils.getTextInputLayoutText(model),
                ViewUtils.getTextInputLayoutText(brand),
                ViewUtils.getTextInputLayoutText(manufacturer),
                ViewUtils.getTextInputLayoutText(product),
                ViewUtils.getTextInputLayoutText(device));
    }
}
