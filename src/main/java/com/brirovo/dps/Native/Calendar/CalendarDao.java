/*
 * Room access to the cached calendar events, stored with REPLACE on insert and read back per
 * child, ordered by start date text.
 */
package com.brirovo.dps.Native.Calendar;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CalendarDao {

    /**
     * Conflicts are judged on the primary key id only.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCalendar(List<CalendarEntity> calendarEntityList);

    /**
     * startDate is text, so the descending order follows its characters rather than real dates.
     */
    @Query("SELECT * FROM calendar_table WHERE childNid = :child_nid ORDER BY startDate DESC")
    List<CalendarEntity> getCalendarList(String child_nid);

    @Query("SELECT * FROM calendar_table WHERE childNid = :child_nid ORDER BY startDate DESC LIMIT 1")
    CalendarEntity getTimeStamp(String child_nid);

}
