package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

public class UserExamRank implements Serializable {
}
