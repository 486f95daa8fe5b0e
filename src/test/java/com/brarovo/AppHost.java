package com.brarovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import com.brarovo.ui.activity.HomeActivity;

import shopbackend.ShopBackend;

/**
 * The host's part of running the app under Robolectric, which Android would do by itself: a fresh
 * shop-backend stand-in on the port of R.string.server_url, the launcher activity in the app's own
 * process, the activities and services the app starts (an IntentService's onHandleIntent on a worker
 * thread while the main looper runs, as Volley delivers through it), back navigation and results,
 * and the clock. Intents for other apps (browser, share) are only recorded.
 */
public class AppHost extends ExternalResource {

    public static final int PORT = 18765;

    public ShopBackend backend;
    public final List<Intent> externalIntents = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> startIntents = new HashMap<>();

    @Override
    protected void before() throws Exception {
        System.setProperty("http.keepAlive", "false");
        startBackend();
    }

    @Override
    protected void after() {
        destroyActivities();
        stopBackend();
    }

    private void destroyActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // only the top one is resumed; follow() paused and stopped the ones below
            (i == stack.size() - 1 ? stack.get(i).pause().stop() : stack.get(i)).destroy();
        }
        stack.clear();
        startIntents.clear();
    }

    public void startBackend() throws Exception {
        backend = ShopBackend.start(PORT, Paths.get("stubs/backend/shop.json"));
    }

    public void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Ends every activity and starts the app's process anew over the same storage (Application.onCreate again). */
    public void restartProcess() {
        destroyActivities();
        RuntimeEnvironment.getApplication().onCreate();
        settle();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and runs until the app is idle past the splash. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        start(launcher.setClassName(app, info.activityInfo.name));
        settle();
        advance(Duration.ofSeconds(2));
        return foreground();
    }

    /** Starts an activity of the app as if another screen had started it, and settles. */
    public <T extends Activity> T start(Intent intent) {
        follow(intent);
        settle();
        @SuppressWarnings("unchecked") T top = (T) foreground();
        return top;
    }

    public Activity foreground() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Moves the clock on, running what falls due, then settles. */
    public void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /** Presses Back on the foreground activity and settles. */
    public void pressBack() {
        foreground().onBackPressed();
        settle();
    }

    /** The user switches to another app (e.g. the browser) and back: the foreground activity stops and resumes. */
    public void switchAwayAndBack() {
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        settle();
    }

    /** The foreground activity is destroyed and created anew from its saved state, as on a rotation. */
    public Activity recreate() {
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        Intent startIntent = startIntents.remove(controller.get());
        controller.recreate();
        startIntents.put(controller.get(), startIntent);
        settle();
        return foreground();
    }

    /** Runs the main looper, started services and activities until nothing is left to do. */
    public void settle() {
        for (int quiet = 0; quiet < 8; ) {
            if (step()) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private boolean step() {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // an AsyncTask still working in the background counts as not idle
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            runService(intent);
            busy = true;
        }
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            follow(intent);
            busy = true;
        }
        return popFinished() || busy;
    }

    private void follow(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || !name.startsWith("com.brarovo.")) {
            externalIntents.add(intent);
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(name), intent).setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        stack.add(controller);
        startIntents.put(controller.get(), intent);
    }

    /** Destroys finished activities, hands their result back and brings the one below to the front. */
    private boolean popFinished() {
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            controller.pause().stop().destroy();
            Intent startIntent = startIntents.remove(activity);
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                try {
                    shadowOf(top.get()).receiveResult(startIntent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started with startActivity: no result to hand back
                }
                top.restart().resume();
            }
            popped = true;
        }
        return popped;
    }

    private void runService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
            Service service = controller.get();
            if (service instanceof IntentService) {
                Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                onHandleIntent.setAccessible(true);
                Throwable[] failure = new Throwable[1];
                Thread worker = new Thread(() -> {
                    try {
                        onHandleIntent.invoke(service, intent);
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                }, "IntentService[" + cls.getSimpleName() + "]");
                worker.start();
                long deadline = System.currentTimeMillis() + 120_000;
                while (worker.isAlive()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    worker.join(5);
                    if (System.currentTimeMillis() > deadline) {
                        IllegalStateException stuck = new IllegalStateException(cls.getName() + " did not finish");
                        stuck.setStackTrace(worker.getStackTrace());
                        throw stuck;
                    }
                }
                if (failure[0] != null) {
                    throw new IllegalStateException(cls.getName() + " failed", failure[0]);
                }
            } else {
                controller.startCommand(0, 1);
            }
            controller.destroy();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks an item of the home screen's drawer and waits for its screen; returns the content container. */
    public View openDrawerItem(HomeActivity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        advance(Duration.ofSeconds(1));
        return home.findViewById(R.id.content);
    }

    /** Pulls the list of the activity's content fragment down to refresh it. */
    public void pullToRefresh(FragmentActivity activity) {
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        settle();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks a view as a user would and settles. */
    public void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        settle();
    }

    /** The view tree with ids and the texts shown, one view a line. */
    public static String dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                line.append(dump(g.getChildAt(i), indent + "  "));
            }
        }
        return line.toString();
    }
}
