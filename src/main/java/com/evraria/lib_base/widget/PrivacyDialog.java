/*
 * Shows a dialog in the DarkBackgroundDialog style that inflates a given layout and sets its
 * window's size and gravity. The shorter constructors fill in defaults (centered, 80% of the app
 * screen width, wrap-content height) and all chain into the full constructor, which calls init.
 */
package com.evraria.lib_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.evraria.lib_base.R;

/**
 * 屏幕居中深色背景对话框
 *
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context, int layoutId) {
        this(context, layoutId, Gravity.CENTER);
    }

    public PrivacyDialog(Context context, int layoutId, int gravity) {
        // The default width is 80% of the app screen width, truncated to an int: a 1080-pixel-wide
        // screen gives 864.
        this(context, layoutId, gravity, (int) (ScreenUtils.getAppScreenWidth() * 0.8));
    }

    public PrivacyDialog(Context context, int layoutId, int gravity, int width) {
        this(context, layoutId, gravity, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PrivacyDialog(Context context, int layoutId, int gravity, int width, int height) {
        super(context, R.style.DarkBackgroundDialog);
        init(layoutId, gravity, width, height);
    }

    /**
     * The content view is set first, then width, height and gravity are written into the window's
     * layout params object.
     */
    private void init(int layoutId, int gravity, int width, int height) {
        setContentView(layoutId);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
    }

}
