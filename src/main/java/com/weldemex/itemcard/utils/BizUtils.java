/*
 * Tracks, in the MMKV store "item_bank", the current record id and whether that record has been
 * answered, under the key first_answer_<id>. For example, after putCurrentRecordId(42) and
 * recordFirstAnswer, getCurrentAnswerStatus returns true until the id changes.
 */
package com.weldemex.itemcard.utils;

import com.tencent.mmkv.MMKV;

public class BizUtils {

    public static void recordFirstAnswer(){
        String answerKey="first_answer_"+getCurrentRecordId();
        boolean firstAnswer=MMKV.mmkvWithID("item_bank").getBoolean(answerKey,false);
        if(!firstAnswer){
            MMKV.mmkvWithID("item_bank").putBoolean(answerKey,true);
        }
    }

    public static boolean getCurrentAnswerStatus(){
        String answerKey="first_answer_"+getCurrentRecordId();
        return MMKV.mmkvWithID("item_bank").getBoolean(answerKey,false);
    }

    public static void putCurrentRecordId(int recordId){
        MMKV.mmkvWithID("item_bank").putInt("current_record_id",recordId);
    }

    /**
     * Returns 0 when no id has been stored.
     */
    private static int getCurrentRecordId(){
       return MMKV.mmkvWithID("item_bank").getInt("current_record_id",0);
    }
}
