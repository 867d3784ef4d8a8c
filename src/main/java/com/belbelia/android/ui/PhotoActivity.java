/*
 * Base activity for screens that get a photo from the camera or the gallery. showPhotoChoiceDialog
 * starts one of the two flows. If storage permission is missing, the chosen action is stored and
 * rerun when a grant arrives. onActivityResult then turns the picked or captured image into a file
 * bounded to 1024 px, rotated upright from its EXIF data and optionally rescaled on disk. It hands
 * that file to onPhotoReady, which subclasses override. The camera path survives activity
 * recreation through the saved instance state.
 */
package com.belbelia.android.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoActivity extends BaseActivity {
    private File photoFile;
    /**
     * -1 means nothing is pending; 0 is the camera and 1 the gallery, as replayed in
     * onRequestPermissionsResult.
     */
    private int pendingAction = -1;
    /**
     * Camera output path prefixed with "file:"; it is kept across recreation because the result
     * may reach a new instance.
     */
    private String photoUri;
    private int maxWidth = 1024;
    private int maxHeight = 1024;
    /**
     * When true, the decoded and rotated bitmap is written back over its file at the bounded size.
     */
    private boolean scaleImage = true;

  final void takePhoto() {
      // Without storage permission the capture is deferred: action 0 is stored and the permission
      // request shown, and the flow resumes only after a grant.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          pendingAction = 0;
          this.requestStoragePermission();
          return;
      }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture.
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File cameraFile = null;
            try {
                // If file creation fails, the error toast is shown and no camera is started.
                cameraFile = ImageUtils.createImageFile(this);
                photoUri = "file:" + cameraFile.getAbsolutePath();
            } catch (IOException e) {
                showToast(getString(R.string.error));
            }

            if (cameraFile != null) {
                // The camera receives a content URI from the app's FileProvider, whose authority
                // is the package name plus ".provider", while the raw path is kept for reading the
                // result. Request code 100 marks a camera result.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
                this.startActivityForResult(takePictureIntent, 100);
            }
        }
    }

  final void pickFromGallery() {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          pendingAction = 1;
          this.requestStoragePermission();
          return;
      }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 101 marks a gallery pick.
        this.startActivityForResult(intent, 101);
    }

  private void requestStoragePermission() {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
      }
  }

  public void onPhotoReady(File file) {
    }

  /**
   * Item order matches the switch below: the first entry is the camera and the second the gallery.
   */
  public final void showPhotoChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new CharSequence[]{this.getString(R.string.take_a_photo), this.getString(R.string.choose_photo_from_gallery)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickFromGallery();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera (100) and gallery (101) requests are handled.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 100)) {
            boolean isCameraResult;
            // A result with no data is treated as coming from the camera, which writes to the
            // supplied output file. A data intent counts as camera only when its action is image
            // capture.
            if (data == null) {
                isCameraResult = true;
            } else {
                String action = data.getAction();
                isCameraResult = action == null ? false : action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            Uri imageUri = null;
            if (!isCameraResult && data != null) {
                imageUri = data.getData();
            }

            // A gallery URI takes priority over a stored camera path. Its content is copied into a
            // timestamped temporary JPEG in the cache directory so it can be decoded by path. It
            // is then bounded to maxWidth by maxHeight, rotated by EXIF and optionally rescaled in
            // place.
            if (imageUri != null) {
                try {
                    InputStream in = this.getContentResolver().openInputStream(imageUri);
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    this.photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", this.getCacheDir());
                    ImageUtils.copyStreamToFile(in, this.photoFile);
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(this.photoFile.getPath(), this.maxWidth, this.maxHeight);
                    bitmap = ImageUtils.rotateByExif(this.photoFile.getPath(), bitmap, true);
                    if (this.scaleImage) {
                        ImageUtils.saveScaledBitmap(this.photoFile.getPath(), bitmap, this.maxWidth, this.maxHeight);
                    }

                    this.onPhotoReady(this.photoFile);
                } catch (Exception ex) {
                    // On any failure the error is shown and onPhotoReady is not called.
                    ex.printStackTrace();
                    showToast(getString(R.string.error));
                }
            } else if (this.photoUri != null) {
                // Removes the "file:" prefix to get a plain path; the field keeps the stripped
                // form afterwards.
                this.photoUri = this.photoUri.replace("file:", "");
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(this.photoUri, this.maxWidth, this.maxHeight);
                bitmap = ImageUtils.rotateByExif(this.photoUri, bitmap, true);
                if (this.scaleImage) {
                    ImageUtils.saveScaledBitmap(this.photoUri, bitmap, this.maxWidth, this.maxHeight);
                }

                this.onPhotoReady(new File(this.photoUri));

                // make the new photo visible to the media scanner
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(this.photoUri)));
                this.sendBroadcast(scanIntent);
            }
        }

    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The camera's file outlives this instance when the system recreates it meanwhile.
        if (bundle != null) {
            photoUri = bundle.getString("photo_uri");
        }
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("photo_uri", photoUri);
    }

  /**
   * Only the temporary gallery copy is deleted here; the camera photo, already announced to the
   * media scanner, is kept.
   */
  public void onDestroy() {
        super.onDestroy();
        if (this.photoFile != null) {
            this.photoFile.delete();
        }
    }

  /**
   * Request code 110 is the storage permission. A denial or an empty result array shows the error
   * and runs nothing. A grant reruns the stored action, and a value such as -1 matches no case and
   * does nothing.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == 110) {
          if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
              this.showToast(this.getString(R.string.error));
              return;
          }

          switch(pendingAction) {
              case 0:
                  this.takePhoto();
                  break;
              case 1:
                  this.pickFromGallery();
                  break;
          }
      }
  }
}
