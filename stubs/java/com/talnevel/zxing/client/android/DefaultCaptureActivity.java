// Stand-in for the ZXing Android client capture screen (com.talnevel.zxing fork, not served): the camera
// is a device, so this plain screen takes the scanned text in a field and returns it as "result_scan_code".
package com.talnevel.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DefaultCaptureActivity extends Activity {
    public static final String RESULT_SCAN_CODE = "result_scan_code";

    private EditText scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        scannedText = new EditText(this);
        scannedText.setHint("扫描结果");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_SCAN_CODE, scannedText.getText().toString()));
            finish();
        });
        root.addView(scannedText);
        root.addView(done);
        setContentView(root);
    }

    public EditText getScannedText() {
        return scannedText;
    }
}
