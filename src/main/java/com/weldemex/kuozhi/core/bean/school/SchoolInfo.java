package com.weldemex.kuozhi.core.bean.school;

import com.weldemex.kuozhi.bean.school.SchoolBean;

/**
 * The school's site settings, as the core code names them.
 */
public class SchoolInfo extends SchoolBean {
}
