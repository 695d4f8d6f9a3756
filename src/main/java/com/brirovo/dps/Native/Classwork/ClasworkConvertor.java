/*
 * Room type converters that store a List<CommentModel> column as a JSON string with Gson and read
 * it back. The TypeToken makes the elements come back as CommentModel objects. A null list and a
 * null string each map to null, so an empty column stays empty in both directions.
 */
package com.brirovo.dps.Native.Classwork;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ClasworkConvertor {

    @TypeConverter
    public String formFeeCardComponentList(List<CommentModel> list) {
        String data;
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        data = gson.toJson(list, type);
        return data;
    }

    @TypeConverter
    public List<CommentModel> toFeeCardComponentList(String data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        List<CommentModel> cardComponentsList = gson.fromJson(data, type);
        return cardComponentsList;
    }
}
