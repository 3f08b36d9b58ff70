/*
 * Fills the notes tab. It makes one request for the course's notes with the fixed arguments 0 and
 * 20, and turns each note of the returned page into a line of its content with HTML removed.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.note;

import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseTabListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The notes tab: what learners of the course wrote.
 */
public class CourseNoteFragment extends CourseTabListFragment {

    @Override
    protected Observable<List<String>> load(int courseId) {
        // One line per note in page.data, in the order the page lists them.
        return new CourseServiceImpl().getCourseNotes(courseId, 0, 20).map(page -> {
            List<String> lines = new ArrayList<>();
            for (Note note : page.data) {
                lines.add(note.getNoHtmlContent());
            }
            return lines;
        });
    }
}
