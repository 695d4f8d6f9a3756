/*
 * Declares Room operations on the Album_Model table filtered by student_nid: a bulk insert that
 * replaces conflicting rows, a delete of one student's rows, and reads sorted newest timestamp
 * first.
 */
package com.brirovo.dps.RoomDB.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brirovo.dps.Native.gallery.AlbumModel;

import java.util.List;

@Dao
public interface AlbumModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAlbumModel(List<AlbumModel> mList);

    @Query("DELETE FROM Album_Model WHERE student_nid = :studentNid")
    void deleteAlbumModel(String studentNid);

    @Query("SELECT * FROM Album_Model WHERE student_nid = :studentNid ORDER BY timestamp DESC")
    List<AlbumModel> getAlbumModel(String studentNid);

    /**
     * LIMIT 1 keeps only the row with the greatest timestamp, or gives null when the student has
     * no rows.
     */
    @Query("SELECT * FROM Album_Model WHERE student_nid = :studentNid ORDER BY timestamp DESC LIMIT 1")
    AlbumModel getTimeStamp(String studentNid);

}
