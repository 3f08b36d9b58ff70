/*
 * Retrofit interface for GET me/item_bank_exercises. The offset and limit query parameters page
 * it, and the result is wrapped in DataPageResult.
 */
package com.weldemex.kuozhi.core.module.study.itembank.dao.api;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ItemBankAPI {

    /**
     * 获取在学的题库练习
     */
    @GET("me/item_bank_exercises")
    Observable<DataPageResult<StudyItemBankExercise>> getMyItemBankExercises(@Query("offset") int offset, @Query("limit") int limit);
}
