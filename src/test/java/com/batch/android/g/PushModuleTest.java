/*
 * Robolectric tests that drive the push code through the menu launch and check what it leaves
 * behind: the notification-type preference, the token string after a second launch, the clearing
 * of posted notifications, and which intents are claimed. The token check waits on a latch that a
 * task handed to the queue counts down, for up to five seconds.
 */
package com.batch.android.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.batch.android.PushNotificationType;
import com.batch.android.e.ae;
import com.batch.android.e.af;
import com.cyrevia.tangled.Player;

import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushModuleTest {

    @Test
    public void launchingTheMenuStartsThePushModuleWhichSavesTypesAndRegistersAToken() throws Exception {
        Player.launchMenu();
        d push = d.l();
        push.a("123456");
        push.a(EnumSet.of(PushNotificationType.SOUND, PushNotificationType.ALERT));
        // Read straight after the call, before any further launch, so the value is stored by then.
        assertEquals("9", Player.prefs().getString("push.notiftype", null));

        // the next launch starts the module again, which asks for a token on the task queue
        Player.launchMenu();
        final CountDownLatch done = new CountDownLatch(1);
        ae.a(Player.context()).a(new af() {
            @Override
            public String e() {
                return "done";
            }

            @Override
            public void run() {
                done.countDown();
            }
        });
        // await gives false if the latch task has not run within five seconds, failing the test
        // instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The expected string joins the id passed to the module and the app's package name with a
        // colon.
        assertEquals("123456:com.cyrevia.tangled", push.k());
    }

    @Test
    public void dismissClearsTheAppsNotificationsAndOnlyBatchIntentsAreClaimed() {
        Player.launchMenu();
        NotificationManager manager = (NotificationManager) Player.context().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, new Notification());
        d.l().j();
        assertEquals(0, shadowOf(manager).size());

        // Only an intent carrying a "com.batch" extra is claimed; one with another extra, one with
        // no extras, and null are all refused.
        assertTrue(d.l().a(new Intent().putExtra("com.batch", "x")));
        assertFalse(d.l().a(new Intent().putExtra("other", "x")));
        assertFalse(d.l().a(new Intent()));
        assertFalse(d.l().a((Intent) null));
    }
}
