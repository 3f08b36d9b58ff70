package com.weldemex.assessment.ui.base;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;

import java.util.Map;

/**
 * Base of the assessment screens: their presenter, the kind of test shown, and what the question
 * cards ask of the screen (notes, attachments, favourites), which each screen answers as it can.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T mPresenter;
    protected TestType mTestType;

    protected Context getContext() {
        return this;
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The screens show no loading dialog of their own.
     */
    public void showLoadingDialog(String message) {
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void dismissLoadingDialog(String message) {
    }

    public void close() {
        finish();
    }

    public void showSuccessStatusView() {
    }

    public void showLoadingStatusView() {
    }

    public void showErrorStatusView() {
    }

    public void showEmptyStatusView() {
    }

    protected void submitAnswerReview() {
    }

    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
    }

    public void deleteNote(int questionId, CallBackListener<Boolean> callBackListener) {
    }

    public void playVideo(String resourceId, CallBackListener<Map<String, String>> callBackListener) {
    }

    public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener callBackListener) {
    }
}
