package com.pelmerex.se123paystubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.pelmerex.se123paystubs.controller.SplashScreenActivity;
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.AppDatabase;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.webservices.web_services.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.Socket;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.server.Server;

/**
 * Starts the server stand-in and points the app at it (the setting paystubs.server), before any
 * app class reads it.
 */
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // each Robolectric sandbox (class loader) has its own app classes and its own server
        if (Server.current() == null) {
            System.setProperty("paystubs.server", Server.start(0).url());
        }
    }

    /**
     * The host's part at process start: Android creates each content provider that the manifest
     * declares (Picasso's and Facebook's set themselves up there) before the app's first screen;
     * Robolectric does not.
     */
    @Before
    public void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    @Before
    public void deviceId() {
        // a device has an ANDROID_ID; HeaderUtils sends it as DeviceUniqueId
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /**
     * Each test starts as a newly installed app: no user-activity socket left from an earlier test
     * (its events would sign this test's user out), no last tap (UtilsClass refuses a second tap on
     * a view id within 2 s, and its static fields outlive a test while the clock restarts), an empty
     * database, and FileProvider's roots found anew in this test's folders.
     */
    @After
    public void resetApp() throws Exception {
        java.lang.reflect.Field lastTap = UtilsClass.class.getDeclaredField("mLastClickView");
        lastTap.setAccessible(true);
        lastTap.set(null, null);
        Socket socket = DashboardActivity.Companion.getUserActivitySocket();
        if (socket != null) {
            socket.off();
            socket.disconnect();
            DashboardActivity.Companion.setUserActivitySocket(null);
        }
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A user of the server stand-in, stored on the device as the app stores one after signing in.
     */
    protected static eps_User signedIn(String email) {
        eps_User user = new eps_User();
        user.setUserId(Server.addUser(email, "Secret#123", "Test User"));
        user.setEmailAddress(email);
        user.setContactName("Test User");
        user.setActive(true);
        user.setVerified(true);
        UserRepository.insertOrUpdateUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /**
     * Launches the manifest's launcher activity, lets the splash hand on and returns the activity
     * it opened (started as Android would).
     */
    protected static Activity startApp(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return launch(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity of an intent that the app sent. */
    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Recreates a launched activity as a rotation does: its state is saved, and a new instance is
     * made and restored from it. Returns the new instance.
     */
    protected static Activity recreate(Activity activity) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.recreate();
        return controller.get();
    }

    /**
     * Runs the main looper until the condition holds and no request is still on its way (replies
     * arrive on OkHttp's threads and are handed to the main thread).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Dispatcher requests = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean() || requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
