/*
 * Runs app startup components once each, in dependency order. discoverInitializers reads class
 * names from a metadata Bundle, keeps those whose value matches the androidx_startup string and
 * that implement Initializer, and initializes each one. initializeComponent builds each class by
 * reflection, initializes its dependencies first, then caches the create result. A set of the
 * classes in progress detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.dalriza.sanatan.R;

import trace.TraceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Lock for the double-checked creation in getInstance. Because instance is volatile, a thread
     * that sees it non-null also sees a fully built object.
     */
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap initialized;
    public final HashSet pendingInitializers;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingInitializers = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * The first call's context wins, and later calls return the same object whatever context they
     * pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String value = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {
                    if (value.equals(bundle.getString(key, null))) {
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.pendingInitializers.add(cls);
                        }
                    }
                }
                // Iterates every pending class, including any added by earlier calls. Classes
                // already in initialized are returned from the cache, not recreated.
                Iterator it = this.pendingInitializers.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean tracing = TraceUtils.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(TraceUtils.sectionName(cls.getSimpleName()));
            }
            // hashSet holds the classes being initialized on the current call stack. Meeting one
            // again, such as A needing B and B needing A, is reported below as a cycle.
            if (!hashSet.contains(cls)) {
                HashMap hashMap = this.initialized;
                if (hashMap.containsKey(cls)) {
                    return hashMap.get(cls);
                }
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Any failure here, in dependencies or in
                    // create is wrapped in StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!hashMap.containsKey(dependency)) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                    }
                    Object create = initializer.create(this.appContext);
                    // The class leaves the in-progress set before caching, so a later request is
                    // served from the cache rather than flagged as a cycle.
                    hashSet.remove(cls);
                    hashMap.put(cls, create);
                    return create;
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
            throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
        } finally {
            Trace.endSection();
        }
    }
}
