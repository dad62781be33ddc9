package com.obmemex.nowtv.nmaf.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.InputModelWithUrlInterface;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIInputModel;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper methods for the widget library: REST requests, stored session data, language and
 * pixel logging.
 */
public class NMAFWidgetHelper {
    /**
     * Lazily created caches shared by all methods. cleanup() sets them all back to null, and the
     * next use rebuilds them.
     */
    private static OkHttpClient _okhttp;
    private static Gson _gson;
    private static String _uuid;
    private static String _userAgent;
    private static String _langauge;
    private static String _pixelLogPrefix;

    /**
     * Perform a POST request to the URL of the object model provided and deserialize the JSON
     * response into the given return class.
     * <p>
     * For {@link WebTVAPIModels.WebTVAPIInputModel} and derived models the stored session
     * attributes (secure cookie, device id, mupId) and the language, fsa and npid settings are
     * injected into the input object.
     *
     * @param c      The application context
     * @param imwui  The input model derived from {@link InputModelWithUrlInterface}
     * @param retObj The return object class
     * @return A single result. Exceptions if any are delivered via the task
     */
    public static Task<WebTVAPIOutputModel> postRest(Context c, InputModelWithUrlInterface imwui,
                                                     Class retObj) {
        // The returned task is typed as WebTVAPIOutputModel, but it carries whatever type Gson
        // builds from retObj.
        final TaskCompletionSource tcs = new TaskCompletionSource<>();
        postRest(c, imwui).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String result = task.getResult();
                    // Logs at most 4096 characters. A 10000-character payload logs only its first
                    // 4096.
                    Log.d("NMAFNetworking", "Output payload: " + result.substring(0, Math.min(4096, result.length())));
                    try {
                        // getGson() rebuilds the shared instance if cleanup() has cleared it in the
                        // meantime.
                        Object o = getGson()
                                .fromJson(result, retObj);

                        tcs.setResult(o);
                    } catch (Exception e) {
                        Log.w("NMAFNetworking", "JSON parse error", e);
                        tcs.setException(e);
                    }


                } else {
                    // Transport and HTTP status errors from the raw request are passed on
                    // unchanged.
                    tcs.setException(task.getException());
                }
            }
        });
        return tcs.getTask();
    }

    /**
     * Perform a POST request to the URL of the object model provided. The result is returned as
     * raw string.
     * <p>
     * For {@link WebTVAPIModels.WebTVAPIInputModel} and derived models the stored session
     * attributes (secure cookie, device id, mupId) and the language, fsa and npid settings are
     * injected into the input object.
     *
     * @param c     The application context
     * @param imwui The input model derived from {@link InputModelWithUrlInterface}
     * @return A single result. Exceptions if any are delivered via the task. The
     * output payload is raw string
     */
    public static Task<String> postRest(Context c, InputModelWithUrlInterface imwui) {
        // A missing or unparsable stored session gives an empty object, so every optString below
        // returns "".
        JSONObject nowId = getStoredSession(c);
        String useragent = null;

        if (imwui instanceof WebTVAPIInputModel) {
            WebTVAPIInputModel wtvi = (WebTVAPIInputModel) imwui;
            // These values are copied by reflection onto public fields with the same names. Only
            // models that declare lang, language, fsa or npid receive them.
            JSONObject dynFields = new JSONObject();
            try {
                String language = getLanguage(c);
                dynFields.put("lang", language);
                dynFields.put("language", language);
            } catch (JSONException e) { }

            wtvi.secureCookie = nowId.optString("securecookie");
            wtvi.deviceId = nowId.optString("deviceid");
            // If the session has no deviceid, the player identifier is used, or "unknown".
            if (wtvi.deviceId.isEmpty()) {
                wtvi.deviceId = getUUID(c);
            }
            wtvi.mupId = nowId.optString("mupId");
            // Only WebTVAPIInputModel requests take a user agent from the session. All other
            // models send an empty User-Agent header.
            useragent = nowId.optString("useragent");

            try {
                dynFields.put("fsa", nowId.optString("fsa"))
                        .put("npid", nowId.optString("npid"));
            } catch (JSONException e) { }
            Iterator<String> keys = dynFields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // getField finds public fields only, including inherited ones. A model without
                    // the field is left unchanged.
                    Field f = wtvi.getClass().getField(key);
                    Log.d("NMAFWidgetHelper", "Dynamic inject field " + key + " to " + wtvi.getClass().getSimpleName());
                    f.setAccessible(true);
                    f.set(wtvi, dynFields.getString(key));
                } catch (NoSuchFieldException e) {
                    // Models without this field are left unchanged
                } catch (JSONException | IllegalAccessException e) {
                    Log.w("NMAFWidgetHelper", "Dynamic replacement failed", e);
                }
            }
        }
        if (useragent == null || useragent.isEmpty()) {
            useragent = "";
        }
        // Built once and shared with addPixelLog. Connect timeout is 10 s; read and write timeouts
        // are 20 s.
        if (_okhttp == null) {
            _okhttp = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        // Makes sure _gson exists, both for toJson below and for the parse step in the typed
        // postRest.
        getGson();
        // The [NPX_CATENGINE] placeholder in the model URL is replaced with the catalog host. If
        // HttpUrl cannot parse the result, requireNonNull throws here, in the calling thread,
        // instead of failing the task.
        Request.Builder okhttpRequestBuilder = new Request.Builder()
                .addHeader("User-Agent", useragent)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .url(Objects.requireNonNull(HttpUrl.parse(imwui.getUntranslatedUrl().replace(
                        "[NPX_CATENGINE]",
                        "https://catalog-api.example"))));

        // Serialized after the injection above, so the injected session and language fields are
        // part of the body.
        String json = _gson.toJson(imwui);
        Request request = okhttpRequestBuilder
                .method("POST", RequestBody.create(json.getBytes(StandardCharsets.UTF_8)))
                .build();
        Log.d("NMAFWidgetHelper", "URL: " + request.url());
        Log.d("NMAFNetworking", "Input payload length: " + json.length());
        final TaskCompletionSource<String> tcs = new TaskCompletionSource<>();
        _okhttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tcs.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result;
                    try {
                        result = Objects.requireNonNull(response.body()).string();
                    } catch (IOException e) {
                        tcs.setException(e);
                        return;
                    }
                    Log.d("NMAFNetworking", "Output payload: " + result.substring(0, Math.min(4096, result.length())));
                    tcs.setResult(result);
                } else {
                    response.close();
                    // Status mapping: 401, 404 (FileNotFoundException) and 403 each get a
                    // dedicated exception, and any 5xx becomes ServerErrorException. Any other
                    // unsuccessful code, for example 400, becomes an IOException whose message is
                    // the code, "400".
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        tcs.setException(new NMAFNetworking.AuthorizationRequiredException());
                    } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        tcs.setException(new FileNotFoundException());
                    } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        tcs.setException(new NMAFNetworking.AccessForbiddenException());
                    } else if (response.code() >= 500) {
                        tcs.setException(new NMAFNetworking.ServerErrorException());
                    } else {
                        tcs.setException(new IOException(Integer.toString(response.code())));
                    }
                }
            }
        });
        return tcs.getTask();
    }

    /**
     * Returns the unique identifier reported by the Viaccess player, looked up by reflection and
     * cached after the first call, or "unknown" if it is not available.
     *
     * @param c The application context
     * @return The device identifier
     */
    public static String getUUID(Context c) {
        // The result is cached even when it is the "unknown" fallback, so a failed lookup is not
        // retried until cleanup().
        if (_uuid == null) {
            Class<?> sKlass = null;
            try {
                sKlass = Class.forName("com.viaccessorca.voplayer.VOPlayer");
            } catch (ClassNotFoundException e) { }
            if (sKlass == null) {
                try {
                    // Second class name, tried only when the first class is not present.
                    sKlass = Class.forName("b.dg.r.a");
                } catch (ClassNotFoundException e) { }
            }
            if (sKlass != null) {
                try {
                    Method methodToExecute = sKlass.getDeclaredMethod("getUniqueIdentifier", Context.class);
                    // A static method, so it is invoked with a null receiver. A null result falls
                    // through to "unknown" below.
                    _uuid = (String) methodToExecute.invoke(null, c);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) { }
            }
            if (_uuid == null) {
                _uuid = "unknown";
            }
        }
        return _uuid;
    }

    /**
     * Returns the user agent string used as a HTTP header.
     *
     * @param c The application context
     * @return Device user agent string
     */
    public static String getUserAgent(Context c) {
        if (_userAgent == null) {
            // A WebView has to be created on the UI thread. It is only needed for the first call,
            // because the string is cached.
            _userAgent = new WebView(c).getSettings().getUserAgentString();
        }
        return _userAgent;
    }

    /**
     * Returns saved session data accumulated in a previous login sequence
     *
     * @param c The application context
     * @return A JSON object containing session data, or a empty JSON object
     */
    public static JSONObject getStoredSession(Context c) {
        SharedPreferences settings = c.getSharedPreferences("NMAFnowID", Context.MODE_PRIVATE);
        JSONObject nowid;
        try {
            // The "{}" default means that when no session has been saved, an empty object is
            // returned. Corrupt stored text also gives an empty object.
            nowid = new JSONObject(settings.getString("nowid", "{}"));
        } catch (JSONException e) {
            nowid = new JSONObject();
        }
        return nowid;
    }

    /**
     * Return a GSON object
     *
     * @return Gson object
     */
    public static Gson getGson() {
        return (_gson != null) ? _gson : (_gson = new GsonBuilder().disableHtmlEscaping().create());
    }

    /**
     * Returns current user language preference. <BR>
     * NOTE: Input {@code context} can be null IF AND ONLY IF you have set language prior to
     * calling this method.
     *
     * @param context Context
     * @return user language preference stored in shared pref or already set language
     */
    public static String getLanguage(Context context) {
        // A language set through setLanguage takes precedence, and the context is only used when
        // none was set. The default is "en_hk".
        return _langauge != null ? _langauge :
                context.getSharedPreferences("NMAF", Context.MODE_PRIVATE).getString("lang", "en_hk");
    }

    /**
     * Set language with given param.
     *
     * @param lang Lang String
     */
    public static void setLanguage(String lang) {
        _langauge = lang;
    }

    /**
     * The prefix is fixed by the first call with a non-empty prefix, and later calls are ignored
     * until cleanup(). For example, prefix "Sports" on a tablet gives page=AndroidTabSportsApp.
     */
    public static void initializePixelLog(Context c, String prefix) {
        if (_pixelLogPrefix == null && prefix != null && prefix.length() > 0) {
            _pixelLogPrefix = String.format(
                    "https://pixel-log.example/plog.gif?page=%s%s%s%s",
                    "Android",
                    NMAFUtilities.isTablet(c) ? "Tab" : "",
                    prefix,
                    "App");
        }
    }

    public static void addPixelLog(Context c, String title) {
        // Throws NullPointerException with this message if initializePixelLog has not set a
        // prefix.
        Objects.requireNonNull(_pixelLogPrefix, "You must call initializePixelLog() first");

        JSONObject nowId = getStoredSession(c);
        String uid = nowId.optString("deviceid");
        if (uid.isEmpty()) {
            uid = getUUID(c);
        }
        StringBuilder sb = new StringBuilder(_pixelLogPrefix);
        // Continues the page value, so with the example above and title "Home" it becomes
        // AndroidTabSportsAppHKHome.
        sb.append("HK")
                .append(Uri.encode(title))
                .append("&UID=" + Uri.encode(uid) )
                .append("&osversion=" + Build.VERSION.RELEASE )
                .append("&nowid=" + Uri.encode(nowId.optString("nowId", "")) );
        final String fsa = nowId.optString("fsa");
        if (!fsa.isEmpty()) {
            sb.append("&fsa=").append(Uri.encode(fsa));
        }
        String mupId = nowId.optString("mupId");
        if (!TextUtils.isEmpty(mupId)) {
            sb.append("&mupID=").append(Uri.encode(mupId));
        }
        try {
            Context ctx = c.getApplicationContext();
            // Dots in versionName become underscores, so "3.2.1" is sent as "3_2_1". If the
            // package info is not found, ver is left out.
            sb.append("&ver=").append(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName.replace(".", "_"));
        } catch (PackageManager.NameNotFoundException e) { }
        String useragent = nowId.optString("useragent");
        Log.i("NMAFWidgetHelper", "PixelLog: " + sb.toString());
        if (_okhttp == null) {
            _okhttp = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder()
                .get()
                .addHeader("User-Agent", useragent)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .url(sb.toString())
                .build();
        // Fire and forget: the response is ignored and failures are only logged.
        _okhttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("NMAFWidgetHelper", "Error sending pixel log", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * Clear up all cached items
     */
    public static void cleanup() {
        _okhttp = null;
        _gson = null;
        _userAgent = null;
        _uuid = null;
        _langauge = null;
        _pixelLogPrefix = null;
    }

}
