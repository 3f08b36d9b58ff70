package com.weldemex.kuozhi.core.module;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.core.R;

/**
 * Shared settings of the school's screens.
 */
public class Constants {

    /**
     * How course and article pictures load: cropped to fill, the plain placeholder until they come.
     */
    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.image_placeholder)
            .error(R.color.image_placeholder);

    /**
     * How avatars load: cut round, the plain placeholder until they come.
     */
    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .circleCrop()
            .placeholder(R.color.image_placeholder)
            .error(R.color.image_placeholder);
}
