/*
 * Base activity that lets the user set an avatar by taking a photo or picking one from the
 * gallery, cropping it to a square and uploading it. showAvatarDialog opens a bottom popup whose
 * two buttons start the camera (request 1) or the picker (request 2). onActivityResult sends both
 * results to a crop request (request 3), and handleImage compresses the crop result before
 * uploadAvatar sends it. imagePath and imageFile carry the target file across these steps and are
 * saved in the instance state so a recreated activity can still finish. Subclasses receive the
 * uploaded image's URL through onUploadSuccess.
 */
package com.cmcc.migutvtwo.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.widget.BottomPopup;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.FileUtil;
import com.cmcc.migutvtwo.util.ImageUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.io.File;
import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**设置avatar的相关操作基类
 */
public abstract class AvatarPickerActivity extends BaseActivity {

    private BottomPopup actionDialog;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    /**
     * Target file for both the camera output and the crop output; cropImage rebuilds it from
     * imagePath if it is still null.
     */
    private  File imageFile;
    private  String imagePath = "";
    /**
     * Set true when uploadAvatar starts and cleared on success, server error or network failure;
     * it is public, so code outside the class can read it.
     */
    public boolean isUploading;

    /**
     * Called only when the server answers with error code "0" and a non-null URL in the message
     * field.
     */
    protected abstract void onUploadSuccess(String url);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen path across recreation, since the activity may be destroyed while the
        // camera or crop screen is in front.
        outState.putString("avatar_image_path", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("avatar_image_path");
        // A missing or empty saved path leaves the current fields untouched.
        if (!TextUtils.isEmpty(savedPath)) {
            imagePath = savedPath;
            imageFile = new File(imagePath);
        }
    }

    public void showAvatarDialog() {
        // The popup is anchored on the first child of the content frame, which is the activity's
        // own root layout.
        View layout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View rootView = getLayoutInflater().inflate(
                R.layout.item_user_center_edit_avatar, null);
        actionDialog = new BottomPopup(layout, this,rootView);
        takePhotoButton = (Button) rootView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) rootView.findViewById(R.id.btn_pick_photo);
        // Each button is null-checked, so a layout without it simply gets no listener.
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionDialog.dismiss();
                    takePhoto();
                }
            });
        }

        if (pickPhotoButton != null) {
            pickPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionDialog.dismiss();
                    // onFinish launches the gallery picker as request 2.
                    onFinish();
                }
            });
        }
    }

    private void takePhoto() {
        // A fresh target path is fetched for each capture. An empty path shows the no-SD-card
        // toast instead of launching the camera.
        imagePath = ImageUtils.getAvatarPath(AvatarPickerActivity.this);
        if(!TextUtils.isEmpty(imagePath)) {
            imageFile = new File(imagePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image into imageFile instead of
            // returning it in the result intent, which is why request 1 reads imageFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(imageFile));
            startActivityForResult(intent, 1);
        } else {
            NetworkUtils.showToast(AvatarPickerActivity.this,R.string.msg_no_sdcard_error);
        }
    }

    private void cropImage(Uri inputUri) {
        // use standard intent to crop image
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        // An aspectX and aspectY of 1 force a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the crop result is written to the EXTRA_OUTPUT file set below,
        // the same imageFile, so request 3 reads it back through imagePath.
        intent.putExtra("return-data", false);
        // Guards against a null imageFile by rebuilding it from the current imagePath.
        if(imageFile == null) {
            imageFile = new File(imagePath);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(imageFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);

    }

    private void uploadAvatar(File image) {
        isUploading = true;
        // The file is sent as application/octet-stream to the fallback user-service URL. On
        // success the callback hands off to handleResponse. On failure it clears isUploading,
        // calls ImageUtils.deleteAvatar and shows the network error toast.
        TypedFile file = new TypedFile("application/octet-stream", image);
        ApiClient.createService(UrlConfig.cltUrlFallback,LiveUserApi.class)
                .uploadPhoto(file, "a", new Callback<ErrorMessage>() {
                    @Override
                    public void success(ErrorMessage errorMessage, Response response) {
                        handleResponse(errorMessage, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isUploading = false;
                        ImageUtils.deleteAvatar(AvatarPickerActivity.this);
                        NetworkUtils.showToast(AvatarPickerActivity.this, R.string.error_network);
                    }
                });
    }

    /**
     * ImageUtils.deleteAvatar runs before the result is checked, so it runs for every answer that
     * reaches here. Error code "0" counts as success and the image URL is read from the message
     * field; a null result or any other code shows the network error toast.
     */
    private  void handleResponse(ErrorMessage result,Response response){
        ImageUtils.deleteAvatar(AvatarPickerActivity.this);
        if (result != null && "0".equals(result.getErrorCode())) {
            isUploading = false;
            String imageUrl = result.getErrorMessage();
            // With code "0" and a null URL, the flag is cleared but no callback runs and no toast
            // is shown.
            if (imageUrl != null) {
                onUploadSuccess(imageUrl);
            }
        } else {
            isUploading = false;
            NetworkUtils.showToast(AvatarPickerActivity.this, R.string.error_network);
        }
    }

    /**
     * The Runnable is invoked with run(), not started on a thread, so compression and the upload
     * call both happen on the calling thread. cropped selects which ImageUtils call builds the
     * compressed file; the only caller passes false, which compresses the file at imagePath.
     */
    private void handleImage(final boolean cropped, final Uri croppedUri) {
        new Runnable() {
            @Override
            public void run() {
                String imagePath0 = "";
                try {
                    if(cropped) {
                        imagePath0 = ImageUtils.getCompressedImagePath(AvatarPickerActivity.this,croppedUri);
                    } else {
                        imagePath0 = ImageUtils.saveCompressedImage(AvatarPickerActivity.this,imagePath);
                    }
                } catch (IOException e) {
                    // After an IOException, imagePath0 stays empty, so the check below also shows
                    // the image-error toast.
                    NetworkUtils.showToast(AvatarPickerActivity.this,R.string.msg_img_error);
                }

                if(!TextUtils.isEmpty(imagePath0)) {
                    uploadAvatar(new File(imagePath0));
                } else {
                    NetworkUtils.showToast(AvatarPickerActivity.this,R.string.msg_img_error);
                }
            }
        }.run();
    }

    /**
     * Launches the gallery picker for request 2. imagePath is set first so the following crop has
     * a target file. An empty path does nothing here, with no toast, unlike takePhoto.
     */
    private void onFinish() {
        imagePath = ImageUtils.getAvatarPath(AvatarPickerActivity.this);
        if(!TextUtils.isEmpty(imagePath)) {
            imageFile = new File(imagePath);
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and imagePath stays as it was set for this
        // attempt.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1://take photo
                // FileUtil.processFile runs on the captured file before it is handed to the
                // cropper.
                FileUtil.processFile(imageFile);
                cropImage(Uri.fromFile(imageFile));
                break;

            case 2:
                // A null result intent gives no source URI, so no crop is started.
                if(data!=null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;

            case 3:
                // The crop output is read back through imagePath, not from the result intent.
                if(!TextUtils.isEmpty(imagePath)) {
                    handleImage(false,null);
                }
                break;
        }
    }


}
