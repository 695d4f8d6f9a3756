/*
 * Room DAO for most-recommended books: insert adds or replaces a batch, and getMostRecommendedBook
 * returns the rows that match a student_nid.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MostRecommendedBookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MostRecommendedBookEntity> mostRecommendedBookEntityList);

    @Query("SELECT * FROM MostRecommendedBookEntity WHERE student_nid=:student_nid")
    List<MostRecommendedBookEntity> getMostRecommendedBook(String student_nid);
}
