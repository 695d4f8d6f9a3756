/*
 * Room access to the Diary_Comment table: a batch insert that replaces on key clash, a lookup by
 * diary and child, and a child's newest comment.
 */
package com.brirovo.dps.Native.Diary;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDiaryComment(List<CommentEntity> commentEntityList);

    @Query("SELECT * FROM Diary_Comment WHERE diaryNid =? AND childNid=?")
    List<CommentEntity> getDiaryComment(String diaryNid, String childId);

    /**
     * Returns null when the child has no comments.
     */
    @Query("SELECT * FROM Diary_Comment WHERE childNid=? ORDER BY timestamp DESC LIMIT 1 ")
    CommentEntity getTimeStamp(String childId);
}
