package com.brirovo.dps.Native.Diary;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DiaryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDiary(List<DiaryEntity> diaryEntityList);

    @Query("SELECT * FROM Diary_Table WHERE nid =? LIMIT 3")
    List<DiaryEntity> getDiaryFromDatabase(String childId);

    /**
     * There is no ORDER BY, so SQLite decides which pageSize rows come back.
     */
    @Query("SELECT * FROM Diary_Table WHERE nid =? LIMIT (:pageSize)")
    List<DiaryEntity> getDiaryFromDatabase(String childId,int pageSize);

    @Query("SELECT * FROM Diary_Table WHERE nid =? ORDER BY timestamp DESC LIMIT 1")
    DiaryEntity getTimeStamp(String childId);
}
