/*
 * Declares the Room operations on RepeatBookEntity rows: a bulk insert that replaces a row on an
 * id conflict, and two reads, one filtered by student_nid and one returning every row.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RepeatedBookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RepeatBookEntity> repeatBookEntity);

    @Query("SELECT * FROM RepeatBookEntity WHERE student_nid=:student_nid")
    List<RepeatBookEntity> getRepeatBookEntity(String student_nid);

    @Query("SELECT * FROM RepeatBookEntity")
    List<RepeatBookEntity> getRepeatBookEntity();

}
