/*
 * Chooses, persists and applies the app's UI language. At framework initialisation it reads an
 * optional JSON map from language code to device locale strings, plus a default language. It then
 * restores the language last saved in the "NMAF" preferences, or matches the device locale against
 * the map. setLanguage saves the choice, switches the base context's resources to it and
 * republishes push notification settings, while applyLanguage applies the same locale to any given
 * context. Without a mapping, the device locale string is recorded but never applied to resources;
 * the snapshot methods write and read the fields as JSON and reapply the locale on load.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.pushNotification.NMAFPushNotification;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFLanguageUtils extends NMAFBaseModule {
    private static final String LOGTAG = NMAFLanguageUtils.class.getSimpleName();
    /**
     * Expected value is JSON such as {"en":["en_US","en_GB"]}: the keys are the selectable
     * languages, and each list holds device locale strings in the form detectLanguage builds.
     */
    public static final String NMAFLUInitParam_Languages = "NMAFLUInitParam_Languages";
    public static final String NMAFLUInitParam_DefaultLanguage = "NMAFLUInitParam_DefaultLanguage";

    /**
     * Only carried through snapshots; getAvailableLanguages derives its answer from
     * languageMappings instead.
     */
    private List<String> availableLanguages;
    private Resources resources;
    private String language;
    private Map<String, List<String>> languageMappings;
    private String defaultLanguage;

    @Override
    protected boolean _frameworkInitialize(Map<String, String> initParameters) {
        // If language mappings are provided, we also set a default language
        final String languageMappingsJson = initParameters.get(NMAFLUInitParam_Languages);
        if (languageMappingsJson != null) {
            Gson gson = new GsonBuilder().create();
            // The TypeToken subclass keeps the generic Map<String, List<String>> type so Gson
            // builds lists of strings as the values.
            languageMappings = gson.fromJson(languageMappingsJson, new TypeToken<Map<String, List<String>>>() {}.getType());

            // We always remember the default language for later use
            defaultLanguage = initParameters.get(NMAFLUInitParam_DefaultLanguage);

            // Detect last selected language
            final String lastLanguage = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAF", Context.MODE_PRIVATE).getString("lang", "");
            // A saved language is used only if it is still a key of the current mapping; an empty
            // string means nothing was saved.
            if (lastLanguage.length() > 0 && languageMappings.containsKey(lastLanguage)) {
                setLanguage(lastLanguage);
            } else {
                // Device matching also runs when the saved language is no longer in the mapping.
                detectLanguage();
            }
        } else {
            detectLanguage();
        }
        return true;
    }

    /**
     * Builds a code such as "en_US" (language, underscore, country), or just "en" when the locale
     * has no country, then picks the first mapping key in the map's iteration order whose list
     * contains it. Example: device en_GB with {"en":["en_US","en_GB"]} selects "en".
     */
    private void detectLanguage() {
        Locale current = Locale.getDefault();
        String device_lang = current.getLanguage();
        if (current.getCountry().length() > 0) {
            device_lang += "_" + current.getCountry();
        }
        android.util.Log.i(LOGTAG, "Current Language=" + device_lang);
        if (languageMappings != null) {
            boolean found = false;
            Set<Map.Entry<String, List<String>>> set = languageMappings.entrySet();
            for (Map.Entry<String, List<String>> entry : set) {
                if (entry.getValue().contains(device_lang)) {
                    found = true;
                    setLanguage(entry.getKey());
                    break;
                }
            }
            if (!found) {
                // The default has to be a mapping key, otherwise setLanguage throws
                // IllegalArgumentException.
                setLanguage(defaultLanguage);
            }
        } else {
            language = device_lang;
        }
    }

    public static NMAFLanguageUtils getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFLanguageUtils.class);
    }
    public String[] getAvailableLanguages() {
        if (languageMappings == null) {
            return new String[0];
        }
        // Keys come out in the map's iteration order; with no mapping, the result is an empty
        // array.
        return languageMappings.keySet().toArray(new String[languageMappings.size()]);
    }
    public String getLanguage() {
        return language;
    }
    public void setLanguage(String newLanguage) {
        // With no mapping any language is accepted; with a mapping, only its keys are.
        if (languageMappings == null || languageMappings.keySet().contains(newLanguage)) {
            // Setting the current language again returns without saving, applying or publishing.
            if (!newLanguage.equals(language)) {
                android.util.Log.i(LOGTAG, "Set language to " + newLanguage);
                this.language = newLanguage;
                final Context context = Objects.requireNonNull((NMAFFramework.getSharedInstance().getBaseContext()));
                applyLanguage(context);
                // Resources are read after applyLanguage so they carry the updated configuration.
                resources = context.getResources();
                SharedPreferences prefs = context.getSharedPreferences("NMAF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("lang", newLanguage);
                // commit writes synchronously, so the new language is saved before push settings
                // are published.
                editor.commit();

                // Force push notification configuration update
                final NMAFPushNotification pushNotificationManager = NMAFPushNotification.getSharedInstance();
                if (pushNotificationManager != null) {
                    pushNotificationManager.publishPushSettings(NMAFPushNotification.PublishType.Update, pushNotificationManager.getPushToken());
                }
            }
        } else {
            throw new IllegalArgumentException("Unsupported language " + newLanguage);
        }
    }
    public void applyLanguage(Context context) {
        if (languageMappings != null) {
            final Resources resources = context.getResources();
            // Copies the current configuration so that only the locale changes; Locale.setDefault
            // makes later Locale.getDefault calls return it too. Example: "en" becomes
            // Locale("en") with no country.
            final Configuration configuration = new Configuration(resources.getConfiguration());
            final Locale locale = new Locale(language);
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            Locale.setDefault(locale);
        }
    }

    @Override
    protected void _saveSnapshot(Gson gson, JSONObject jsonObject) throws JSONException {
        // Collections are stored as JSON strings inside the object, which _loadSnapshot parses
        // back with Gson.
        jsonObject.put("availableLanguages", gson.toJson(availableLanguages));
        jsonObject.put("language", language);
        jsonObject.put("languageMappings", gson.toJson(languageMappings));
        jsonObject.put("defaultLanguage", defaultLanguage);
    }

    @Override
    protected boolean _loadSnapshot(Gson gson, JSONObject jsonObject) throws JSONException {
        // availableLanguages, language and languageMappings must all be present or getString
        // throws JSONException; only defaultLanguage may be absent.
        availableLanguages = gson.fromJson(jsonObject.getString("availableLanguages"), new TypeToken<List<String>>() {}.getType());
        language = jsonObject.getString("language");
        languageMappings = gson.fromJson(jsonObject.getString("languageMappings"), new TypeToken<Map<String, List<String>>>() {}.getType());
        defaultLanguage = jsonObject.optString("defaultLanguage", null);
        // Reapplies the restored language to the base context without writing preferences or
        // publishing push settings.
        applyLanguage(NMAFFramework.getSharedInstance().getBaseContext());
        return true;
    }
}
