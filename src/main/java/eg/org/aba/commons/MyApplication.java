/*
 * Sets up process-wide state at app start and hands it out through static accessors. onCreate
 * stores the application context, forces the Arabic locale, registers the icon font, sets remote
 * config defaults, then starts Crashlytics. The account, current activity, download file and
 * new-entity counts live in static fields other classes read and set, and getContext or
 * getFireBaseRemoteConfig return null until onCreate has set them.
 */
package eg.org.aba.commons;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;
import android.support.design.widget.Snackbar;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mikepenz.iconics.Iconics;

import eg.org.aba.R;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Account;
import eg.org.aba.models.DownloadFile;
import eg.org.aba.models.NewEntitiesCount;

import java.util.Locale;
import java.util.concurrent.Callable;

public class MyApplication extends MultiDexApplication {
    private static FirebaseRemoteConfig fireBaseRemoteConfig;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        MyApplication.context = context;
    }

    private static Account account;
    private static Activity activity;
    private static DownloadFile downloadFile;
    private static NewEntitiesCount newEntitiesCount;

    public static Account getAccount() {
        // Loaded from UserDataManager only while the cached field is null; if the load yields
        // null, every call tries again.
        if (account == null) account = UserDataManager.loadAccount();
        return account;
    }

    public static void setAccount(Account account) {
        MyApplication.account = account;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        MyApplication.activity = activity;
    }

    /**
     * Runs the callable only when online; offline it shows a long Snackbar on the current
     * activity's content view, which needs setActivity to have run. Any exception, including one
     * from the callable or a null activity, is logged, not rethrown.
     */
    public static void requireNetwork(Callable<Object> callable) {
        try {
            if (!NetworkUtil.isOnline(MyApplication.getContext()))
                Snackbar.make(
                        MyApplication.getActivity().findViewById(android.R.id.content),
                        ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection),
                        Snackbar.LENGTH_LONG).show();
            else callable.call();
        } catch (Exception e) {
            Logger.error("MyApplication=>requireNetwork", e);
        }
    }

    public static int getAccountId() {
        // Defaults to 0 when getAccount yields null, so callers get 0 rather than an exception.
        int accountId = 0;
        if (MyApplication.getAccount() != null) {
            accountId = MyApplication.getAccount().getId();
        }
        return accountId;
    }

    public static DownloadFile getDownloadFile() {
        return downloadFile;
    }

    public static void setDownloadFile(DownloadFile downloadFile) {
        MyApplication.downloadFile = downloadFile;
    }

    public static void setAppDefaultLanguage() {
        try {
            Configuration config = new Configuration();
            // Replaces the whole configuration with one holding only the ar locale; if the context
            // is not yet set, the failure is caught and logged.
            config.setLocale(new Locale(ConstantValues.ARABIC_LANGUAGE));
            MyApplication.getContext().getResources().updateConfiguration(config, null);
        } catch (Exception e) {
            Logger.error(UserDataManager.class.getName() + "=>setAppDefaultLanguage", e);
        }
    }

    @Override
    public void onCreate() {
        try {
            // The context must be stored before setAppDefaultLanguage reads it; all steps share
            // one catch, so an error in one skips every later step, such as Crashlytics setup.
            super.onCreate();
            MyApplication.setContext(getApplicationContext());
            MyApplication.setAppDefaultLanguage();
            Iconics.init(getApplicationContext());
            Iconics.registerFont(new Aba_Icons());
            initFireBaseRemoteConfig();
            initCrashlytics();
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    private void initCrashlytics() {
        try {
            Fabric.with(this, new Crashlytics());
            // User fields are attached only for a logged-in user; each goes through getAccount,
            // which may load it from storage the first time.
            if (UserDataManager.isLoggedIn()) {
                Crashlytics.setUserIdentifier(String.valueOf(MyApplication.getAccount().getId()));
                Crashlytics.setUserEmail(MyApplication.getAccount().getEmail());
                Crashlytics.setUserName(MyApplication.getAccount().getName());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        android.support.multidex.MultiDex.install(this);
    }

    public static NewEntitiesCount getNewEntitiesCount() {
        // When nothing is stored, a fresh NewEntitiesCount is returned on each call and not kept,
        // so changes made to it are lost.
        if (newEntitiesCount != null) return newEntitiesCount;
        return new NewEntitiesCount();
    }

    public static void setNewEntitiesCount(NewEntitiesCount newEntitiesCount) {
        MyApplication.newEntitiesCount = newEntitiesCount;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    private static void initFireBaseRemoteConfig() {
        try {
            fireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            if (fireBaseRemoteConfig != null) {
                // Developer mode is off, and the defaults resource supplies values until fetched
                // ones are activated.
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
                fireBaseRemoteConfig.setConfigSettings(configSettings);
                fireBaseRemoteConfig.setDefaults(R.xml.firebase_remote_config_defaults);
            }
        } catch (Exception e) {
            Logger.error(MyApplication.class.getName() + "=>initFireBaseRemoteConfig", e);
        }
    }

    public static FirebaseRemoteConfig getFireBaseRemoteConfig() {
        return fireBaseRemoteConfig;
    }
}
