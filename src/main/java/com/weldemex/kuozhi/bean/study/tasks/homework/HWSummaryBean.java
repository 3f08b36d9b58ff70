package com.weldemex.kuozhi.bean.study.tasks.homework;

import java.io.Serializable;

/**
 * A homework or exercise task's summary: its name and description, and the user's latest answer
 * record of it (none before the first answer).
 */
public class HWSummaryBean implements Serializable {
    private TaskInfo taskInfo;

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public static class TaskInfo implements Serializable {
        private int id;
        private String name;
        private String description;
        private LatestResult latestResult;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public LatestResult getLatestResult() {
            return latestResult;
        }
    }

    public static class LatestResult implements Serializable {
        private int id;
        private String status;

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
