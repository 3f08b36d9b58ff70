package com.weldemex.kuozhi.core.bean.plugin;

import java.io.Serializable;

/**
 * A membership level of the school's VIP plugin.
 */
public class VipLevel implements Serializable {
    public int id;
    public String name;
}
