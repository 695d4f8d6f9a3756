/*
 * Room contract for cached daily reports and their food menus, queried by student or by report
 * nid.
 */
package com.brirovo.dps.Native.DailyReport;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DrsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrs(List<DailyReportEntity> cal_list);

    @Query("SELECT * FROM Daily_Report_Entity WHERE studentNid=:studentNid")
    List<DailyReportEntity> getDrs(String studentNid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrsFoodMenu(List<DrsFoodMenuEntity> cal_list);

    @Query("SELECT * FROM Drs_Food_Menu WHERE nid=:nid")
    List<DrsFoodMenuEntity> getDrsFoodMenu(String nid);

    /**
     * timestamp is a text column, so DESC compares strings. For example, "9" sorts above "10", and
     * the order matches numeric order only when the values have equal length.
     */
    @Query("SELECT * FROM Daily_Report_Entity WHERE studentNid=:studentNid ORDER BY timestamp DESC LIMIT 1")
    DailyReportEntity getDrsTimestamp(String studentNid);
}
