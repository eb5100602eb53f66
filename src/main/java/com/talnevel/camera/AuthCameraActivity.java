/*
 * Runs a camera screen that takes one photo, crops it to an on-screen frame when masking is on,
 * compresses it, and hands it back through static ImageBuffer fields. In onCreate, intent extras
 * set the texts, button color, masking, camera switching and compression level. initViews then
 * posts a task that, once the shutter button is measured, calls layoutMask to draw the frame in
 * MaskView. The shutter calls takePicture and shows a loading dialog, and the CameraView callback
 * rotates, crops and compresses the picture off the main thread before calling showCapturedState.
 * captureState is shared by every step: 0 is preview with mask, 2 is preview without mask, and 1
 * is a captured picture waiting for confirm or retake.
 */
package com.talnevel.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.cameraview.CameraView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.image2.ImageBuffer;
import app.mainthread.MainThreadScheduler;
import android.support.v4.content.ContextCompat;
import com.google.android.cameraview.Size;

import app.core.PicUtil;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import compress.ImageCompressor;
import loading.LoadingDialog;

import com.talnevel.sxzfzs.R;

public class AuthCameraActivity extends RxAppCompatActivity implements View.OnClickListener {

    public CameraView cameraView;
    public MaskView maskView;
    /**
     * Quality level passed to ImageCompressor.compress; onCreate replaces it with the
     * compress_size extra, which also defaults to 80.
     */
    public int compressSize = 80;
    /**
     * Output of the last successful compression; onClick copies it into ImageBuffer on confirm.
     */
    public byte[] compressedBytes;

    public FloatingActionButton shutterButton;
    public FloatingActionButton retakeButton;
    public FloatingActionButton confirmButton;
    public ImageView switchCameraIcon;

    public String topMsg;
    public String leftMsg;
    public String rightMsg;
    public int fabColor;
    public boolean useMask;
    public boolean switchCamera;

    public TextView topMsgView;
    public TextView leftMsgView;
    public TextView rightMsgView;
    public TextView hintView;

    public Bitmap capturedBitmap;

    /**
     * Sizes in pixels: layoutMask fills them from the display and from the shutter button's
     * measured height. onPictureTaken later overwrites maskWidth and maskHeight with values in
     * picture pixels.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int maskWidth = 0;
    public int maskHeight = 0;
    public int fabHeight = 0;

    /**
     * Besides the two noted values, 2 means preview without mask; layoutMask and
     * applyIntentSettings pick 0 or 2 from useMask.
     */
    public int captureState = 0; //0-预览  1-已拍照
    /**
     * Left and top offsets of the frame in screen pixels, set by layoutMask; onPictureTaken scales
     * them to picture pixels to find the crop origin.
     */
    public int maskMarginX = 0;
    public int maskMarginY = 0;

    /**
     * Receives CameraView events; only onPictureTaken does work, and the open and close events are
     * just logged.
     */
    public CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("MainActivity", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("MainActivity", "onCameraClosed");
        }

        @SuppressLint("CheckResult")
        @Override
        public void onPictureTaken(final CameraView cameraView, final byte[] data) {
            Log.d("MainActivity", "onPictureTaken " + data.length);

            // An empty byte array skips all processing and only shows a toast.
            if (data.length > 0) {
                Bitmap srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                int bitWidth = srcBitmap.getWidth();
                int bitHeight = srcBitmap.getHeight();

                //处理拍照图片被旋转
                if (bitWidth > bitHeight) {
                    // A landscape decode is turned 90 degrees so the picture is portrait like the
                    // frame, e.g. 4032x3024 becomes 3024x4032. Width and height are then read
                    // again from the new bitmap.
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
                    bitWidth = srcBitmap.getWidth();
                    bitHeight = srcBitmap.getHeight();
                }

                Log.d("MainActivity", "onPictureTaken: bitWidth=" + bitWidth + "  bitHeight=" + bitHeight);

                //处理出遮罩区域的图片
                if (captureState == 0) {
                    // Cropping only happens in masked preview; in state 2 the whole picture goes
                    // on to compression.
                    Size pictureSize = cameraView.getPictureSize();
                    Size previewSize = cameraView.getPreviewSize();

                    Log.d("MainActivity", "onCameraOpened: picture size--->  width=" + pictureSize.getWidth() + " height=" + pictureSize.getHeight());
                    Log.d("MainActivity", "onCameraOpened: preview size--->  width=" + previewSize.getWidth() + " height=" + previewSize.getHeight());

                    // The crop keeps the on-screen proportions, three quarters of the width and
                    // 1.6 times that tall, but in picture pixels. A 3024-wide picture gives 3 *
                    // 756 = 2268 wide and (int) 3628.8 = 3628 tall.
                    maskWidth = 3 * (bitWidth / 4);
                    maskHeight = (int) (1.6 * maskWidth);

                    Log.d("MainActivity", "onPictureTaken: maskWidth=" + maskWidth + " maskHeight=" + maskHeight);

                    if (bitWidth > 0 && bitHeight > 0 && maskWidth > 0 && maskHeight > 0) {
                        // Picture and preview sizes are normalized to portrait, with the shorter
                        // side as width, so they line up with the rotated bitmap and the portrait
                        // screen margins.
                        int pWidth = pictureSize.getWidth();
                        int pHeight = pictureSize.getHeight();
                        if (pictureSize.getWidth() > pictureSize.getHeight()) {
                            pWidth = pictureSize.getHeight();
                            pHeight = pictureSize.getWidth();
                        }

                        int cWidth = previewSize.getWidth();
                        int cHeight = previewSize.getHeight();
                        if (previewSize.getWidth() > previewSize.getHeight()) {
                            cWidth = previewSize.getHeight();
                            cHeight = previewSize.getWidth();
                        }

                        // Screen margins are scaled by the picture-to-preview ratio in integer
                        // math. With margins 135 and 228, a 3024x4032 picture and a 1080x1920
                        // preview, w = 135 * 3024 / 1080 = 378 and h = 228 * 4032 / 1920 = 478.
                        int w = maskMarginX * pWidth / cWidth;
                        int h = maskMarginY * pHeight / cHeight;
                        Log.d("MainActivity", "onPictureTaken: h=" + h + " w=" + w);

                        // The crop runs only if both offsets are positive and the region ends
                        // inside the bitmap; otherwise the uncropped picture is compressed.
                        // createBitmap throws for a region outside the source.
                        if (w > 0 && h > 0 && (w + maskWidth) < srcBitmap.getWidth() && (h + maskHeight) < srcBitmap.getHeight()) {
                            srcBitmap = Bitmap.createBitmap(srcBitmap, w, h, maskWidth, maskHeight);
                        }
                    }
                }

                // PicUtil.compressBitmap runs on the calling thread, then the compression
                // subscribes on the io scheduler and delivers on the main thread. bindToLifecycle
                // disposes the chain when the activity ends, so these callbacks do not touch a
                // destroyed screen.
                ImageCompressor
                        .getInstance()
                        .compress(PicUtil.compressBitmap(srcBitmap), compressSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getMainThread())
                        .compose(AuthCameraActivity.this.<byte[]>bindToLifecycle())
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) {
                                // A null or empty result counts as failure. The success, failure
                                // and error paths all dismiss the loading dialog opened by the
                                // shutter click.
                                if (bytes != null && bytes.length > 0) {
                                    compressedBytes = bytes;

                                    // The compressed bytes are decoded again, so the preview shows
                                    // the image exactly as it will be handed back.
                                    capturedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    showCapturedState(capturedBitmap);
                                } else {
                                    Toast.makeText(AuthCameraActivity.this, "压缩图片失败", Toast.LENGTH_SHORT).show();
                                }

                                dismissLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Toast.makeText(AuthCameraActivity.this, "压缩图片失败", Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            }
                        });
            } else {
                Toast.makeText(cameraView.getContext(), "拍照失败", Toast.LENGTH_SHORT).show();
            }
        }

    };

    public LoadingDialog loadingDialog = null;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_camera);
        Window window = getWindow();
        // Keeps the display on while the camera screen is visible; the translucent status bar flag
        // exists only from KitKat on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        cameraView = findViewById(R.id.camera);
        maskView = findViewById(R.id.mask_view);
        switchCameraIcon = findViewById(R.id.fab_switch_camera);
        topMsgView = findViewById(R.id.top_msg);
        leftMsgView = findViewById(R.id.left_msg);
        rightMsgView = findViewById(R.id.right_msg);
        hintView = findViewById(R.id.hint);

        switchCameraIcon.setOnClickListener(this);

        // Extras are read before initViews and applyIntentSettings because both use them. Missing
        // extras fall back to mask shown, no camera switch, the primary color and quality 80.
        if (getIntent() != null) {
            Intent intent = getIntent();
            topMsg = intent.getStringExtra("top_msg");
            leftMsg = intent.getStringExtra("left_msg");
            rightMsg = intent.getStringExtra("right_msg");
            useMask = intent.getBooleanExtra("use_mask", true);
            switchCamera = intent.getBooleanExtra("switch_camera", false);
            fabColor = intent.getIntExtra("fab_color", ContextCompat.getColor(this, R.color.colorPrimary));
            compressSize = intent.getIntExtra("compress_size", 80);
        }

        if (cameraView != null) {
            // The callback is registered here, before onResume starts the camera, so every taken
            // picture reaches onPictureTaken.
            cameraView.addCallback(cameraCallback);
        }
        initViews();//初始化控件
        applyIntentSettings();//应用intent的配置
    }

    /**
     * 处理系统返回键，拍照状态时，系统返回键将退出当前预览
     *
     * @param keyCode 按键代码
     * @param event KeyEvent对象回调
     * @return 是否处理系统键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in captured state acts like retake. layoutMask first resets captureState to 0 or 2,
        // so animateFabs moves the shutter back up and hides the other two buttons. In any other
        // state the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && captureState == 1) {
            layoutMask(fabHeight);
            animateFabs(captureState);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件回调
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.fab_shutter) {
            if (cameraView != null) {
                // takePicture returns before the picture arrives; the loading dialog stays until
                // the compression subscriber dismisses it.
                cameraView.takePicture();

                showLoading("");
            }
        } else if (viewId == R.id.fab_confirm) {
            // Confirm always ends with RESULT_OK and no result data; the image is handed over only
            // through the static ImageBuffer fields. Those fields are left untouched when nothing
            // was captured.
            if (capturedBitmap != null) {
                ImageBuffer.bitmap = capturedBitmap;
                ImageBuffer.imageBytes = compressedBytes;
                ImageBuffer.imagePath = PicUtil.encodeBase64(compressedBytes);
            }
            setResult(Activity.RESULT_OK);
            finish();
        } else if (viewId == R.id.fab_retake) {
            // Retake uses the same order as the back key, layoutMask before animateFabs, because
            // animateFabs reads the state that layoutMask has just reset.
            layoutMask(fabHeight);
            animateFabs(captureState);
        } else if (viewId == R.id.fab_switch_camera) {
            toggleCamera();
        }
    }

    /**
     * 切换相机
     */
    public final void toggleCamera() {
        if (cameraView != null) {
            // Any facing other than front switches to front, and front switches to back.
            int facing = cameraView.getFacing();
            cameraView.setFacing(facing == CameraView.FACING_FRONT ?
                    CameraView.FACING_BACK : CameraView.FACING_FRONT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera starts only with permission; otherwise one of two request paths runs. Both
        // use request code 1, which onRequestPermissionsResult checks. A failing start is logged
        // rather than thrown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraView.start();
            } catch (Exception e) {
                Log.e("MainActivity", "start camera fail", e);
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ConfirmationDialogFragment
                    .newInstance(R.string.camera_permission_confirmation,
                            new String[]{Manifest.permission.CAMERA},
                            1,
                            R.string.camera_permission_not_granted)
                    .show(getSupportFragmentManager(), "permission");
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestCode int
     * @param permissions String[]
     * @param grantResults int[]
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the camera request (code 1) is handled. An interrupted request with empty results
        // is ignored; any other count besides exactly one permission and one result throws. A
        // denial only shows a toast, and the camera stays stopped.
        if (requestCode == 1) {
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.camera_permission_not_granted,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 关闭展示loading
     */
    public final void dismissLoading() {
        // Does nothing when no dialog was created yet or it is already hidden.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        // stop is wrapped like start, so a camera failure during pause still lets super.onPause
        // run.
        try {
            cameraView.stop();
        } catch (Exception e) {
            Log.e("MainActivity", "stop camera fail", e);
        }
        super.onPause();
    }

    /**
     * 初始化处理FloatingActionButton动画
     *
     * @param state 当前状态
     */
    public final void animateFabs(int state) {
        // Each button moves by its own height over 200 ms, relative to its current translation.
        // States 0 and 2 bring the shutter up and push retake and confirm down; state 1 does the
        // reverse. Calls have to alternate between the two branches, or the buttons end up offset
        // from their places.
        if (state == 0 || state == 2) {
            shutterButton.animate().translationYBy(-shutterButton.getHeight()).setDuration(200).start();
            retakeButton.animate().translationYBy(retakeButton.getHeight()).setDuration(200).start();
            confirmButton.animate().translationYBy(confirmButton.getHeight()).setDuration(200).start();
        } else {
            shutterButton.animate().translationYBy(shutterButton.getHeight()).setDuration(200).start();
            retakeButton.animate().translationYBy(-retakeButton.getHeight()).setDuration(200).start();
            confirmButton.animate().translationYBy(-confirmButton.getHeight()).setDuration(200).start();
        }
    }

    /**
     * 初始化控件，显示控件
     */
    public final void initViews() {
        shutterButton = findViewById(R.id.fab_shutter);
        shutterButton.setBackgroundTintList(ColorStateList.valueOf(fabColor));

        retakeButton = findViewById(R.id.fab_retake);
        confirmButton = findViewById(R.id.fab_confirm);

        if (shutterButton != null && confirmButton != null && retakeButton != null) {
            shutterButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            retakeButton.setOnClickListener(this);

            // The task is posted so it runs after layout, when getHeight returns the measured
            // size. That height becomes the mask's bottom margin, and retake and confirm start
            // pushed down by their own heights, out of view until a picture is taken.
            shutterButton.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("MainActivity", "fab width=" + shutterButton.getWidth() + " height=" + shutterButton.getHeight());
                    fabHeight = shutterButton.getHeight();
                    layoutMask(fabHeight);

                    confirmButton.setTranslationY(confirmButton.getHeight());
                    retakeButton.setTranslationY(retakeButton.getHeight());

                    // Without a top message all three buttons are turned 90 degrees.
                    if (TextUtils.isEmpty(topMsg)) {
                        shutterButton.setRotation(90);
                        confirmButton.setRotation(90);
                        retakeButton.setRotation(90);
                    }
                }
            });
        }
    }

    /**
     * 解析Intent,设置界面
     */
    public final void applyIntentSettings() {
        // fabColor is 0 only when the extra passes 0, since the default is the primary color; in
        // that case MaskView keeps its own corner color.
        if (fabColor != 0) {
            maskView.setCornerLineColor(fabColor);
        }

        if (!TextUtils.isEmpty(topMsg)) {
            topMsgView.setText(topMsg);
        }

        if (!TextUtils.isEmpty(leftMsg)) {
            leftMsgView.setText(leftMsg);
        }

        if (!TextUtils.isEmpty(rightMsg)) {
            rightMsgView.setText(rightMsg);
        }

        // Sets the starting state before any picture arrives, so onPictureTaken crops only when a
        // mask is used.
        captureState = useMask ? 0 : 2;

        switchCameraIcon.setVisibility(switchCamera ? View.VISIBLE : View.GONE);
    }

    /**
     * 绘制蒙版
     *
     * @param bottomMargin controls的高度
     */
    public final void layoutMask(int bottomMargin) {
        // Resetting the state here also ends the captured state, which is why retake and back go
        // through this method.
        captureState = useMask ? 0 : 2;//0-显示蒙层  2-不显示蒙层

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Log.d("MainActivity", "run: width = " + screenWidth + " height=" + screenHeight);

        // Frame size in screen pixels. A 1080x1920 screen with a 168-pixel button gives maskWidth
        // 3 * 270 = 810, maskHeight 1296, maskMarginY (1920 - 1296 - 168) / 2 = 228 and
        // maskMarginX (1080 - 810) / 2 = 135. Math.abs keeps the margins non-negative when the
        // frame is larger than the space.
        maskWidth = 3 * (screenWidth / 4);
        maskHeight = (int) (1.6 * maskWidth);

        maskMarginY = Math.abs((screenHeight - maskHeight - bottomMargin) / 2);
        maskMarginX = Math.abs((screenWidth - maskWidth) / 2);

        // With no bitmap and state 0 or 2, MaskView draws either the dimmed frame or nothing.
        maskView.setMaskParams(screenWidth, screenHeight, maskWidth, maskHeight,
                bottomMargin, captureState, null);

        // Restores the preview texts that showCapturedState replaced, placed according to whether
        // a top message was given.
        if (TextUtils.isEmpty(topMsg)) {
            leftMsgView.setText(leftMsg);
        } else {
            topMsgView.setText(topMsg);
            topMsgView.setVisibility(View.VISIBLE);
            hintView.setText("");
            switchCameraIcon.setVisibility(switchCamera ? View.VISIBLE : View.GONE);
        }

        rightMsgView.setVisibility(View.VISIBLE);
    }

    /**
     * 拍照后图片预览
     *
     * @param bitmap Bitmap
     */
    public final void showCapturedState(Bitmap bitmap) {
        // The captured image becomes the frame, using its own pixel size and the same bottom
        // margin, so MaskView centers it above the controls.
        captureState = 1;
        maskView.setMaskParams(screenWidth, screenHeight, bitmap.getWidth()
                , bitmap.getHeight(), fabHeight, captureState, bitmap);
        animateFabs(captureState);

        if (TextUtils.isEmpty(topMsg)) {
            leftMsgView.setText("请确认图片清晰可识别");
        } else {
            topMsgView.setVisibility(View.GONE);
            hintView.setText("请确认图片清晰可识别");
            switchCameraIcon.setVisibility(View.GONE);
        }

        rightMsgView.setVisibility(View.GONE);
    }

    /**
     * 展示loading
     */
    public final void showLoading(String text) {
        // Skipped while finishing, so no dialog is shown on a closing window; the dialog is
        // created once and reused after that.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "", R.drawable.loading_dialog, true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
