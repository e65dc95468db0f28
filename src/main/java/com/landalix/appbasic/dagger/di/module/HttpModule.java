/*
 * Provides the networking stack: one OkHttpClient with long timeouts and a request/response
 * interceptor, two Retrofit instances sharing that client but pointing at different base URLs, and
 * the CommonApi and OtherApi services built on them. Every response passes through LogInterceptor,
 * which adds the token header on HTTPS requests, logs the traffic and rewrites the body so empty
 * strings, arrays and objects become null. Gson then reads those nulls through the adapters below,
 * which give 0, "" or false instead of null. As a result, a numeric field sent as "" ends up 0
 * rather than causing a parse error.
 */
package com.landalix.appbasic.dagger.di.module;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.landalix.appbasic.dagger.di.qualifier.CommonUrl;
import com.landalix.appbasic.dagger.di.qualifier.OtherUrl;
import com.landalix.appbasic.http.api.CommonApi;
import com.landalix.appbasic.http.api.OtherApi;
import com.landalix.appbasic.utils.AccountManger;
import com.orhanobut.logger.Logger;

import dagger.Provides;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class HttpModule {
    /**
     * Seconds, applied separately to connect, write and read; 600 allows ten minutes for each.
     */
    private static final int DEFAULT_TIMEOUT = 600;

    /**
     * Static, so one switch silences the interceptor and logger output of every HttpModule
     * instance.
     */
    private static boolean doLog = true;//控制日志开关
    private final String TAG = getClass().getSimpleName();
    /**
     * Registered for String.class only; writes null as "" and reads a JSON null as "". Since
     * LogInterceptor turns "" into null, an empty string field still arrives as "".
     */
    private TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter jsonWriter, String s) throws IOException {
            if (s == null)
                s = "";
            jsonWriter.value(s);
        }

        @Override
        public String read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return "";
            }
            return jsonReader.nextString();
        }
    };
    /**
     * Reads null as 0 and otherwise defers to nextLong, which throws on a fractional or
     * out-of-range value.
     */
    private TypeAdapter<Long> LONG = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter jsonWriter, Long aLong) throws IOException {
            if (aLong == null)
                aLong = 0L;
            jsonWriter.value(aLong);
        }

        @Override
        public Long read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return 0l;
            }
            return jsonReader.nextLong();
        }
    };
    /**
     * Registered for Boolean.class only, so primitive boolean fields keep Gson's built-in adapter.
     */
    private TypeAdapter<Boolean> BOOLEAN = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter jsonWriter, Boolean aBoolean) throws IOException {
            if (aBoolean == null)
                aBoolean = false;
            jsonWriter.value(aBoolean);
        }

        @Override
        public Boolean read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return false;
            }
            return jsonReader.nextBoolean();
        }
    };
    /**
     * Null becomes 0. For example, "count":"" is nulled by the interceptor and then read as 0
     * here.
     */
    private TypeAdapter<Integer> INTEGER = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter jsonWriter, Integer integer) throws IOException {
            if (integer == null)
                integer = 0;
            jsonWriter.value(integer);
        }

        @Override
        public Integer read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return 0;
            }
            return jsonReader.nextInt();
        }
    };
    /**
     * Same null-to-zero rule as INTEGER, returning 0.0.
     */
    private TypeAdapter<Double> DOUBLE = new TypeAdapter<Double>() {
        @Override
        public void write(JsonWriter jsonWriter, Double aDouble) throws IOException {
            if (aDouble == null)
                aDouble = 0D;
            jsonWriter.value(aDouble);
        }

        @Override
        public Double read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return 0.0d;
            }
            return jsonReader.nextDouble();
        }
    };
    /**
     * Unlike the others, this reads through nextString and then Float.valueOf, so both 1.5 and
     * "1.5" parse, while a non-numeric string throws NumberFormatException.
     */
    private TypeAdapter<Float> FLOAT = new TypeAdapter<Float>() {
        @Override
        public void write(JsonWriter jsonWriter, Float aFloat) throws IOException {
            if (aFloat == null)
                aFloat = 0f;
            jsonWriter.value(aFloat);
        }

        @Override
        public Float read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0f;
            }
            return Float.valueOf(reader.nextString());
        }
    };

    public HttpModule() {
    }


    /**
     * One builder instance is handed to both provideCommonRetrofit and provideOtherRetrofit.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * provideClient adds the interceptor and timeouts to this builder before building the client.
     */
    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * The base URL comes from the app.api.url system property, falling back to a fixed default
     * when it is unset.
     */
    @Provides
    @Singleton
    @CommonUrl
    Retrofit provideCommonRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        //创建 Retrofit
        return createRetrofit(builder, client, System.getProperty("app.api.url", "https://api.example/"));
    }

    /**
     * Fixed plain-HTTP base URL, so relative calls through this instance are not HTTPS and
     * LogInterceptor adds no token header to them.
     */
    @Provides
    @Singleton
    @OtherUrl
    Retrofit provideOtherRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        //创建 Retrofit
        return createRetrofit(builder, client, "http://203.0.113.10:8080");
    }

    @Provides
    @Singleton
    CommonApi provideCommonService(@CommonUrl Retrofit retrofit) {
        return retrofit.create(CommonApi.class);
    }

    @Provides
    @Singleton
    OtherApi provideGankService(@OtherUrl Retrofit retrofit) {
        return retrofit.create(OtherApi.class);
    }

    /**
     * Builds the single shared client: LogInterceptor is added as an application interceptor, and
     * all three timeouts are set to DEFAULT_TIMEOUT.
     */
    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (doLog)
                    Logger.d("OkHttp====Message:" + message);
             }
        }).setLevel(level);

        /**
         * 设置统一的请求头部参数
         */
        // 添加拦截器
        builder.interceptors()
                .add(new LogInterceptor());

        //设置超时
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // build copies the settings into the client, so later changes to the builder do not affect
        // it.
        return builder.build();
    }

    /**
     * Builds a Gson with the null-tolerant adapters, then a Retrofit whose converters are tried in
     * order. Scalars come first, so String and primitive return types come back as raw text, and
     * Gson handles everything else. The RxJava2 adapter allows Observable-style return types.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUlr) {

        // Numbers are registered in both boxed and primitive form, so int and Integer fields alike
        // read null as 0.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, INTEGER)
                .registerTypeAdapter(int.class, INTEGER)
                .registerTypeAdapter(Double.class, DOUBLE)
                .registerTypeAdapter(double.class, DOUBLE)
                .registerTypeAdapter(Long.class, LONG)
                .registerTypeAdapter(long.class, LONG)
                .registerTypeAdapter(Float.class, FLOAT)
                .registerTypeAdapter(float.class, FLOAT)
                .registerTypeAdapter(String.class, STRING)
                .registerTypeAdapter(Boolean.class, BOOLEAN)
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .create();
        return builder.baseUrl(baseUlr)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Debug-log helper that prints only when doLog is on.
     */
    private void showLog(String msg) {
        if (doLog) {
            LogUtils.d(msg);
        }
    }

    // Replaces [], {} and, when emptyStrings is set, "" with null, but only outside string literals.
    static String nullEmptyValues(String json, boolean emptyStrings) {
        // Single pass with one flag that tracks whether the scan is inside a string literal.
        // Outside strings, an adjacent pair [] or {}, or "" when emptyStrings is true, is replaced
        // by null. Example with emptyStrings true: {"a":[],"s":"[]","b":""} becomes
        // {"a":null,"s":"[]","b":null}. Pairs with whitespace between them, like [ ], are left as
        // they are.
        StringBuilder out = new StringBuilder(json.length());
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                out.append(c);
                // A backslash also copies the following character, so an escaped quote inside a
                // literal is not taken as its closing quote.
                if (c == '\\' && i + 1 < json.length()) {
                    out.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
            } else if (i + 1 < json.length() && ((c == '[' && json.charAt(i + 1) == ']')
                    || (c == '{' && json.charAt(i + 1) == '}') || (emptyStrings && c == '"' && json.charAt(i + 1) == '"'))) {
                out.append("null");
                // Skips the second character of the pair, which "null" has already replaced.
                i++;
            } else {
                out.append(c);
                // A quote that did not start an empty pair opens a string literal.
                if (c == '"') {
                    inString = true;
                }
            }
        }
        return out.toString();
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8. A null body gives "",
     * and an IOException gives the fixed text below instead of propagating.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) {
                copy.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Runs as an application interceptor on every call of the shared client. The request body is
     * read into a buffer for logging before proceed, and the response body is read to a string
     * after it. The response must therefore be rebuilt with a new body, because the original can
     * be consumed only once.
     */
    private class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            /**
             * 设置统一的请求头部参数
             */
            final String token = AccountManger.getInstance().getUser_token();
            // The token is read on each request, so a login or logout takes effect on the next
            // call without rebuilding the client.
            Request.Builder requestBuilder = originalRequest.newBuilder();
            if (originalRequest.isHttps()) {
                requestBuilder.addHeader("token", token);
            }
            final Request request = requestBuilder.build();
            // Only a header was changed, so the original request and the rebuilt one carry the
            // same body object.
            RequestBody requestBody = originalRequest.body();
            RequestBody requestBody1 = request.body();
            String requestParams = "";
            // Only form bodies are read for the log; any other body type takes the else branch and
            // logs just the URL.
            if (requestBody instanceof FormBody) {
                Buffer buffer = new Buffer();
                requestBody1.writeTo(buffer);
                // UTF-8 is only the starting value. A content type replaces it with its declared
                // charset, or with the platform default when none is declared.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody1.contentType();
                if (contentType != null) {
                    charset = contentType.charset(Charset.defaultCharset());
                }
                // Writing a FormBody to a buffer does not consume it, so proceed below can still
                // send the same body.
                requestParams = buffer.readString(charset);
                if (doLog) {
                    // 日志中不输出 token 请求头
                    Logger.t("Http_Log")
                            .e("请求数据_1_有参:" + "\n" + "url:" + request.url() + "\n" + "params:" + URLDecoder.decode(requestParams, "UTF-8") + "\n" + "Headers:" + originalRequest.headers(), "");
                }
            } else {
                if (doLog) {
                    Logger.t("Http_Log")
                            .e("请求数据_1_无参" + "\n" + "url:" + URLDecoder.decode(request.url().toString(), "UTF-8") + "\n" + "Headers:" + originalRequest.headers(), "");
                }
            }
            // nanoTime supplies the elapsed time for the log; a difference of 12,345,678 ns prints
            // as " in 12.3ms".
            long millis1 = System.currentTimeMillis();
            long nanos1 = System.nanoTime();
            Response response = chain.proceed(request);
            long millis2 = System.currentTimeMillis();
            long nanos2 = System.nanoTime();

            // Captured so the rebuilt body keeps the server's media type and charset.
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and closes it.
            String content = response.body().string();
            // The pattern matches "data":"" only with no spaces around the colon; a spaced form is
            // still caught by the next call because it nulls every empty string.
            content = content.replaceAll("\\\"data\\\":\\\"\\\"", "\"data\":null");
            // With emptyStrings true, every empty value outside literals becomes null, not only
            // data. For example, {"n":"","m":[]} becomes {"n":null,"m":null}.
            content = nullEmptyValues(content, true);
            if (doLog) {
                Logger.t("Http_Log")
                        .e("回参数据_1：\n" + response.request().url() + String.format(Locale.getDefault(), " in %.1fms", (nanos2 - nanos1) / 1e6) + "\n" + URLDecoder.decode(requestParams, "UTF-8") + "\n" + response.headers() + "\n" + content);
            }
            // Rebuilding is required because string() has already consumed the original body.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }
}
