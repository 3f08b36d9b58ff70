package com.weldemex.kuozhi.core.module.study.itembank.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;

import rx.Observable;

/**
 * The question bank exercises the logged-in user has joined.
 */
public interface IItemBankService {

    Observable<DataPageResult<StudyItemBankExercise>> getMyItemBankExercises(int offset, int limit);
}
