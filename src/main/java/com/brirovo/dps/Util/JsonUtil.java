/*
 * A single static Jackson ObjectMapper behind thin helpers that turn JSON bytes or text into
 * objects, objects back into JSON text, and maps into typed objects. Every method passes Jackson's
 * checked exceptions to the caller as Exception.
 */
package com.brirovo.dps.Util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

public class JsonUtil {

    /**
     * Shared by every call; Jackson's ObjectMapper can be used from several threads once
     * configured, and nothing here reconfigures it.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    public static <T> T fromJson(byte[] json, Class<T> valueType) throws Exception {
        return mapper.readValue(json, valueType);
    }

    public static <T> T fromJson(String jsonString, Class<T> valueType) throws Exception {
        return mapper.readValue(jsonString, valueType);
    }

    public static String asJson(Object object) throws Exception {
        return mapper.writeValueAsString(object);
    }

    /**
     * Converts in memory without writing JSON text, mapping the map's keys onto the target type's
     * properties.
     */
    public static <T> T convert(Map<String, Object> map, Class<T> valueType) throws Exception {
        return mapper.convertValue(map, valueType);
    }
}
