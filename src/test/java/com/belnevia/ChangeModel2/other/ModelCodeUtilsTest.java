/*
 * Tests for ModelCodeUtils. Codes built by convertCode from five values must parse back to the
 * same five. parseCodeAndSet must write a good code into five fields and reject a bad one,
 * reporting each outcome by toast.
 */
package com.belnevia.ChangeModel2.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModelCodeUtilsTest {

    @Test
    public void codesRoundTripThroughParseModelCode() {
        String[] model = {"小米 10", "Xiaomi", "Xiaomi", "umi", "umi"};
        // Chinese text and an embedded space survive the round trip.
        assertArrayEquals(model, ModelCodeUtils.parseModelCode(ModelCodeUtils.convertCode(model[0], model[1], model[2], model[3], model[4])));
        // An empty last value still yields five entries, so a trailing empty field is not dropped.
        assertEquals(5, ModelCodeUtils.parseModelCode(ModelCodeUtils.convertCode("a", "b", "c", "d", "")).length);
        // This device's own code decodes to the same array that getModelArray returns.
        assertArrayEquals(ModelCodeUtils.getModelArray(), ModelCodeUtils.parseModelCode(ModelCodeUtils.getModelCode()));
    }

    @Test
    public void parseCodeAndSetFillsFiveFieldsOrRejectsABadCode() {
        // Themed with AppTheme because TextInputLayout needs a Material theme to inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View view = ViewUtils.inflateLayout(context, R.layout.dialog_user_change_model);
        TextInputLayout[] t = new TextInputLayout[5];
        int[] ids = {R.id.til1, R.id.til2, R.id.til3, R.id.til4, R.id.til5};
        for (int i = 0; i < 5; i++) t[i] = view.findViewById(ids[i]);

        ModelCodeUtils.parseCodeAndSet(context, ModelCodeUtils.convertCode("a", "b", "c", "d", "e"), t[0], t[1], t[2], t[3], t[4]);
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        ModelCodeUtils.parseCodeAndSet(context, "这不是机型码", t[0], t[1], t[2], t[3], t[4]);
        assertEquals("无效机型码", ShadowToast.getTextOfLatestToast());
        String[] expected = {"a", "b", "c", "d", "e"};
        // The fields still hold a to e after the rejected code, so a bad code leaves them
        // unchanged.
        for (int i = 0; i < 5; i++) assertEquals(expected[i], ViewUtils.getTextInputLayoutText(t[i]));
    }
}
