/*
 * Runs one of three jobs chosen by an integer kind: the one-time startup of the analytics service
 * on its worker thread, installing an event interceptor on the consent manager, or pushing current
 * screen details to a remote service. Startup goes in a fixed order. It builds and registers the
 * trackers, then initializes utils, preferences, identity and job scheduling, each of which bumps
 * a shared initializedComponents counter that is later compared with componentCount. It then
 * resolves consent, the TCF listener, first-open time, app id changes and trigger fetching. The
 * owner and data are untyped and cast according to kind, so each kind must be paired with the
 * matching owner and data classes.
 */
package analytics;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import common.Checks;
import compat.ReceiverRegistration;
import intercept.EventInterceptor;
import platform.AppCheck;
import platform.PackageInspector;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Immutable once built: kind picks the job, and owner and data are cast inside that job, so a
 * mismatched pair fails with a ClassCastException only when run is called.
 */
public final class MeasurementTask implements Runnable {

    /**
     * The type of action this task performs.
     */
    public final int kind;

    /**
     * The data the task works on.
     */
    public final Object data;

    /**
     * The component that runs the task.
     */
    public final Object owner;

    /**
     * Initialize task.
     */
    private static final int TASK_TYPE_INITIALIZE = 0;

    /**
     * Event interceptor task.
     */
    private static final int TASK_TYPE_PLUGIN = 1;

    /**
     * Parameters come as kind, owner, data, while the fields are assigned in a different order;
     * callers must pass the owner second.
     */
    public MeasurementTask(int kind, Object owner, Object data) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are named; any other kind, for example 2 or -1, falls through to the
        // screen-sending job.
        switch (kind) {
            case TASK_TYPE_INITIALIZE:
                initialize(data, owner);
                break;
            case TASK_TYPE_PLUGIN:
                plugin(data, owner);
                break;
            default:
                sendCurrentScreen(data, owner);
                break;
        }
    }

    /**
     * Expects owner to be the AnalyticsService and data to be an InitRequest, and must run on the
     * service's worker thread, which the checker below verifies before anything is built.
     */
    private void initialize(Object data, Object owner) {
        AnalyticsService service = (AnalyticsService) owner;

        ServiceChecker serviceChecker = service.serviceChecker;
        AnalyticsService.ensureInitialized(serviceChecker);
        serviceChecker.checkOnWorkerThread();

        final AppConfig appConfig = service.config;
        ((AnalyticsService) appConfig.service).getClass();

        // Each tracker is created and marked before it is stored on the service, so later
        // components that read these fields find them already set up.
        SessionTracker sessionTracker = new SessionTracker(service);
        sessionTracker.markCreated();
        service.sessionTracker = sessionTracker;

        InitRequest availableComponentsRequest = (InitRequest) data;
        com.google.android.gms.internal.measurement.o0_2 initParams = availableComponentsRequest.params;
        // Missing init parameters give a code of 0, which is passed to the IdentityManager
        // constructor together with the dynamite version.
        long landingPageRequestCode = initParams == null ? 0L : initParams.w;

        IdentityManager createdIdentity = new IdentityManager(service, availableComponentsRequest.dynamiteVersion, landingPageRequestCode);
        createdIdentity.markInitializing();
        service.identityManager = createdIdentity;

        EventDispatcher eventDispatcher = new EventDispatcher(service);
        eventDispatcher.markInitializing();
        service.eventDispatcher = eventDispatcher;

        ScreenTracker screenTracker = new ScreenTracker(service);
        screenTracker.markInitializing();
        service.screenTracker = screenTracker;

        Utils utils = service.utils;
        // Initialization guards throw on a second run, so this method can succeed only once per
        // Utils instance.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkOnWorkerThread();

        // A zero id is treated as unset, so draw a second time before giving up.
        Random rand = new SecureRandom();
        long previous = rand.nextLong();
        if (previous == 0L) {
            previous = rand.nextLong();
            // If the second draw is also zero, only a warning is logged; that zero value is still
            // stored as the seed below.
            if (previous == 0L) {
                Logger utilsLogger = ((AnalyticsService) utils.service).logger;
                AnalyticsService.ensureInitialized(utilsLogger);
                utilsLogger.warnInternal.log("Utils falling back to Random for random id");
            }
        }
        utils.randomSeed.set(previous);
        final AnalyticsService utilsService = (AnalyticsService) utils.service;
        // Every component that finishes bumps this shared counter; the total is compared with
        // componentCount once all steps are done.
        utilsService.initializedComponents.incrementAndGet();
        utils.initialized = true;

        Preferences preferences = service.preferences;
        if (preferences.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Mode 0 opens the private preferences file used for all the keys read and written later
        // in this method.
        preferences.prefs = ((AnalyticsService) preferences.service).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // On a first run hasBeenOpened stays false for this process, but the flag is written, so
        // the next start reads true.
        preferences.hasBeenOpened = preferences.prefs.getBoolean("has_been_opened", false);
        if (!preferences.hasBeenOpened) {
            SharedPreferences.Editor edit = preferences.prefs.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // The cache TTL flag is clamped at zero, so a negative value such as -5 becomes 0.
        preferences.periodicTask = new PeriodicTask(preferences, Math.max(0L, ((Long) Flags.CACHE_TTL.get(null)).longValue()));
        ((AnalyticsService) preferences.service).initializedComponents.incrementAndGet();
        preferences.initialized = true;

        IdentityManager identityManager = service.identityManager;
        if (identityManager.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        final AnalyticsService analyticsService1 = (AnalyticsService) identityManager.service;
        Logger logger = analyticsService1.logger;
        AnalyticsService.ensureInitialized(logger);
        Long sdkVersion = identityManager.sdkVersion;
        Long dynamiteVersion = identityManager.dynamiteVersion;
        // Argument order is values first, then the message text, the same as the other logArgs
        // calls in this method.
        logger.verbose.logArgs(sdkVersion, dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");

        Context context1 = analyticsService1.context;
        final String packageName = context1.getPackageName();
        PackageManager packageManager = context1.getPackageManager();
        Logger identityLogger = analyticsService1.logger;
        String versionName = "Unknown";
        String installer = "unknown";
        String appName;
        int versionCode;
        // Without a PackageManager the name fields fall back to Unknown, versionCode to
        // Integer.MIN_VALUE as the marker for no version, and the installer keeps its initial
        // value unknown.
        if (packageManager == null) {
            AnalyticsService.ensureInitialized(identityLogger);
            AppIdentity appIdentity = Logger.safeAppId(packageName);
            identityLogger.error.logArg("PackageManager is null, app identity information might be inaccurate. appId", appIdentity);
            appName = "Unknown";
            versionName = "Unknown";
            versionCode = Integer.MIN_VALUE;
        } else {
            try {
                // If the lookup throws, installer keeps its initial value unknown and only an
                // error is logged.
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                AnalyticsService.ensureInitialized(identityLogger);
                AppIdentity appIdentity = Logger.safeAppId(packageName);
                identityLogger.error.logArg("Error retrieving app installer package name. appId", appIdentity);
            }
            // A null installer is recorded as manual_install.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context1.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    appName = "Unknown";
                    versionName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                AnalyticsService.ensureInitialized(identityLogger);
                AppIdentity appIdentity = Logger.safeAppId(packageName);
                identityLogger.error.logArgs(appIdentity, appName, "Error retrieving package info. appId, appName");
                versionCode = Integer.MIN_VALUE;
            }
        }

        identityManager.packageName = packageName;
        identityManager.installerPackage = installer;
        identityManager.versionName = versionName;
        identityManager.versionCode = versionCode;
        identityManager.appName = appName;
        // The update time is not read from the package here and starts at zero.
        identityManager.lastUpdateTime = 0L;

        Flag appIdSource = Flags.APP_ID_SOURCE;
        AppConfig identityConfig = analyticsService1.config;
        // True only when the app id source flag is off, a custom app id exists and the origin is
        // am; because the flag is already known to be off, the inner conditional always yields the
        // origin.
        boolean useCustomAppId = !identityConfig.isFlagEnabled(null, appIdSource)
                && !TextUtils.isEmpty(analyticsService1.getCustomAppId())
                && "am".equals(identityConfig.isFlagEnabled(null, appIdSource) ? null : analyticsService1.origin);

        int measurementState = analyticsService1.getMeasurementState();
        final String resourcePackage = analyticsService1.resourcePackage;
        // State 0 means collection is enabled. States 1, 3, 4, 6, 7 and 8 each log their own
        // disable reason, and any other value logs both a disabled message and an invalid-state
        // error. This ladder only logs; the state is used again further down to decide whether to
        // log the enabled identity.
        if (measurementState != 0) {
            if (measurementState != 1) {
                if (measurementState != 3) {
                    if (measurementState != 4) {
                        if (measurementState != 6) {
                            if (measurementState != 7) {
                                if (measurementState != 8) {
                                    AnalyticsService.ensureInitialized(identityLogger);
                                    identityLogger.info.log("App measurement disabled");
                                    AnalyticsService.ensureInitialized(identityLogger);
                                    identityLogger.errorInternal.log("Invalid scion state in identity");
                                } else {
                                    AnalyticsService.ensureInitialized(identityLogger);
                                    identityLogger.info.log("App measurement disabled due to denied storage consent");
                                }
                            } else {
                                AnalyticsService.ensureInitialized(identityLogger);
                                identityLogger.info.log("App measurement disabled via the global data collection setting");
                            }
                        } else {
                            AnalyticsService.ensureInitialized(identityLogger);
                            identityLogger.warn.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        }
                    } else {
                        AnalyticsService.ensureInitialized(identityLogger);
                        identityLogger.info.log("App measurement disabled via the manifest");
                    }
                } else {
                    AnalyticsService.ensureInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                }
            } else {
                AnalyticsService.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement deactivated via the manifest");
            }
        } else {
            AnalyticsService.ensureInitialized(identityLogger);
            identityLogger.verbose.log("App measurement collection enabled");
        }

        // Both ids are reset before resolving, so a failed lookup below leaves the gmp id empty
        // and the admob id empty or custom.
        identityManager.gmpAppId = "";
        identityManager.admobAppId = "";

        if (useCustomAppId) {
            identityManager.admobAppId = analyticsService1.getCustomAppId();
        }

        try {
            // An IllegalStateException from this lookup skips the rest of the block, leaving the
            // ids as set just above.
            String googleAppId = AppIdHelper.getGoogleAppId(context1, resourcePackage);
            identityManager.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            // With the flag off and a Google app id found, the admob id is read from the
            // admob_app_id string resource. This replaces any custom id and becomes null when the
            // resource is absent or cannot be read.
            if (!identityConfig.isFlagEnabled(null, appIdSource) && !TextUtils.isEmpty(googleAppId)) {
                Resources resources = context1.getResources();
                int identifier = resources.getIdentifier(
                        "admob_app_id", "string", TextUtils.isEmpty(resourcePackage) ? PackageNameHelper.resolve(context1) : resourcePackage);
                String string;
                if (identifier != 0) {
                    try {
                        string = resources.getString(identifier);
                    } catch (Resources.NotFoundException e2) {
                        string = null;
                    }
                } else {
                    string = null;
                }
                identityManager.admobAppId = string;
            }

            if (measurementState == 0) {
                AnalyticsService.ensureInitialized(identityLogger);
                // Logs the gmp id, or the admob id when the gmp id is empty.
                identityLogger.verbose.logArgs(identityManager.packageName, TextUtils.isEmpty(identityManager.gmpAppId) ? identityManager.admobAppId : identityManager.gmpAppId, "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e3) {
            AnalyticsService.ensureInitialized(identityLogger);
            AppIdentity appIdentity = Logger.safeAppId(packageName);
            identityLogger.error.logArgs(appIdentity, e3, "Fetching Google App Id failed with exception. appId");
        }

        // Starts cleared; the list is only set when the metadata names a non-empty string array
        // whose entries all pass validation.
        identityManager.safelistedEvents = null;
        identityConfig.getClass();

        final String KEY_SAFELISTED_EVENTS_XML = "analytics.safelisted_events";
        Checks.checkNotEmpty(KEY_SAFELISTED_EVENTS_XML);

        // A null metadata bundle is logged as an error and treated like a missing key, so no
        // safelist is loaded.
        BaseBundle bundle = identityConfig.getMetadata();

        AnalyticsService analyticsService2 = (AnalyticsService) identityConfig.service;
        Integer xmlResId;
        if (bundle == null) {
            Logger metadataLogger = analyticsService2.logger;
            AnalyticsService.ensureInitialized(metadataLogger);
            metadataLogger.error.log("Failed to load metadata: Metadata bundle is null");
            xmlResId = null;
        } else if (bundle.containsKey(KEY_SAFELISTED_EVENTS_XML)) {
            // The metadata value is a resource id, which is then resolved to a string array.
            xmlResId = bundle.getInt(KEY_SAFELISTED_EVENTS_XML);
        } else {
            xmlResId = null;
        }

        List<String> safeListedEvents;
        if (xmlResId != null) {
            try {
                String[] stringArray = analyticsService2.context.getResources().getStringArray(xmlResId);
                if (stringArray != null) {
                    safeListedEvents = Arrays.asList(stringArray);
                } else {
                    safeListedEvents = null;
                }
            } catch (Resources.NotFoundException e4) {
                Logger metadataLogger = analyticsService2.logger;
                AnalyticsService.ensureInitialized(metadataLogger);
                metadataLogger.error.logArg("Failed to load string array from metadata: resource not found", e4);
                safeListedEvents = null;
            }
        } else {
            safeListedEvents = null;
        }

        if (safeListedEvents != null) {
            // An empty array is ignored with a warning, leaving safelistedEvents null.
            if (safeListedEvents.isEmpty()) {
                AnalyticsService.ensureInitialized(identityLogger);
                identityLogger.warn.log("Safelisted event list is empty. Ignoring");
            } else {
                // The list is only kept when every entry is a valid event name.
                boolean allValid = true;
                Iterator<String> iterator = safeListedEvents.iterator();

                while (iterator.hasNext()) {
                    String next = iterator.next();
                    Utils nameUtils = analyticsService1.utils;
                    AnalyticsService.ensureNotNull(nameUtils);

                    // The loop stops at the first name that fails validation, so one bad entry
                    // discards the whole list.
                    if (!nameUtils.isValidName("safelisted event", next)) {
                        allValid = false;
                        break;
                    }
                }

                if (allValid) {
                    identityManager.safelistedEvents = safeListedEvents;
                }
            }
        } else {
            identityManager.safelistedEvents = null;
        }

        if (packageManager != null) {
            // Stored as 1 or 0 rather than a boolean; without a PackageManager the app is recorded
            // as not instant.
            identityManager.instantApp = AppCheck.isInstantApp(context1) ? 1 : 0;
        } else {
            identityManager.instantApp = 0;
        }

        ((AnalyticsService) identityManager.service).initializedComponents.incrementAndGet();
        identityManager.initialized = true;

        JobScheduling jobScheduling = new JobScheduling(service);
        // The guard runs after markInitializing, so it only catches an initialized flag that is
        // already set at this point.
        jobScheduling.markInitializing();
        service.jobScheduling = jobScheduling;
        if (jobScheduling.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // The scheduler comes from the system service named jobscheduler and is stored for later
        // upload scheduling.
        jobScheduling.jobScheduler = (JobScheduler) ((AnalyticsService) jobScheduling.service).context.getSystemService("jobscheduler");
        ((AnalyticsService) jobScheduling.service).initializedComponents.incrementAndGet();
        jobScheduling.initialized = true;

        final Logger logger1 = service.logger;
        AnalyticsService.ensureInitialized(logger1);
        appConfig.getSdkVersion();

        LogChannel infoChannel = logger1.info;
        // The version logged is a fixed constant in this code, not read from configuration.
        infoChannel.logArg("App measurement initialized, version", 119002L);

        AnalyticsService.ensureInitialized(logger1);
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");

        String appIdFromCsv = createdIdentity.getAppId();

        // The debug-mode hints are shown only when no app id override is set; the message depends
        // on whether this app is the current debug app.
        if (TextUtils.isEmpty(service.appIdOverride)) {
            if (utils.isDebugApp(appIdFromCsv, appConfig.debugApp)) {
                AnalyticsService.ensureInitialized(logger1);
                infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AnalyticsService.ensureInitialized(logger1);
                infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appIdFromCsv);
            }
        }

        AnalyticsService.ensureInitialized(logger1);
        LogChannel debugChannel = logger1.debug;
        debugChannel.log("Debug-level message logging enabled");

        int componentCount = service.componentCount;
        AtomicInteger initializedComponents = service.initializedComponents;
        int initializedCount = initializedComponents.get();
        LogChannel errorChannel = logger1.error;
        // A mismatch between expected and finished components is only logged; startup continues
        // and componentsReady is still set.
        if (componentCount != initializedCount) {
            AnalyticsService.ensureInitialized(logger1);
            errorChannel.logArgs(service.componentCount, initializedComponents.get(), "Not all components initialized");
        }

        service.componentsReady = true;

        ServiceChecker workerChecker = service.serviceChecker;
        AnalyticsService.ensureInitialized(workerChecker);
        workerChecker.checkOnWorkerThread();

        final Flag flag3 = Flags.BATCH_UPLOAD;

        // An upload job is wanted only when batch upload is enabled and the scheduler reports
        // state 2.
        boolean scheduleUploadJob;
        if (appConfig.isFlagEnabled(null, flag3)) {
            AnalyticsService.ensurePresent(service.jobScheduling);
            scheduleUploadJob = service.jobScheduling.getSchedulingState() == 2;
        } else {
            scheduleUploadJob = false;
        }

        i6_2.b();

        boolean triggersAvailable = false;
        if (appConfig.isFlagEnabled(null, Flags.TRIGGER_URIS)) {
            utils.checkOnWorkerThread();
            // Trigger URIs count as available only when the trigger API state equals 1.
            triggersAvailable = utils.getTriggerApiState() == 1L;
        }

        // One receiver serves both cases: its filter always has the triggers action and adds the
        // batches action only under the batch upload flag.
        if (triggersAvailable || scheduleUploadJob) {
            utils.checkOnWorkerThread();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");

            if (utilsService.config.isFlagEnabled(null, flag3)) {
                intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            }

            final TriggerReceiver triggerReceiver = new TriggerReceiver(utilsService);

            int sdkInt = Build.VERSION.SDK_INT;
            final Context appContext = utilsService.context;
            // Registration is split by platform level, 33 and up, 26 and up, or older, where
            // registerReceiver is called with no permission and no handler.
            if (sdkInt >= 33) {
                ReceiverRegistration.Api33.register(appContext, triggerReceiver, intentFilter);
            } else if (sdkInt >= 26) {
                ReceiverRegistration.Api26.register(appContext, triggerReceiver, intentFilter);
            } else {
                appContext.registerReceiver(triggerReceiver, intentFilter, null, null);
            }
            Logger receiverLogger = utilsService.logger;
            AnalyticsService.ensureInitialized(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");

            if (scheduleUploadJob) {
                AnalyticsService.ensurePresent(service.jobScheduling);
                // The upload job is scheduled only after the receiver is registered, with a delay
                // read from a flag.
                service.jobScheduling.scheduleUpload((Long) Flags.UPLOAD_JOB_DELAY.get(null));
            }
        }

        // Holds the stored consent settings; they are what gets applied unless a new default
        // replaces them below.
        ConsentSettings r4 = preferences.getConsentSettings();
        final ConsentStatus consentStatus = appConfig.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        final ConsentStatus consentStatus1 = appConfig.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        final ConsentStatus consentStatus5 = ConsentStatus.UNINITIALIZED;
        final ConsentType consentType = ConsentType.ANALYTICS_STORAGE;

        com.google.android.gms.internal.measurement.o0_2 n0_2Init = availableComponentsRequest.params;

        final ConsentManager consentManager = service.consentManager;
        ConsentSettings r0;
        // Manifest defaults for ad and analytics storage win when either is set and the stored
        // consent source allows source -10 to override it; a missing stored source reads as 100.
        if ((consentStatus != consentStatus5 || consentStatus1 != consentStatus5) && ConsentSettings.canOverride(-10, preferences.getPrefs().getInt("consent_source", 100))) {
            EnumMap<ConsentType, ConsentStatus> enumMap = new EnumMap<>(ConsentType.class);
            enumMap.put(ConsentType.AD_STORAGE, consentStatus);
            enumMap.put(consentType, consentStatus1);
            r0 = new ConsentSettings(enumMap, -10);
        } else {
            // Otherwise, with a gmp id present and a stored source of 0, 10, 30 or 40, an empty
            // source -10 default is applied without persisting it.
            r0 = null;
            boolean defaultConsentSet = false;
            if (!TextUtils.isEmpty(service.getIdentityManager().getGmpAppId())) {
                int n = r4.source;
                if (n == 0 || n == 30 || n == 10 || n == 30 || n == 30 || n == 40) {
                    AnalyticsService.ensureActive(consentManager);
                    consentManager.setConsent(new ConsentSettings(-10), false);
                    defaultConsentSet = true;
                }
            }
            // With no default applied, the flag off, no gmp id and init parameters present,
            // consent may come from the parameter bundle under source 30.
            if (!defaultConsentSet && !appConfig.isFlagEnabled(null, Flags.APP_ID_SOURCE) && TextUtils.isEmpty(service.getIdentityManager().getGmpAppId()) && n0_2Init != null) {
                Bundle bundle2 = n0_2Init.C;
                if (bundle2 != null && ConsentSettings.canOverride(30, preferences.getPrefs().getInt("consent_source", 100))) {
                    ConsentSettings cSFromApi = ConsentSettings.fromBundle(30, bundle2);
                    // Only use the bundle's consent when at least one status is set.
                    for (Object status : cSFromApi.statuses.values()) {
                        if (status != consentStatus5) {
                            r0 = cSFromApi;
                            break;
                        }
                    }
                }
            }
        }
        // A chosen default is persisted and replaces the stored settings, so the apply call below
        // uses it.
        if (r0 != null) {
            AnalyticsService.ensureActive(consentManager);
            consentManager.setConsent(r0, true);
            r4 = r0;
        }
        AnalyticsService.ensureActive(consentManager);
        consentManager.applyConsent(r4);
        preferences.checkOnWorkerThread();
        // The stored DMA consent string gives the source used in the override checks below.
        int f3 = ConsentParams.parse(preferences.getPrefs().getString("dma_consent_settings", null)).source;
        ConsentStatus consentStatus4 = appConfig.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);

        LogChannel verboseChannel = logger1.verbose;
        // The ad personalization default is only logged here; it is not applied in this method.
        if (consentStatus4 != consentStatus5) {
            AnalyticsService.ensureInitialized(logger1);
            verboseChannel.logArg("Default ad personalization consent from Manifest", consentStatus4);
        }

        ConsentStatus consentUserDataAd = appConfig.getConsentDefault("google_analytics_default_allow_ad_user_data", true);

        AnalyticsService analyticsService = (AnalyticsService) consentManager.service;

        // A manifest default for ad user data becomes source -10 DMA consent when source -10 may
        // override the stored source.
        if (consentUserDataAd != consentStatus5 && ConsentSettings.canOverride(-10, f3)) {
            AnalyticsService.ensureActive(consentManager);
            EnumMap<ConsentType, ConsentStatus> enumMap2 = new EnumMap<>(ConsentType.class);
            enumMap2.put(ConsentType.AD_USER_DATA, consentUserDataAd);
            consentManager.setDmaConsent(new ConsentParams(enumMap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(service.getIdentityManager().getGmpAppId()) && (f3 == 0 || f3 == 30)) {
            AnalyticsService.ensureActive(consentManager);
            consentManager.setDmaConsent(new ConsentParams((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
            if (TextUtils.isEmpty(service.getIdentityManager().getGmpAppId()) && n0_2Init != null) {
                Bundle bundle3 = n0_2Init.C;
                if (bundle3 != null && ConsentSettings.canOverride(30, f3)) {
                    // From the bundle, DMA consent is set only when at least one of its statuses
                    // is not UNINITIALIZED; the loop stops after the first such status.
                    final ConsentParams cPfromApi = ConsentParams.fromBundle(30, bundle3);

                    for (Object status : cPfromApi.statuses.values()) {
                        if (status != consentStatus5) {
                            AnalyticsService.ensureActive(consentManager);
                            consentManager.setDmaConsent(cPfromApi, true);
                            break;
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(service.getIdentityManager().getGmpAppId()) && n0_2Init != null) {
                Bundle bundle4 = n0_2Init.C;
                // The bundle's ad personalization value is used only when no personalized ads
                // setting is already stored.
                if (bundle4 != null && preferences.personalizedAdsSetting.get() == null) {
                    Boolean bA = ConsentParams.getAdPersonalization(bundle4);
                    if (bA != null) {
                        AnalyticsService.ensureActive(consentManager);
                        // The boolean is stored as the string true or false in the
                        // allow_personalized_ads user property, stamped with the current
                        // wall-clock time.
                        String strValueOf = bA.toString();
                        analyticsService.clock.getClass();
                        long jCurrentTimeMillis = System.currentTimeMillis();
                        consentManager.setUserProperty(n0_2Init.A, "allow_personalized_ads", strValueOf, false, jCurrentTimeMillis);
                    }
                }
            }
        }

        Boolean tcfDataEnabled = appConfig.getMetaBoolean("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata sets the flag to false; a missing value counts as
        // enabled.
        if (tcfDataEnabled == null || tcfDataEnabled) {
            AnalyticsService.ensureInitialized(logger1);
            debugChannel.log("TCF client enabled.");

            AnalyticsService.ensureActive(consentManager);
            consentManager.checkOnWorkerThread();

            Logger analyticsServiceLogger = analyticsService.logger;
            AnalyticsService.ensureInitialized(analyticsServiceLogger);
            analyticsServiceLogger.debug.log("Register tcfPrefChangeListener.");

            // The listener pair is created only once and reused, so later registration calls pass
            // the same listener instance.
            if (consentManager.prefChangeListener == null) {
                consentManager.tcfListener = new TcfListener(consentManager, analyticsService);
                consentManager.prefChangeListener = new PrefChangeListener(consentManager);
            }
            Preferences preferences1 = analyticsService.preferences;
            AnalyticsService.ensureNotNull(preferences1);
            // Registration is on the default preferences, not the measurement prefs file opened
            // earlier.
            preferences1.getDefaultPreferences().registerOnSharedPreferenceChangeListener(consentManager.prefChangeListener);

            AnalyticsService.ensureActive(consentManager);
            consentManager.updateTcfData();
        }

        FirstOpenStore r8 = preferences.firstOpenTime;
        long iA = r8.get();

        long startTime = service.startTime;
        // A stored value of 0 means first open was never recorded, so the service start time is
        // persisted.
        if (iA == 0L) {
            AnalyticsService.ensureInitialized(logger1);
            verboseChannel.logArg("Persisting first open", startTime);
            r8.set(startTime);
        }

        AnalyticsService.ensureActive(consentManager);
        ConsentBridge consentBridge = consentManager.consentBridge;
        // Pending data is cleared only when the bridge is supported and reports pending data.
        if (consentBridge.isSupported() && consentBridge.hasPending()) {
            Preferences prefs = consentBridge.service.preferences;
            AnalyticsService.ensureNotNull(prefs);
            prefs.pendingData.set(null);
        }

        // When the service is not enabled but measurement is, this branch only logs what blocks
        // uploading: missing permissions and missing components.
        if (!service.isEnabled()) {
            if (service.isMeasurementEnabled()) {
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    AnalyticsService.ensureInitialized(logger1);
                    errorChannel.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AnalyticsService.ensureInitialized(logger1);
                    errorChannel.log("App is missing ACCESS_NETWORK_STATE permission");
                }

                Context serviceContext = service.context;
                // Receiver and service checks are skipped for instant apps and when running
                // service side.
                if (!PackageInspector.of(serviceContext).isCallerInstantApp() && !appConfig.isServiceSide()) {
                    if (!Utils.isReceiverEnabled(serviceContext)) {
                        AnalyticsService.ensureInitialized(logger1);
                        errorChannel.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!Utils.isServiceEnabled(serviceContext)) {
                        AnalyticsService.ensureInitialized(logger1);
                        errorChannel.log("AppMeasurementService not registered/enabled");
                    }
                }

                AnalyticsService.ensureInitialized(logger1);
                errorChannel.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            boolean noGmpAppId = TextUtils.isEmpty(service.getIdentityManager().getGmpAppId());
            AppIdStore r7 = preferences.appInstanceId;
            // App id handling runs when a gmp id exists, or when the flag is off and an admob id
            // exists.
            if (!noGmpAppId || !appConfig.isFlagEnabled(null, Flags.APP_ID_SOURCE) && !TextUtils.isEmpty(service.getIdentityManager().getAdmobAppId())) {
                Flag appIdSourceFlag = Flags.APP_ID_SOURCE;
                boolean appIdChanged;
                // With the flag on, only gmp ids are compared, and both must be non-empty to count
                // as a change; for example, an empty stored id never counts as changed.
                if (appConfig.isFlagEnabled(null, appIdSourceFlag)) {
                    String currentGmpAppId = service.getIdentityManager().getGmpAppId();
                    preferences.checkOnWorkerThread();
                    String storedGmpAppId = preferences.getPrefs().getString("gmp_app_id", null);
                    boolean currentEmpty = TextUtils.isEmpty(currentGmpAppId);
                    boolean storedEmpty = TextUtils.isEmpty(storedGmpAppId);
                    if (!currentEmpty && !storedEmpty) {
                        Checks.checkNotNull(currentGmpAppId);
                        appIdChanged = !currentGmpAppId.equals(storedGmpAppId);
                    } else {
                        appIdChanged = false;
                    }
                } else {
                    String currentGmpAppId = service.getIdentityManager().getGmpAppId();
                    preferences.checkOnWorkerThread();
                    String storedGmpAppId = preferences.getPrefs().getString("gmp_app_id", null);
                    String currentAdmobAppId = service.getIdentityManager().getAdmobAppId();
                    preferences.checkOnWorkerThread();
                    appIdChanged = utils.appIdChanged(currentGmpAppId, storedGmpAppId, currentAdmobAppId, preferences.getPrefs().getString("admob_app_id", null));
                }

                // On a change every preference is cleared except measurement_enabled, which is
                // read first and written back. The data store is reset, the screen tracker
                // reconnects, first open is reset to the start time and the app instance id is
                // dropped.
                if (appIdChanged) {
                    AnalyticsService.ensureInitialized(logger1);
                    infoChannel.log("Rechecking which service to use due to a GMP App Id change");
                    preferences.checkOnWorkerThread();
                    preferences.checkOnWorkerThread();
                    Boolean boolValueOf;
                    if (preferences.getPrefs().contains("measurement_enabled")) {
                        boolValueOf = preferences.getPrefs().getBoolean("measurement_enabled", true);
                    } else {
                        boolValueOf = null;
                    }

                    SharedPreferences.Editor edit3 = preferences.getPrefs().edit();
                    edit3.clear();
                    edit3.apply();

                    if (boolValueOf != null) {
                        preferences.checkOnWorkerThread();
                        SharedPreferences.Editor edit4 = preferences.getPrefs().edit();
                        edit4.putBoolean("measurement_enabled", boolValueOf);
                        edit4.apply();
                    }

                    service.getDataStore().reset();
                    service.screenTracker.disconnect();
                    service.screenTracker.reconnect();
                    r8.set(startTime);
                    r7.set(null);
                }

                // Current ids are saved so the next start can detect a change; under the flag the
                // stored admob id is cleared.
                String analyticsServiceAppName = service.getIdentityManager().getGmpAppId();
                preferences.checkOnWorkerThread();
                SharedPreferences.Editor edit5 = preferences.getPrefs().edit();
                edit5.putString("gmp_app_id", analyticsServiceAppName);
                edit5.apply();

                if (appConfig.isFlagEnabled(null, appIdSourceFlag)) {
                    preferences.checkOnWorkerThread();
                    SharedPreferences.Editor editor = preferences.getPrefs().edit();
                    editor.putString("admob_app_id", null);
                    editor.apply();
                } else {
                    String admobAppId = service.getIdentityManager().getAdmobAppId();
                    preferences.checkOnWorkerThread();
                    SharedPreferences.Editor edit6 = preferences.getPrefs().edit();
                    edit6.putString("admob_app_id", admobAppId);
                    edit6.apply();
                }
            }

            // Without analytics storage consent the stored app instance id is discarded before it
            // is handed to the consent manager.
            if (!preferences.getConsentSettings().isGranted(consentType)) {
                r7.set(null);
            }

            AnalyticsService.ensureActive(consentManager);
            String storedInstanceId = r7.get();
            consentManager.appInstanceId.set(storedInstanceId);

            // Only a failure to load the class matters here; when the class loads nothing is done.
            try {
                utilsService.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e6) {
                // Rollouts stored earlier are cleared when remote config is no longer present.
                AppIdStore r1 = preferences.rolloutsState;
                if (!TextUtils.isEmpty(r1.get())) {
                    AnalyticsService.ensureInitialized(logger1);
                    logger1.warnInternal.log("Remote config removed with active feature rollouts");
                    r1.set(null);
                }
            }

            if (!TextUtils.isEmpty(service.getIdentityManager().getGmpAppId()) || !appConfig.isFlagEnabled(null, Flags.APP_ID_SOURCE) && !TextUtils.isEmpty(service.getIdentityManager().getAdmobAppId())) {
                boolean zD = service.isMeasurementEnabled();
                SharedPreferences preferencesS = preferences.prefs;
                // Deferred collection is written only when it has never been stored and the config
                // has no collection setting; the value is the opposite of measurement enabled.
                if ((preferencesS == null || !preferencesS.contains("deferred_analytics_collection")) && !appConfig.hasCollectionSetting()) {
                    preferences.setDeferredCollection(!zD);
                }
                // The enabled callback runs only when measurement is enabled, after the deferred
                // setting is saved.
                if (zD) {
                    AnalyticsService.ensureActive(consentManager);
                    consentManager.onMeasurementEnabled();
                }

                // The session timer starts before the service client requests the instance id and
                // is sent the saved consent bundle.
                SessionScheduler sessionScheduler = service.sessionScheduler;
                AnalyticsService.ensureActive(sessionScheduler);
                sessionScheduler.timer.start();
                service.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                service.getServiceClient().sendConsentBundle(preferences.savedConsentBundle.get());
            }
        }

        i6_2.b();
        if (appConfig.isFlagEnabled(null, Flags.TRIGGER_URIS)) {
            utils.checkOnWorkerThread();
            if (utils.getTriggerApiState() == 1L) {
                // The delay is the boot delay flag in ms plus up to 4999 ms of random jitter,
                // minus time since boot, floored at 500. For example, 60 s gives 60000 plus 2000
                // jitter is 62000, and 10000 ms since boot leaves a 52000 ms wait; long after boot
                // the result goes negative and 500 is used.
                long iNextInt = ((Integer) Flags.TRIGGER_BOOT_DELAY_SECONDS.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                service.clock.getClass();
                long startTimeMilis = Math.max(500L, iNextInt - SystemClock.elapsedRealtime());

                // A delay at the 500 ms floor is not logged; only longer waits are.
                if (startTimeMilis > 500L) {
                    AnalyticsService.ensureInitialized(logger1);
                    verboseChannel.logArg("Waiting to fetch trigger URIs until some time after boot. Delay in millis", startTimeMilis);
                }

                AnalyticsService.ensureActive(consentManager);
                consentManager.checkOnWorkerThread();

                // The fetcher is created once and reused, and each run only reschedules it with
                // the new delay.
                if (consentManager.triggerFetcher == null) {
                    consentManager.triggerFetcher = new TriggerFetcher(consentManager, analyticsService);
                }
                consentManager.triggerFetcher.schedule(startTimeMilis);
            }
        }

        // Marked last, after every earlier step of startup has finished.
        preferences.startupCompleted.set(true);
    }

    /**
     * Owner must be the dynamite service and data the interceptor to install, on the consent
     * manager's worker thread after that manager is initialized.
     */
    private void plugin(Object data, Object owner) {
        AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) owner;
        ConsentManager mana = dynamiteService.e.consentManager;
        AnalyticsService.ensureActive(mana);

        EventInterceptor interceptor = (EventInterceptor) data;
        mana.checkOnWorkerThread();
        mana.checkInitialized();
        EventInterceptor current = mana.eventInterceptor;
        // Setting the same interceptor again skips the check, while a different one passes to the
        // state check the condition that no interceptor is set yet.
        if (interceptor != current) {
            Checks.checkState("EventInterceptor already set.", current == null);
        }
        mana.eventInterceptor = interceptor;
    }

    /**
     * Owner must be a ScreenTracker and data a ScreenInfo or null; a missing remote service only
     * logs an error and sends nothing.
     */
    private void sendCurrentScreen(Object data, Object owner) {
        ScreenTracker screenTracker = (ScreenTracker) owner;
        RemoteMeasurementService remoteService = screenTracker.remoteService;
        AnalyticsService analyticsService = (AnalyticsService) screenTracker.service;
        if (remoteService == null) {
            Logger logger = analyticsService.logger;
            AnalyticsService.ensureInitialized(logger);
            logger.error.log("Failed to send current screen to service");
        } else {
            try {
                ScreenInfo screenInfo = (ScreenInfo) data;
                // A null screen is sent as id 0 with null name and class, together with the app's
                // own package name.
                if (screenInfo == null) {
                    remoteService.setCurrentScreen(0L, null, null, analyticsService.context.getPackageName());
                } else {
                    remoteService.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, analyticsService.context.getPackageName());
                }
                // The tracker callback runs only after a successful remote call; a RemoteException
                // skips it and is logged instead.
                screenTracker.afterServiceCall();
            } catch (RemoteException e) {
                Logger logger = ((AnalyticsService) screenTracker.service).logger;
                AnalyticsService.ensureInitialized(logger);
                logger.error.logArg("Failed to send current screen to the service", e);
            }
        }
    }

}
