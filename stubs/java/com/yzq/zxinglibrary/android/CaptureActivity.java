// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (the yzq zxing QR scanner, not served by Maven Central).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * The camera scanner returns the scanned text under "codedContent" with RESULT_OK. No camera can
 * scan here, so it closes at once with nothing scanned.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
