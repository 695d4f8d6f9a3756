/*
 * Room data access for one child's newsletters. It stores batches of rows, replacing any row whose
 * key clashes, and reads rows newest timestamp first.
 */
package com.brirovo.dps.Native.NewsLetter;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsLetterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNewsLetter(List<NewsLetterEntity> newsLetterEntities);

    @Query("SELECT * FROM News_Letter WHERE child_nid=:child_nid ORDER BY timestamp DESC")
    List<NewsLetterEntity> getNewsLetter(String child_nid);

    /**
     * Returns null when the child has no rows. Otherwise it returns the single row with the
     * greatest timestamp.
     */
    @Query("SELECT * FROM News_Letter WHERE child_nid=:child_nid ORDER BY timestamp DESC LIMIT 1 ")
    NewsLetterEntity getTimeStamp(String child_nid);
}
