/*
 * Loads the picture named by the launching intent, lets the user pick a crop shape through
 * CropImageView, and on save cuts that region out of the bitmap on a worker thread and writes it
 * back over the same path. onCreate sets imagePath, aspectRatio and bitmap before any listener is
 * attached, and the radio group and save both read those fields. The result and finish are posted
 * through the main-looper handler, so they run on the main thread after the file write ends.
 */
package com.garlevan.textonphotos.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garlevan.textonphotos.R;

import java.io.File;

import unnamed.ContextUtil;
import unnamed.LifecycleHost;
import unnamed.ProgressDialogTask;
import unnamed.RecycleBitmapTask;

/**
 * Crops the image at the "image-path" extra with a window of the "aspectX":"aspectY" shape (or a
 * square, or a free shape) and writes the crop over the same file. Save answers RESULT_OK with
 * "image-path" and "square_photo"; discard answers RESULT_CANCELED.
 */
public class CropImageActivity extends LifecycleHost {
    public CropImageView cropImageView;
    public Bitmap bitmap;
    public String imagePath;
    public float aspectRatio;
    public boolean square;
    /**
     * Bound to the main looper so runnables posted from the save thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = findViewById(R.id.crop_image);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        // Both extras must be positive for a fixed ratio: aspectX 4 and aspectY 3 give 1.333,
        // while a missing or zero extra gives 0, which CropImageView treats as a free window.
        aspectRatio = aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : 0;
        // A missing path and a file BitmapFactory cannot decode both end here as null and are
        // answered with the cancel below.
        bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Toast.makeText(this, R.string.invalid_data, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            // Returning stops setup, so no listener is attached and setCropBitmap is never reached
            // with a null bitmap.
            return;
        }
        cropImageView.setCropBitmap(bitmap, aspectRatio);
        if (aspectRatio == 0) {
            // With no fixed ratio the rectangle choice would pass 0, the same as free crop, so it
            // is hidden.
            findViewById(R.id.rectangle_crop).setVisibility(View.GONE);
        }
        ((RadioGroup) findViewById(R.id.crop_ratio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                square = checkedId == R.id.square_crop;
                // Each change rebuilds the window: square gives 1, free gives 0, anything else the
                // ratio from the extras. The earlier window position is lost, and square is kept
                // for the result.
                cropImageView.setCropBitmap(bitmap, square ? 1f : checkedId == R.id.free_crop ? 0f : aspectRatio);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /** Writes the crop off the main thread behind a progress dialog, then answers. */
    public void save() {
        // The rect and bitmap are read on the main thread before the worker starts.
        final Rect rect = cropImageView.cropWindow.toRect();
        final Bitmap source = bitmap;
        // The last two arguments make it indeterminate and not cancelable, so the user cannot
        // dismiss it while the file is written.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.saving_image), true, false);
        new Thread(new ProgressDialogTask(this, new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                final boolean saved = ContextUtil.saveBitmap(cropped, new File(imagePath));
                // Recycled right after the write, whether or not it succeeded.
                cropped.recycle();
                // Posted before the result runnable on the same handler, so it runs first.
                handler.post(new RecycleBitmapTask(CropImageActivity.this, source));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            // square holds the last radio choice, false when the user never picked
                            // square.
                            setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath).putExtra("square_photo", square));
                        } else {
                            Toast.makeText(CropImageActivity.this, R.string.failed, Toast.LENGTH_LONG).show();
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }, dialog, handler)).start();
    }
}
