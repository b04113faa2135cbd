/*
 * Captures one photo or video through the system camera into a new file in the app's external
 * downloads folder and returns that file's path. onCreate picks the mode, creates the target file
 * and launches the camera. The path is saved across recreation so the result can still find the
 * file. onActivityResult optionally stamps the watermark onto a photo by rewriting the file. A
 * cancel or a lost file ends with RESULT_CANCELED.
 */
package cc.alvavia.app.saas.main.ui.activity.check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/录像：INTENT_FEATURES 为 "photo" 时拍照，否则录像，都交给系统相机；
 * 拍照时把 INTENT_WATERMARK 的文字画在图片左下角。结果以 "path" 返回文件路径。
 */
public class RecordVideoActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;
    private boolean isPhoto;
    /**
     * Chosen once in onCreate or restored from saved state; every later step reads and writes this
     * one file.
     */
    private File outFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPhoto = "photo".equals(getIntent().getStringExtra("INTENT_FEATURES"));
        // After recreation the camera has already been launched, so only the path is restored;
        // without this return a second capture would start.
        if (savedInstanceState != null && savedInstanceState.getString("outFile") != null) {
            outFile = new File(savedInstanceState.getString("outFile"));
            return;
        }
        // For example, photo mode gives "photo_<current millis>.jpg" and video mode gives
        // "video_<current millis>.mp4", so successive captures get distinct names.
        String name = (isPhoto ? "photo_" : "video_") + System.currentTimeMillis() + (isPhoto ? ".jpg" : ".mp4");
        outFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileProvider", outFile);
        Intent intent = new Intent(isPhoto ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app permission to write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("outFile", outFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the camera, is returned as canceled
        // with no path.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String watermark = getIntent().getStringExtra("INTENT_WATERMARK");
        if (isPhoto && !StringUtils.isEmpty(watermark)) {
            addWatermark(watermark);
            // addWatermark deletes the file when rewriting it fails, and that becomes a cancel
            // here. If decoding fails instead, the unmarked photo is left in place and is still
            // returned as a success.
            if (!outFile.exists()) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        Intent result = new Intent();
        result.putExtra("path", outFile.getPath());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 水印按行（\n 分隔）从下往上画
     */
    private void addWatermark(String watermark) {
        Bitmap bitmap = BitmapFactory.decodeFile(outFile.getPath());
        if (bitmap == null) return;
        int orientation;
        try {
            orientation = new ExifInterface(outFile.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        // Only the three rotation tags are mapped; for example, ROTATE_90 gives 90, while mirrored
        // or missing tags give 0.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The pixels are rotated so the text lands at the bottom-left of the upright image.
            // Re-encoding with compress does not carry the original EXIF orientation over, so the
            // pixels themselves must be upright.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Canvas needs a mutable bitmap, and ARGB_8888 gives it full color depth.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // For example, a width of 3000 gives 100 px text; the same size also serves as the left
        // margin.
        paint.setTextSize(bitmap.getWidth() / 30f);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        String[] lines = watermark.split("\n");
        // For example, with height 4000 and text size 100, the last line's baseline is at 3900 and
        // the line before it at 3750.
        float y = bitmap.getHeight() - paint.getTextSize();
        for (int i = lines.length - 1; i >= 0; i--) {
            canvas.drawText(lines[i], paint.getTextSize(), y, paint);
            y -= paint.getTextSize() * 1.5f;
        }
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            // A false return is turned into an IOException, so both kinds of failure delete the
            // file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            outFile.delete();
        }
    }
}
