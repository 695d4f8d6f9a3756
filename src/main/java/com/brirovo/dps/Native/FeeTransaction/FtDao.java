/*
 * Room access to the fee_transaction table: a bulk insert that replaces rows on a key conflict,
 * clearing the whole table, all rows for one child, and the newest row for one child.
 */
package com.brirovo.dps.Native.FeeTransaction;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FtDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeeTransaction(List<FtEntity> ftEntities);

    @Query("DELETE FROM fee_transaction")
    void deleteFeeTransaction();

    @Query("SELECT * from fee_transaction WHERE ftChildNid = :student_id")
    List<FtEntity> getFeeTransaction(String student_id);

    /**
     * Returns null when the child has no stored row.
     */
    @Query("SELECT * from fee_transaction WHERE ftChildNid = :student_id ORDER BY ftTimestamp DESC LIMIT 1")
    FtEntity getTimeStamp(String student_id);
}
