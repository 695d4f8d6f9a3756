/*
 * Lets Room keep a List<LoginEntityChild> in one column by turning it into Gson JSON and back. The
 * TypeToken keeps the element type, so reading yields LoginEntityChild objects rather than generic
 * maps. A null value passes through as null in both directions.
 */
package com.brirovo.dps.Native.UserAuthentication;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LoginConverter {

    @TypeConverter
    public String formFeeCardComponentList(List<LoginEntityChild> loginEntityChildList) {
        if (loginEntityChildList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<LoginEntityChild>>() {
        }.getType();
        String json = gson.toJson(loginEntityChildList, type);
        return json;
    }

    @TypeConverter
    public List<LoginEntityChild> toFeeCardComponentList(String feeComponentList) {
        if (feeComponentList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<LoginEntityChild>>() {
        }.getType();
        List<LoginEntityChild> FormList = gson.fromJson(feeComponentList, type);
        return FormList;
    }

}
