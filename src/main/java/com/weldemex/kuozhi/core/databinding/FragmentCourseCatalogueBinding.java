/*
 * Gives typed access to the course catalogue screen's views. These include two RecyclerViews,
 * progress and course info widgets, several TextViews and an included empty-state block. inflate
 * builds the layout and calls bind. bind looks up each id under the root in order, and binds the
 * included block through its own bind. It uses the root itself as taskInfoLayout rather than
 * looking it up. Any missing view stops binding with a NullPointerException naming that id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESShadowLayout;

public final class FragmentCourseCatalogueBinding implements ViewBinding {
  /**
   * Root view, typed ConstraintLayout. bind casts it both for this field and for taskInfoLayout,
   * so a different root type fails at the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerSpace1;

  /**
   * A nested binding for the included empty-state layout, not a plain view. Its child views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ItemCourseTaskBlockEmptyBinding includeEmpty;

  @NonNull
  public final ProgressBar pbLearnProgress;

  @NonNull
  public final ESShadowLayout rlAssistantInfo;

  @NonNull
  public final RelativeLayout rlCourseInfo;

  @NonNull
  public final LinearLayout rlCourseProgress;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * The same object as rootView: bind assigns it from the root without a lookup. getRoot() and
   * this field therefore always refer to one view.
   */
  @NonNull
  public final ConstraintLayout taskInfoLayout;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTaskCategory;

  /**
   * Private, so instances only come from bind after every lookup and the nested bind have
   * succeeded.
   */
  private FragmentCourseCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSpace1, @NonNull ItemCourseTaskBlockEmptyBinding includeEmpty,
      @NonNull ProgressBar pbLearnProgress, @NonNull ESShadowLayout rlAssistantInfo,
      @NonNull RelativeLayout rlCourseInfo, @NonNull LinearLayout rlCourseProgress,
      @NonNull RecyclerView rvHeader, @NonNull RecyclerView rvTasks,
      @NonNull ConstraintLayout taskInfoLayout, @NonNull TextView tvCourseName,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvFinishProgress,
      @NonNull TextView tvProgress, @NonNull TextView tvService,
      @NonNull TextView tvTaskCategory) {
    this.rootView = rootView;
    this.dividerSpace1 = dividerSpace1;
    this.includeEmpty = includeEmpty;
    this.pbLearnProgress = pbLearnProgress;
    this.rlAssistantInfo = rlAssistantInfo;
    this.rlCourseInfo = rlCourseInfo;
    this.rlCourseProgress = rlCourseProgress;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.taskInfoLayout = taskInfoLayout;
    this.tvCourseName = tvCourseName;
    this.tvExpiryDate = tvExpiryDate;
    this.tvFinishProgress = tvFinishProgress;
    this.tvProgress = tvProgress;
    this.tvService = tvService;
    this.tvTaskCategory = tvTaskCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false here. If
    // attachToParent is true, parent must be non-null so the manual addView below works.
    View root = inflater.inflate(R.layout.fragment_course_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCatalogueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow a fixed order and keep id current. For example, if rv_header resolves but
    // rv_tasks does not, the block exits with id still R.id.rv_tasks.
    missingId: {
      id = R.id.dividerSpace1;
      View dividerSpace1 = rootView.findViewById(id);
      if (dividerSpace1 == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Found as a plain View first, so a missing include is reported under include_empty before
      // any nested binding is tried.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind. Any failure inside the included layout surfaces
      // from that call, not from this method's message.
      ItemCourseTaskBlockEmptyBinding binding_includeEmpty = ItemCourseTaskBlockEmptyBinding.bind(includeEmpty);

      id = R.id.pb_learn_progress;
      ProgressBar pbLearnProgress = rootView.findViewById(id);
      if (pbLearnProgress == null) {
        break missingId;
      }

      id = R.id.rlAssistantInfo;
      ESShadowLayout rlAssistantInfo = rootView.findViewById(id);
      if (rlAssistantInfo == null) {
        break missingId;
      }

      id = R.id.rlCourseInfo;
      RelativeLayout rlCourseInfo = rootView.findViewById(id);
      if (rlCourseInfo == null) {
        break missingId;
      }

      id = R.id.rlCourseProgress;
      LinearLayout rlCourseProgress = rootView.findViewById(id);
      if (rlCourseProgress == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      // No findViewById and no null check: the root is cast directly. id is not changed, so the
      // next lookup starts fresh.
      ConstraintLayout taskInfoLayout = (ConstraintLayout) rootView;

      // From here on, the text fields resolve one by one, and each null jumps straight to the
      // error path.
      id = R.id.tvCourseName;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvFinishProgress;
      TextView tvFinishProgress = rootView.findViewById(id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_task_category;
      TextView tvTaskCategory = rootView.findViewById(id);
      if (tvTaskCategory == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups and the nested bind succeeded. rootView is
      // cast again for the root field.
      return new FragmentCourseCatalogueBinding((ConstraintLayout) rootView, dividerSpace1,
          binding_includeEmpty, pbLearnProgress, rlAssistantInfo, rlCourseInfo, rlCourseProgress,
          rvHeader, rvTasks, taskInfoLayout, tvCourseName, tvExpiryDate, tvFinishProgress,
          tvProgress, tvService, tvTaskCategory);
    }
    // Turns the id that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
