/*
 * Declares the Room operations for Learning_Plan rows: a batch insert that aborts on a conflicting
 * id, and per-child reads ordered newest timestamp first, returning either all rows or only the
 * newest.
 */
package com.brirovo.dps.Native.LearningPlan;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LearningDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertLearningPlan(List<LearningEntity> learningPlanData);

    @Query("SELECT * FROM Learning_Plan WHERE child_nid=:childID ORDER BY timestamp DESC")
    List<LearningEntity> getLearningPlan(String childID);

    @Query("SELECT * FROM Learning_Plan WHERE child_nid=:childID ORDER BY timestamp DESC LIMIT 1 ")
    LearningEntity getTimeStamp(String childID);

}
