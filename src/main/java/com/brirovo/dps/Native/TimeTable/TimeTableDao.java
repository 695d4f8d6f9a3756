/*
 * Room access to the time_Table table: the insert replaces rows whose primary key already exists,
 * and both queries select the rows for one child_nid.
 */
package com.brirovo.dps.Native.TimeTable;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TimeTableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimeTable(List<TimeTableEntity> timeTableEntityList);

    @Query("select * from time_Table where child_nid = :student_nid")
    List<TimeTableEntity> getTimeTable(String student_nid);

    /**
     * A single-entity result gives the first matching row, or null when none match.
     */
    @Query("select * from time_Table where child_nid = :student_nid")
    TimeTableEntity getTimeStamp(String student_nid);
}
