/*
 * Gson TypeAdapter for the goods_package list of ApiIndexDeviceListBean.GoodsBean that accepts the
 * field in several shapes. JSON null, a blank or unparseable string, and any other non-array value
 * read as an empty list. A string containing JSON array text is parsed as that array. A real array
 * is read element by element, dropping null elements. skipValue consumes an unexpected object
 * whole, so the enclosing parse continues.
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
 * GoodsBean中goods_package字段的自定义TypeAdapter
 */
public class GoodsPackageListTypeAdapter extends TypeAdapter<List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean>> {
    /**
     * A separate default Gson handles the items, so adapters and settings registered on the outer
     * Gson do not reach item fields.
     */
    private final Gson gson = new Gson();
    private final Type listType = new TypeToken<List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean>>(){}.getType();

    @Override
    public void write(JsonWriter out, List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean> value) throws IOException {
        // Null is written as JSON null, which read turns back into an empty list rather than null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean item : value) {
            gson.toJson(item, ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean.class, out);
        }
        out.endArray();
    }

    @Override
    public List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean> read(JsonReader in) throws IOException {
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
                List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean> result = gson.fromJson(str, listType);
                return result != null ? result : new ArrayList<>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        // 如果是数组，手动读取每个元素
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            List<ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean> result = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                // The nested Gson reads exactly one element per loop. A JSON null element comes
                // back as null and is dropped, so [{...}, null] yields one item.
                ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean item = gson.fromJson(in, ApiIndexDeviceListBean.GoodsBean.GoodsPackageBean.class);
                if (item != null) {
                    result.add(item);
                }
            }
            in.endArray();
            return result;
        }

        // 其他情况（包括对象），返回空列表
        in.skipValue();
        return new ArrayList<>();
    }
}
