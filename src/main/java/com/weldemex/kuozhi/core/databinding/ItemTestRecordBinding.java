/*
 * Binds the item_test_record layout, whose root is a LinearLayoutCompat, to six typed TextView
 * fields. Callers either inflate a fresh copy through one of the inflate overloads or pass an
 * already inflated view to bind. In both cases the instance is built only after every id has been
 * found.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemTestRecordBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the given root to that class; a root of any
   * other type makes bind throw ClassCastException on the return line.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTestPaperName;

  @NonNull
  public final TextView tvTestResult;

  private ItemTestRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCourseName, @NonNull TextView tvDate, @NonNull TextView tvRightAnswer,
      @NonNull TextView tvScore, @NonNull TextView tvTestPaperName, @NonNull TextView tvTestResult) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvRightAnswer = tvRightAnswer;
    this.tvScore = tvScore;
    this.tvTestPaperName = tvTestPaperName;
    this.tvTestResult = tvTestResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_record, parent, false);
    // The view is added only after inflation with attach set to false, so parent.addView places it
    // last among the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor parameters, and only the first missing id
    // is ever reported. If both tv_score and tv_test_result were absent, the exception names
    // tv_score and says nothing about the later one.
    missingId: {
      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = rootView.findViewById(id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_test_paper_name;
      TextView tvTestPaperName = rootView.findViewById(id);
      if (tvTestPaperName == null) {
        break missingId;
      }

      id = R.id.tv_test_result;
      TextView tvTestResult = rootView.findViewById(id);
      if (tvTestResult == null) {
        break missingId;
      }

      return new ItemTestRecordBinding((LinearLayoutCompat) rootView, tvCourseName, tvDate,
          tvRightAnswer, tvScore, tvTestPaperName, tvTestResult);
    }
    // A missing view is raised as an unchecked NullPointerException, so binding an unexpected
    // layout fails at bind time instead of leaving a null field to fail later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
