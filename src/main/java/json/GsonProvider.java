package json;

import com.google.gson.Gson;

/**
 * One shared Gson with the default settings (untyped JSON numbers read back as Double).
 */
public class GsonProvider {
    public static final Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson get() {
        return gson;
    }
}
