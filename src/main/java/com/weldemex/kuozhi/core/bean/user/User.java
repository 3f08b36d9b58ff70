package com.weldemex.kuozhi.core.bean.user;

import java.io.Serializable;

/**
 * A user of the school, as the API gives it.
 */
public class User implements Serializable {
    public int id;
    public String nickname;
}
