// Stand-in for com.google.android.cameraview (not served; a camera is a device): a plain view standing for the
// preview that, once started, hands its callbacks a JPEG picture on takePicture().
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** The picture the stand-in "sensor" takes: landscape, 4:3. */
    private static final int PICTURE_WIDTH = 800;
    private static final int PICTURE_HEIGHT = 600;

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing = FACING_BACK;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * No camera is opened: the view is only marked started and the callbacks hear onCameraOpened
     * at once, unlike the library, which opens the device camera.
     */
    public void start() {
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public int getFacing() {
        return facing;
    }

    /**
     * Only stored here; no camera changes side, and pictures stay the same.
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    /**
     * Always 800 by 600 here, whatever the facing; the library reports the opened camera's sizes.
     */
    public Size getPictureSize() {
        return new Size(PICTURE_WIDTH, PICTURE_HEIGHT);
    }

    public Size getPreviewSize() {
        return new Size(PICTURE_WIDTH, PICTURE_HEIGHT);
    }

    /**
     * Like a camera, answers later (on the main thread) and only while started.
     */
    public void takePicture() {
        if (!opened) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                byte[] data = picture();
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }

    /** A light card on a grey ground, as JPEG. */
    private byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(PICTURE_WIDTH / 5f, PICTURE_HEIGHT / 5f, PICTURE_WIDTH * 4 / 5f, PICTURE_HEIGHT * 4 / 5f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
