/*
 * Gson TypeAdapter for a list of ApiGoodsIndexBean.Goods_package that accepts the field in several
 * shapes. read turns JSON null, a blank or unparseable string, and any other non-array value into
 * an empty list. A string holding JSON array text is parsed as that array, and a real array is
 * parsed in one nested Gson call. skipValue consumes an unexpected object whole, so the enclosing
 * parse continues.
 */
package com.landalix.appbasic.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * GoodsIndexBean中package字段的自定义TypeAdapter
 */
public class GoodsIndexPackageListTypeAdapter extends TypeAdapter<List<ApiGoodsIndexBean.Goods_package>> {
    /**
     * A separate default Gson handles the items, so adapters and settings registered on the outer
     * Gson do not reach item fields.
     */
    private final Gson gson = new Gson();
    private final Type listType = new TypeToken<List<ApiGoodsIndexBean.Goods_package>>(){}.getType();

    @Override
    public void write(JsonWriter out, List<ApiGoodsIndexBean.Goods_package> value) throws IOException {
        // Null is written as JSON null, which read turns back into an empty list rather than null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (ApiGoodsIndexBean.Goods_package item : value) {
            gson.toJson(item, ApiGoodsIndexBean.Goods_package.class, out);
        }
        out.endArray();
    }

    @Override
    public List<ApiGoodsIndexBean.Goods_package> read(JsonReader in) throws IOException {
        // 如果是null，返回空列表
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return new ArrayList<>();
        }

        // 如果是字符串，尝试解析
        if (in.peek() == JsonToken.STRING) {
            String str = in.nextString();
            if (str == null || str.trim().isEmpty()) {
                return new ArrayList<>();
            }
            try {
                // Handles double-encoded data: "[{...}]" yields one item, while "abc" throws and
                // the catch returns an empty list.
                List<ApiGoodsIndexBean.Goods_package> result = gson.fromJson(str, listType);
                return result != null ? result : new ArrayList<>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        // 如果是数组，正常解析
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            // 直接使用gson解析数组
            List<ApiGoodsIndexBean.Goods_package> result = gson.fromJson(in, listType);
            return result;
        }

        // 其他情况（包括对象），返回空列表
        in.skipValue();
        return new ArrayList<>();
    }
}
