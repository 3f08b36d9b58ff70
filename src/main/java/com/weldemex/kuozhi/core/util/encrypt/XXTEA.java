package com.weldemex.kuozhi.core.util.encrypt;

/**
 * XXTEA encryption, handed on to the xxtea-java library.
 */
public class XXTEA {

    public static String encryptToBase64String(String data, String key) {
        return org.xxtea.XXTEA.encryptToBase64String(data, key);
    }
}
