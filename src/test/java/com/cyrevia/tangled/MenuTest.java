/*
 * Drives the menu activity under Robolectric as a player would, using Player to launch it, tap
 * camera points, advance the main looper and read the texts on screen. Results are checked in the
 * "Tangled" preferences, in a separate preferences file that records Play Games sign-in and
 * achievements, and in toasts, dialogs and started intents. PaidBilling replaces the activity's
 * mBilling field so that purchases succeed inside the call. With the default helper, a purchase
 * tap changes neither the balance nor the ad flag. Each test seeds its preferences with commit()
 * before launching, so the activity built next reads the values.
 */
package com.cyrevia.tangled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.cyrevia.tangled.util.IabHelper;
import com.cyrevia.tangled.util.IabResult;
import com.cyrevia.tangled.util.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's jobs as a player runs them: taps on the render view (main menu buttons at y 600, 700,
 * 800, 900 and 1000; back button at 50, 50; present icon at 360, 48), the back key and the dialogs'
 * buttons. Every test starts with the sign-in banner declined unless it says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Billing whose purchase flow is paid; it keeps the products whose flow was started. */
    private static class PaidBilling extends IabHelper {
        /**
         * SKUs in the order launchPurchaseFlow was called. storeBuysThroughBillingOnlyWhenPaid
         * compares this list to the four products, so a second tap on Remove ads must not add an
         * entry.
         */
        final List<String> flows = new ArrayList<String>();

        PaidBilling(Context context) {
            super(context, "");
        }

        @Override
        public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                       OnIabPurchaseFinishedListener listener, String extraData) {
            flows.add(sku);
            // Reports success synchronously with a Purchase for the same SKU, so the menu's finish
            // listener has run before Player.tap's 800 ms wait even starts.
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Paid."), new Purchase(sku));
        }
    }

    @Before
    public void bannerDeclined() {
        // commit() writes synchronously, so the activity that each test builds next already sees
        // the declined banner.
        Player.prefs().edit().putBoolean("banner", false).commit();
    }

    /**
     * Tests read sign-in state ("signedIn") and unlocked achievements (keys "achievement:" plus a
     * name) from this file, and write signedIn here to start a test signed in.
     */
    private static SharedPreferences playGames() {
        return Player.context().getSharedPreferences("play_games_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * The balance is written before the activity is built so the menu shows it at start; the
     * activity is returned after launchMenu's 600 ms wait.
     */
    private static Interface launch(int balance) {
        Player.prefs().edit().putInt("totalPoints", balance).commit();
        return Player.launchMenu().get();
    }

    private static void assertSees(Activity activity, String... texts) {
        List<String> seen = Player.texts(activity);
        // All texts must be visible at the same moment; on failure the message lists everything
        // that was seen.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(texts)));
    }

    private static void assertNotSeen(Activity activity, String text) {
        // Player.texts is called twice, once for the failure message and once for the check.
        assertFalse(Player.texts(activity).toString(), Player.texts(activity).contains(text));
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        // Waits the same 800 ms a tap does, so the screen change has finished before the next
        // assertion.
        Player.idle(800);
    }

    /** The dialog on screen, or null. */
    private static Dialog dialog() {
        // A dismissed dialog can still be the latest one, so only a showing dialog counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(int id) {
        // Needs a dialog on screen: with none, dialog() returns null and this throws
        // NullPointerException.
        dialog().findViewById(id).performClick();
        // 100 ms lets the click's posted work, such as a dismissal or a toast, run before the
        // caller checks.
        Player.idle(100);
    }

    private static String toast() {
        // Null when no toast has been shown; storeBuysThroughBillingOnlyWhenPaid relies on this
        // before any purchase succeeds.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started(Activity activity) {
        // Each call removes one intent from the shadow's queue, so successive calls return
        // successive starts and a click that starts nothing yields null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first Text whose string is exactly equal, ignoring visibility,
     * alpha and camera bounds, unlike Player.texts. It is used to read the faded Remove ads
     * label's alpha.
     */
    private static Text text(Entity entity, String string) {
        if (entity instanceof Text && ((Text) entity).getText().toString().equals(string)) {
            return (Text) entity;
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            Text found = text(entity.getChildByIndex(i), string);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheMenuWithTheBannerSignedOutElseTheOtherAppsDialog() {
        // With the key gone the sign-in banner shows over the menu (promobutton03 is one of its
        // buttons), and enterTime is not written while it is up.
        Player.prefs().edit().remove("banner").commit();
        Interface menu = launch(4321);
        assertSees(menu, "HEX PATH", "New game", "Settings", "Colour themes", "Online services", "Store", "4321");
        assertNotNull(dialog().findViewById(R.id.promobutton03));
        assertFalse(Player.prefs().contains("enterTime"));

        playGames().edit().putBoolean("signedIn", true).commit();
        Player.prefs().edit().putInt("enterTime", 2).commit();
        // Drops the banner dialog from the first launch so that dialog() only sees what the
        // launches below open.
        ShadowDialog.reset();
        Player.launchMenu();
        // Signed in and starting with enterTime 2: the first launch shows nothing, the second
        // shows the other-apps dialog, resets enterTime to 0 and counts one showing.
        assertNull(dialog());
        Player.launchMenu();
        assertNotNull(dialog().findViewById(R.id.app0Button));
        assertEquals(0, Player.prefs().getInt("enterTime", -1));
        assertEquals(1, Player.prefs().getInt("shownTimes", -1));
    }

    @Test
    public void bannerSignsInLaterOrNever() {
        Player.prefs().edit().remove("banner").commit();
        Player.launchMenu();
        // promobutton02 closes the banner without recording a choice, so it shows again on the
        // next launch.
        click(R.id.promobutton02);
        assertNull(dialog());
        assertFalse(Player.prefs().contains("banner"));
        Player.launchMenu();
        assertNotNull(dialog().findViewById(R.id.promobutton03));
        // promobutton03 records banner=false without signing in; promobutton01 below records it
        // and signs in.
        click(R.id.promobutton03);
        assertNull(dialog());
        assertFalse(Player.prefs().getBoolean("banner", true));
        assertFalse(playGames().getBoolean("signedIn", false));

        Player.prefs().edit().remove("banner").commit();
        Player.launchMenu();
        click(R.id.promobutton01);
        assertNull(dialog());
        assertFalse(Player.prefs().getBoolean("banner", true));
        assertTrue(playGames().getBoolean("signedIn", false));
    }

    @Test
    public void otherAppsDialogOpensStorePagesAndOffersNeverAfterThreeShowings() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.cyrevia.arcagon";
        // With this package installed, its button reads "Already installed" but still links to its
        // store page.
        shadowOf(Player.context().getPackageManager()).installPackage(installed);
        // Both counters at 3 make the dialog show on this launch, and with shownTimes at 3 the
        // never button stays hidden.
        Player.prefs().edit().putInt("enterTime", 3).putInt("shownTimes", 3).commit();
        Interface menu = Player.launchMenu().get();
        assertEquals(View.GONE, dialog().findViewById(R.id.neverButton).getVisibility());
        assertEquals("Worm puzzle", ((TextView) dialog().findViewById(R.id.app0Button)).getText().toString());
        assertEquals("Already installed", ((TextView) dialog().findViewById(R.id.app1Button)).getText().toString());
        int[] buttons = {R.id.app0Button, R.id.app1Button, R.id.app2Button, R.id.app3Button};
        String[] apps = {"pullyworms", "arcagon", "simplysudoku", "damnlines"};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            // The buttons open the market details pages in order; started() takes one intent per
            // click.
            assertEquals("market://details?id=com.cyrevia." + apps[i], started(menu).getDataString());
        }
        // Later closes the dialog and keeps showOtherAppsDialog at true.
        click(R.id.laterButton);
        assertNull(dialog());
        assertTrue(Player.prefs().getBoolean("showOtherAppsDialog", true));

        // Only enterTime is set back; the showing above has already counted, so this time the
        // never button is visible.
        Player.prefs().edit().putInt("enterTime", 3).commit();
        Player.launchMenu();
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.neverButton).getVisibility());
        click(R.id.neverButton);
        assertNull(dialog());
        assertFalse(Player.prefs().getBoolean("showOtherAppsDialog", true));
    }

    @Test
    public void levelSelectBrowsesBuysAndStartsAnUnlockedLevel() {
        Interface menu = launch(600);
        Player.tap(menu, 360, 600);
        assertSees(menu, "Hex", "Start game", "More currency");
        assertNotSeen(menu, "HEX PATH");
        // Arrow taps at y 450 browse levels (620 forward, 100 back), 360,430 buys the level shown
        // and 360,900 starts it.
        Player.tap(menu, 620, 450);
        assertSees(menu, "Parallels", "5000");
        Player.tap(menu, 100, 450);
        Player.tap(menu, 100, 450);
        assertSees(menu, "Triangle", "500");
        Player.tap(menu, 360, 900);
        assertEquals("Unlock this level first", toast());
        // Buying Triangle leaves 600 - 500 = 100, so the price label goes and the balance reads
        // 100.
        Player.tap(menu, 360, 430);
        assertSees(menu, "Triangle", "100");
        assertNotSeen(menu, "500");
        Player.tap(menu, 100, 450);
        // Five hex costs 750 against a balance of 100, so the purchase is refused and both labels
        // stay.
        Player.tap(menu, 360, 430);
        assertEquals("Not enough currency", toast());
        assertSees(menu, "Five hex", "750", "100");

        // More currency opens the store over level select, and the back button returns to the same
        // level rather than the main menu.
        Player.tap(menu, 360, 1000);
        assertSees(menu, "Remove ads", "+10000");
        assertNotSeen(menu, "Start game");
        Player.tap(menu, 50, 50);
        assertSees(menu, "Five hex", "Start game");
        assertNotSeen(menu, "Remove ads");

        // One step forward from Five hex is the bought level, which starts as level 1, is saved as
        // "level" and finishes the menu.
        Player.tap(menu, 620, 450);
        Player.tap(menu, 360, 900);
        Intent start = started(menu);
        assertEquals(Game.class.getName(), start.getComponent().getClassName());
        assertEquals(1, start.getIntExtra("level", -1));
        assertEquals(1, Player.prefs().getInt("level", 0));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsToggleTutorialMusicAndSoundSaved() {
        Interface menu = Player.launchMenu().get();
        Player.tap(menu, 360, 700);
        assertSees(menu, "Tutorial: on", "Music: on", "Sound: on");
        assertNotSeen(menu, "New game");
        // Each settings row toggles on tap: 700 tutorial, 800 music, 900 sound; each flips a
        // boolean of the same name, and all three default to on.
        Player.tap(menu, 360, 700);
        Player.tap(menu, 360, 800);
        Player.tap(menu, 360, 900);
        assertSees(menu, "Tutorial: off", "Music: off", "Sound: off");
        assertFalse(Player.prefs().getBoolean("tutorial", true));
        assertFalse(Player.prefs().getBoolean("music", true));
        assertFalse(Player.prefs().getBoolean("sound", true));
        Player.tap(menu, 360, 900);
        assertSees(menu, "Sound: on");
        assertTrue(Player.prefs().getBoolean("sound", false));
    }

    @Test
    public void themesBrowseBuySelectAndRestartInTheChosenBackground() {
        Interface menu = launch(2100);
        Player.tap(menu, 360, 800);
        assertSees(menu, "Colour theme", "Static", "More currency");
        // Taps at y 200 browse tile themes and 300 buys or selects one; taps at y 600 browse
        // background themes and 830 buys or selects one.
        Player.tap(menu, 620, 200);
        assertSees(menu, "750");
        Player.tap(menu, 360, 300);
        // The first tap buys for 750 (2100 - 750 = 1350 left), and the second selects, storing
        // tile theme 6.
        Player.tap(menu, 360, 300);
        assertEquals(6, Player.prefs().getInt("selectedTileTheme", 0));
        ColorManager colours = new ColorManager();
        colours.setTileThemeColors(6);
        // The menu's tiles take the new tile colour at once, without a restart.
        assertEquals(colours.getTileBackgroundColor(), menu.tileList.get(2).tileBackground.getColor());
        Player.tap(menu, 620, 600);
        assertSees(menu, "Fading", "5000", "1350");
        Player.tap(menu, 360, 830);
        // Fading costs 5000 against 1350, so the purchase is refused.
        assertEquals("Not enough currency", toast());

        // The store entry at y 970 on this screen; the back key returns to the same theme.
        Player.tap(menu, 360, 970);
        assertSees(menu, "+10000");
        back(menu);
        assertSees(menu, "Colour theme", "Fading");
        Player.tap(menu, 100, 600);
        Player.tap(menu, 100, 600);
        assertSees(menu, "Static", "1250");
        // Static costs 1250 against 1350, leaving the 100 shown; the next tap selects it, which
        // saves theme 1 and restarts the menu.
        Player.tap(menu, 360, 830);
        assertSees(menu, "100");
        Player.tap(menu, 360, 830);
        assertEquals(1, Player.prefs().getInt("selectedTheme", 0));
        assertTrue(menu.isFinishing());
        // The started intent is the restart. Building an activity from it and waiting 600 ms, as
        // launchMenu does, shows the new background on the scene's first child.
        Interface restarted = Robolectric.buildActivity(Interface.class, started(menu)).setup().get();
        Player.idle(600);
        colours.setThemeColors(1);
        assertEquals(colours.getBackgroundColor(), restarted.getEngine().getScene().getChildByIndex(0).getColor());
    }

    @Test
    public void onlineServicesSignInOpenScreensAndSignOut() {
        Interface menu = Player.launchMenu().get();
        Player.tap(menu, 360, 900);
        assertSees(menu, "Sign in");
        assertNotSeen(menu, "New game");
        // Signing in returns straight to the main menu; reopening online services then offers
        // achievements, leaderboards and sign-out instead.
        Player.tap(menu, 360, 790);
        assertTrue(playGames().getBoolean("signedIn", false));
        assertSees(menu, "New game");
        assertNotSeen(menu, "Sign in");
        Player.tap(menu, 360, 900);
        assertSees(menu, "Achievements", "Leaderboards", "Sign out");
        assertNotSeen(menu, "Sign in");
        Player.tap(menu, 360, 700);
        // started() consumes each intent, so every screen tap is checked against its own start.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started(menu).getAction());
        Player.tap(menu, 360, 800);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started(menu).getAction());
        // Signing out clears signedIn and returns to the main menu.
        Player.tap(menu, 360, 900);
        assertFalse(playGames().getBoolean("signedIn", true));
        assertSees(menu, "New game");
        assertNotSeen(menu, "Sign out");
    }

    @Test
    public void storeBuysThroughBillingOnlyWhenPaid() {
        Interface menu = Player.launchMenu().get();
        Player.tap(menu, 360, 1000);
        // Taps all four store rows (600 remove ads, 700, 800, 900 currency packs) with the default
        // helper: no ad change, balance stays 0 and no toast.
        for (int y = 600; y <= 900; y += 100) {
            Player.tap(menu, 360, y);
        }
        assertTrue(Player.prefs().getBoolean("showAd", true));
        assertEquals(0, Player.prefs().getInt("totalPoints", -1));
        assertNull(toast());

        PaidBilling billing = new PaidBilling(menu);
        // Set directly on the field, so every later store tap goes through PaidBilling.
        menu.mBilling = billing;
        Player.tap(menu, 360, 700);
        assertEquals("10000 currency added", toast());
        Player.tap(menu, 360, 800);
        assertEquals("30000 currency added", toast());
        Player.tap(menu, 360, 900);
        assertEquals("60000 currency added", toast());
        // 0 + 10000 + 30000 + 60000 = 100000, also shown on screen.
        assertEquals(100000, Player.prefs().getInt("totalPoints", -1));
        assertSees(menu, "100000");
        Player.tap(menu, 360, 600);
        assertFalse(Player.prefs().getBoolean("showAd", true));
        // Once ads are removed the label is dimmed to half alpha, and the next tap starts no
        // purchase flow.
        assertEquals(0.5f, text(menu.getEngine().getScene(), "Remove ads").getAlpha(), 0.01f);
        Player.tap(menu, 360, 600);
        assertEquals(Arrays.asList("com.cyrevia.tangled.cents1", "com.cyrevia.tangled.cents2",
                "com.cyrevia.tangled.cents3", "com.cyrevia.tangled.removeads"), billing.flows);
    }

    @Test
    public void promoCodeGoesToBatchAndARefusalShowsPromoWrong() {
        Interface menu = Player.launchMenu().get();
        // The present icon opens the code dialog.
        Player.tap(menu, 360, 48);
        ((EditText) dialog().findViewById(R.id.editPromoText1)).setText("GIFT2024");
        dialog().findViewById(R.id.promobutton01).performClick();
        // Checked before idling: the refusal reaches the listener through the main looper, so the
        // progress dialog is still up until it runs.
        assertTrue(dialog() instanceof ProgressDialog);
        Player.idle(100);
        assertNull(dialog());
        assertEquals("This code is not valid", toast());
    }

    @Test
    public void automaticOfferRemovesAdsAndAddsCoins() {
        Interface menu = launch(100);
        // The offer's ADS feature clears showAd, its 500 COINS are added to the 100 already held
        // (600), and its reward_message is shown as a toast.
        menu.onRedeemAutomaticOffer(new Offer(Collections.singletonList(new Feature("ADS", "")),
                Collections.singletonList(new Resource("COINS", 500)),
                Collections.singletonMap("reward_message", "Thanks for playing")));
        assertFalse(Player.prefs().getBoolean("showAd", true));
        assertEquals(600, Player.prefs().getInt("totalPoints", -1));
        assertSees(menu, "600");
        assertEquals("Thanks for playing", toast());
    }

    @Test
    public void backButtonAndBackKeyLeaveEachScreen() {
        Interface menu = Player.launchMenu().get();
        Player.tap(menu, 360, 700);
        // The on-screen back button (50,50) and the back key both return each screen to the one it
        // was opened from.
        Player.tap(menu, 50, 50);
        assertSees(menu, "New game");
        Player.tap(menu, 360, 900);
        back(menu);
        assertSees(menu, "New game");
        assertNotSeen(menu, "Sign in");
        Player.tap(menu, 360, 600);
        Player.tap(menu, 360, 1000);
        // Back from the store opened in level select returns to level select, and back again
        // returns to the main menu.
        back(menu);
        assertSees(menu, "Start game");
        back(menu);
        assertSees(menu, "New game");
        Player.tap(menu, 360, 800);
        // The store opened from themes returns to themes through the back button as well.
        Player.tap(menu, 360, 970);
        Player.tap(menu, 50, 50);
        assertSees(menu, "Colour theme");
        Player.tap(menu, 50, 50);
        assertSees(menu, "New game");
        Player.tap(menu, 360, 1000);
        back(menu);
        assertSees(menu, "New game");
        assertNotSeen(menu, "Remove ads");
        assertFalse(menu.isFinishing());
        // The back key on the main menu finishes the activity; on any other screen it must not.
        back(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void achievementsAreSentOnlyWhenSignedIn() {
        Interface menu = launch(5000);
        Player.tap(menu, 360, 600);
        Player.tap(menu, 100, 450);
        Player.tap(menu, 360, 430);
        Player.tap(menu, 50, 50);
        Player.tap(menu, 360, 800);
        // While signed out, a level and a tile theme are bought, yet nothing at all, not even
        // signedIn, is written to the Play Games file.
        Player.tap(menu, 100, 200);
        Player.tap(menu, 360, 300);
        assertTrue(Player.prefs().getBoolean("purchasedTileTheme1", false));
        assertEquals("[]", playGames().getAll().keySet().toString());

        playGames().edit().putBoolean("signedIn", true).commit();
        // After signing in, launching the menu reports the level bought while signed out.
        menu = Player.launchMenu().get();
        assertTrue(playGames().getBoolean("achievement:achievement_unlocked_triangle", false));
        Player.tap(menu, 360, 600);
        Player.tap(menu, 100, 450);
        Player.tap(menu, 100, 450);
        Player.tap(menu, 360, 430);
        // Buying a second level, buying a tile theme and removing ads each report their own
        // achievement while signed in.
        assertTrue(playGames().getBoolean("achievement:achievement_unlocked_five_hex", false));
        Player.tap(menu, 50, 50);
        Player.tap(menu, 360, 800);
        Player.tap(menu, 100, 200);
        Player.tap(menu, 100, 200);
        Player.tap(menu, 360, 300);
        assertTrue(playGames().getBoolean("achievement:achievement_color_me", false));
        Player.tap(menu, 50, 50);
        Player.tap(menu, 360, 1000);
        menu.mBilling = new PaidBilling(menu);
        Player.tap(menu, 360, 600);
        assertTrue(playGames().getBoolean("achievement:achievement_dev_support", false));
    }
}
