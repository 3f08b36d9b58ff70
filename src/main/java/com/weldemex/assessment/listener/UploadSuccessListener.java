package com.weldemex.assessment.listener;

import com.google.gson.JsonObject;

/**
 * Takes the server's answer for an uploaded file (its "uri").
 */
public interface UploadSuccessListener {
    void uploadFilesSuccess(JsonObject response);
}
