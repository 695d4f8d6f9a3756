/*
 * Describes the Room row for one logged-in parent, with session fields from the login answer,
 * account fields, the child list and one child nid. Values go in only through the constructor and
 * come out through getters; loginEntityChildList is the one public field and has no getter.
 */
package com.brirovo.dps.Native.UserAuthentication;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * One logged-in parent account, keyed by the text uid. nid holds the nid of the last child the
 * login answer listed and is unique across rows.
 */
@Entity(tableName = "Login_Table", indices = {@Index(value = {"nid"}, unique = true)})
public class LoginEntityParent {

    String status;
    String session_id;
    String session_name;

    // A second row with the same uid collides on the primary key instead of adding a row.
    @PrimaryKey
    @NonNull
    String uid;

    String username;
    String password;
    String email;
    String role;
    // Because the index on nid is unique, a row whose nid is already held by another row conflicts
    // on insert, even when the uid differs.
    String nid;

    /**
     * Stored as one TEXT column of Gson JSON through LoginConverter.
     */
    @TypeConverters(LoginConverter.class)
    public List<LoginEntityChild> loginEntityChildList;

    // Room can build rows with this constructor because its parameter names match the field names;
    // the child list is kept in the order given.
    public LoginEntityParent(String status, String session_id, String session_name, @NonNull String uid,
                             String username, String password, String email, String role,
                             List<LoginEntityChild> loginEntityChildList, String nid) {
        this.status = status;
        this.session_id = session_id;
        this.session_name = session_name;
        this.uid = uid;
        this.username = username;
        this.password = password;
        this.email = email;
        this.role = role;
        this.loginEntityChildList = loginEntityChildList;
        this.nid = nid;
    }

    public String getStatus() {
        return status;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSession_name() {
        return session_name;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }

    public String getNid() {
        return nid;
    }
}
