package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;

/**
 * Filled by Gson from the server's JSON; no field is read by the code in the build.
 */
public class QuestionItem implements Serializable {
}
