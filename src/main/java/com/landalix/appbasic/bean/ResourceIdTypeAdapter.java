/*
 * Gson adapter for an integer field that may arrive as null, a number or an array, and it always
 * yields a non-null Integer. A plain number, or a numeric string such as "12", goes through
 * nextInt.
 */
package com.landalix.appbasic.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * resource_id字段的自定义TypeAdapter
 */
public class ResourceIdTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        // 如果是null，返回0
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }

        // 如果是数组，尝试取第一个元素，如果空数组则返回0
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            // Takes the first element, which must itself be readable as an int, and skips the
            // rest: [7, 9] gives 7 and [] gives 0.
            in.beginArray();
            Integer value = null;
            if (in.hasNext()) {
                value = in.nextInt();
            }
            // 跳过剩余元素
            while (in.hasNext()) {
                in.skipValue();
            }
            in.endArray();
            return value != null ? value : 0;
        }

        // 如果是数字，直接返回
        return in.nextInt();
    }
}
