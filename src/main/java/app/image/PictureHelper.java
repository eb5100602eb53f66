/*
 * Builds a file location for a camera capture and starts the intents that pick or capture images.
 * createPictureUri resolves a file in a subfolder of the public Pictures directory named after the
 * app package. It returns a URI in the form the running platform level accepts. openCamera takes
 * such a URI as the place the camera writes to. openGallery starts a picker. Both report back
 * through the activity's onActivityResult with the given request code.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.talnevel.dgj.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.text.StringsKt;

public final class PictureHelper {

    public static final PictureHelper instance;
    /**
     * Relative subfolder made of the package name, a separator and "picture". It is computed once,
     * when the class loads.
     */
    public static final String picturePath;

    /**
     * Returns null when the folder is missing and cannot be created. Only the location is
     * produced; no file is created here.
     */
    public final Uri createPictureUri(Context context, String fileName) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picturePath);
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            } else {
                // 未指定文件名时按时间戳生成
                if (fileName == null || StringsKt.isBlank(fileName)) {
                    // A blank or null name becomes IMG_ plus date and time to the second plus
                    // .jpg. Two calls within the same second therefore get the same name.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Date now = new Date();
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append("IMG_");
                    nameBuilder.append(format.format(now));
                    nameBuilder.append(".jpg");
                    fileName = nameBuilder.toString();
                }
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(dir.getPath());
                pathBuilder.append(File.separator);
                pathBuilder.append(fileName);
                File file = new File(pathBuilder.toString());
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, "com.talnevel.dgj.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                return uri;
            }
        }

    public final void openGallery(Activity activity, int requestCode) {
            Intent intent;
            // Below API 19 the older GET_CONTENT picker is used. From 19 the document picker is
            // used, and the OPENABLE category limits results to items that can be opened as
            // streams.
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent();
                intent.setAction("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
            } else {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
            }
            activity.startActivityForResult(intent, requestCode);
        }

    public final void openCamera(Activity activity, Uri uri, int requestCode) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The "output" extra tells the camera app to write the full image to this URI.
            intent.putExtra("output", uri);
            activity.startActivityForResult(intent, requestCode);
        }

    /**
     * Bit 2 of mask means the caller left out fileName. It becomes null, so a timestamp name is
     * generated. obj is ignored.
     */
    public static Uri createPictureUri$default(PictureHelper helper, Context context, String fileName, int mask, Object obj) {
            if ((mask & 2) != 0) {
                fileName = null;
            }

            return helper.createPictureUri(context, fileName);
        }

    static {
        StringBuilder builder = new StringBuilder();
        // The App instance must already exist the first time this class is touched, or the static
        // setup fails.
        builder.append(App.getInstance().getPackageName());
        builder.append(File.separator);
        builder.append("picture");
        picturePath = builder.toString();
        instance = new PictureHelper();
    }


}
