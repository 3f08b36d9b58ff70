package com.weldemex.kuozhi.commonlib.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads Serializable extras from an intent or from arguments; null when there are none.
 */
public class IntentUtilsEx {

    public static Serializable getSerializableExtra(Intent intent, String key) {
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    public static Serializable getSerializableExtra(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }
}
