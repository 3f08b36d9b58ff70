package com.weldemex.kuozhi.core.ui.study.assessment.DataHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands data from one screen to the next it starts, under a key: the next screen takes it once
 * (getData removes it), and it is held weakly so it never keeps a screen's data alive.
 */
public class WeakDataHolder {
    private static final WeakDataHolder INSTANCE = new WeakDataHolder();

    private final Map<String, WeakReference<Object>> mData = new HashMap<>();

    public static WeakDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void saveData(String key, Object data) {
        mData.put(key, new WeakReference<>(data));
    }

    public synchronized Object getData(String key) {
        WeakReference<Object> reference = mData.remove(key);
        return reference == null ? null : reference.get();
    }
}
