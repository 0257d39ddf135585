// Stand-in for com.hjq.bar.TitleBar (hjq TitleBar library, not served): a plain bar showing its title (android:text).
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TitleBar extends TextView {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
