/*
 * Gson TypeAdapter for the goods_package list of ApiIndexOwnerDeviceListBean.GoodsBean that
 * accepts the field in several shapes. JSON null, a blank or unparseable string, and any other
 * non-array value read as an empty list. A string holding JSON array text is parsed as that array.
 * A real array is read one element at a time, with null elements left out. skipValue consumes an
 * unexpected object whole, so the enclosing parse continues.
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
 * OwnerGoodsBean中goods_package字段的自定义TypeAdapter
 */
public class OwnerGoodsPackageListTypeAdapter extends TypeAdapter<List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean>> {
    /**
     * Items go through a separate default Gson, so adapters and settings registered on the outer
     * Gson do not apply to item fields.
     */
    private final Gson gson = new Gson();
    private final Type listType = new TypeToken<List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean>>(){}.getType();

    @Override
    public void write(JsonWriter out, List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean> value) throws IOException {
        // A null list is written as JSON null, yet read returns an empty list for it, so a round
        // trip turns null into [].
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean item : value) {
            gson.toJson(item, ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean.class, out);
        }
        out.endArray();
    }

    @Override
    public List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean> read(JsonReader in) throws IOException {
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
                // Covers a list sent as escaped text: "[{...}]" gives one item, while text such as
                // "abc" throws and falls to the empty list below.
                List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean> result = gson.fromJson(str, listType);
                return result != null ? result : new ArrayList<>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        // 如果是数组，手动读取每个元素
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            List<ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean> result = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                // Each loop pass hands one element to the nested Gson. A JSON null element yields
                // null and is skipped, so [{...}, null] gives a one-item list.
                ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean item = gson.fromJson(in, ApiIndexOwnerDeviceListBean.GoodsBean.GoodsPackageBean.class);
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
