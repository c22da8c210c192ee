/*
 * Acts as both the host and the player under Robolectric: it builds activities through
 * ActivityController, advances the main looper by fixed amounts of virtual time, turns camera
 * points into view pixels and feeds MotionEvents into the game view. It then reads back the Text
 * entities on screen from the AndEngine scene tree. Each gesture ends with an 800 ms wait so
 * transitions finish before tests check the screen. Pixel conversion divides by the view and
 * camera sizes, so it only places touches correctly once a launch has laid out the view.
 */
package com.cyrevia.tangled;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Does what a player and the host do: launches, waits, taps, swipes and reads the screen. */
public final class Player {

    private Player() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static android.content.SharedPreferences prefs() {
        // The preferences file that tests seed before a launch and inspect afterwards.
        return context().getSharedPreferences("Tangled", Context.MODE_PRIVATE);
    }

    /** Launches the menu from the manifest's launcher intent and waits until it is built. */
    public static ActivityController<Interface> launchMenu() {
        // Uses the manifest's launcher intent so the activity starts as it would from the home
        // screen; setup() creates, starts and resumes it.
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<Interface> controller = Robolectric.buildActivity(Interface.class, launcher).setup();
        // 600 ms lets the engine build its scene before callers tap or read texts.
        idle(600);
        return controller;
    }

    /** Launches the board with the intent the level-select start button makes. */
    public static ActivityController<Game> launchGame(Intent intent) {
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class, intent).setup();
        idle(600);
        return controller;
    }

    public static Intent levelIntent(int level) {
        // Carries the same "level" extra that MenuTest expects from the level-select start button.
        return new Intent(context(), Game.class).putExtra("level", level);
    }

    public static void idle(long millis) {
        // Runs every task on the main looper that falls due within this span of virtual time;
        // nothing actually sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View view(Activity activity) {
        return activity.findViewById(R.id.gameview);
    }

    private static Camera camera(Activity activity) {
        return ((BaseGameActivity) activity).getEngine().getCamera();
    }

    private static float[] pixels(Activity activity, float x, float y) {
        View view = view(activity);
        Camera camera = camera(activity);
        // Scales camera units to view pixels per axis: with a camera 720 wide and a view 1440
        // pixels wide, x 360 becomes 720.
        return new float[]{x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight()};
    }

    private static void send(Activity activity, long downTime, int action, float x, float y) {
        float[] p = pixels(activity, x, y);
        // The shared downTime ties all of a gesture's events together; metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        view(activity).dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down and up at a point of the camera, then a short wait for the animations. */
    public static void tap(Activity activity, float x, float y) {
        // The same downTime is kept for the up event so both events belong to one gesture; the 50
        // ms between them keeps it a short press.
        long down = SystemClock.uptimeMillis();
        send(activity, down, MotionEvent.ACTION_DOWN, x, y);
        idle(50);
        send(activity, down, MotionEvent.ACTION_UP, x, y);
        idle(800);
    }

    /** A finger dragged in steps from one point of the camera to another. */
    public static void swipe(Activity activity, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        send(activity, down, MotionEvent.ACTION_DOWN, x1, y1);
        // Five moves 16 ms apart, each a fifth of the way: from x 100 to 600 they go to 200, 300,
        // 400, 500 and 600, before the up event at the end point.
        for (int i = 1; i <= 5; i++) {
            idle(16);
            send(activity, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        send(activity, down, MotionEvent.ACTION_UP, x2, y2);
        idle(800);
    }

    /** Two fingers moving apart horizontally around a point, from one gap to another. */
    public static void pinch(Activity activity, float x, float y, float fromGap, float toGap) {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
        }
        // The first finger goes down alone at the left end of the gap; the second joins with
        // pointer index 1 encoded in ACTION_POINTER_DOWN.
        send(activity, down, MotionEvent.ACTION_DOWN, x - fromGap / 2, y);
        dispatch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x, y, fromGap);
        for (int i = 1; i <= 5; i++) {
            idle(16);
            dispatch(activity, down, MotionEvent.ACTION_MOVE, props, x, y, fromGap + (toGap - fromGap) * i / 5);
        }
        // The second finger lifts first, then ACTION_UP lifts the first at its final position.
        dispatch(activity, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x, y, toGap);
        send(activity, down, MotionEvent.ACTION_UP, x - toGap / 2, y);
        idle(800);
    }

    private static void dispatch(Activity activity, long downTime, int action, MotionEvent.PointerProperties[] props,
                                 float x, float y, float gap) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            // Pointer 0 sits at x - gap/2 and pointer 1 at x + gap/2, both at y; the centre stays
            // fixed while the gap changes.
            float[] p = pixels(activity, x + (i == 0 ? -gap / 2 : gap / 2), y);
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p[0];
            coords[i].y = p[1];
        }
        // Two pointers; metaState, buttonState, deviceId, edgeFlags, source and flags are 0, and
        // precision is 1 on both axes.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view(activity).dispatchTouchEvent(event);
        event.recycle();
    }

    /** The texts a player sees: visible, not faded out, and on the camera. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        Camera camera = camera(activity);
        Scene scene = ((BaseGameActivity) activity).getEngine().getScene();
        // Walks the scene and then each nested child scene, followed by the HUD if it is visible.
        for (Scene s = scene; s != null; s = s.getChildScene()) {
            collect(s, camera, texts);
        }
        if (camera.getHUD() != null && camera.getHUD().isVisible()) {
            collect(camera.getHUD(), camera, texts);
        }
        return texts;
    }

    private static void collect(Entity entity, Camera camera, List<String> texts) {
        // A hidden entity hides its whole subtree.
        if (!entity.isVisible()) {
            return;
        }
        // A Text counts only if its own alpha is above 0 (the parent's alpha is not applied) and
        // its box overlaps 0 to camera width by 0 to camera height. For example, a text at x -50
        // that is 100 wide still counts, since its right edge is at 50.
        if (entity instanceof Text && entity.getAlpha() > 0) {
            float[] at = entity.convertLocalToSceneCoordinates(0, 0);
            if (at[0] + entity.getWidth() > 0 && at[0] < camera.getWidth()
                    && at[1] + entity.getHeight() > 0 && at[1] < camera.getHeight()) {
                texts.add(((Text) entity).getText().toString());
            }
        }
        // Children are visited whether or not this entity is a Text.
        for (int i = 0; i < entity.getChildCount(); i++) {
            collect(entity.getChildByIndex(i), camera, texts);
        }
    }
}
