/*
 * Room contract for cached daily report comments, filtered by student and report.
 */
package com.brirovo.dps.Native.DailyReport;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DrsCommentDao {
    /**
     * REPLACE makes a conflicting row overwrite the stored one instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrsComment(List<DrsCommentEntity> cal_list);

    @Query("SELECT * FROM Drs_Comment_Entity WHERE studentNid=:studentNid AND nid=:nid")
    List<DrsCommentEntity> getDrsComment(String studentNid, String nid);

    @Query("SELECT * FROM Drs_Comment_Entity WHERE studentNid=:studentNid")
    DrsCommentEntity getDrsTimestamp(String studentNid);
}
