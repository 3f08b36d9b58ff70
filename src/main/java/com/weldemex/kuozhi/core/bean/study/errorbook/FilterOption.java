package com.weldemex.kuozhi.core.bean.study.errorbook;

import java.util.HashMap;

/**
 * A choice of the error book's filter: its title and the parameters that ask for its questions.
 */
public class FilterOption {
    public String title;
    public HashMap<String, String> params;
}
