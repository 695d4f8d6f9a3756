/*
 * Room data access for the fee card tables: feecard_main_table holds FeeCardModel programs and
 * feecard_group_value holds FeeCardComponent rows, plus one lookup on notice_table.
 */
package com.brirovo.dps.Native.FeeCard;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brirovo.dps.Native.Notice.NoticeEntity;
import com.brirovo.dps.RoomDB.Entity.StudentEntity;

import java.util.List;

@Dao
public interface FeeCardDao {

    /**
     * Every insert here replaces an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeeCardData(FeeCardModel feeCardModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeeCardData(List<FeeCardModel> noticeEntityList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeeCardDatObject(FeeCardModel program_name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeeCardComponent(List<FeeCardComponent> feeCardComponents);

    @Query("SELECT * FROM feecard_main_table")
    List<FeeCardModel> getFeeCardDataFromLocal();

    @Query("SELECT * FROM feecard_group_value")
    List<FeeCardComponent> getFeeCardComponentFromLocal();

    /**
     * With no wildcard in the argument, like matches the whole value, ignoring ASCII case in
     * SQLite.
     */
    @Query("SELECT * FROM feecard_main_table where id like :id")
    List<StudentEntity> getStudentById(String id);

    /**
     * Clears only the programs; components live in their own table and need
     * deleteFeeCardComponent.
     */
    @Query("DELETE FROM feecard_main_table")
    void deleteFeeCardData();

    @Query("DELETE FROM feecard_group_value")
    void deleteFeeCardComponent();

    // returning time stamp to check if new notice available
    @Query("SELECT * FROM notice_table WHERE notice_id = (SELECT MAX(notice_id) FROM notice_table);")
    NoticeEntity getTimeStamp();

}
