/*
 * Room data access for the Student_Dashboard table, keyed by child id, plus a delete of that
 * child's Other_Setting rows. Rows are written as a list and read back per child, either as whole
 * rows or as the tabValue of one named tab.
 */
package com.brirovo.dps.Native.StudentDasboard;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StudentDashboardDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertStudentDashboard(List<StudentDashboardEntity> studentDashboardEntity);


    @Query("DELETE FROM Student_Dashboard WHERE childNid=:childNid")
    void deleteStudentDashboard(String childNid);

    @Query("DELETE FROM Other_Setting WHERE childNid=:childNid")
    void deleteOtherSetting(String childNid);

    @Query("SELECT * FROM Student_Dashboard WHERE childNid=:childNid")
    List<StudentDashboardEntity> getStudentDashboard(String childNid);

    @Query("SELECT tabValue FROM Student_Dashboard WHERE childNid=:childNid AND tabName=:tabName")
    String getDiaryClassifications(String childNid, String tabName);
}
