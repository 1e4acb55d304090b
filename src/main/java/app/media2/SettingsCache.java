/*
 * Holder whose source depends on the constructor: a settings file under fileStore.c, a k_2 built
 * by the no-argument constructor, or any object passed in. readCachedSettings reads that file as
 * JSON. a, e, f and g describe a single entry at time 0, whose content is source as a List. b
 * forwards to m_2.a with source as a v_2.
 */
package app.media2;

import B9.o_2;

import P3.h_2;

import android.util.Log;

import ca.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import t0.v_2;

import w0.s0_2$a;

import x0.e_2$b;
import x0.g_2;
import x0.m_2;

public final class SettingsCache implements h_2, x0.b_2 {
    public final Object source;

    public SettingsCache(Object obj) {
        this.source = obj;
    }

    public SettingsCache() {
        o_2.f("timeUnit", TimeUnit.MINUTES);
        this.source = new k_2(ba.e_2.i);
    }

    @Override
    public int a(long j) {
        // A negative time gives index 0 and zero or later gives -1; for example, a(-1) is 0 and
        // a(5) is -1.
        if (j < 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public Object b(s0_2$a input, Float f, Float f2, e_2$b config, g_2 continuation) {
        float fFloatValue = f.floatValue();
        Object objRun = m_2.a(input, fFloatValue, A.a_2.b(0.0F, f2.floatValue(), 28), (v_2) this.source, config, continuation);
        // A suspension marker is returned unchanged so the coroutine suspends; any other result is
        // cast to x0.a_2.
        return objRun == r9.a_2.COROUTINE_SUSPENDED ? objRun : (x0.a_2) objRun;
    }

    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            // A missing file returns null after an optional verbose log. Any read or parse
            // exception is logged as an error and also returns null.
            try {
                File file = (File) this.source;
                if (file.exists()) {
                    fileInputStream = new FileInputStream((File) this.source);
                    String settingsJson = i8.g_2.i(fileInputStream);
                    jSONObject = new JSONObject(settingsJson);
                } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return jSONObject;
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
                return null;
            }
        } finally {
            // This runs on every path, including when no stream was opened.
            i8.g_2.b(fileInputStream, "Error while closing settings cache file.");
        }
    }

    @Override
    public long e(int i) {
        A4.g_2.o(i == 0);
        return 0L;
    }

    @Override
    public List f(long j) {
        // Times before 0 give an empty list. Time 0 or later gives source cast to List, which
        // fails if source is not a List.
        return j >= 0 ? (List) this.source : Collections.EMPTY_LIST;
    }

    @Override
    public int g() {
        return 1;
    }

    public SettingsCache(o8.f_2 fileStore) {
        this.source = new File(fileStore.c, "com.crashlytics.settings.json");
    }
}
