/*
 * Room data access for the Other_Setting table, which holds per-child settings read one column at
 * a time. Each scalar query returns its column from the first row matching childNid, or null when
 * no row matches or the column is NULL. getAllSettings returns every matching row, or an empty
 * list if there are none.
 */
package com.brirovo.dps.Native.StudentDasboard;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StudentDashboardOtherSettingDao {

    /**
     * With ABORT, a row that conflicts with an existing one fails the insert.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void studentDashboardOtherSetting(List<StudentDashboardOtherSettingEntity> studentDashboardOtherSettingEntities);

    /**
     * Removes the same rows as StudentDashboardDao.deleteOtherSetting.
     */
    @Query("DELETE FROM Other_Setting WHERE childNid = :childNid")
    void deleteOtherSetting(String childNid);

    @Query("SELECT show_transport_detail_dashboard FROM Other_Setting WHERE childNid = :childNid")
    String getTransportDetailSetting(String childNid);

    @Query("SELECT show_food_menu_dashboard FROM Other_Setting WHERE childNid = :childNid")
    String getCoreFoodMenuSetting(String childNid);

    @Query("SELECT web_url FROM Other_Setting WHERE childNid = :childNid")
    String getSchoolWebsiteUrl(String childNid);

    @Query("SELECT diary_classifications FROM Other_Setting WHERE childNid = :childNid")
    String getDiaryClassifications(String childNid);

    @Query("SELECT diary_comment_attachment FROM Other_Setting WHERE childNid = :childNid")
    String getDiaryCommentAttachmentSetting(String childNid);

    @Query("SELECT children_write_to_diary FROM Other_Setting WHERE childNid = :childNid")
    String getWriteToDiary(String childNid);

    @Query("SELECT * FROM Other_Setting WHERE childNid = :childNid")
    List<StudentDashboardOtherSettingEntity> getAllSettings(String childNid);


}
