/*
 * Gets a picture from the camera or a gallery picker, shrinks it and optionally crops it to a
 * square, then writes it as a new JPEG in the picture temp directory. The camera writes to a fixed
 * file that openCamera and onActivityResult share, while a gallery result carries a content Uri.
 * onActivityResult hands either Uri to cropAndSave, which decodes twice: once for bounds and once
 * sampled. It then crops, scales and compresses. The path goes back only when the caller asked for
 * it.
 */
package com.eldedex.building.ui.imageupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, crops it as "SETTING_HEADER" asks
 * ("HEADER_RECT": the centred square), scales it down and saves it as a JPEG in the picture temp
 * dir. With "HAS_RETURN_VALUE" the file's path goes back as "cutPic" with RESULT_OK.
 */
public class SelectPhotoFirstActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Longest side of the saved picture, in px.
     */
    private static final int MAX_SIZE = 800;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                openCamera();
                break;
            case R.id.btn_gallery:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * The camera writes into a fixed file, so nothing has to survive a restart of this screen.
     */
    private File cameraFile() {
        return new File(AppUtil.getPictureTempDir(""), "camera.jpg");
    }

    private void openCamera() {
        // The authority must match the FileProvider declared for this package, and the flag below
        // gives the camera app write access to the Uri.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // The camera returns no data, so its picture is read back from the fixed file. Any request
        // code other than REQUEST_CAMERA is treated as a gallery pick.
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile()) : (data == null ? null : data.getData());
        if (uri == null) return;
        String path = cropAndSave(uri);
        if (path == null) {
            showToast("图片读取失败");
            return;
        }
        // Without the flag the screen finishes with no result set, so a caller waiting for one
        // gets RESULT_CANCELED even though the file was written.
        if (getIntent().getBooleanExtra("HAS_RETURN_VALUE", false)) {
            setResult(RESULT_OK, new Intent().putExtra("cutPic", path));
        }
        finish();
    }

    /**
     * Returns the saved file's path, or null when the picture cannot be read or written.
     */
    private String cropAndSave(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            decode(uri, options);
            // Decodes at the smallest power-of-two reduction that still leaves MAX_SIZE px.
            options.inSampleSize = 1;
            // The size doubles while halving again would still leave the shorter side at least 800
            // px. For 3000x2000, 2000/2 = 1000 ≥ 800 gives 2, and 2000/4 = 500 stops there, so the
            // decode is 1500x1000.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap source = decode(uri, options);
            if (source == null) return null;

            int width = source.getWidth();
            int height = source.getHeight();
            int x = 0;
            int y = 0;
            // HEADER_RECT crops the centred square. For 1500x1000 the side is 1000, with x = 250
            // and y = 0.
            if ("HEADER_RECT".equals(getIntent().getStringExtra("SETTING_HEADER"))) {
                int side = Math.min(width, height);
                x = (width - side) / 2;
                y = (height - side) / 2;
                width = side;
                height = side;
            }
            Matrix matrix = new Matrix();
            // The picture is never enlarged. A 1500x1000 picture gets 800/1500 ≈ 0.53 and ends at
            // 800x533, while the 1000 square gets 0.8 and ends at 800x800.
            float scale = Math.min(1f, MAX_SIZE / (float) Math.max(width, height));
            matrix.setScale(scale, scale);
            Bitmap cut = Bitmap.createBitmap(source, x, y, width, height, matrix, true);

            // Each save gets a fresh timestamped name, so earlier results in the temp directory
            // are not overwritten.
            File file = new File(AppUtil.getPictureTempDir(""), "cut_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            // The finally block closes the file even when compress throws; the IOException then
            // reaches the catch below and yields null.
            try {
                cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // Each decode opens its own stream, since the bounds pass has already read through the
        // first one.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("no stream for " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
