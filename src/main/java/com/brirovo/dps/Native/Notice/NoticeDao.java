/*
 * Room access to notice_table: a bulk insert that replaces on conflict, a per-child listing
 * ordered by posted_on ascending then nid descending, the child's newest row by timestamp for
 * incremental refresh, and a full delete.
 */
package com.brirovo.dps.Native.Notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NoticeDao {

    //TODO : query for insert noticeEntityList
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotice(List<NoticeEntity> noticeEntityList);

    //TODO : get noticeEntityList from SQL by student nid
    @Query("SELECT * FROM notice_table WHERE child_nid=:student_nid ORDER BY posted_on, nid DESC")
    List<NoticeEntity> getNoticeByStudentNid(String student_nid);


    @Query("SELECT * FROM notice_table WHERE child_nid=:child_nid ORDER BY timestamp DESC limit 1")
    NoticeEntity getTimeStamp(String child_nid);

    @Query("DELETE FROM notice_table")
    void deleteNotice();
}
