/*
 * Retrofit converter factory that rewrites each JSON response body as text before handing it to a
 * plain Gson converter for the requested type. The body is read fully into a string, and "data":""
 * and empty arrays or objects become null. The result is wrapped in a new UTF-8 JSON body for the
 * delegate to parse. Request bodies are not overridden, so Converter.Factory's default handling
 * applies to them.
 */
package com.landalix.appbasic.dagger.di.module;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory gsonConverterFactory;

    public CustomGsonConverterFactory() {
        this.gson = new Gson();
        // The delegate factory and its Gson are built once here and shared by every converter this
        // factory returns.
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate is looked up once per type when Retrofit asks for a converter; the cast
        // only widens the result type so convert can return Object.
        Converter<ResponseBody, Object> originalConverter = (Converter<ResponseBody, Object>)
                gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);

        // value.string() consumes the original body, which is why a fresh body must be built
        // before delegating.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // 先将响应体转为字符串
                String json = value.string();
                // 自定义处理：将 "data":"" 替换为 "data":null
                json = json.replaceAll("\"data\":\"\"", "\"data\":null");
                // Every empty array or object outside string values becomes null. For example,
                // {"list":[]} parses with list == null.
                json = HttpModule.nullEmptyValues(json, false);
                // 将修改后的字符串重新包装为 ResponseBody
                ResponseBody modifiedValue = ResponseBody.create(
                        MediaType.parse("application/json; charset=UTF-8"),
                        json
                );
                // 调用原转换器解析修改后的响应体
                return originalConverter.convert(modifiedValue);
            }
        };
    }
}
