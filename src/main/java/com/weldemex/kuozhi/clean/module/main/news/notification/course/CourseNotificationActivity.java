/*
 * Lists the notifications stored for the current IM client id in the default school's database,
 * newest first. Each stored content is turned back into a title and text by
 * ThreadNotificationPushProcessor.getNotificationContent. The database read runs in onCreate,
 * before the list view is set.
 */
package com.weldemex.kuozhi.clean.module.main.news.notification.course;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.push.Notify;
import com.weldemex.kuozhi.clean.component.service.message.helper.ESDbManager;
import com.weldemex.kuozhi.clean.component.service.message.helper.NotifyDbHelper;
import com.weldemex.kuozhi.clean.component.service.message.processor.ThreadNotificationPushProcessor;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The course notifications kept for the user, newest first, each with the title and content its
 * push showed.
 */
public class CourseNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程通知");
        // The processor is built without a message body and is used here only to format stored
        // contents.
        ThreadNotificationPushProcessor processor = new ThreadNotificationPushProcessor(this, null);
        List<String> rows = new ArrayList<>();
        // The helper closes at the end of the block, after every row has been copied into strings.
        try (ESDbManager dbManager = new ESDbManager(this, AppSchoolUtils.getDefaultSchool(this).getDomain())) {
            for (Notify notify : new NotifyDbHelper(this, dbManager).getNotifyList(IMClient.getClient().getClientId())) {
                String[] content = processor.getNotificationContent(notify.getContent());
                // The first string is shown as the top line and the second below it.
                rows.add(content[0] + "\n" + content[1]);
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
