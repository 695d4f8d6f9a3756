/*
 * Room DAO for a student's most-read books: insert adds or replaces a batch, and getMostReadBook
 * returns every row whose student_nid matches.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MostReadBookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MostReadBookEntity> mostReadBookEntityList);

    @Query("SELECT * FROM MostReadBookEntity WHERE student_nid=:student_nid")
    List<MostReadBookEntity> getMostReadBook(String student_nid);
}
