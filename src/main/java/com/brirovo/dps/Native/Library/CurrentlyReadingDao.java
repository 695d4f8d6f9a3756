/*
 * Room DAO for the books a student is currently reading: insert adds or replaces a batch of rows,
 * and the query returns every row whose student_nid matches the argument.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CurrentlyReadingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CurrentlyReadingEntity> currentlyReadingEntityList);

    @Query("SELECT * FROM CurrentlyReadingEntity WHERE student_nid=:student_nid")
    List<CurrentlyReadingEntity> getCurrentlyReadingBooks(String student_nid);
}
