/*
 * Declares Room operations on Slider_Item_Model: a replacing bulk insert, a delete matched on
 * mm_id and student_nid together, and an unordered read by mm_id.
 */
package com.brirovo.dps.RoomDB.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brirovo.dps.Native.gallery.SliderItemModel;

import java.util.List;

@Dao
public interface SliderItemModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSliderItemModel(List<SliderItemModel> sliderItemModel);

    @Query("DELETE FROM Slider_Item_Model WHERE mm_id = :mm_id AND student_nid = :student_nid")
    void deleteSliderItemModel(String mm_id, String student_nid);

    /**
     * Filters on mm_id only, so rows from every student with that mm_id come back.
     */
    @Query("SELECT * FROM SLIDER_ITEM_MODEL WHERE mm_id = :mm_id ")
    List<SliderItemModel> getAllSliderItemModel(String mm_id);

}
