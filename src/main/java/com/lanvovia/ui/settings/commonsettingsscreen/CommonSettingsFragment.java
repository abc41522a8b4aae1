/*
 * Shows the signed-in user's avatar, name and email in a header and lets the user replace the
 * avatar from the gallery or camera. Session changes from shared preferences rebind the header,
 * and error results from the presenter's account LiveData open a message dialog. The add button
 * checks permissions, then opens a chooser; its result is turned into a file path, previewed with
 * a circle crop and handed to the presenter for upload. Tapping the header opens profile settings,
 * but only between onResume and onPause.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.Status;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.mainscreen.IToggle;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonSettingsFragment extends BaseFragment<CommonSettingsContract.View, CommonSettingsContract.Presenter> implements CommonSettingsContract.View {

    /**
     * Order matters: the add-button handler checks indexes 0, 1 and 2 one by one, so these
     * positions and that check must change together.
     */
    private static final String[] PERM_TAKE_PHOTO = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Used as the permission request code, not as an activity request code;
     * onRequestPermissionsResult matches on it.
     */
    public static final int REQUEST_TAKE_PHOTO = 15002;
    /**
     * Request code for the chooser, the only code onActivityResult handles.
     */
    private static final int REQUEST_PICK_PHOTO = 15001;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.user_avatar)
    ImageView avatarImageView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email)
    TextView email;
    @BindView(R.id.add_image_btn)
    FloatingActionButton addAvatarBtn;

    /**
     * Assigned only in onCreateView; initPresenter observes it, so it must already exist when the
     * presenter is built.
     */
    private SharedPreferenceSessionLiveData sessionLiveData;

    public static CommonSettingsFragment newInstance() {
        return new CommonSettingsFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        toggle.setupToggle(toolbar);
        sessionLiveData = new SharedPreferenceSessionLiveData(getContext());

        // Places the header at fixed density-scaled offsets, 20 dp across and 70 dp down; at
        // density 2.0 that is 40 px and 140 px.
        int px = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        header.setX(px);
        px = (int) (70 * Resources.getSystem().getDisplayMetrics().density);
        header.setY(px);

        addAvatarBtn.setOnClickListener(onAddAvatarBtnClick);

        return view;
    }

    private void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Removes itself before opening profile settings so a second tap before the new activity
     * appears cannot start it twice; onResume attaches it again.
     */
    private View.OnClickListener onHeaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            header.setOnClickListener(null);
            openUserProfileSettings();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        header.setOnClickListener(onHeaderClickListener);
    }

    @Override
    public void onPause() {
        header.setOnClickListener(null);
        super.onPause();
    }

    /**
     * Builds the presenter and ties both observers to this fragment's lifecycle; since it reads
     * sessionLiveData, it must run after onCreateView.
     */
    @Override
    protected CommonSettingsContract.Presenter initPresenter() {
        CommonSettingsContract.Presenter presenter = new CommonSettingsPresenter();

        sessionLiveData.observe(this, new Observer<Session>() {
            @Override
            public void onChanged(@Nullable Session session) {
                if (session != null) {
                    bindUserData(session.getUser());
                }
            }
        });

        presenter.getUserChangingLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> result) {
                // Only errors are shown; other statuses from the account-change LiveData are
                // ignored here.
                if (result.status == Status.ERROR) {
                    showMessageDialog(getString(R.string.Generalerror), result.message);
                }
            }
        });

        return presenter;
    }

    /**
     * Host activity as drawer toggle; stays null when the activity does not implement IToggle and
     * is cleared again in onDetach.
     */
    private IToggle toggle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof IToggle)
            toggle = (IToggle) getActivity();
    }

    @Override
    public void onDetach() {
        toggle = null;
        super.onDetach();
    }

    /**
     * Loads the avatar URL with a circle crop or falls back to the placeholder drawable, then sets
     * name and email, hiding the email row when the email is null.
     */
    private void bindUserData(@NonNull User user) {
        if (user == null) return;

        if (user.getAvatar() != null) {
            Glide.with(getContext())
                    .load(user.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatarImageView);
        } else {
            avatarImageView.setImageResource(R.drawable.no_avatar);
        }

        userName.setText(user.getFullName());
        email.setText(user.getEmail());
        email.setVisibility(user.getEmail() == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void openUserProfileSettings() {
        startActivity(new Intent(getContext(), ProfileSettingsActivity.class));

    }

    /**
     * Goes straight to the chooser only when all three permissions are granted; otherwise it
     * requests them all and onRequestPermissionsResult continues.
     */
    private android.view.View.OnClickListener onAddAvatarBtnClick = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            if (ActivityCompat.checkSelfPermission(getContext(), PERM_TAKE_PHOTO[0]) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), PERM_TAKE_PHOTO[1]) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), PERM_TAKE_PHOTO[2]) == PackageManager.PERMISSION_GRANTED) {
                showSelectPhotoDialog();
            } else {
                requestPermissions(PERM_TAKE_PHOTO, REQUEST_TAKE_PHOTO);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored; a denied or partial grant ends the flow without any
        // message.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO: {
                if (allGranted(grantResults)) {
                    showSelectPhotoDialog();
                }
                break;
            }
        }
    }

    /**
     * An empty array, as from an interrupted request, counts as not granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showSelectPhotoDialog() {
        startActivityForResult(getPickImageIntent(getContext()), REQUEST_PICK_PHOTO);
    }

    /**
     * Combines every gallery app answering ACTION_PICK with every camera app, the latter only when
     * an output location was set. The last entry becomes the chooser's main target and the rest
     * become initial intents: galleries A and B plus camera C give a chooser on C with A and B
     * listed first. Returns null when no app matched.
     */
    private Intent getPickImageIntent(Context context) {
        List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // On the listed devices the camera writes to a fixed file path given as a file URI;
        // elsewhere a new temp file is shared through FileProvider.
        if (hasImageCaptureBug()) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/tmp")));
        } else {
            File photoFile = null;
            // If the temp file cannot be created the capture intent has no output extra, the
            // photo path is cleared and the camera is left out of the chooser.
            try {
                photoFile = createImageFile();
            } catch (Exception ex) {
                mCurrentPhotoPath = null;
            }

            if (photoFile != null && getContext() != null) {
                // The authority must match a FileProvider declared by the app, or getUriForFile
                // throws.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.lanvovia.fileprovider", photoFile));
            }
        }

        intentList = addIntentsToList(context, intentList, pickIntent);
        if (takePhotoIntent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
            intentList = addIntentsToList(context, intentList, takePhotoIntent);
        }
        Intent chooserIntent = null;
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), null);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }
        return chooserIntent;
    }

    /**
     * Path of the last temp file made for a camera capture, read back in onActivityResult for
     * camera results; null after a failed creation.
     */
    String mCurrentPhotoPath;

    /**
     * Creates an empty file in the app's external pictures folder named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp, random characters from createTempFile and .jpg. An IOException
     * propagates to getPickImageIntent, which catches it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Joins the running device's BRAND, PRODUCT and DEVICE with slashes and needs an exact match
     * with one entry.
     */
    private boolean hasImageCaptureBug() {
        // list of known devices that have the bug
        ArrayList<String> devices = new ArrayList<>();
        devices.add("android-devphone1/dream_devphone/dream");
        devices.add("generic/sdk/generic");
        devices.add("vodafone/vfpioneer/sapphire");
        devices.add("tmobile/kila/dream");
        devices.add("verizon/voles/sholes");
        devices.add("google_ion/google_ion/sapphire");

        return devices.contains(android.os.Build.BRAND + "/" + android.os.Build.PRODUCT + "/" + android.os.Build.DEVICE);

    }

    /**
     * Adds one copy of the intent per matching activity, each pinned to that activity's package,
     * and returns the same list extended; no matches leave it unchanged.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetIntent = new Intent(intent);
            targetIntent.setPackage(packageName);
            list.add(targetIntent);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // A cancelled or failed result skips all handling and goes straight to the super call.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = null;

            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    // A camera capture with EXTRA_OUTPUT returns no data intent or one without a
                    // data URI, so either is taken to mean the camera.
                    boolean isCamera = (imageReturnedIntent == null || imageReturnedIntent.getData() == null);

                    if (isCamera) {
                        // The fixed-path photo is inserted into the media store, the file is
                        // deleted, and the path is read back from the new entry's URI; if the file
                        // is missing, imagePath stays null and nothing changes.
                        if (hasImageCaptureBug()) {
                            File fi = new File("/sdcard/tmp");


                            try {
                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), fi.getAbsolutePath(), null, null));
                                if (!fi.delete()) {
                                    Log.i("logMarker", "Failed to delete " + fi);
                                }
                                imagePath = queryImagePath(uri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The camera wrote into the temp file created when the chooser was
                            // built.
                            imagePath = mCurrentPhotoPath;
                        }
                    } else {
                        Uri selectedImage = imageReturnedIntent.getData();
                        try {
                            imagePath = queryImagePath(selectedImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The preview appears before the upload starts, so the on-screen avatar
                    // changes even if the upload later fails.
                    if (imagePath != null) {
                        Glide.with(getContext())
                                .load(imagePath)
                                .apply(RequestOptions.circleCropTransform())
                                .into(avatarImageView);
                        getPresenter().onImageAvatarChanged(imagePath);
                    }
                    break;
                // With an OK result, any other request code returns here and never reaches the
                // super call.
                default:
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Reads the media store DATA column for the URI; no cursor or no rows give null, and the
     * cursor is closed in every case.
     */
    private String queryImagePath(Uri uri) {
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(uri, column, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column[0])) : null;
        } finally {
            cursor.close();
        }
    }

}
