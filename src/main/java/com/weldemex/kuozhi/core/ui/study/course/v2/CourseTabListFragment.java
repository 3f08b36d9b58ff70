/*
 * Base for the course page's list tabs. It reads the course from its arguments, asks the
 * subclass's load for that course's lines, and shows them in one text view separated by blank
 * lines, or shows an empty-state text when there are none. Subclasses supply only load; the bundle
 * key is fixed here.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;

/**
 * A tab of the course study page that lists a part of the course from the server, one line each,
 * or says there is nothing yet.
 */
public abstract class CourseTabListFragment extends Fragment implements CourseProjectFragmentListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_tab_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a CourseProject under getBundleKey(), because course.id is read
        // right after.
        CourseProject course = (CourseProject) requireArguments().getSerializable(getBundleKey());
        TextView lines = view.findViewById(R.id.tv_tab_lines);
        // Items ["a", "b"] show as "a", a blank line, then "b"; an empty list shows
        // course_tab_empty instead.
        load(course.id).subscribe(new BaseSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> items) {
                lines.setText(items.isEmpty() ? getString(R.string.course_tab_empty) : TextUtils.join("\n\n", items));
            }
        });
    }

    /**
     * The lines of this tab for the course.
     */
    protected abstract Observable<List<String>> load(int courseId);

    @Override
    public String getBundleKey() {
        // CourseCatalogueFragment returns the same key, so one arguments bundle serves both kinds
        // of tab.
        return "course_project";
    }
}
