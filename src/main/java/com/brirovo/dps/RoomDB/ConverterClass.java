package com.brirovo.dps.RoomDB;

import androidx.room.TypeConverter;

import com.brirovo.dps.Native.FeeCard.FeeCardComponent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converters that let a List<FeeCardComponent> be stored as a single JSON text column.
 */
public class ConverterClass {

    // Converts a fee card component list to a JSON string for storage in the database
    @TypeConverter
    public String formFeeCardComponentList(List<FeeCardComponent> feeCardComponentList) {

        // A null list is stored as SQL NULL, which keeps it separate from an empty list, stored as
        // "[]".
        if (feeCardComponentList == null) {
            return (null);
        }
        else {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson writes and reads FeeCardComponent
            // objects rather than generic maps.
            Type type = new TypeToken<List<FeeCardComponent>>() {}.getType();
            String json = gson.toJson(feeCardComponentList, type);
            return json;
        }
    }

    // Converts a stored JSON string back to a fee card component list
    @TypeConverter
    public List<FeeCardComponent> toFeeCardComponentList(String studentJosnString) {

        if (studentJosnString == null) {
            return (null);
        }
        else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<FeeCardComponent>>() {
            }.getType();
            // Malformed JSON makes Gson throw JsonSyntaxException, and that exception propagates
            // out of the Room read.
            List<FeeCardComponent> feeCardComponentList = gson.fromJson(studentJosnString, type);
            return feeCardComponentList;
        }
    }
}
