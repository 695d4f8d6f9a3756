/*
 * Declares Room access to Student_Table keyed by student_nid: a bulk insert that replaces
 * conflicting rows, two lookups that run the same query, and a delete of every row for one student
 * id.
 */
package com.brirovo.dps.RoomDB.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brirovo.dps.RoomDB.Entity.StudentEntity;

import java.util.List;

@Dao
public interface StudentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOptions(List<StudentEntity> mlist);

    @Query("SELECT * FROM Student_Table WHERE student_nid = :studentId")
    List<StudentEntity> getStudentProfileFromLocal(String studentId);

    @Query("SELECT * FROM Student_Table WHERE student_nid = :studentNid")
    List<StudentEntity> getStudentById(String studentNid);

    @Query("DELETE FROM Student_Table WHERE student_nid = :studentId")
     void deleteStudentProfile(String studentId);
}
