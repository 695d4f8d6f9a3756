/*
 * Room access for the cached login: parent rows in login_entity and per-child rows in
 * single_age_child, written by LoginActivity after a reply and read when it starts.
 */
package com.brirovo.dps.Native.UserAuthentication;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LoginDao {
    /**
     * REPLACE overwrites a row whose primary key already exists, so repeating a login refreshes
     * rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLoginDetails(List<LoginEntityParent> form);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertChildDetails(List<OnlyChildEntity> childDetails);

    @Query("SELECT * FROM login_entity")
    public List<LoginEntityParent> getLoginDetails();

    @Query("SELECT * FROM login_entity WHERE uid=:uid")
    public List<LoginEntityParent> getLoginDetails(String uid);

    /**
     * Reads login_entity rows into LoginEntityChild, so only columns whose names match its fields
     * are filled.
     */
    @Query("SELECT * FROM login_entity")
    public List<LoginEntityChild> getLoginChildDetails();

    @Query("SELECT* FROM single_age_child WHERE uid=:uid")
    public List<OnlyChildEntity> getChildDetails(String uid);


}
