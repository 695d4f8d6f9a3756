/*
 * Room data access for cached classwork rows in the classworkEntity table. Callers can bulk insert
 * rows, where a row with an existing key is replaced, wipe the table, change one row's status by
 * cw_nid, and read rows by the student_uid column.
 */
package com.brirovo.dps.Native.Classwork;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClassworkDao {

@Insert(onConflict = OnConflictStrategy.REPLACE)
public void insertClassworkData(List<ClassworkEntity> classworkEntity);

@Query("DELETE FROM classworkEntity")
public void deleteAllClasswork();

@Query("UPDATE classworkEntity SET status = :status WHERE cw_nid = :cwNid")
public void updateStatus(String cwNid, String status);

@Query("SELECT * FROM classworkEntity WHERE student_uid =:studentNid")
public List<ClassworkEntity> getAllClassworkList(String studentNid);

/**
 * Returns just one row for the student, chosen by the database with no ordering, or null when the
 * student has none.
 */
@Query("SELECT * FROM classworkEntity WHERE student_uid = :studentNid LIMIT 1")
public ClassworkEntity getTimeStamp(String studentNid);
}
