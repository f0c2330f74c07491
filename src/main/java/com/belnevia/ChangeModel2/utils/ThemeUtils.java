/*
 * Reads whether the system night mode is on and sets the status bar icon style to match, so dark
 * themes get light icons and light themes get dark ones.
 */
package com.belnevia.ChangeModel2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class ThemeUtils extends Activity {

    //适配Android自带深色模式
    public static void setAutoUiModeStatusBar(Activity activity, Context context) {
        boolean darkModeStatus = getDarkModeStatus(context);
        setAndroidNativeLightStatusBar(activity, darkModeStatus);
    }

    //深色模式
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // setSystemUiVisibility replaces all flags, so this clears
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and the icons turn light.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //获取当前主题模式
    public static boolean getDarkModeStatus(Context context) {
        // Masking uiMode keeps only the night bits; NIGHT_NO and NIGHT_UNDEFINED both give false.
        int mode = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
