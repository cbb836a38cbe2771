/*
 * Wraps one private SharedPreferences file as a process-wide singleton, so initInstance must run
 * once with a Context before getInstance returns anything but null. Strings, booleans and
 * Gson-encoded string lists are stored under caller-chosen keys, while the login header and the
 * device token use fixed keys. Some writers reuse the editor created in the constructor and others
 * open a fresh one, but all writes land in the same file.
 */
package com.mimelio.supermarche.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPref {
    private static final String MyPREFERENCES = "com.mimelio.supermarche.PREF";
    private static final String DEVICE_TOKEN = "com.mimelio.supermarche.DEVICE_TOKEN";
    private static SharedPref cInstance;
    private Context _ctx;
    private SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    public static SharedPref getInstance() {
        return cInstance;
    }

    /**
     * Only the first call creates the instance, and later calls keep the original Context.
     */
    public static void initInstance(Context context) {
        if (cInstance == null) {
            cInstance = new SharedPref(context);
        }
    }

    public SharedPref(Context context) {
        this._ctx = context;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    /**
     * Uses commit, so the write reaches storage before this returns, unlike the other setters,
     * which use apply and write asynchronously.
     */
    public void storeSharedValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();

    }

    public void storeLogin(String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(AppConstant.HEADER, value);
        editor.apply();
    }

    public String getLogin() {
        String value = sharedpreferences.getString(AppConstant.HEADER, "");
        return value;
    }

    public void clear(String key) {
        editor.remove(key);
        editor.apply();
    }

    public String getSharedValue(String key) {
        String value = sharedpreferences.getString(key, "");
        return value;
    }

    public void clearSharedValue(String key) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Stores the list as a JSON array string, e.g. ["a","b"], replacing any earlier value under
     * the key.
     */
    public void saveArrayList(String key, ArrayList<String> arrayList) {
        editor.remove(key);
        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();

    }

    public Boolean getBoolean(String key) {
        Boolean value = sharedpreferences.getBoolean(key, false);
        return value;
    }

    /**
     * Decodes what saveArrayList wrote. With no stored value, the empty-string default makes Gson
     * return null, so callers get null rather than an empty list.
     */
    public ArrayList<String> getArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, "");
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> arrayList = gson.fromJson(json, type);
        return arrayList;
    }


    public void setDeviceToken(String token) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DEVICE_TOKEN, token);
        editor.apply();
    }

    public String getDeviceToken() {
        String value = sharedpreferences.getString(DEVICE_TOKEN, "");
        return value;
    }

    /**
     * Removes every key in the file, including the login header and the device token.
     */
    public void clearAll() {
        editor.clear();
        editor.apply();
    }

}
