/*
 * Uploads an image file as a multipart form on a background thread. When the reply carries a file
 * id, it builds an avatar address from that id and passes it to the AccountManager. uploadImage
 * calls uploadProgress on the caller's thread; the finish callbacks come later from the executor
 * thread. The OkHttpClient is created on the first upload and reused for later ones.
 */
package com.lanvovia.data;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploader {

    @Inject
    Gson gson;
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;
    @Inject
    LanvoviaApi api;
    AccountManager accountManager;

    private OnImageUploadListener onImageUploadListener;

    /**
     * Injection has to run first, because uploadImage relies on the injected executor and Gson.
     */
    public ImageUploader(AccountManager accountManager) {
        ComponentBuilder.getComponent().inject(this);
        this.accountManager = accountManager;
    }

    private OkHttpClient okHttpClient;

    public void uploadImage(final String filePath) {
        if (getOnImageUploadListener() != null) {
            getOnImageUploadListener().uploadProgress();
        }
        // The client is assigned on the calling thread before the task is submitted, so the task
        // sees it set.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        // The task runs on the cached thread pool, so uploadImage returns at once.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                RequestBody reqFile = RequestBody.create(MediaType.parse(
                        "multipart/form-data"), new File(filePath));

                // The form sends the file under the field name file, plus a public key field and a
                // store flag of 1.
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", new File(filePath).getName(),
                                RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                        .addFormDataPart("UPLOADCARE_PUB_KEY", "YOUR_UPLOADCARE_PUB_KEY")
                        .addFormDataPart("UPLOADCARE_STORE", "1")
                        .build();

                // The lanvovia.upload_url system property overrides the target; without it the
                // built-in default address is used.
                Request request = new Request.Builder()
                        .url(System.getProperty("lanvovia.upload_url", "https://upload.uploadcare.com/base/"))
                        .post(multipartBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // The reply's file field is the stored file's id. For an id abc, the
                        // avatar address is the CDN base followed by abc/. A null parse result
                        // skips the avatar update but still reports success.
                        UploadCareFile file = gson.fromJson(response.body().string(), UploadCareFile.class);
                        if (file != null) {
                            String avatarUrl = "https://ucarecdn.com/" + file.file + "/";
                            accountManager.updateAvatar(avatarUrl);
                        }
                        if (getOnImageUploadListener() != null) {
                            getOnImageUploadListener().uploadFinishedSuccess();
                        }
                    } else {
                        // On a non-2xx reply the listener receives the HTTP status message.
                        response.close();
                        if (getOnImageUploadListener() != null) {
                            getOnImageUploadListener().uploadFinishedFail(response.message());
                        }
                    }

                    // The profile-update event is logged whenever a response arrives, successful
                    // or not. An IOException skips it.
                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.UpdateProfile)
                            .addProperty(AmplitudeEventProperty.Photo, String.valueOf(true)));
                } catch (IOException e) {
                    // Network and read failures are passed on as the exception message, which may
                    // be null.
                    e.printStackTrace();
                    if (getOnImageUploadListener() != null) {
                        getOnImageUploadListener().uploadFinishedFail(e.getMessage());
                    }
                }
            }
        });

    }

    private class UploadCareFile {
        public String file;
    }

    public OnImageUploadListener getOnImageUploadListener() {
        return onImageUploadListener;
    }

    public void setOnImageUploadListener(OnImageUploadListener onImageUploadListener) {
        this.onImageUploadListener = onImageUploadListener;
    }

    public interface OnImageUploadListener {
        void uploadFinishedSuccess();

        void uploadFinishedFail(String message);

        void uploadProgress();
    }
}
