/*
 * A plain SQLiteOpenHelper, one per process, for the file study.db. onCreate makes four tables,
 * and the inner DAO classes are non-static, so they read and write through this same helper. Every
 * save uses CONFLICT_REPLACE, so saving a row whose key already exists overwrites it instead of
 * failing.
 */
package com.weldemex.kuozhi.core.util.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.study.common.db.TaskSignDB;
import com.weldemex.kuozhi.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.kuozhi.core.bean.study.download.db.CourseDB;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * The app's own database on the device: the users' task signs, the courses they joined, the
 * courses of their classrooms, and the catalogues kept for later.
 */
public class RoomDatabase extends SQLiteOpenHelper {
    private static RoomDatabase sInstance;

    private RoomDatabase() {
        // Version 1 with an empty onUpgrade: SQLiteOpenHelper calls onCreate only when the
        // database file is first created, so the tables below are made only then.
        super(WeldemexApp.app, "study.db", null, 1);
    }

    /**
     * synchronized so that threads racing on the first call still share one helper.
     */
    public static synchronized RoomDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new RoomDatabase();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id is the key, so the table holds at most one sign per user.
        db.execSQL("CREATE TABLE task_sign (user_id INTEGER PRIMARY KEY, sign TEXT)");
        db.execSQL("CREATE TABLE course (id INTEGER PRIMARY KEY, json TEXT)");
        // The key is the classroom and course pair, so a course can sit in many classrooms, but
        // each pair has one row.
        db.execSQL("CREATE TABLE classroom_course (classroom_id INTEGER, course_id INTEGER, parent_course_id INTEGER,"
                + " course_set_id INTEGER, PRIMARY KEY (classroom_id, course_id))");
        db.execSQL("CREATE TABLE course_catalogue (course_id INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each getter returns a new DAO that holds no state of its own; all of them work through this
     * helper's database.
     */
    public TaskSignDao getTaskSignDao() {
        return new TaskSignDao();
    }

    public CourseDao getCourseDao() {
        return new CourseDao();
    }

    public ClassRoomCoursesDao getClassRoomCoursesDao() {
        return new ClassRoomCoursesDao();
    }

    /**
     * Keeps a course's catalogue (as JSON) and gives it back.
     */
    public void saveCourseCatalogue(int courseId, String json) {
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("json", json);
        // A second save for the same course id replaces the stored JSON.
        getWritableDatabase().insertWithOnConflict("course_catalogue", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public class TaskSignDao {
        public TaskSignDB getById(int userId) {
            // try-with-resources closes the cursor on every return path.
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT sign FROM task_sign WHERE user_id = ?",
                    new String[]{String.valueOf(userId)})) {
                // A user with no row gives null, not an empty object.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                TaskSignDB taskSign = new TaskSignDB();
                taskSign.userId = userId;
                taskSign.sign = cursor.getString(0);
                return taskSign;
            }
        }
    }

    public class CourseDao {
        public void save(CourseDB course) {
            ContentValues values = new ContentValues();
            values.put("id", course.id);
            // The whole CourseDB is stored as Gson JSON, with id also in its own key column so
            // that a later save of the same course replaces the row.
            values.put("json", new Gson().toJson(course));
            getWritableDatabase().insertWithOnConflict("course", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public class ClassRoomCoursesDao {
        public void save(ClassRoomCoursesDB classroomCourse) {
            ContentValues values = new ContentValues();
            values.put("classroom_id", classroomCourse.classroomId);
            values.put("course_id", classroomCourse.courseId);
            values.put("parent_course_id", classroomCourse.parentCourseId);
            values.put("course_set_id", classroomCourse.courseSetId);
            getWritableDatabase().insertWithOnConflict("classroom_course", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
