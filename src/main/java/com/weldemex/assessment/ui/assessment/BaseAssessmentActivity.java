/*
 * Runs the shared machinery of an assessment screen. On create it registers a bridge receiver;
 * album and camera requests pass a runtime permission check, launch a picker or capture intent and
 * return in onActivityResult, where the image is downsampled, re-encoded and handed to
 * uploadImages. The card's callback waits in mPhotoCallBackListener until mUploadSuccessListener
 * reports the uploaded uri with the local path. Navigation helpers compare mAssessmentSections
 * with mCurrentAssessmentResponse to count or jump to unanswered questions. buildSectionResponses
 * needs mAssessment and mAnswerRecord to be set first.
 */
package com.weldemex.assessment.ui.assessment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.base.BaseActivity;
import com.weldemex.assessment.ui.base.BasePresenter;
import com.weldemex.assessment.utils.DeviceUtils;
import com.weldemex.assessment.utils.FileUtils;
import com.weldemex.assessment.widget.IconView;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.action.NoteAction;
import com.weldemex.itemcard.rxbus.action.OpenAlbumAction;
import com.weldemex.itemcard.rxbus.action.OpenCameraAction;
import com.weldemex.itemcard.rxbus.action.PlayResourceAction;
import com.weldemex.itemcard.rxbus.action.QuestionFavoriteAction;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Base screen for taking an assessment. It holds the section pager and answer state, answers album
 * and camera requests coming through the bridge, and shrinks each chosen image before passing it
 * to uploadImages, which is empty here. The cards' note, attachment and favourite requests go to
 * the screen's saveNote, deleteNote, playVideo and onQuestionFavorite.
 */
public class BaseAssessmentActivity<T extends BasePresenter> extends BaseActivity<T> {

    public static final String CLOSE_POST_ASSESSMENT = "close_post_assessment";
    public static final String NORMAL_POST_ASSESSMENT = "normal_post_assessment";
    public static final String PAUSE_POST_ASSESSMENT = "pause_post_assessment";
    public static final String REPORT_POST_ASSESSMENT = "report_post_assessment";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a
     * gallery pick from a camera capture.
     */
    public final static int CHOOSE_PHOTO_REQUEST = 22;
    public final static int CAREMA_REQUEST = 11;
    /**
     * Source tags passed to uploadImage: PHOTO only compresses a path that exists, while CAMERA
     * always compresses.
     */
    public final static int PHOTO = 1;
    public final static int CAMERA = 2;
    /**
     * Static, so it is shared by every instance; openCamera sets it and the CAREMA_REQUEST branch
     * of onActivityResult reads it back.
     */
    public static File tempFile;
    /**
     * The album request also asks for CAMERA, because both permission requests send this whole
     * array.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * These two codes route onRequestPermissionsResult to openAlbum or openCamera once the grant
     * arrives.
     */
    private static int REQUEST_PERMISSION_CODE = 1;
    private static int REQUEST_CAMERA_PERMISSION_CODE = 2;
    public AssessmentBean mAssessment;
    public AnswerRecordBean mAnswerRecord;
    public List<AssessmentSectionBean> mAssessmentSections;
    public int mTaskId;
    public AnswerSceneBean mAnswerScene;
    public AnswerReportBean mAnswerReport;
    /**
     * The question the screen shows.
     */
    protected ItemQuestion mCurrentItemQuestion;
    public Bridge mBridge;
    protected PagerSlidingTabStrip mAssessmentSectionTabs;
    protected IconView ivClose;
    protected TextView tvAnswerCard;
    protected ViewPager mAssessmentItemCardPager;
    protected ProgressBar mProgressBar;
    protected SectionPagerAdapter mSectionPagerAdapter;
    protected int mCurrentTabIndex;
    protected TextView tvTitle;
    protected LinearLayout mBtnPostAssessment;
    protected LinearLayout mBtnPauseAssessment;
    protected LinearLayout mLLAssessmentClock;
    protected String mCurrentSectionName;
    protected TextView tvLimitTime;
    protected Timer mTimer;
    /**
     * Held in milliseconds: getLeftTime divides it by 1000 and by 60 to get minutes.
     */
    protected long mLimitedTime;
    protected boolean isUsedTimeRunning;
    protected boolean isLimitedTimerRunning;
    protected int mUsedTime;
    protected int currentColor = R.color.item_card_action_bar_bg;
    protected final Handler handler = new Handler();
    protected String mDoType = "do";
    protected long mStartTime = System.currentTimeMillis();
    public AssessmentResponseBean mCurrentAssessmentResponse = new AssessmentResponseBean();
    public AssessmentResponseBean mLastAssessmentResponse;
    private Drawable oldBackground = null;
    /**
     * Lets the animated drawables from changeColor run on older platforms: scheduled frames are
     * posted to handler at their uptime and removed from it when unscheduled, and invalidation
     * does nothing.
     */
    public Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    /**
     * Swaps in the record reported by the server; buildSectionResponses later reads its id, so a
     * record must arrive before that call.
     */
    public ReportAnswerSuccessListener mAnswerSuccessListener = new ReportAnswerSuccessListener() {
        @Override
        public void setAnswerRecord(AnswerRecordBean answerRecord) {
            mAnswerRecord = answerRecord;
        }
    };
    private CallBackListener mPhotoCallBackListener;
    private String mLocalFilePath;
    /**
     * Reads the "uri" string from the upload response and returns it with mLocalFilePath under
     * "image" and "file" to the callback of the latest album or camera request; it does nothing if
     * no card has asked.
     */
    public UploadSuccessListener mUploadSuccessListener = new UploadSuccessListener() {
        @Override
        public void uploadFilesSuccess(JsonObject response) {
            if (mPhotoCallBackListener != null) {
                String url = response.get("uri").getAsString();
                Bundle callbackData = new Bundle();
                callbackData.putString("image", url);
                callbackData.putString("file", mLocalFilePath);
                mPhotoCallBackListener.success(callbackData);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge is wired up during creation, so a card can call the album, camera, note,
        // resource or favourite handlers as soon as it loads.
        initBridge();
    }

    private void initBridge() {
        // The receiver stores the card's callback for album and camera requests and passes note,
        // video and favourite requests straight to this screen's methods.
        mBridge = Bridge.getInstance().init(getContext(), new ReceiverEventListener() {
            @Override
            public void onOpenAlbum(CallBackListener listener) {
                openAlbumAndRequestPermission();
                mPhotoCallBackListener = listener;
            }

            @Override
            public void onOpenCamera(CallBackListener listener) {
                openCameraAndRequestPermission();
                mPhotoCallBackListener = listener;
            }

            @Override
            public void onSaveNote(int questionId, String content, CallBackListener<Boolean> listener) {
                saveNote(questionId, content, listener);
            }

            @Override
            public void onDeleteNote(int questionId, CallBackListener<Boolean> listener) {
                deleteNote(questionId, listener);
            }

            @Override
            public void onPlayVideo(String resourceId, CallBackListener<Map<String, String>> listener) {
                playVideo(resourceId, listener);
            }

            @Override
            public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener listener) {
                BaseAssessmentActivity.this.onQuestionFavorite(isFavorite, itemQuestion, listener);
            }
        });
        // Maps each action name sent by the cards to the action class the bridge uses for it; the
        // names must match the ones the cards send exactly.
        mBridge.addJsAction("open_album", OpenAlbumAction.class)
                .addJsAction("OpenCamera", OpenCameraAction.class)
                .addJsAction("note", NoteAction.class)
                .addJsAction("resource", PlayResourceAction.class)
                .addJsAction("question_favorite", QuestionFavoriteAction.class);
    }

    /**
     * Sets the tab indicator to the new colour and builds a new background layer. When there is an
     * earlier layer, it cross-fades from that layer to the new one over 200 ms. The new layer then
     * becomes the start of the next fade.
     */
    public void changeColor(int newColor) {
        mAssessmentSectionTabs.setIndicatorColor(newColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ColorDrawable colorDrawable = new ColorDrawable(newColor);
            ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, transparentDrawable});

            if (oldBackground == null) {

                // Below JELLY_BEAN_MR1 the drawable callback is attached by hand, so its animation
                // frames run through handler.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ld.setCallback(drawableCallback);
                }
            } else {
                TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    td.setCallback(drawableCallback);
                }
                td.startTransition(200);

            }

            oldBackground = ld;
        }
        // Keeps the colour last applied so other code can read it.
        this.currentColor = newColor;
    }

    /**
     * Finds the first section whose name equals name and uses its position in the list as the
     * pager position. With no match the pager stays where it is, and a null section list returns
     * at once.
     */
    public void setPageItemByFragmentName(String name) {
        if (mAssessmentSections == null) {
            return;
        }
        for (int i = 0; i < mAssessmentSections.size(); i++) {
            if (mAssessmentSections.get(i).getName().equals(name)) {
                mAssessmentItemCardPager.setCurrentItem(i);
                break;
            }
        }

    }

    /**
     * Counts the questions that are not marked deleted and have no response entry, a null response
     * list or an empty one. For example, three live questions with one answered give 2.
     */
    protected int getLeftNotQuestionSum() {
        LinkedTreeMap<String, QuestionResponse> itemQuestionResponse = mCurrentAssessmentResponse.getItemQuestionResponse();
        int leftNotAnswerSum = 0;
        for (AssessmentSectionBean assessmentSection : mAssessmentSections) {
            List<ItemQuestion> itemQuestions = assessmentSection.getItemQuestions();
            for (ItemQuestion itemQuestion : itemQuestions) {
                if (!itemQuestion.isItemDelete()) {
                    QuestionResponse questionResponse = itemQuestionResponse.get(itemQuestion.getId());
                    if (questionResponse == null
                            || questionResponse.getResponse() == null
                            || questionResponse.getResponse().size() <= 0) {
                        leftNotAnswerSum++;
                    }
                }
            }
        }
        return leftNotAnswerSum;
    }

    /**
     * Converts the remaining time from milliseconds to whole minutes, rounded down but never below
     * 1. For example, 150000 ms gives 2 and 30000 ms gives 1.
     */
    protected Long getLeftTime() {
        long min = mLimitedTime / 1000 / 60;
        return min >= 1 ? min : 1;
    }

    /**
     * Walks sections in order and stops at the first live question with no response. It tracks the
     * section's position along with the question's item index and actual index, then opens that
     * page. If every question is answered, the loop ends with sectionIndex equal to the section
     * count and both indices at 0.
     */
    protected void switchFirstNoAnswerQuestion() {
        LinkedTreeMap<String, QuestionResponse> itemQuestionResponse = mCurrentAssessmentResponse.getItemQuestionResponse();
        int sectionIndex = 0;
        int actualIndex = 0;
        int questionIndex = 0;
        boolean isFound = false;
        for (AssessmentSectionBean assessmentSection : mAssessmentSections) {
            List<ItemQuestion> itemQuestions = assessmentSection.getItemQuestions();
            for (ItemQuestion itemQuestion : itemQuestions) {
                if (!itemQuestion.isItemDelete()) {
                    QuestionResponse questionResponse = itemQuestionResponse.get(itemQuestion.getId());
                    if (questionResponse == null
                            || questionResponse.getResponse() == null
                            || questionResponse.getResponse().size() <= 0) {
                        actualIndex = itemQuestion.getItemQuestionActualIndex();
                        questionIndex = itemQuestion.getItemIndex();
                        isFound = true;
                        break;
                    }
                }
            }
            // Leaves the outer loop before sectionIndex is increased, so the index still points at
            // the section that holds the question.
            if (isFound) {
                break;
            }
            sectionIndex++;
        }

        redirectToQuestionPage(sectionIndex, questionIndex, actualIndex);
    }

    /**
     * The question shown is the first of the section shown.
     */
    protected void initCurrentItemQuestion() {
        List<ItemQuestion> questions = mAssessmentSections.get(mCurrentTabIndex).getItemQuestions();
        mCurrentItemQuestion = questions.isEmpty() ? null : questions.get(0);
    }

    /**
     * Replaces the current response with the assessment's own response bean, then stamps it with
     * the answer record id and the used time; with no assessment the existing response is kept.
     */
    public void buildSectionResponses() {
        if (mAssessment == null) {
            return;
        }
        mCurrentAssessmentResponse = mAssessment.getAssessmentResponseBean();
        mCurrentAssessmentResponse.setAnswerRecordId(mAnswerRecord.getId());
        mCurrentAssessmentResponse.setUsedTime(mUsedTime);
    }

    /**
     * Switches the pager to the section first, then asks the adapter to scroll that section to the
     * question.
     */
    public void redirectToQuestionPage(int sectionIndex, int index, int actualIndex) {
        mAssessmentItemCardPager.setCurrentItem(sectionIndex);
        mSectionPagerAdapter.redirectToQuestionPage(sectionIndex, index, actualIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean isPermission = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isPermission = false;
                    break;
                }
            }

            if (!isPermission) {
                showToast(R.string.assessment_permission_write_external_storage);
                return;
            }
            openAlbum();
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            boolean isPermission = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isPermission = false;
                    break;
                }
            }

            if (!isPermission) {
                showToast(R.string.assessment_permission_camera);
                return;
            }

            openCamera();
        }
    }

    private void openAlbum() {
        Intent choosePhotoIntent = new Intent();
        choosePhotoIntent.setAction(Intent.ACTION_GET_CONTENT);
        choosePhotoIntent.setType("image/*");
        startActivityForResult(choosePhotoIntent, CHOOSE_PHOTO_REQUEST);
    }

    private void openCamera() {
        // The file is named after the current time in milliseconds and placed in the external
        // cache directory; the capture app writes the photo into it through the uri given in
        // EXTRA_OUTPUT.
        tempFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, the capture intent is never started.
                this.showToast(getString(R.string.assessment_create_image_file_error));
                return;
            }
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriFromFile(this, tempFile));
        startActivityForResult(captureIntent, CAREMA_REQUEST);
    }

    private void openAlbumAndRequestPermission() {
        int permission = PackageManager.PERMISSION_GRANTED;
        // Only above LOLLIPOP is the permission checked at run time; on earlier versions it counts
        // as granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            return;
        }
        openAlbum();
    }

    private void openCameraAndRequestPermission() {
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_CAMERA_PERMISSION_CODE);
            return;
        }
        openCamera();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAREMA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (tempFile != null && tempFile.exists()) {
                        mLocalFilePath = tempFile.getPath();
                        uploadImage(CAMERA, tempFile.getPath());
                    }
                }
                break;
            case CHOOSE_PHOTO_REQUEST:
                if (data != null) {
                    mLocalFilePath = convertUriToPath(data.getData());
                    uploadImage(PHOTO, mLocalFilePath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, compresses the image and passes the resulting file to
     * uploadImages, which does nothing in this class.
     */
    protected void uploadImage(int fileScr, String imagePath) {
        showLoadingDialog("上传中...");
        File parent = null;
        // A gallery path that does not exist is passed on as an uncompressed File, while a camera
        // file is always compressed.
        if (fileScr == PHOTO) {
            parent = new File(imagePath);
            if (parent.exists()) {
                Log.d(null, "compress imageFile->" + parent);
                parent = compressImage(parent);
            }
        } else {
            parent = compressImage(new File(imagePath));
        }
        uploadImages(parent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String convertUriToPath(Uri data) {
        return FileUtils.getPath(this, data);
    }

    /**
     * Decodes twice, first for bounds and then with a sample size from
     * FileUtils.computeSampleSize. The screen's pixel count is the limit, for example 1080 × 1920
     * = 2,073,600. The image is written as JPEG at quality 60 into the external cache under the
     * same name.
     */
    private File compressImage(File imageFile) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // first pass only reads the image bounds
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
        opts.inSampleSize = FileUtils.computeSampleSize(opts, -1, DeviceUtils.getScreenWidth(getContext()) * DeviceUtils.getScreenHeight
                (getContext()));
        opts.inJustDecodeBounds = false;
        Bitmap resultBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
        // A camera photo already lives in the external cache, so for it this is the source path
        // itself: the bitmap is fully decoded before the stream truncates and rewrites the file.
        File resultFile = new File(getExternalCacheDir(), imageFile.getName());
        try {
            if (!resultFile.exists()) {
                resultFile.createNewFile();
            }
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(resultFile))) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            resultFile = imageFile;
        }
        Log.d(null, "compress file->" + resultFile);
        return resultFile;
    }

    /**
     * Receives the compressed image once uploadImage has shown the loading dialog; in this class
     * it does nothing with it.
     */
    protected void uploadImages(File imageFile) {
    }

    public void uploadFilesSuccess(JsonObject response) {
    }

}
