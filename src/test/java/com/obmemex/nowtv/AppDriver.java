package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.eldarix.easy.core.Postcard;

import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the app under Robolectric as a user with a remote would: starts the stand-in backend, launches the
 * launcher activity, follows every activity that is started, sends keys, and describes the screen.
 */
public final class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * For a test class's @BeforeClass: trusts the stand-in before MyApp makes its HTTP clients, and records each crash
     * on another thread in the list returned (Crashlytics, which MyApp hands them to, would end the JVM).
     */
    public static List<String> recordCrashes() throws Exception {
        StandInServer.trust();
        List<String> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crashes.add(thread.getName() + ": " + e);
        });
        return crashes;
    }

    /** Starts the stand-in backend and the launcher activity of the manifest, then lets the app settle. */
    public Activity launch() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        giveDeviceAnId(app);
        connectToTheInternet(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        return settle(3000);
    }

    /**
     * The device's network reaches the internet (Robolectric's default network has no capabilities), and the network
     * callbacks registered so far are told so.
     */
    public static void connectToTheInternet(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), internet);
        }
    }

    /**
     * Signs the app in with a stand-in test account through its own session, as the sign-in screen does, and waits
     * until it is (for as long as a loaded machine may take).
     */
    public static void signIn(MyApp app, String loginId, String password) throws InterruptedException {
        sessionStarted(app);
        app.mSession.nmafNowIdLogin(loginId, password);
        assertTrue(loginId + " is not signed in", until(app.mSession::getLoginSuccessfully, 60_000));
    }

    /**
     * Waits until the app's session has started (its NMAF launch has called back), as the splash does: a launch that
     * outlasts its test calls back in the next test's app, whose own launch then finds no callback.
     */
    public static void sessionStarted(MyApp app) throws InterruptedException {
        assertTrue("the session did not start", until(app.mSession::getInitialized, 60_000));
    }

    /** Starts the stand-in and signs its viewer in, with no profile chosen yet. */
    public static MyApp signInTheViewer() throws Exception {
        StandInServer.start();
        MyApp app = ApplicationProvider.getApplicationContext();
        giveDeviceAnId(app);
        signIn(app, "viewer@standin.test", "viewer-pass");
        return app;
    }

    /** Starts the stand-in and signs its viewer in with a chosen profile, as the profile picker leaves the app for home. */
    public static MyApp signInWithAProfile() throws Exception {
        MyApp app = signInTheViewer();
        MupListResponse.ProfileInfo profile = new MupListResponse.ProfileInfo();
        profile.setMupId("mup-1");
        profile.setType("NORMAL");
        profile.setName("Main");
        ProfileUtils.selectCurrentProfile(profile);
        return app;
    }

    /** Signs the viewer in with a chosen profile, as the profile picker leaves it, and opens the route's screen. */
    public FragmentActivity openSignedIn(Postcard route) throws Exception {
        Application app = signInWithAProfile();
        route.navigation();
        shadowOf(Looper.getMainLooper()).idle();
        open(shadowOf(app).getNextStartedActivity());
        return (FragmentActivity) current();
    }

    /** Settles the app in half-second steps until the condition holds, for at most 15 s. */
    public void settleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) settle(500);
    }

    /** Settles the app a second at a time until the named activity is on top, for at most the given seconds. */
    public Activity awaitScreen(String name, int seconds) throws Exception {
        Activity now = current();
        for (int i = 0; i < seconds && (now == null || !now.getClass().getSimpleName().equals(name)); i++) now = settle(1000);
        assertEquals(name, now == null ? null : now.getClass().getSimpleName());
        return now;
    }

    /** Runs the main looper in 50 ms steps until the condition holds, for at most 15 s. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        return until(done, 15_000);
    }

    /** Runs the main looper in 50 ms steps until the condition holds or the time is up; returns whether it holds. */
    public static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() >= end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /** Runs the main looper until a call is recorded under its name, and takes out what was recorded with it. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Map<String, Object> told, String call) throws InterruptedException {
        until(() -> told.containsKey(call));
        assertTrue("no " + call + " among " + told.keySet(), told.containsKey(call));
        return (T) told.remove(call);
    }

    /** Runs the main looper in 50 ms steps until {@code found} gives a value, for at most 20 s, and returns it; else fails saying what is missing. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Supplier<T> found, Supplier<String> missing) throws InterruptedException {
        Object[] value = {null};
        if (!until(() -> (value[0] = found.get()) != null, 20_000)) throw new AssertionError(missing.get());
        return (T) value[0];
    }

    /** The player's match timeline (the fg_time_line fragment) once it lists its events. */
    public static androidx.leanback.widget.VerticalGridView timelineEvents(FragmentActivity screen) throws InterruptedException {
        return await(() -> {
            androidx.fragment.app.Fragment timeline = screen.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_time_line);
            androidx.leanback.widget.VerticalGridView grid = timeline == null || timeline.getView() == null ? null : timeline.requireView().findViewById(com.obmemex.nowtv.feature.R.id.vgv);
            return grid != null && grid.getChildCount() > 0 ? grid : null;
        }, () -> "no timeline events");
    }

    /** The texts of the player watermark's places (waterMark1-4) that the screen shows. */
    public static List<String> watermarks(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {com.obmemex.librarywidget.R.id.waterMark1, com.obmemex.librarywidget.R.id.waterMark2,
                com.obmemex.librarywidget.R.id.waterMark3, com.obmemex.librarywidget.R.id.waterMark4}) {
            TextView mark = screen.findViewById(id);
            if (mark.isShown()) shown.add(mark.getText().toString());
        }
        return shown;
    }

    /** A device has an ANDROID_ID (the NMAF client derives its device UUID from it); Robolectric's has none. */
    public static void giveDeviceAnId(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1d0c3b9f2468");
    }

    /**
     * Runs the main looper for up to {@code millis} of real time (network answers come on other threads), moving
     * its clock on as much, so that delayed posts and frames run.
     */
    public Activity settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /**
     * Presses a key by its name: UP, DOWN, LEFT, RIGHT, OK, BACK, a digit, a letter, or any KEYCODE_ name; HOLD_ before
     * the name holds the key down for a second (a long press) before it is let go.
     */
    public void press(String key) throws Exception {
        String name = key.trim().toUpperCase(Locale.ROOT);
        boolean hold = name.startsWith("HOLD_");
        if (hold) name = name.substring("HOLD_".length());
        if (name.equals("UP") || name.equals("DOWN") || name.equals("LEFT") || name.equals("RIGHT")) name = "DPAD_" + name;
        if (name.equals("OK") || name.equals("CENTER")) name = "DPAD_CENTER";
        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key " + key);
        Activity activity = current();
        // A dialog shown over the screen has the window focus: the key goes to it, as on a device
        Dialog dialog = dialog();
        android.view.Window window = dialog != null ? dialog.getWindow() : activity.getWindow();
        boolean taken = dialog != null ? dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))
                : activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        if (!taken) moveFocus(window, code);
        // a window that opened meanwhile (a long press's dialog) has the focus now, and takes the key's release
        if (hold) {
            settle(1000);
            dialog = dialog();
        }
        if (dialog != null) dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        else activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle(1000);
    }

    /** The dialog shown last over the current screen, if one still shows. */
    public Dialog dialog() {
        Activity activity = current();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && activity != null && ownerOf(dialog) == activity) return dialog;
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** As a device's view root does with an arrow that no view took (Robolectric does not): focus moves to the next view that way. */
    private static void moveFocus(android.view.Window window, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = window.getDecorView().findFocus();
        View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
        if (next != null && next != focused) next.requestFocus(direction);
    }

    /** The viewer leaves the app (the home key): the screen on top stops, and no screen of the app is started. */
    public void leave() {
        stack.peek().pause().stop();
    }

    /** The viewer comes back to the app: the screen on top starts again. */
    public void comeBack() {
        stack.peek().restart().resume();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The current screen: activity, focused view and the texts shown. */
    public String describe() {
        Activity activity = current();
        if (activity == null) return "no activity (the app has finished)";
        StringBuilder sb = new StringBuilder("activity: ").append(activity.getClass().getName());
        Dialog dialog = dialog();
        if (dialog != null) sb.append("\ndialog: ").append(dialog.getClass().getName());
        // Robolectric's Activity.getCurrentFocus() answers only what a test set: the window's own focus
        View focus = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().findFocus();
        sb.append("\nfocused: ").append(focus == null ? "none" : name(focus));
        sb.append("\ntexts: ").append(texts());
        return sb.toString();
    }

    /** The texts shown on the current screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (current() != null) texts(current().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) texts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Draws the current window into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // at the window's density, as a window draws (the app's, set by AutoSize, not the host's mdpi): a view whose
        // drawing cache is on (the blur's capture leaves its content's on) is otherwise drawn from it at half size
        bitmap.setDensity(root.getResources().getDisplayMetrics().densityDpi);
        // Robolectric's windows draw no frames, so their drawing time stays 0 and a view animation (a button's focus
        // scale) would be drawn at its first frame for ever: the windows are drawn once now, which starts the
        // animations begun since the last picture, and the picture as a frame half a second later shows them
        long now = android.os.SystemClock.uptimeMillis();
        Bitmap first = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        first.setDensity(bitmap.getDensity());
        draw(new Canvas(first), root, now);
        first.recycle();
        draw(new Canvas(bitmap), root, now + 500);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the screen and the dialog over it, if one shows, as a frame drawn at the time given. */
    private void draw(Canvas canvas, View root, long time) {
        drawingTime(root, time);
        root.draw(canvas);
        // a dialog over the screen, where its window's gravity puts it (most are centred)
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            int gravity = dialog.getWindow().getAttributes().gravity;
            int x = (gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.LEFT ? 0 : (canvas.getWidth() - top.getWidth()) / 2;
            int y = (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP ? 0
                    : (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM ? canvas.getHeight() - top.getHeight() : (canvas.getHeight() - top.getHeight()) / 2;
            canvas.translate(x, y);
            drawingTime(top, time);
            top.draw(canvas);
        }
    }

    /** Sets the drawing time of the window that holds the view, as a device's window does before each frame. */
    private static void drawingTime(View root, long time) {
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            if (info == null) return;
            java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, time);
        } catch (ReflectiveOperationException e) {
            // drawn at the window's own drawing time
        }
    }

    public void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A TV has no touch screen: its windows are never in touch mode, so views focusable only outside touch mode
        // (the rails' cards) take focus, as on the device. Robolectric adds windows in touch mode unless told.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            if (!stack.isEmpty()) stopIfStarted(stack.pop()).destroy();
            while (!stack.isEmpty()) stack.pop().destroy();
        }
        if (!stack.isEmpty()) stopIfStarted(stack.peek());
        // An activity that finishes in onCreate is started no further, as on a device.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent, type)).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        stack.push(controller);
    }

    /**
     * The intent as the system delivers it: written to a parcel and read back, so the screen opened gets its own copies of
     * the extras, as across the system's binder, not the objects the screen that started it still holds (Robolectric
     * hands those on; a detail that marks its item changed the card it was opened from).
     */
    private static Intent delivered(Intent intent, Class<? extends Activity> type) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(type.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Closes every screen the driver opened, top first, so that no player it started plays on into the next test. */
    public void close() {
        while (!stack.isEmpty()) stopIfStarted(stack.pop()).destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pauses and stops a started screen; one that finished in onCreate was never started, and is not stopped either, as on a device. */
    private static ActivityController<? extends Activity> stopIfStarted(ActivityController<? extends Activity> screen) {
        Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen.get());
        if (stage == Stage.RESUMED) screen.pause();
        if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) screen.stop();
        return screen;
    }

    /** Opens each activity that was started, and returns from each that finished. */
    private void follow() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) open(next);
        }
        ActivityController<? extends Activity> top = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> below = it.next();
            if (below != top && below.get().isFinishing()) {
                below.destroy();
                it.remove();
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stopIfStarted(stack.pop()).destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
