/*
 * Runs the game's menu activity on AndEngine: a single scene holds the header, main menu, level
 * picker, colour-theme chooser, settings, store and online-services panels. Each panel is built
 * once at load time, then slides or fades in and out while its touch rectangles are registered or
 * unregistered on the scene. Boolean panel flags record what is on screen, so the on-screen back
 * arrow and the system back key can reverse the last transition. Balance, unlocked levels,
 * purchased and selected themes and toggles persist in the "Tangled" SharedPreferences file.
 * In-app billing flows from purchase to consume to a currency credit, Batch redeems codes and
 * offers, and Play Games services handle sign-in and achievements.
 */
package com.cyrevia.tangled;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.BatchUnlockListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.google.android.gms.games.Games;
import com.cyrevia.tangled.util.IabHelper;
import com.cyrevia.tangled.util.IabResult;
import com.cyrevia.tangled.util.Inventory;
import com.cyrevia.tangled.util.Purchase;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseStrongInOut;

/**
 * The activity implements BatchUnlockListener so that Batch can hand automatic offers to
 * onRedeemAutomaticOffer once BatchCreate registers this instance as the unlock listener.
 */
public class Interface extends GBaseGameActivity implements BatchUnlockListener {
    /**
     * Logical camera width; every layout coordinate in this class assumes a 720-unit-wide portrait
     * canvas, so horizontal centring is written as CAMERA_WIDTH / 2 = 360 minus half an element's
     * width.
     */
    private static int CAMERA_WIDTH = 720;
    /**
     * Replaced in onCreateEngineOptions by a height matching the device's aspect ratio; 1200 only
     * holds until then, and being static the value is shared by any later instance of the
     * activity.
     */
    private static int CAMERA_HEIGHT = 1200;
    /**
     * Holds the current background, HUD, button and mesh colours; it must receive the saved theme
     * before loadScenes runs, because every sprite and button copies its colour from here at
     * creation time.
     */
    private ColorManager colorManager = new ColorManager();
    /**
     * Produces the connection layout and the per-connection rotation and shape codes that drawTile
     * and generateMesh turn into preview tile meshes.
     */
    private Calculations calculate = new Calculations();
    /**
     * Converts hex grid coordinates into pixel positions; used for the preview tiles and for the
     * 11 by 18 level background grid.
     */
    private TileGrid tileGrid = new TileGrid();
    /**
     * Supplies the vertex buffers for hexagon backgrounds and connection line strips that the
     * preview and level meshes are built from.
     */
    private TileMeshBuffers tileMeshBuffers = new TileMeshBuffers();
    /**
     * Each atlas/region pair below is filled from one PNG in loadResources; the atlas sizes there
     * match the image sizes, so the region always sits at 0,0 and covers the whole atlas.
     */
    private BitmapTextureAtlas myLogoAtlas;
    private ITextureRegion myLogoRegion;
    private BitmapTextureAtlas myHexAtlas;
    private ITextureRegion myHexRegion;
    private BitmapTextureAtlas myHexBackgroundAtlas;
    private ITextureRegion myHexBackgroundRegion;
    private BitmapTextureAtlas myInterfaceButtonAtlas;
    private ITextureRegion myInterfaceButtonRegion;
    private BitmapTextureAtlas myLeftTurnAtlas;
    private ITextureRegion myLeftTurnRegion;
    private BitmapTextureAtlas myRightTurnAtlas;
    private ITextureRegion myRightTurnRegion;
    private BitmapTextureAtlas myCenterAtlas;
    private ITextureRegion myCenterRegion;
    private BitmapTextureAtlas mySelectorAtlas;
    private ITextureRegion mySelectorRegion;
    private BitmapTextureAtlas myLockAtlas;
    private ITextureRegion myLockRegion;
    private BitmapTextureAtlas myTickAtlas;
    private ITextureRegion myTickRegion;
    private BitmapTextureAtlas myOtherAppsAtlas;
    private ITextureRegion myOtherAppsRegion;
    private BitmapTextureAtlas myOtherApp1Atlas;
    private ITextureRegion myOtherApp1Region;
    private BitmapTextureAtlas myOtherApp2Atlas;
    private ITextureRegion myOtherApp2Region;
    private BitmapTextureAtlas myOtherApp3Atlas;
    private ITextureRegion myOtherApp3Region;
    private BitmapTextureAtlas mySignInAtlas;
    private ITextureRegion mySignInRegion;
    private BitmapTextureAtlas myPresentAtlas;
    private ITextureRegion myPresentRegion;
    /**
     * Four fonts created in loadResources: bold 28, regular 28, regular 64 for the title, and
     * regular 32, each with its own 512 by 512 texture.
     */
    private Font gameFont;
    private Font gameFontLight;
    private Font gameFontLarge;
    private Font gameFontRegular;
    /**
     * Placeholder scene handed to the engine in onCreateScene; it only shows the theme background
     * until the timer in onPopulateScene swaps in mGameScene.
     */
    protected Scene scene;
    /**
     * Camera sized in onCreateEngineOptions; its width and height define the coordinate space all
     * panels are laid out in.
     */
    protected SmoothCamera mCamera;
    /**
     * The real menu scene built by loadScenes; every panel attaches its entities and registers its
     * touch areas here.
     */
    protected Scene mGameScene;
    /**
     * Full-screen rectangle attached first in loadScenes so it is drawn beneath everything else,
     * painted with the theme background colour.
     */
    private Rectangle sceneBg;
    /**
     * The Rectangle fields below are never attached to the scene, so they are not drawn; they only
     * act as hit areas, and a panel is interactive exactly while its rectangles are registered
     * with mGameScene.
     */
    private Rectangle backButtonTouch;
    private Rectangle startGameTouch;
    private Rectangle purchaseTouch;
    private Rectangle purchaseMoreTouch;
    private Rectangle moreCurrencyTouch;
    private Rectangle mainMenu0Touch;
    private Rectangle mainMenu1Touch;
    private Rectangle mainMenu2Touch;
    private Rectangle mainMenu3Touch;
    private Rectangle mainMenu4Touch;
    private Rectangle themeLeftTouch;
    private Rectangle themeRightTouch;
    private Rectangle tileThemeLeftTouch;
    private Rectangle tileThemeRightTouch;
    private Rectangle purchaseThemeTouch;
    private Rectangle purchaseTileThemeTouch;
    private Rectangle settings0Touch;
    private Rectangle settings1Touch;
    private Rectangle settings2Touch;
    private Rectangle store0Touch;
    private Rectangle store1Touch;
    private Rectangle store2Touch;
    private Rectangle store3Touch;
    private Rectangle online0Touch;
    private Rectangle online1Touch;
    private Rectangle online2Touch;
    private Rectangle presentTouch;
    /**
     * Player toggles, overwritten from preferences in loadScenes; sound gates playMenuButtonSound,
     * and showAds decides whether the remove-ads store button stays tappable.
     */
    private Boolean sound = true;
    private Boolean music = true;
    private Boolean tutorial = true;
    private Boolean showAds = true;
    /**
     * Panel flags read by the back arrow and onBackPressed to decide which transition to reverse;
     * each is set by its animate-in method and cleared by its animate-out method.
     */
    private Boolean menuShown = true;
    private Boolean levelShown = false;
    private Boolean settingsShown = false;
    private Boolean colorShown = false;
    private Boolean onlineShown = false;
    private Boolean storeShown = false;
    /**
     * Record which panel opened the store through a "more currency" button, so that backing out of
     * the store returns there instead of to the main menu; cleared when that return happens.
     */
    private Boolean fromTheme = false;
    private Boolean fromLevel = false;
    private Sprite logo;
    private Text logoText;
    private Text signInText;
    private Text signInDescriptionText;
    private Text hexCentsText;
    private Sprite hexCentsSprite;
    private Sprite backButton;
    private Sprite signInSprite;
    private Sprite presentSprite;
    /**
     * Buttons are appended in creation order, so index 0 is the top button and the touch handlers
     * address them by these fixed indices.
     */
    ArrayList<InterfaceButton> mainMenuButton = new ArrayList<InterfaceButton>();
    /**
     * Holds the single "more currency" button of the colour-theme chooser.
     */
    ArrayList<InterfaceHexCentButton> chooserButton = new ArrayList<InterfaceHexCentButton>();
    /**
     * Two theme chooser copies used as a carousel: one is on screen while the other waits off to
     * the right, and each arrow tap swaps their roles.
     */
    ArrayList<InterfaceThemeChooser> themeChooser = new ArrayList<InterfaceThemeChooser>();
    /**
     * Carousel pair of unlock/select bars for the tile theme; index 1 starts parked off screen
     * like the chooser copies.
     */
    ArrayList<InterfacePurchaseButton> purchaseButtonTile = new ArrayList<InterfacePurchaseButton>();
    ArrayList<InterfacePurchaseButton> purchaseButtonTheme = new ArrayList<InterfacePurchaseButton>();
    /**
     * Four preview tiles: indices 0 and 1 form the tile-theme carousel at grid (5,1), and indices
     * 2 and 3 form the colour-theme preview at grid (5,5).
     */
    ArrayList<InterfaceTile> tileList = new ArrayList<InterfaceTile>();
    /**
     * Theme indices being browsed in the chooser; they start at the saved selection but can differ
     * from it until the player confirms with the purchase bar.
     */
    private int theme = 0;
    private int themeTile = 0;
    private Text chooserHeader;
    private Sprite leftSelectorTheme;
    private Sprite rightSelectorTheme;
    private Sprite leftSelectorTile;
    private Sprite rightSelectorTile;
    /**
     * Three settings buttons in order tutorial, music, sound; the settings touch handlers depend
     * on that order.
     */
    ArrayList<InterfaceButton> settingsButton = new ArrayList<InterfaceButton>();
    ArrayList<InterfaceButton> storeButton = new ArrayList<InterfaceButton>();
    /**
     * Currency pack buttons for +10000, +30000 and +60000, in the same order as store1Touch to
     * store3Touch.
     */
    ArrayList<InterfaceHexCentButton> storeButton1 = new ArrayList<InterfaceHexCentButton>();
    /**
     * Carousel pair of level previews, swapped by the level arrows exactly like the theme
     * choosers.
     */
    ArrayList<InterfaceLevelSelect> levelSelect = new ArrayList<InterfaceLevelSelect>();
    ArrayList<InterfacePurchaseButton> levelSelectPurchaseButton = new ArrayList<InterfacePurchaseButton>();
    ArrayList<InterfaceButton> levelSelectButton = new ArrayList<InterfaceButton>();
    ArrayList<InterfaceHexCentButton> levelSelectButton1 = new ArrayList<InterfaceHexCentButton>();
    /**
     * Arrow sprites of the level picker, parked at x = -500 until animateInLevelSelect slides them
     * to 100 and 603.
     */
    private Sprite levelLeft;
    private Sprite levelRight;
    private Text levelName;
    private Rectangle levelLeftTouch;
    private Rectangle levelRightTouch;
    /**
     * Index into the levelNames string array of the level being browsed; it starts from the last
     * level the player launched, stored under the "level" preference.
     */
    private int level = 0;
    /**
     * Achievements, leaderboards and sign-out buttons, shown only while the player is signed in.
     */
    ArrayList<InterfaceButton> onlineServicesButton = new ArrayList<InterfaceButton>();
    /**
     * Click sound loaded in loadResources; it stays null if the asset cannot be read.
     */
    private Sound mButtonPress;
    /**
     * Billing helper created in billing() and disposed and cleared in onDestroy; the listeners
     * below read it to tell whether billing is still alive.
     */
    IabHelper mBilling;
    /**
     * Runs after billing setup and restores purchase state at each launch: it re-applies ad
     * removal if the remove-ads product is owned, and consumes any currency pack still owned so
     * that its amount is credited through mConsumeFinishedListener.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query changes nothing, so the stored showAd flag and the balance stay as
            // they were.
            if (result.isFailure()) {
                return;
            } else {
                // Each product id is checked separately, so one inventory can yield ad removal
                // plus up to three pending currency credits.
                Boolean mIsPremium = inventory.hasPurchase("com.cyrevia.tangled.removeads");
                Boolean mIsCents1 = inventory.hasPurchase("com.cyrevia.tangled.cents1");
                Boolean mIsCents2 = inventory.hasPurchase("com.cyrevia.tangled.cents2");
                Boolean mIsCents3 = inventory.hasPurchase("com.cyrevia.tangled.cents3");
                SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = settings.edit();
                // Ad removal is applied to memory, preferences and the store at once;
                // unregistering store0Touch stops the remove-ads button from starting a second
                // purchase of the same product.
                if (mIsPremium) {
                    prefEditor.putBoolean("showAd", false);
                    showAds = false;
                    storeButton.get(0).deactivateButton();
                    mGameScene.unregisterTouchArea(store0Touch);
                }
                // A currency pack still in the inventory was bought but not yet consumed;
                // consuming it now lets the consume listener add its amount, so an interrupted
                // purchase is credited on the next launch.
                if (mIsCents1) {
                    mBilling.consumeAsync(inventory.getPurchase("com.cyrevia.tangled.cents1"), mConsumeFinishedListener);
                }
                if (mIsCents2) {
                    mBilling.consumeAsync(inventory.getPurchase("com.cyrevia.tangled.cents2"), mConsumeFinishedListener);
                }
                if (mIsCents3) {
                    mBilling.consumeAsync(inventory.getPurchase("com.cyrevia.tangled.cents3"), mConsumeFinishedListener);
                }
                // Commits whatever was put above; when the remove-ads product is not owned the
                // editor holds no change.
                prefEditor.commit();
            }
        }
    };
    /**
     * Handles the result of launchPurchaseFlow: the remove-ads product is applied directly, while
     * currency packs are consumed first and credited only when consumption succeeds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // The editor is only written to in the remove-ads branch; the other branches leave
            // preferences untouched.
            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = settings.edit();
            // With billing disposed or a failed purchase nothing happens; the two empty branches
            // stop the product id checks from running on a null or failed purchase.
            if (mBilling == null) {
            } else if (result.isFailure()) {
            } else if (purchase.getSku().equals("com.cyrevia.tangled.removeads")) {
                // The achievement is attempted before the flag is saved; it only unlocks if the
                // player is signed in at this moment.
                devSupportAchievements();
                prefEditor.putBoolean("showAd", false);
                showAds = false;
                storeButton.get(0).deactivateButton();
                mGameScene.unregisterTouchArea(store0Touch);
                prefEditor.commit();
            } else if (purchase.getSku().equals("com.cyrevia.tangled.cents1")) {
                // Currency packs are consumable products, so they are consumed right after
                // purchase, both to credit them and so the same product can be bought again.
                mBilling.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("com.cyrevia.tangled.cents2")) {
                mBilling.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("com.cyrevia.tangled.cents3")) {
                mBilling.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };
    /**
     * Credits a consumed pack: cents1 adds 10000, cents2 adds 30000 and cents3 adds 60000. For
     * example a balance of 2500 after consuming cents2 becomes 32500, which updateCurrency then
     * redraws and saves.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // A failed consume adds nothing; the purchase stays owned and mGotInventoryListener
            // retries the consume on the next launch.
            if (result.isSuccess()) {
                if (purchase.getSku().equals("com.cyrevia.tangled.cents1")) {
                    // Adds to the in-memory balance first; updateCurrency then writes the new
                    // total to the "totalPoints" preference.
                    currencyValue = currencyValue + 10000;
                    updateCurrency();
                    // The confirmation toast is posted with runOnUiThread so that it is shown on
                    // the UI thread whatever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.currencyAdded10), Toast.LENGTH_LONG);
                            redtoast.show();
                        }
                    });
                }
                if (purchase.getSku().equals("com.cyrevia.tangled.cents2")) {
                    currencyValue = currencyValue + 30000;
                    updateCurrency();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.currencyAdded30), Toast.LENGTH_LONG);
                            redtoast.show();
                        }
                    });
                }
                if (purchase.getSku().equals("com.cyrevia.tangled.cents3")) {
                    currencyValue = currencyValue + 60000;
                    updateCurrency();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.currencyAdded60), Toast.LENGTH_LONG);
                            redtoast.show();
                        }
                    });
                }
                // Log lines only; they do not affect the credit above.
                Log.d("consumedProduct", "yes");
                Log.d("consumedProduct", String.valueOf(purchase));
            } else {
                // Only logged here; no currency is credited and no message is shown to the player.
                Log.d("consumedProduct", "no");
            }
        }
    };
    /**
     * In-memory currency balance, loaded from "totalPoints" in setCurrency; code that changes it
     * must call updateCurrency afterwards, which both redraws the counter and saves the value.
     */
    private int currencyValue;
    /**
     * Set while the sign-in dialog is shown in this launch, so the other-apps dialog is skipped
     * and its launch counter is not advanced.
     */
    private Boolean logInDialogShown = false;
    /**
     * Launches counted since the other-apps dialog last appeared; loadScenes resets it to 0 when
     * the dialog is shown.
     */
    private int enterTime = 0;
    /**
     * Number of times the other-apps dialog has been shown; once it exceeds 3 the dialog offers
     * its "never" button.
     */
    private int shownTimes = 0;
    /**
     * Loaded from the "showOtherAppsDialog" preference, which the dialog's "never" button sets to
     * false for good.
     */
    private Boolean showOtherAppsDialog = true;

    /**
     * Supplies the layout the base activity inflates; it must contain the render surface view
     * named by getRenderSurfaceViewID.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    /**
     * Identifies the render surface view inside the game layout, where AndEngine draws.
     */
    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.gameview;
    }

    /**
     * Sizes the camera to the screen's aspect ratio with a fixed width of 720. For a 1080 by 1920
     * display the ratio is 1920 / 1080 = 1.778, so CAMERA_HEIGHT becomes 720 × 1.778 = 1280; a
     * 1920 by 1080 reading is swapped first and gives the same result.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        // Real pixel size of the default display, used only for the aspect ratio and not as the
        // camera size.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int viewWidth = dm.widthPixels;
        int viewHeight = dm.heightPixels;
        // The screen is locked to portrait, so whichever side is longer is treated as the height
        // even if the metrics were read in landscape.
        if (viewWidth > viewHeight) {
            int width1 = viewWidth;
            int height1 = viewHeight;
            viewWidth = height1;
            viewHeight = width1;
        }
        // Height over width, at least 1 after the swap above.
        float ratio = (float) viewHeight / (float) viewWidth;
        float screenHeight = CAMERA_WIDTH * ratio;
        // Truncates to an int, so a fractional height such as 1279.99 becomes 1279.
        CAMERA_HEIGHT = (int) screenHeight;
        // SmoothCamera with maximum x and y velocities of 10 and 5 and a zoom factor change of 5;
        // this class never moves or zooms it.
        mCamera = new SmoothCamera(0.0f, 0.0f, CAMERA_WIDTH, CAMERA_HEIGHT, 10, 5, 5);
        // Fullscreen, fixed portrait; RatioResolutionPolicy keeps the 720-wide aspect,
        // letterboxing if the surface differs from it.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        // Multisampling smooths the edges of the hex meshes and rectangles, which are drawn as
        // geometry rather than textures.
        engineOptions.getRenderOptions().setMultiSampling(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Multi-touch is enabled; each touch area only reacts to its own down and up events.
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        return engineOptions;
    }

    /**
     * Sets the asset folders for graphics and fonts and reports completion straight away; the real
     * loading is deferred to loadResources, which the timer in onPopulateScene calls.
     */
    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // These base paths are prefixed to every file name passed to createFromAsset later, so
        // "logo.png" is read from gfx/logo.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("font/");
        final BitmapTextureAtlas texture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Reporting completion without loading lets the engine show the placeholder scene
        // immediately.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * Creates the placeholder scene and applies the saved theme indices to colorManager before any
     * coloured entity exists, so both this background and everything loadScenes builds pick up the
     * selected colours.
     */
    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // Logs frames per second through the engine's update loop.
        this.mEngine.registerUpdateHandler(new FPSLogger());
        scene = new Scene();
        // The default theme is applied first and then the saved one read from preferences replaces
        // it.
        colorManager.setThemeColors(0);
        colorManager.setTileThemeColors(0);
        // selectedTheme and selectedTileTheme are written by selectTheme; 0 is used when nothing
        // has been chosen yet.
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        theme = settings.getInt("selectedTheme", 0);
        themeTile = settings.getInt("selectedTileTheme", 0);
        // Selecting a colour theme restarts the activity, which comes through here again, so this
        // is where a new colour theme takes effect.
        colorManager.setThemeColors(theme);
        colorManager.setTileThemeColors(themeTile);
        // The placeholder scene uses the theme background, so the switch to mGameScene, whose
        // sceneBg has the same colour, shows no flash.
        scene.setBackground(new Background(colorManager.getBackgroundColor()));
        pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
    }

    /**
     * Defers the heavy loading by one short timer tick so the engine can present the placeholder
     * scene first; the populate callback is answered immediately.
     */
    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        // A 0.01 second timer; its callback runs on the engine's update thread.
        mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() { // Delay the game loading
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Unregistering itself inside the callback makes the timer fire once rather than
                // every 0.01 seconds.
                Interface.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                // Resources must be loaded before loadScenes, since every sprite, text and sound
                // used there refers to the regions, fonts and sound created by loadResources.
                Interface.this.loadResources();
                Interface.this.loadScenes();
                try {
                    // Pauses the update thread for 50 ms before switching scenes; an interruption
                    // is only printed and the switch still happens.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // From here on the fully built menu scene is the one rendered and receiving
                // touches.
                Interface.this.mEngine.setScene(Interface.this.mGameScene);
            }
        }));
        // Lets the engine continue immediately while the timer above does the real work.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Creates one bilinear-filtered atlas per image, sized to the image, places the region at 0,0
     * and uploads it with load(); then creates the four fonts and the click sound.
     */
    public void loadResources() {
        // 370 by 394 matches the logo image, so the single region fills the atlas exactly.
        myLogoAtlas = new BitmapTextureAtlas(getTextureManager(), 370, 394, TextureOptions.BILINEAR);
        myLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myLogoAtlas, this, "logo.png", 0, 0);
        myLogoAtlas.load();
        // The hex icon is reused for the currency counter, the currency buttons and the purchase
        // bars.
        myHexAtlas = new BitmapTextureAtlas(getTextureManager(), 31, 27, TextureOptions.BILINEAR);
        myHexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myHexAtlas, this, "hex.png", 0, 0);
        myHexAtlas.load();
        myInterfaceButtonAtlas = new BitmapTextureAtlas(getTextureManager(), 74, 86, TextureOptions.BILINEAR);
        myInterfaceButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myInterfaceButtonAtlas, this, "menu_button_side.png", 0, 0);
        myInterfaceButtonAtlas.load();
        myOtherAppsAtlas = new BitmapTextureAtlas(getTextureManager(), 87, 41, TextureOptions.BILINEAR);
        myOtherAppsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myOtherAppsAtlas, this, "top_menu.png", 0, 0);
        myOtherAppsAtlas.load();
        myHexBackgroundAtlas = new BitmapTextureAtlas(getTextureManager(), 222, 231, TextureOptions.BILINEAR);
        myHexBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myHexBackgroundAtlas, this, "choser_background.png", 0, 0);
        myHexBackgroundAtlas.load();
        myLeftTurnAtlas = new BitmapTextureAtlas(getTextureManager(), 49, 58, TextureOptions.BILINEAR);
        myLeftTurnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myLeftTurnAtlas, this, "turn_left.png", 0, 0);
        myRightTurnAtlas = new BitmapTextureAtlas(getTextureManager(), 49, 58, TextureOptions.BILINEAR);
        myRightTurnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myRightTurnAtlas, this, "turn_right.png", 0, 0);
        myCenterAtlas = new BitmapTextureAtlas(getTextureManager(), 23, 59, TextureOptions.BILINEAR);
        myCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myCenterAtlas, this, "center.png", 0, 0);
        // The three atlases are uploaded together after their regions were created; each atlas is
        // independent, so the order does not matter.
        myLeftTurnAtlas.load();
        myRightTurnAtlas.load();
        myCenterAtlas.load();
        mySelectorAtlas = new BitmapTextureAtlas(getTextureManager(), 17, 20, TextureOptions.BILINEAR);
        mySelectorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mySelectorAtlas, this, "pointer.png", 0, 0);
        mySelectorAtlas.load();
        myLockAtlas = new BitmapTextureAtlas(getTextureManager(), 31, 34, TextureOptions.BILINEAR);
        myLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myLockAtlas, this, "lock.png", 0, 0);
        myLockAtlas.load();
        myTickAtlas = new BitmapTextureAtlas(getTextureManager(), 39, 29, TextureOptions.BILINEAR);
        myTickRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTickAtlas, this, "tick.png", 0, 0);
        myTickAtlas.load();
        mySignInAtlas = new BitmapTextureAtlas(getTextureManager(), 461, 80, TextureOptions.BILINEAR);
        mySignInRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mySignInAtlas, this, "google_sign_in.png", 0, 0);
        mySignInAtlas.load();
        myPresentAtlas = new BitmapTextureAtlas(getTextureManager(), 45, 47, TextureOptions.BILINEAR);
        myPresentRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myPresentAtlas, this, "present.png", 0, 0);
        myPresentAtlas.load();
        // Each font needs its own texture atlas, hence four separate 512 by 512 atlases for the
        // four fonts.
        final ITexture droidFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        final ITexture droidFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        final ITexture droidFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        final ITexture droidFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Fonts are rendered white and anti-aliased, so Text entities can be tinted with setColor;
        // button labels are later set to black this way.
        gameFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "roboto_con_bold.ttf", 28, true, Color.argb(255, 255, 255, 255));
        gameFont.load();
        gameFontLight = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture2, this.getAssets(), "roboto_con_reg.ttf", 28, true, Color.argb(255, 255, 255, 255));
        gameFontLight.load();
        gameFontLarge = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture3, this.getAssets(), "roboto_con_reg.ttf", 64, true, Color.argb(255, 255, 255, 255));
        gameFontLarge.load();
        gameFontRegular = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture4, this.getAssets(), "roboto_con_reg.ttf", 32, true, Color.argb(255, 255, 255, 255));
        gameFontRegular.load();
        // Set before createSoundFromAsset so the click sound is read from mfx/menu_click.mp3.
        SoundFactory.setAssetBasePath("mfx/");
        try {
            // The sound manager exists because onCreateEngineOptions enabled sound in the audio
            // options.
            this.mButtonPress = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "menu_click.mp3");
        } catch (final IOException e) {
            // A missing or unreadable sound is only logged, leaving mButtonPress null.
            Debug.e(e);
        }
    }

    /**
     * Builds mGameScene with every panel, reads the saved toggles, starts billing and Batch, and
     * shows at most one start-up dialog. setStore and setCurrency must run before billing(),
     * because the inventory listener touches store0Touch, storeButton and the currency text.
     */
    public void loadScenes() {
        mGameScene = new Scene();
        // Binds the move and up events to the area that received the down event, so ACTION_UP
        // reaches the same rectangle even if the finger slid off it; the press/release pattern of
        // all buttons relies on this.
        mGameScene.setTouchAreaBindingOnActionDownEnabled(true);
        // The first child, so it is drawn behind everything attached later.
        sceneBg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        sceneBg.setColor(colorManager.getBackgroundColor());
        mGameScene.attachChild(sceneBg);
        // The editor is only used for the other-apps launch counters further down.
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        // Defaults of true mean a fresh install starts with music, sound, tutorial and ads
        // enabled.
        music = (settings.getBoolean("music", true));
        sound = (settings.getBoolean("sound", true));
        tutorial = (settings.getBoolean("tutorial", true));
        level = settings.getInt("level", 0);
        showAds = (settings.getBoolean("showAd", true));
        // The "banner" flag is cleared by the sign-in dialog's sign-in and never buttons; while it
        // is true the dialog returns on every launch made without being signed in.
        Boolean banner = (settings.getBoolean("banner", true));
        sceneBg.setColor(colorManager.getBackgroundColor());
        // Panels are created in this order, but all but the header and main menu are hidden or
        // parked off screen until the player opens them.
        setHeader();
        setMainMenu();
        setColorThemeChooser();
        setCurrency();
        setSettings();
        setBackButton();
        setStore();
        setLevelSelect();
        setOnlineServices();
        updateCurrency();
        // Started after the store and currency exist, because its asynchronous listeners update
        // them.
        this.billing();
        // Unlocks achievements for levels the player already unlocked, covering purchases made
        // while signed out.
        levelAlreadyPurchaseAchievement();
        // Reset so that only this launch's sign-in dialog can suppress the other-apps dialog.
        logInDialogShown = false;
        // The sign-in dialog appears when the banner flag is still set and the player is not
        // signed in at this point.
        if (banner) {
            if (!mHelper.isSignedIn()) {
                logInDialogShown = true;
                setDialog();
            }
        }
        // Read here so that a "never" choice made in an earlier launch stops the counter below
        // from running.
        showOtherAppsDialog = (settings.getBoolean("showOtherAppsDialog", true));
        // At most one start-up dialog: if the sign-in dialog was shown, the other-apps counter is
        // not advanced in this launch.
        if (logInDialogShown == false) {
            if (showOtherAppsDialog) {
                // The counters are restored from preferences each launch and written back below.
                enterTime = settings.getInt("enterTime", 0);
                shownTimes = settings.getInt("shownTimes", 0);
                // Worked example: a stored enterTime of 3 becomes 4, which is greater than 3, so
                // the dialog is shown, shownTimes goes up by 1 and enterTime resets to 0; with
                // sign-in already done the dialog thus appears on every fourth launch.
                enterTime = enterTime + 1;
                // Launches 1 to 3 after a reset only increment the counter.
                if (enterTime > 3) {
                    setOtherAppsDialog();
                    shownTimes = shownTimes + 1;
                    enterTime = 0;
                }
                // Saved on every counted launch, even when no dialog appeared, so the count
                // survives restarts.
                prefEditor.putInt("enterTime", enterTime);
                prefEditor.putInt("shownTimes", shownTimes);
                prefEditor.commit();
            }
        }
        // Batch is configured and started last, after the scene exists, because redeemed offers
        // update the currency counter.
        BatchCreate();
    }

    /**
     * Builds the title block: the logo at y = 100, the title text at y = 252 and a present icon at
     * y = 25, all centred horizontally; tapping the present opens the promo-code dialog.
     */
    private void setHeader() {
        // Each element is centred by moving it to 360 minus half its width after creation, since
        // its width is only known then.
        logo = new Sprite(0, 100, myLogoRegion, this.getVertexBufferObjectManager());
        logo.setX((CAMERA_WIDTH / 2) - (logo.getWidth() / 2));
        // The 64-point title font is tinted black.
        logoText = new Text(0, 252, gameFontLarge, getString(R.string.app_name_caps), this.getVertexBufferObjectManager());
        logoText.setX((CAMERA_WIDTH / 2) - (logoText.getWidth() / 2));
        logoText.setColor(0, 0, 0);
        mGameScene.attachChild(logo);
        mGameScene.attachChild(logoText);
        // The x given here is overwritten on the next line, which centres the icon.
        presentSprite = new Sprite(CAMERA_WIDTH - 65, 25, myPresentRegion, this.getVertexBufferObjectManager());
        // With the 45 px wide present image this puts the icon at 360 - 22.5 = 337.5.
        presentSprite.setX((CAMERA_WIDTH / 2) - (presentSprite.getWidth() / 2));
        presentSprite.setColor(colorManager.getHudColor());
        presentSprite.setScale(.8f);
        // The hit area is the icon grown by 10 px on each side, fixed at creation time; it does
        // not follow the sprite when animateOutHeader moves it, which is why that method
        // unregisters the area.
        presentTouch = new Rectangle(presentSprite.getX() - 10, presentSprite.getY() - 10, presentSprite.getWidth() + 20, presentSprite.getHeight() + 20, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // DOWN only plays the click; the dialog opens on UP so a press that ends elsewhere
                // still counts because of touch-area binding.
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        // Android dialogs must be built on the UI thread, so the promo dialog is
                        // posted there with runOnUiThread instead of being made inside the scene
                        // touch handler.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A plain Dialog with the title bar removed; requestFeature has to
                                // run before setContentView.
                                final Dialog settingsDialog = new Dialog(Interface.this);
                                // If requestFeature runs after setContentView, Android rejects it.
                                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.promo, null));
                                settingsDialog.show();
                                View okButton = settingsDialog.findViewById(R.id.promobutton01);
                                okButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // If reading the field or starting redemption throws, the
                                        // exception is ignored and dismiss is not reached, so the
                                        // dialog stays open.
                                        try {
                                            EditText barText = (EditText) settingsDialog.findViewById(R.id.editPromoText1);
                                            String bar = barText.getText().toString();
                                            onCodeEntered(bar);
                                            settingsDialog.dismiss();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                // Cancel simply closes the dialog without redeeming anything.
                                View cancelButton = settingsDialog.findViewById(R.id.promobutton02);
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            settingsDialog.dismiss();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
                // Returning true marks the event as handled for every action, including ones not
                // matched above.
                return true;
            }
        };
        // Only the sprite is attached; the rectangle is a hit area and is not drawn.
        mGameScene.attachChild(presentSprite);
        mGameScene.registerTouchArea(presentTouch);
    }

    /**
     * Slides the header off the top over 0.4 s with an ease that overshoots at both ends: logo 100
     * to -500, title 252 to -348, present 25 to -500.
     */
    private void animateOutHeader() {
        logo.clearEntityModifiers();
        logoText.clearEntityModifiers();
        // A LoopEntityModifier with a count of 1 plays its sequence once; the zero delay keeps the
        // same structure as animateInHeader.
        LoopEntityModifier slideUp0 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.4f, logo.getX(), logo.getX(), 100, -500, EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.4f, logoText.getX(), logoText.getX(), 252, -348, EaseBackInOut.getInstance())), 1);
        logo.registerEntityModifier(slideUp0);
        logoText.registerEntityModifier(slide1);
        // The present moves on the same schedule as the logo so the header leaves as one block.
        LoopEntityModifier slideUp1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.4f, presentSprite.getX(), presentSprite.getX(), 25, -500, EaseBackInOut.getInstance())), 1);
        presentSprite.registerEntityModifier(slideUp1);
        // The present's hit area stays where it was created, so it must be unregistered while the
        // icon is off screen.
        mGameScene.unregisterTouchArea(presentTouch);
    }

    /**
     * Mirror of animateInHeader's exit: the logo returns from -500 to 100, the title from -348 to
     * 252 and the present from -100 to 25, after the given delay, and the present becomes tappable
     * again.
     */
    private void animateInHeader(float delay) {
        logo.clearEntityModifiers();
        logoText.clearEntityModifiers();
        LoopEntityModifier slideUp0 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.4f, logo.getX(), logo.getX(), -500, 100, EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.4f, logoText.getX(), logoText.getX(), -348, 252, EaseBackInOut.getInstance())), 1);
        logo.registerEntityModifier(slideUp0);
        logoText.registerEntityModifier(slide1);
        // The present starts from -100 rather than -500, so it covers less distance in the same
        // 0.4 s.
        LoopEntityModifier slideUp1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.4f, presentSprite.getX(), presentSprite.getX(), -100, 25, EaseBackInOut.getInstance())), 1);
        presentSprite.registerEntityModifier(slideUp1);
        // Registering again restores tapping on the promo-code icon.
        mGameScene.registerTouchArea(presentTouch);
    }

    /**
     * Creates the five main menu buttons at y = 550 to 950 in steps of 100 and a 400 by 100 hit
     * area over each, spanning x = 160 to 560. DOWN plays the click and darkens the button, and UP
     * releases it and starts the transition to its panel.
     */
    private void setMainMenu() {
        // The creation order fixes the indices: 0 new game, 1 settings, 2 colour theme, 3 online
        // services, 4 store.
        createMenuButton(mainMenuButton, getString(R.string.newGameGG), 550, mGameScene);
        createMenuButton(mainMenuButton, getString(R.string.settings), 650, mGameScene);
        createMenuButton(mainMenuButton, getString(R.string.main_menu_colortheme), 750, mGameScene);
        createMenuButton(mainMenuButton, getString(R.string.online_services), 850, mGameScene);
        createMenuButton(mainMenuButton, getString(R.string.main_menu_store), 950, mGameScene);
        // CAMERA_WIDTH / 2 - 200 = 160, matching the left end cap drawn by createMenuButton.
        mainMenu0Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 550, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        mainMenuButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        mainMenuButton.get(0).onRelease();
                        // New game hides both menu and header and shows the level picker; the
                        // header must go because the level picker uses the top of the screen.
                        animateOutMainMenu();
                        animateOutHeader();
                        animateInBackButton(.2f);
                        animateInLevelSelect(.2f);
                        break;
                }
                return true;
            }
        };
        mainMenu1Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 650, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        mainMenuButton.get(1).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        // Settings keeps the header on screen, since its buttons sit at 650 to 850
                        // below the title.
                        mainMenuButton.get(1).onRelease();
                        animateOutMainMenu();
                        animateInBackButton(.2f);
                        animateInSettings(.2f);
                        break;
                }
                return true;
            }
        };
        mainMenu2Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 750, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        mainMenuButton.get(2).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        // The colour chooser fills the whole screen, so the header is slid away
                        // too.
                        mainMenuButton.get(2).onRelease();
                        animateOutMainMenu();
                        animateOutHeader();
                        animateInsetColorThemeChooser(.1f);
                        animateInBackButton(.2f);
                        break;
                }
                return true;
            }
        };
        mainMenu3Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 850, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        mainMenuButton.get(3).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        // Online services keeps the header; the sign-in view and its buttons sit
                        // below it.
                        mainMenuButton.get(3).onRelease();
                        animateOutMainMenu();
                        animateInBackButton(.2f);
                        animateInOnlineServices(.2f);
                        break;
                }
                return true;
            }
        };
        mainMenu4Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 950, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        mainMenuButton.get(4).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        // The store keeps the header and starts after 0.2 s, letting the menu
                        // buttons clear first.
                        mainMenuButton.get(4).onRelease();
                        animateOutMainMenu();
                        animateInStore(.2f);
                        animateInBackButton(.2f);
                        break;
                }
                return true;
            }
        };
        // Only the main menu is tappable at start; other panels register their areas when they
        // animate in.
        mGameScene.registerTouchArea(mainMenu0Touch);
        mGameScene.registerTouchArea(mainMenu1Touch);
        mGameScene.registerTouchArea(mainMenu2Touch);
        mGameScene.registerTouchArea(mainMenu3Touch);
        mGameScene.registerTouchArea(mainMenu4Touch);
    }

    /**
     * Slides the five buttons out with a 0.05 s stagger from top to bottom and unregisters their
     * areas right away, so they cannot be tapped while leaving.
     */
    private void animateOutMainMenu() {
        mainMenuButton.get(0).animateOut(0);
        mainMenuButton.get(1).animateOut(0.05f);
        mainMenuButton.get(2).animateOut(0.1f);
        mainMenuButton.get(3).animateOut(0.15f);
        mainMenuButton.get(4).animateOut(0.2f);
        // Unregistering here matters because another panel's areas overlap these same coordinates,
        // for example settings and store use y = 650 to 950.
        mGameScene.unregisterTouchArea(mainMenu0Touch);
        mGameScene.unregisterTouchArea(mainMenu1Touch);
        mGameScene.unregisterTouchArea(mainMenu2Touch);
        mGameScene.unregisterTouchArea(mainMenu3Touch);
        mGameScene.unregisterTouchArea(mainMenu4Touch);
        // Cleared so that onBackPressed no longer finishes the activity while a sub-panel is open.
        menuShown = false;
    }

    /**
     * Brings the main menu back with the same 0.05 s stagger after the given delay, re-registers
     * its five areas and sets menuShown.
     */
    private void animateInMenu(float delay) {
        mainMenuButton.get(0).animateIn(delay);
        mainMenuButton.get(1).animateIn(delay + 0.05f);
        mainMenuButton.get(2).animateIn(delay + 0.1f);
        mainMenuButton.get(3).animateIn(delay + 0.15f);
        mainMenuButton.get(4).animateIn(delay + 0.2f);
        mGameScene.registerTouchArea(mainMenu0Touch);
        mGameScene.registerTouchArea(mainMenu1Touch);
        mGameScene.registerTouchArea(mainMenu2Touch);
        mGameScene.registerTouchArea(mainMenu3Touch);
        mGameScene.registerTouchArea(mainMenu4Touch);
        menuShown = true;
    }

    /**
     * Builds the colour-theme chooser: a tile-theme carousel at the top, a colour-theme carousel
     * in the middle, purchase bars and arrows for both, and a more-currency button, then hides it
     * all. Each carousel keeps two copies and swaps them when an arrow is tapped.
     */
    private void setColorThemeChooser() {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        // The default colour and tile themes are marked as bought on every launch, so index 0 is
        // free.
        String themeString = "purchasedTheme" + "0";
        String tileThemeString = "purchasedTileTheme" + "0";
        prefEditor.putBoolean(themeString, true);
        prefEditor.putBoolean(tileThemeString, true);
        prefEditor.commit();
        // The header text starts at y = 15 and is moved off to y = -100 by
        // hideSetColorThemeChooser.
        chooserHeader = new Text(0, 15, gameFont, getString(R.string.colorTheme), new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        chooserHeader.setX((CAMERA_WIDTH / 2) - (chooserHeader.getWidth() / 2));
        chooserHeader.setColor(colorManager.getHudColor());
        // The left arrows sit at x = 100 and the right ones at x = 603, which is 720 - 100 - 17
        // for the 17 px wide pointer, so both arrows lie 100 px from their edges.
        leftSelectorTile = new Sprite(100, 190, mySelectorRegion, this.getVertexBufferObjectManager());
        // The same pointer image serves for both directions; the right copy is rotated 180
        // degrees.
        rightSelectorTile = new Sprite(603, 190, mySelectorRegion, this.getVertexBufferObjectManager());
        // Rotation turns the sprite around its own centre, so the mirrored arrow keeps its place.
        rightSelectorTile.setRotation(180);
        leftSelectorTile.setColor(colorManager.getButtonColor());
        rightSelectorTile.setColor(colorManager.getButtonColor());
        leftSelectorTheme = new Sprite(100, 600, mySelectorRegion, this.getVertexBufferObjectManager());
        rightSelectorTheme = new Sprite(603, 600, mySelectorRegion, this.getVertexBufferObjectManager());
        rightSelectorTheme.setRotation(180);
        leftSelectorTheme.setColor(colorManager.getButtonColor());
        rightSelectorTheme.setColor(colorManager.getButtonColor());
        // Called twice on purpose: the first chooser shows the current theme and the second is the
        // carousel partner parked to the right.
        createThemeChooser();
        createThemeChooser();
        // The partner waits off to the right so the left-arrow handler can slide it in from that
        // side.
        themeChooser.get(1).moveOutRight();
        themeChooser.get(0).setTheme(theme);
        // Colour-theme purchase bars at y = 790, just under the chooser's 384-high preview that
        // starts at y = 406.
        createPurchaseButton(purchaseButtonTheme, 790);
        createPurchaseButton(purchaseButtonTheme, 790);
        purchaseButtonTheme.get(1).moveOutRight();
        updateThemePurchaseButton(purchaseButtonTheme, theme, false);
        // Tile-theme purchase bars at y = 260, under the preview tiles at grid row 1.
        createPurchaseButton(purchaseButtonTile, 260);
        createPurchaseButton(purchaseButtonTile, 260);
        purchaseButtonTile.get(1).moveOutRight();
        updateThemePurchaseButton(purchaseButtonTile, themeTile, true);
        // Two tiles at grid (5,1) for the tile-theme carousel, then two at (5,5) for the
        // colour-theme preview; the order gives the tileList indices 0 to 3 that the handlers use.
        drawTile(5, 1);
        drawTile(5, 1);
        drawTile(5, 5);
        drawTile(5, 5);
        // Tiles 0 and 2 show the saved tile theme; tile 1 is themed when an arrow slides it in,
        // and tile 3 through updateChooserTileTheme.
        tileList.get(0).setTheme(themeTile);
        tileList.get(2).setTheme(themeTile);
        // The same sequence puts each of the four tiles into the same lit state: connection 1 is
        // made active and marked as path, then connection 0 is made active.
        tileList.get(0).setIncommingConnection(1);
        tileList.get(0).setActiveConnection();
        tileList.get(0).setPath();
        tileList.get(0).setIncommingConnection(0);
        tileList.get(0).setActiveConnection();
        tileList.get(1).setIncommingConnection(1);
        tileList.get(1).setActiveConnection();
        tileList.get(1).setPath();
        tileList.get(1).setIncommingConnection(0);
        tileList.get(1).setActiveConnection();
        tileList.get(2).setIncommingConnection(1);
        tileList.get(2).setActiveConnection();
        tileList.get(2).setPath();
        tileList.get(2).setIncommingConnection(0);
        tileList.get(2).setActiveConnection();
        tileList.get(3).setIncommingConnection(1);
        tileList.get(3).setActiveConnection();
        tileList.get(3).setPath();
        tileList.get(3).setIncommingConnection(0);
        tileList.get(3).setActiveConnection();
        // Partners 3 and 1 are parked off to the right like the other carousel partners.
        tileList.get(3).moveOutRight();
        tileList.get(1).moveOutRight();
        mGameScene.attachChild(leftSelectorTile);
        mGameScene.attachChild(rightSelectorTile);
        mGameScene.attachChild(leftSelectorTheme);
        mGameScene.attachChild(rightSelectorTheme);
        mGameScene.attachChild(chooserHeader);
        // The more-currency button sits at y = 920, below the colour-theme purchase bar.
        createHexCentMenuButton(chooserButton, getString(R.string.more_currency), 920, mGameScene);
        // Left hit area of the colour carousel, x 0 to 200 and y 406 to 806. It increments theme
        // and wraps at getMaxThemes, so with 5 themes index 4 goes to 5 and becomes 0; the visible
        // copy slides out left and its partner slides in from the right carrying the new theme.
        themeLeftTouch = new Rectangle(0, 406, 200, 400, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        leftSelectorTheme.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        leftSelectorTheme.setColor(colorManager.getButtonColor());
                        // The left arrow moves forward through the list and the right arrow moves
                        // backward.
                        theme = theme + 1;
                        if (theme == colorManager.getMaxThemes()) {
                            theme = 0;
                        }
                        // Whichever copy is currently visible is the one that leaves; the colour
                        // preview tiles 2 and 3 travel with the chooser.
                        if (themeChooser.get(0).isChooserVisible() == true) {
                            themeChooser.get(0).slideOutLeft(0);
                            themeChooser.get(1).slideInFromRight(0);
                            purchaseButtonTheme.get(0).slideOutLeft(0);
                            purchaseButtonTheme.get(1).slideInFromRight(0);
                            tileList.get(2).slideOutLeft(0);
                            tileList.get(3).slideInFromRight(0);
                            themeChooser.get(1).setTheme(theme);
                        } else {
                            themeChooser.get(1).slideOutLeft(0);
                            themeChooser.get(0).slideInFromRight(0);
                            purchaseButtonTheme.get(1).slideOutLeft(0);
                            purchaseButtonTheme.get(0).slideInFromRight(0);
                            tileList.get(3).slideOutLeft(0);
                            tileList.get(2).slideInFromRight(0);
                            themeChooser.get(0).setTheme(theme);
                        }
                        // Refreshes the bar that has just become visible; this relies on
                        // isChooserVisible already reporting the incoming copy.
                        updateThemePurchaseButton(purchaseButtonTheme, theme, false);
                        break;
                }
                return true;
            }
        };
        // Right hit area of the colour carousel, x 520 to 720. It decrements theme and wraps from
        // -1 to getMaxThemes - 1, sliding the partner in from the left.
        themeRightTouch = new Rectangle(CAMERA_WIDTH - 200, 406, 200, 400, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        rightSelectorTheme.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        rightSelectorTheme.setColor(colorManager.getButtonColor());
                        // Example: at theme 0 this gives -1, which the check below turns into the
                        // last index.
                        theme = theme - 1;
                        if (theme == -1) {
                            theme = colorManager.getMaxThemes() - 1;
                        }
                        if (themeChooser.get(0).isChooserVisible() == true) {
                            themeChooser.get(1).slideInFromLeft(0);
                            themeChooser.get(0).slideOutRight(0);
                            purchaseButtonTheme.get(1).slideInFromLeft(0);
                            purchaseButtonTheme.get(0).slideOutRight(0);
                            tileList.get(3).slideInFromLeft(0);
                            tileList.get(2).slideOutRight(0);
                            themeChooser.get(1).setTheme(theme);
                        } else {
                            themeChooser.get(0).slideInFromLeft(0);
                            themeChooser.get(1).slideOutRight(0);
                            purchaseButtonTheme.get(0).slideInFromLeft(0);
                            purchaseButtonTheme.get(1).slideOutRight(0);
                            tileList.get(2).slideInFromLeft(0);
                            tileList.get(3).slideOutRight(0);
                            themeChooser.get(0).setTheme(theme);
                        }
                        updateThemePurchaseButton(purchaseButtonTheme, theme, false);
                        break;
                }
                return true;
            }
        };
        // The hit area copies the bounds of purchase bar 0 at creation; both bars share that
        // position once in view, so one rectangle serves whichever copy is visible.
        purchaseThemeTouch = new Rectangle(purchaseButtonTheme.get(0).getX(), purchaseButtonTheme.get(0).getY(), purchaseButtonTheme.get(0).getWidth(), purchaseButtonTheme.get(0).getHeight(), this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        // The visible bar decides the action: an owned theme is selected, a locked
                        // one is offered for purchase.
                        if (purchaseButtonTheme.get(0).isChooserVisible()) {
                            if (purchaseButtonTheme.get(0).isPurchased()) {
                                purchaseButtonTheme.get(0).setSelected();
                                selectTheme(theme, false);
                                // Restarting the activity is how a new colour theme takes effect:
                                // onCreateScene reads the saved selection and every element is
                                // rebuilt with the new colours. finish() closes this instance.
                                Intent startActivity = new Intent(Interface.this, Interface.class);
                                Interface.this.startActivity(startActivity);
                                finish();
                            }
                            // A locked theme is bought through purchaseTheme, which checks the
                            // balance and shows a toast when it is too low.
                            if (purchaseButtonTheme.get(0).isLocked()) {
                                purchaseTheme(theme, false);
                            }
                        } else {
                            if (purchaseButtonTheme.get(1).isPurchased()) {
                                purchaseButtonTheme.get(1).setSelected();
                                selectTheme(theme, false);
                                Intent startActivity = new Intent(Interface.this, Interface.class);
                                Interface.this.startActivity(startActivity);
                                finish();
                            }
                            if (purchaseButtonTheme.get(1).isLocked()) {
                                purchaseTheme(theme, false);
                            }
                        }
                        // Updates the visible bar to owned, selected or locked with its price
                        // after the attempt above.
                        updateThemePurchaseButton(purchaseButtonTheme, theme, false);
                        break;
                }
                return true;
            }
        };
        // Left hit area of the tile carousel, x 0 to 200 and y 100 to 300. It works like the
        // colour arrows but uses themeTile and getMaxTileThemes, and also re-themes the colour
        // preview tiles so they show the tile style being browsed.
        tileThemeLeftTouch = new Rectangle(0, 100, 200, 200, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        leftSelectorTile.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        leftSelectorTile.setColor(colorManager.getButtonColor());
                        // Example: with 4 tile themes, index 3 goes to 4 and wraps to 0.
                        themeTile = themeTile + 1;
                        if (themeTile == colorManager.getMaxTileThemes()) {
                            themeTile = 0;
                        }
                        if (tileList.get(0).isChooserVisible() == true) {
                            tileList.get(0).slideOutLeft(0);
                            tileList.get(1).slideInFromRight(0);
                            purchaseButtonTile.get(0).slideOutLeft(0);
                            purchaseButtonTile.get(1).slideInFromRight(0);
                            tileList.get(1).setTheme(themeTile);
                        } else {
                            tileList.get(1).slideOutLeft(0);
                            tileList.get(0).slideInFromRight(0);
                            purchaseButtonTile.get(1).slideOutLeft(0);
                            purchaseButtonTile.get(0).slideInFromRight(0);
                            tileList.get(0).setTheme(themeTile);
                        }
                        // Shrinks preview tiles 2 and 3, switches them to the new tile theme and
                        // grows them back.
                        updateChooserTileTheme();
                        updateThemePurchaseButton(purchaseButtonTile, themeTile, true);
                        break;
                }
                return true;
            }
        };
        tileThemeRightTouch = new Rectangle(CAMERA_WIDTH - 200, 100, 200, 200, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        rightSelectorTile.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        rightSelectorTile.setColor(colorManager.getButtonColor());
                        themeTile = themeTile - 1;
                        if (themeTile == -1) {
                            themeTile = colorManager.getMaxTileThemes() - 1;
                        }
                        if (tileList.get(0).isChooserVisible() == true) {
                            tileList.get(1).slideInFromLeft(0);
                            tileList.get(0).slideOutRight(0);
                            purchaseButtonTile.get(1).slideInFromLeft(0);
                            purchaseButtonTile.get(0).slideOutRight(0);
                            tileList.get(1).setTheme(themeTile);
                        } else {
                            tileList.get(0).slideInFromLeft(0);
                            tileList.get(1).slideOutRight(0);
                            purchaseButtonTile.get(0).slideInFromLeft(0);
                            purchaseButtonTile.get(1).slideOutRight(0);
                            tileList.get(0).setTheme(themeTile);
                        }
                        updateChooserTileTheme();
                        updateThemePurchaseButton(purchaseButtonTile, themeTile, true);
                        break;
                }
                return true;
            }
        };
        // Unlike the colour bar, selecting a tile theme only saves the choice without restarting,
        // and the preview tiles already show it.
        purchaseTileThemeTouch = new Rectangle(purchaseButtonTile.get(0).getX(), purchaseButtonTile.get(0).getY(), purchaseButtonTile.get(0).getWidth(), purchaseButtonTile.get(0).getHeight(), this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        if (purchaseButtonTile.get(0).isChooserVisible()) {
                            if (purchaseButtonTile.get(0).isPurchased()) {
                                purchaseButtonTile.get(0).setSelected();
                                // selectTheme only stores the index; the tile theme is applied by
                                // colorManager on the next onCreateScene.
                                selectTheme(themeTile, true);
                            }
                            if (purchaseButtonTile.get(0).isLocked()) {
                                purchaseTheme(themeTile, true);
                            }
                        } else {
                            if (purchaseButtonTile.get(1).isPurchased()) {
                                purchaseButtonTile.get(1).setSelected();
                                selectTheme(themeTile, true);
                            }
                            if (purchaseButtonTile.get(1).isLocked()) {
                                purchaseTheme(themeTile, true);
                            }
                        }
                        updateThemePurchaseButton(purchaseButtonTile, themeTile, true);
                        break;
                }
                return true;
            }
        };
        // Opens the store from the chooser; fromTheme makes the back actions return to the chooser
        // rather than to the main menu.
        purchaseMoreTouch = new Rectangle(CAMERA_WIDTH / 2 - 200, 920, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        chooserButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        chooserButton.get(0).onRelease();
                        animateOutsetColorThemeChooser();
                        animateInHeader(.2f);
                        animateInStore(.2f);
                        // Set after the store has been opened; the back handlers read it to choose
                        // the return path.
                        fromTheme = true;
                        break;
                }
                return true;
            }
        };
        // Everything built above starts hidden, so only the main menu is visible after loading.
        hideSetColorThemeChooser();
    }

    /**
     * Moves every chooser element to its off-screen start: copies and bars hidden, arrows at x =
     * -500 and the header at y = -100.
     */
    private void hideSetColorThemeChooser() {
        themeChooser.get(0).hide();
        themeChooser.get(1).hide();
        purchaseButtonTheme.get(0).hide();
        purchaseButtonTheme.get(1).hide();
        purchaseButtonTile.get(0).hide();
        purchaseButtonTile.get(1).hide();
        tileList.get(0).hide();
        tileList.get(1).hide();
        tileList.get(2).hide();
        tileList.get(3).hide();
        chooserButton.get(0).hide();
        // At x = -500 the arrows are outside the 720-wide view; the slide-in animation moves them
        // from -100 to their places.
        leftSelectorTile.setX(-500);
        rightSelectorTile.setX(-500);
        leftSelectorTheme.setX(-500);
        rightSelectorTheme.setX(-500);
        chooserHeader.setY(-100);
    }

    /**
     * Shows the chooser: registers its seven hit areas, slides in both carousels, bars and tiles
     * after the delay, brings the arrows in over 0.5 s (left -100 to 100, right 820 to 603, theme
     * arrows 0.1 s later) and drops the header from -100 to 15 at once.
     */
    private void animateInsetColorThemeChooser(float delay) {
        colorShown = true;
        mGameScene.registerTouchArea(themeLeftTouch);
        mGameScene.registerTouchArea(themeRightTouch);
        mGameScene.registerTouchArea(purchaseThemeTouch);
        mGameScene.registerTouchArea(tileThemeLeftTouch);
        mGameScene.registerTouchArea(tileThemeRightTouch);
        mGameScene.registerTouchArea(purchaseTileThemeTouch);
        mGameScene.registerTouchArea(purchaseMoreTouch);
        themeChooser.get(0).animateIn(delay);
        themeChooser.get(1).animateIn(delay);
        purchaseButtonTheme.get(0).animateInFromBottom(delay);
        purchaseButtonTheme.get(1).animateInFromBottom(delay);
        purchaseButtonTile.get(0).animateInFromTop(delay);
        purchaseButtonTile.get(1).animateInFromTop(delay);
        tileList.get(0).animateInFromTop(delay);
        tileList.get(1).animateInFromTop(delay);
        tileList.get(2).animateInFromBottom(delay);
        tileList.get(3).animateInFromBottom(delay);
        // The more-currency button follows 0.15 s after the rest.
        chooserButton.get(0).animateIn(.15f + delay);
        leftSelectorTile.clearEntityModifiers();
        rightSelectorTile.clearEntityModifiers();
        leftSelectorTheme.clearEntityModifiers();
        rightSelectorTheme.clearEntityModifiers();
        // Clearing before registering stops a half-finished exit animation from fighting this one.
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, -100, 100, leftSelectorTile.getY(), leftSelectorTile.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, 820, 603, rightSelectorTile.getY(), rightSelectorTile.getY(), EaseBackInOut.getInstance())), 1);
        // The extra 0.1 s makes the middle arrows follow the top ones.
        LoopEntityModifier slideLeft1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay + 0.1f), new MoveModifier(.5f, -100, 100, leftSelectorTheme.getY(), leftSelectorTheme.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay + 0.1f), new MoveModifier(.5f, 820, 603, rightSelectorTheme.getY(), rightSelectorTheme.getY(), EaseBackInOut.getInstance())), 1);
        leftSelectorTile.registerEntityModifier(slideLeft);
        rightSelectorTile.registerEntityModifier(slideRight);
        leftSelectorTheme.registerEntityModifier(slideLeft1);
        rightSelectorTheme.registerEntityModifier(slideRight1);
        // The header has no delay and starts moving at once, unlike the other elements.
        LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.5f, chooserHeader.getX(), chooserHeader.getX(), -100, 15, EaseBackInOut.getInstance())), 1);
        chooserHeader.registerEntityModifier(slideUp);
    }

    /**
     * Reverses animateInsetColorThemeChooser: every element leaves without delay (arrows of the
     * colour row 0.1 s later), the header rises from 15 to -100, and the seven hit areas are
     * unregistered.
     */
    private void animateOutsetColorThemeChooser() {
        colorShown = false;
        themeChooser.get(0).animateOut(0);
        themeChooser.get(1).animateOut(0);
        purchaseButtonTheme.get(0).animateOutToBottom(0);
        purchaseButtonTheme.get(1).animateOutToBottom(0);
        purchaseButtonTile.get(0).animateOutToTop(0);
        purchaseButtonTile.get(1).animateOutToTop(0);
        tileList.get(0).animateOutToTop(0);
        tileList.get(1).animateOutToTop(0);
        tileList.get(2).animateOutToBottom(0);
        tileList.get(3).animateOutToBottom(0);
        chooserButton.get(0).animateOut(.15f);
        leftSelectorTile.clearEntityModifiers();
        rightSelectorTile.clearEntityModifiers();
        leftSelectorTheme.clearEntityModifiers();
        rightSelectorTheme.clearEntityModifiers();
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.5f, 100, -100, leftSelectorTile.getY(), leftSelectorTile.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.5f, 603, 820, rightSelectorTile.getY(), rightSelectorTile.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideLeft1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f), new MoveModifier(.5f, 100, -100, leftSelectorTheme.getY(), leftSelectorTheme.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f), new MoveModifier(.5f, 603, 820, rightSelectorTheme.getY(), rightSelectorTheme.getY(), EaseBackInOut.getInstance())), 1);
        leftSelectorTile.registerEntityModifier(slideLeft);
        rightSelectorTile.registerEntityModifier(slideRight);
        leftSelectorTheme.registerEntityModifier(slideLeft1);
        rightSelectorTheme.registerEntityModifier(slideRight1);
        LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0), new MoveModifier(.5f, chooserHeader.getX(), chooserHeader.getX(), 15, -100, EaseBackInOut.getInstance())), 1);
        chooserHeader.registerEntityModifier(slideUp);
        // Unregistered after the exit animations are set up; hiding and unregistering happen in
        // the same call, so no tap reaches the chooser once it starts leaving.
        mGameScene.unregisterTouchArea(themeLeftTouch);
        mGameScene.unregisterTouchArea(themeRightTouch);
        mGameScene.unregisterTouchArea(purchaseThemeTouch);
        mGameScene.unregisterTouchArea(tileThemeLeftTouch);
        mGameScene.unregisterTouchArea(tileThemeRightTouch);
        mGameScene.unregisterTouchArea(purchaseTileThemeTouch);
        mGameScene.unregisterTouchArea(purchaseMoreTouch);
    }

    /**
     * Creates the tutorial, music and sound toggles at y = 650, 750 and 850. Each UP flips its
     * flag, sets the label and active look, and saves the flag straight away.
     */
    private void setSettings() {
        createMenuButton(settingsButton, getString(R.string.tutorialOn), 650, mGameScene);
        createMenuButton(settingsButton, getString(R.string.musicOn), 750, mGameScene);
        createMenuButton(settingsButton, getString(R.string.soundOn), 850, mGameScene);
        // Hidden until animateInSettings, which also sets the correct labels.
        settingsButton.get(0).hide();
        settingsButton.get(1).hide();
        settingsButton.get(2).hide();
        // Tutorial toggle area; it lines up with the first settings button.
        settings0Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 650, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        settingsButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        settingsButton.get(0).onRelease();
                        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = settings.edit();
                        // Flipped in memory, then saved under "tutorial" below; both states are
                        // handled by the two checks that follow.
                        tutorial = !tutorial;
                        if (tutorial == false) {
                            settingsButton.get(0).deactivateButton();
                            settingsButton.get(0).setText(getString(R.string.tutorialOff));
                        }
                        if (tutorial == true) {
                            settingsButton.get(0).activateButton();
                            settingsButton.get(0).setText(getString(R.string.tutorialOn));
                        }
                        // Committed on every tap, so the setting persists even if the activity is
                        // killed afterwards.
                        prefEditor.putBoolean("tutorial", tutorial);
                        prefEditor.commit();
                        break;
                }
                return true;
            }
        };
        settings1Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 750, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        settingsButton.get(1).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        settingsButton.get(1).onRelease();
                        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = settings.edit();
                        // Only saved here; this class plays no music itself.
                        music = !music;
                        if (music == false) {
                            settingsButton.get(1).deactivateButton();
                            settingsButton.get(1).setText(getString(R.string.musicOff));
                        }
                        if (music == true) {
                            settingsButton.get(1).activateButton();
                            settingsButton.get(1).setText(getString(R.string.musicOn));
                        }
                        prefEditor.putBoolean("music", music);
                        prefEditor.commit();
                        break;
                }
                return true;
            }
        };
        settings2Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 850, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        settingsButton.get(2).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        settingsButton.get(2).onRelease();
                        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = settings.edit();
                        // The sound flag takes effect at once, because playMenuButtonSound reads
                        // it on every press.
                        sound = !sound;
                        if (sound == false) {
                            settingsButton.get(2).deactivateButton();
                            settingsButton.get(2).setText(getString(R.string.soundOff));
                        }
                        if (sound == true) {
                            settingsButton.get(2).activateButton();
                            settingsButton.get(2).setText(getString(R.string.soundOn));
                        }
                        prefEditor.putBoolean("sound", sound);
                        prefEditor.commit();
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Sets each label and look from the current flags before showing the panel; this is needed
     * because createMenuButton labelled all three buttons "on" regardless of saved values.
     */
    private void animateInSettings(float delay) {
        settingsShown = true;
        // Sound is button 2, music 1 and tutorial 0, matching the creation order in setSettings.
        if (sound) {
            settingsButton.get(2).activateButton();
            settingsButton.get(2).setText(getString(R.string.soundOn));
        } else {
            settingsButton.get(2).deactivateButton();
            settingsButton.get(2).setText(getString(R.string.soundOff));
        }
        if (music) {
            settingsButton.get(1).activateButton();
            settingsButton.get(1).setText(getString(R.string.musicOn));
        } else {
            settingsButton.get(1).deactivateButton();
            settingsButton.get(1).setText(getString(R.string.musicOff));
        }
        if (tutorial) {
            settingsButton.get(0).activateButton();
            settingsButton.get(0).setText(getString(R.string.tutorialOn));
        } else {
            settingsButton.get(0).deactivateButton();
            settingsButton.get(0).setText(getString(R.string.tutorialOff));
        }
        // Buttons enter with a 0.05 s stagger after the given delay, and their areas are
        // registered immediately.
        settingsButton.get(0).animateIn(delay);
        settingsButton.get(1).animateIn(delay + 0.05f);
        settingsButton.get(2).animateIn(delay + 0.1f);
        mGameScene.registerTouchArea(settings0Touch);
        mGameScene.registerTouchArea(settings1Touch);
        mGameScene.registerTouchArea(settings2Touch);
    }

    /**
     * Slides the three toggles out with a 0.05 s stagger, clears settingsShown and unregisters
     * their areas.
     */
    private void animateOutSettings(float delay) {
        settingsButton.get(0).animateOut(delay);
        settingsButton.get(1).animateOut(delay + 0.05f);
        settingsButton.get(2).animateOut(delay + 0.1f);
        settingsShown = false;
        mGameScene.unregisterTouchArea(settings0Touch);
        mGameScene.unregisterTouchArea(settings1Touch);
        mGameScene.unregisterTouchArea(settings2Touch);
    }

    /**
     * Creates the store panel: a remove-ads button at y = 550 and three currency pack buttons at
     * 650, 750 and 850. Each tap starts an in-app purchase of one product id, and the billing
     * listeners handle the outcome.
     */
    private void setStore() {
        // The remove-ads button is a plain menu button, kept separate from the currency buttons,
        // which carry a hex icon.
        createMenuButton(storeButton, getString(R.string.removeAds), 550, mGameScene);
        // These labels must match the credits applied in mConsumeFinishedListener: 10000, 30000
        // and 60000.
        createHexCentMenuButton(storeButton1, "+10000", 650, mGameScene);
        createHexCentMenuButton(storeButton1, "+30000", 750, mGameScene);
        createHexCentMenuButton(storeButton1, "+60000", 850, mGameScene);
        storeButton.get(0).hide();
        storeButton1.get(0).hide();
        storeButton1.get(1).hide();
        storeButton1.get(2).hide();
        // store0Touch is registered only while ads are shown, as decided in animateInStore and by
        // the billing listeners.
        store0Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 550, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        storeButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        storeButton.get(0).onRelease();
                        // Despite its name, purchaseRemovalOfAds launches the purchase flow for
                        // whatever product id it is given; the currency buttons below use it too.
                        purchaseRemovalOfAds("com.cyrevia.tangled.removeads");
                        break;
                }
                return true;
            }
        };
        store1Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 650, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        storeButton1.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        storeButton1.get(0).onRelease();
                        // The credit happens later, in mConsumeFinishedListener, once the purchase
                        // is consumed.
                        purchaseRemovalOfAds("com.cyrevia.tangled.cents1");
                        break;
                }
                return true;
            }
        };
        store2Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 750, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        storeButton1.get(1).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        storeButton1.get(1).onRelease();
                        purchaseRemovalOfAds("com.cyrevia.tangled.cents2");
                        break;
                }
                return true;
            }
        };
        store3Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 850, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        storeButton1.get(2).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        storeButton1.get(2).onRelease();
                        purchaseRemovalOfAds("com.cyrevia.tangled.cents3");
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Shows the store; the remove-ads button is tappable and active only while showAds is true,
     * and otherwise shown deactivated without a hit area.
     */
    private void animateInStore(float delay) {
        // A player who already removed ads sees the button greyed, and tapping it does nothing.
        if (showAds) {
            mGameScene.registerTouchArea(store0Touch);
            storeButton.get(0).activateButton();
        } else {
            mGameScene.unregisterTouchArea(store0Touch);
            storeButton.get(0).deactivateButton();
        }
        storeButton.get(0).animateIn(delay);
        storeButton1.get(0).animateIn(delay + 0.05f);
        storeButton1.get(1).animateIn(delay + 0.1f);
        storeButton1.get(2).animateIn(delay + 0.15f);
        // The three currency areas are registered in both cases.
        storeShown = true;
        mGameScene.registerTouchArea(store1Touch);
        mGameScene.registerTouchArea(store2Touch);
        mGameScene.registerTouchArea(store3Touch);
    }

    /**
     * Hides the store with a 0.05 s stagger and unregisters all four areas, including store0Touch,
     * which may already be unregistered.
     */
    private void animateOutStore(float delay) {
        storeButton.get(0).animateOut(delay);
        storeButton1.get(0).animateOut(delay + 0.05f);
        storeButton1.get(1).animateOut(delay + 0.1f);
        storeButton1.get(2).animateOut(delay + 0.15f);
        storeShown = false;
        mGameScene.unregisterTouchArea(store0Touch);
        mGameScene.unregisterTouchArea(store1Touch);
        mGameScene.unregisterTouchArea(store2Touch);
        mGameScene.unregisterTouchArea(store3Touch);
    }

    /**
     * Builds the level picker: the level name, a two-copy level preview carousel with arrows, a
     * purchase bar at y = 390, a start button at 850 and a more-currency button at 950, then parks
     * it all off screen. Level 0 is marked unlocked on every launch.
     */
    private void setLevelSelect() {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        // The key format is "level" + index + "Unlock", the same one isLevelPurchased reads.
        String levelLockString = "level" + "0" + "Unlock";
        prefEditor.putBoolean(levelLockString, true);
        prefEditor.commit();
        // The text is created with room for 50 characters, so level names longer than that cannot
        // be shown by setText.
        levelName = new Text(0, 30, gameFont, getResources().getStringArray(R.array.levelNames)[0], 50, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        levelName.setX((CAMERA_WIDTH / 2) - (levelName.getWidth() / 2));
        levelName.setColor(colorManager.getHudColor());
        // Starts the fade that sets the text to the name of the current level.
        updateLevelName();
        mGameScene.attachChild(levelName);
        // The level arrows use the same 100 and 603 x positions as the theme arrows.
        levelLeft = new Sprite(100, 420, mySelectorRegion, this.getVertexBufferObjectManager());
        levelRight = new Sprite(603, 420, mySelectorRegion, this.getVertexBufferObjectManager());
        levelRight.setRotation(180);
        levelLeft.setColor(colorManager.getButtonColor());
        levelRight.setColor(colorManager.getButtonColor());
        createMenuButton(levelSelectButton, getString(R.string.startGame), 850, mGameScene);
        createHexCentMenuButton(levelSelectButton1, getString(R.string.more_currency), 950, mGameScene);
        // Two previews form the carousel, with index 1 parked to the right.
        createLevelSelect();
        createLevelSelect();
        levelSelect.get(1).moveOutRight();
        // Both bars start locked; updateLevelSelectPurchaseButton near the end of this method sets
        // the visible one from the saved unlock state.
        createPurchaseButton(levelSelectPurchaseButton, 390);
        createPurchaseButton(levelSelectPurchaseButton, 390);
        // The partner is also set to locked, so it shows a lock when it first slides in before
        // being refreshed.
        levelSelectPurchaseButton.get(0).setLocked();
        levelSelectPurchaseButton.get(1).setLocked();
        levelSelectPurchaseButton.get(1).moveOutRight();
        mGameScene.attachChild(levelLeft);
        mGameScene.attachChild(levelRight);
        // Left hit area x 0 to 200, y 200 to 700. It moves to the next level and wraps at the
        // number of level names, so with 17 names index 16 goes to 0; the visible preview slides
        // out left and the partner slides in with the new level.
        levelLeftTouch = new Rectangle(0, 200, 200, 500, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        levelLeft.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        levelLeft.setColor(colorManager.getButtonColor());
                        // Incremented before the wrap check, so the index never reaches the array
                        // length when it is used.
                        level = level + 1;

                        // The number of levels is taken from the levelNames resource array, so
                        // adding a name there adds a level to the picker.
                        String[] levelNames = getResources().getStringArray(R.array.levelNames);
                        if (level == levelNames.length) {
                            level = 0;
                        }
                        // The bars move with the previews so the price under a preview stays with
                        // it.
                        if (levelSelect.get(0).isChooserVisible() == true) {
                            levelSelect.get(0).slideOutLeft(0);
                            levelSelect.get(1).slideInFromRight(0);
                            levelSelectPurchaseButton.get(0).slideOutLeft(0);
                            levelSelectPurchaseButton.get(1).slideInFromRight(0);
                            levelSelect.get(1).setLevel(level);
                        } else {
                            levelSelect.get(1).slideOutLeft(0);
                            levelSelect.get(0).slideInFromRight(0);
                            levelSelectPurchaseButton.get(1).slideOutLeft(0);
                            levelSelectPurchaseButton.get(0).slideInFromRight(0);
                            levelSelect.get(0).setLevel(level);
                        }
                        // Sets the incoming bar to unlocked or to locked with its price, then
                        // fades in the new name.
                        updateLevelSelectPurchaseButton(levelSelectPurchaseButton);
                        updateLevelName();
                        break;
                }
                return true;
            }
        };
        // Right hit area x 520 to 720; it moves to the previous level and wraps from -1 to the
        // last index.
        levelRightTouch = new Rectangle(CAMERA_WIDTH - 200, 200, 200, 500, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        levelRight.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        levelRight.setColor(colorManager.getButtonColor());
                        // Example: from level 0 this gives -1, which becomes levelNames.length -
                        // 1.
                        level = level - 1;
                        String[] levelNames = getResources().getStringArray(R.array.levelNames);
                        if (level == -1) {
                            level = levelNames.length - 1;
                        }
                        if (levelSelect.get(0).isChooserVisible() == true) {
                            levelSelect.get(1).slideInFromLeft(0);
                            levelSelect.get(0).slideOutRight(0);
                            levelSelectPurchaseButton.get(1).slideInFromLeft(0);
                            levelSelectPurchaseButton.get(0).slideOutRight(0);
                            levelSelect.get(1).setLevel(level);
                        } else {
                            levelSelect.get(0).slideInFromLeft(0);
                            levelSelect.get(1).slideOutRight(0);
                            levelSelectPurchaseButton.get(0).slideInFromLeft(0);
                            levelSelectPurchaseButton.get(1).slideOutRight(0);
                            levelSelect.get(0).setLevel(level);
                        }
                        updateLevelSelectPurchaseButton(levelSelectPurchaseButton);
                        updateLevelName();
                        break;
                }
                return true;
            }
        };
        // The bounds are copied from bar 0 at creation and serve whichever bar is visible. UP buys
        // the level if it is locked, refreshes the bar, and checks every level for the "own the
        // world" achievement.
        purchaseTouch = new Rectangle(levelSelectPurchaseButton.get(0).getX(), levelSelectPurchaseButton.get(0).getY(), levelSelectPurchaseButton.get(0).getWidth(), levelSelectPurchaseButton.get(0).getHeight(), this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // The click plays only while the picker is showing and the level is still
                        // locked, so tapping an owned level is silent.
                        if (levelShown == true) {
                            if (!isLevelPurchased(level)) {
                                playMenuButtonSound();
                            }
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        // Buying is attempted only if the visible bar shows a lock; owned levels
                        // ignore the tap.
                        if (levelSelectPurchaseButton.get(0).isChooserVisible()) {
                            if (levelSelectPurchaseButton.get(0).isLocked()) {
                                purchaseLevel(level);
                            }
                        } else {
                            if (levelSelectPurchaseButton.get(1).isLocked()) {
                                purchaseLevel(level);
                            }
                        }
                        updateLevelSelectPurchaseButton(levelSelectPurchaseButton);
                        // All levels are scanned after every tap; if each index has its unlock
                        // flag, allLevelPurchased tries the achievement.
                        Boolean allPurchased = true;
                        for (int i = 0; i < getResources().getStringArray(R.array.levelNames).length; i++) {
                            if (!isLevelPurchased(i)) {
                                allPurchased = false;
                            }
                        }
                        if (allPurchased == true) {
                            allLevelPurchased();
                        }
                        break;
                }
                return true;
            }
        };
        // Start button: an unlocked level is saved as the last played, passed to the game activity
        // as the "level" extra, and this activity is finished; a locked level only shows a toast.
        startGameTouch = new Rectangle(CAMERA_WIDTH / 2 - 200, 850, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        levelSelectButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        levelSelectButton.get(0).onRelease();
                        // The unlock state is read from preferences at tap time, so a level bought
                        // moments ago starts normally.
                        if (isLevelPurchased(level)) {
                            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = settings.edit();
                            prefEditor.putInt("level", level);
                            prefEditor.commit();
                            // The saved "level" is also what this picker opens on next time.
                            Intent startActivity = new Intent(Interface.this, Game.class);
                            startActivity.putExtra("level", level);
                            Interface.this.startActivity(startActivity);
                            // Finishing the menu removes it from the back stack.
                            finish();
                        } else {
                            // Toasts must be made on the UI thread, hence runOnUiThread from the
                            // scene handler.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.unlockLevel), Toast.LENGTH_LONG);
                                    redtoast.show();
                                }
                            });
                        }
                        break;
                }
                return true;
            }
        };
        // Opens the store from the level picker and sets fromLevel, so backing out returns here;
        // the header returns because the store is shown with it.
        moreCurrencyTouch = new Rectangle(CAMERA_WIDTH / 2 - 200, 950, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        levelSelectButton1.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        levelSelectButton1.get(0).onRelease();
                        animateOutLevelSelect(0);
                        animateInHeader(.2f);
                        animateInStore(.2f);
                        // The back handlers clear this flag after returning to the picker.
                        fromLevel = true;
                        break;
                }
                return true;
            }
        };
        // Done before the picker is hidden, so the bar shows the right state when it first
        // appears.
        updateLevelSelectPurchaseButton(levelSelectPurchaseButton);
        levelSelect.get(0).hide();
        levelSelect.get(1).hide();
        levelName.setY(-500);
        levelSelectPurchaseButton.get(0).hide();
        levelSelectPurchaseButton.get(1).hide();
        levelLeft.setX(-500);
        levelRight.setX(-500);
        levelSelectButton.get(0).hide();
        levelSelectButton1.get(0).hide();
    }

    /**
     * Shows the picker: registers its five areas, drops the previews and bars in from the top,
     * slides the arrows in (left -100 to 100, right 820 to 603) over 0.5 s, then the start and
     * currency buttons at 0.1 s and 0.15 s, and the name from -100 to 30.
     */
    private void animateInLevelSelect(float delay) {
        levelShown = true;
        mGameScene.registerTouchArea(levelLeftTouch);
        mGameScene.registerTouchArea(levelRightTouch);
        mGameScene.registerTouchArea(purchaseTouch);
        mGameScene.registerTouchArea(startGameTouch);
        mGameScene.registerTouchArea(moreCurrencyTouch);
        levelSelect.get(0).animateInFromTop(delay);
        levelSelect.get(1).animateInFromTop(delay);
        levelSelectPurchaseButton.get(0).animateInFromTop(delay);
        levelSelectPurchaseButton.get(1).animateInFromTop(delay);
        // The arrows start from -100 and 820, just outside the view, not from the -500 they were
        // parked at.
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, -100, 100, levelLeft.getY(), levelLeft.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, 820, 603, levelRight.getY(), levelRight.getY(), EaseBackInOut.getInstance())), 1);
        levelLeft.registerEntityModifier(slideLeft);
        levelRight.registerEntityModifier(slideRight);
        levelSelectButton.get(0).animateIn(.1f + delay);
        levelSelectButton1.get(0).animateIn(.15f + delay);
        // The name drops to y = 30, the same height as the currency counter.
        LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, levelName.getX(), levelName.getX(), -100, 30, EaseBackInOut.getInstance())), 1);
        levelName.registerEntityModifier(slideUp);
    }

    /**
     * Reverses animateInLevelSelect with the given delay, clears levelShown and unregisters the
     * five areas.
     */
    private void animateOutLevelSelect(float delay) {
        levelShown = false;
        levelSelect.get(0).animateOutToTop(delay);
        levelSelect.get(1).animateOutToTop(delay);
        levelSelectPurchaseButton.get(0).animateOutToTop(delay);
        levelSelectPurchaseButton.get(1).animateOutToTop(delay);
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, 100, -100, levelLeft.getY(), levelLeft.getY(), EaseBackInOut.getInstance())), 1);
        LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, 603, 820, levelRight.getY(), levelRight.getY(), EaseBackInOut.getInstance())), 1);
        levelLeft.registerEntityModifier(slideLeft);
        levelRight.registerEntityModifier(slideRight);
        levelSelectButton.get(0).animateOut(.1f + delay);
        levelSelectButton1.get(0).animateOut(.15f + delay);
        LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.5f, levelName.getX(), levelName.getX(), 30, -100, EaseBackInOut.getInstance())), 1);
        levelName.registerEntityModifier(slideUp);
        mGameScene.unregisterTouchArea(levelLeftTouch);
        mGameScene.unregisterTouchArea(levelRightTouch);
        mGameScene.unregisterTouchArea(purchaseTouch);
        mGameScene.unregisterTouchArea(startGameTouch);
        mGameScene.unregisterTouchArea(moreCurrencyTouch);
    }

    /**
     * Sets the visible bar of the pair from the current level field, not from the list: unlocked
     * levels show as owned, and locked ones show a lock and the price taken from the levelCost
     * array at the same index.
     */
    private void updateLevelSelectPurchaseButton(ArrayList<InterfacePurchaseButton> array) {
        // The level field is used, so callers must update level before calling this.
        if (isLevelPurchased(level)) {
            if (array.get(0).isChooserVisible()) {
                array.get(0).setPurchasedLevel();
            } else {
                array.get(1).setPurchasedLevel();
            }
        } else {
            if (array.get(0).isChooserVisible()) {
                array.get(0).setLocked();
                // levelCost must have a numeric entry for each level name; a missing or
                // non-numeric entry throws here.
                array.get(0).setCost(Integer.parseInt(getResources().getStringArray(R.array.levelCost)[level]));
            } else {
                array.get(1).setLocked();
                array.get(1).setCost(Integer.parseInt(getResources().getStringArray(R.array.levelCost)[level]));
            }
        }
    }

    /**
     * Reads the unlock flag of a level from preferences; an index never bought returns false, and
     * index 0 is true because setLevelSelect writes it at load.
     */
    private Boolean isLevelPurchased(int lvl) {
        Boolean purchased = false;
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        String lvlString = "level";
        String lvlStringU = "Unlock";
        // Example: lvl 3 gives the key "level3Unlock".
        String settingsString = lvlString + (String.valueOf(lvl)) + lvlStringU;
        // Read fresh from preferences on every call, with no cached copy.
        purchased = (settings.getBoolean(settingsString, false));
        Log.d("levelPurchased", String.valueOf(purchased));
        return purchased;
    }

    /**
     * Buys a level when the balance covers its cost, otherwise shows a toast. Example: cost 2000
     * and balance 2500 leave 500 and set the unlock flag; a balance of exactly 2000 also succeeds,
     * since the check is cost <= balance.
     */
    private void purchaseLevel(int lvl) {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        String lvlString = "level";
        String lvlStringU = "Unlock";
        String settingsString = lvlString + (String.valueOf(lvl)) + lvlStringU;
        // The cost is parsed from the levelCost string array, once for the check and once for the
        // subtraction.
        if (Integer.parseInt(getResources().getStringArray(R.array.levelCost)[lvl]) <= currencyValue) {
            currencyValue = currencyValue - Integer.parseInt(getResources().getStringArray(R.array.levelCost)[lvl]);
            prefEditor.putBoolean(settingsString, true);
            prefEditor.commit();
            // Tries the matching achievement; it only unlocks when the player is signed in.
            levelPurchaseAchievement(level);
            Log.d("levelPurchased", "purchased");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.NotEnoughCurrency), Toast.LENGTH_LONG);
                    redtoast.show();
                }
            });
        }
        // Called in both branches; it redraws the counter and saves the balance, whether or not it
        // changed.
        updateCurrency();
    }

    /**
     * Builds one level preview: 11 columns by 18 rows gives 198 small hexes at scale 0.8, coloured
     * with the level mesh colour, handed to InterfaceLevelSelect together with the scene and set
     * to the current level.
     */
    private void createLevelSelect() {
        InterfaceLevelSelect levelSelector = new InterfaceLevelSelect();
        levelSelector.setCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        ArrayList<Mesh> levelMesh = new ArrayList<Mesh>();
        // The grid covers 11 by 18 positions, as converted by tileGrid.
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 18; j++) {
                int[] tileXY = tileGrid.getTileXY(i, j);
                float tileX = tileXY[0];
                float tileY = tileXY[1];
                // Each hex is an 8-vertex triangle fan; all of them share one vertex buffer from
                // tileMeshBuffers.
                final Mesh centerTile = new Mesh(tileX, tileY, tileMeshBuffers.tileBackgroundHexLevel, 8, DrawMode.TRIANGLE_FAN, this.mEngine.getVertexBufferObjectManager());
                centerTile.setColor(colorManager.getLevelMeshColor());
                // Scaling to 0.8 leaves gaps between neighbouring hexes.
                centerTile.setScale(0.8f);
                levelMesh.add(centerTile);
            }
        }
        // Ownership of the meshes passes to the selector, which attaches them to the scene.
        levelSelector.createlevelSelector(levelMesh, mGameScene);
        levelSelector.setLevel(level);
        levelSelect.add(levelSelector);
    }

    /**
     * Cross-fades the level name: fades it out over 0.2 s, then swaps the text, recentres it and
     * fades it back in.
     */
    private void updateLevelName() {
        // The text is only changed after the fade-out, so the old name never jumps while visible.
        LoopEntityModifier fadeOut = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(.2f, 1, 0, EaseStrongInOut.getInstance())), 1);
        fadeOut.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                LoopEntityModifier fadeIn = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(.2f, 0, 1, EaseStrongInOut.getInstance())), 1);
                // The level field is read when the fade-out ends, so after several quick taps the
                // name shown is the latest level.
                levelName.setText(getResources().getStringArray(R.array.levelNames)[level]);
                levelName.setX((CAMERA_WIDTH / 2) - (levelName.getWidth() / 2));
                levelName.registerEntityModifier(fadeIn);
            }
        });
        levelName.registerEntityModifier(fadeOut);
    }

    /**
     * Builds both online views: a sign-in button with a description for signed-out players, and
     * achievements, leaderboards and sign-out buttons for signed-in ones. Everything starts
     * hidden, and animateInOnlineServices chooses the view at display time.
     */
    private void setOnlineServices() {
        // The sign-in sprite is its own touch area; it is registered only while the signed-out
        // view is shown.
        signInSprite = new Sprite(120, 750, mySignInRegion, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        signInText.setColor(0, 0, 0);
                        break;
                    case TouchEvent.ACTION_UP:
                        signInText.setColor(1, 1, 1);
                        // Sign-in starts and the panel closes immediately without waiting for the
                        // result; the next visit shows whichever view matches the state then.
                        beginUserInitiatedSignIn();
                        animateOutOnlineServices(0);
                        animateInMenu(.2f);
                        animateOutBackButton(0);
                        break;
                }
                return true;
            }
        };
        // The sign-in image is 461 px wide, so centring puts it at 360 - 230.5 = 129.5.
        signInSprite.setX((CAMERA_WIDTH / 2) - (signInSprite.getWidth() / 2));
        signInDescriptionText = new Text(0, 550, gameFont, getString(R.string.SignInDetails), new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        signInDescriptionText.setX((CAMERA_WIDTH / 2) - (signInDescriptionText.getWidth() / 2));
        signInDescriptionText.setColor(colorManager.getHudColor());
        // The label is vertically centred on the sign-in image after the image is placed.
        signInText = new Text(0, 30, gameFont, getString(R.string.SignIn), 50, this.getVertexBufferObjectManager());
        signInText.setX((CAMERA_WIDTH / 2) - (signInText.getWidth() / 2));
        // Centre of the image (y + height / 2) minus half the label height.
        signInText.setY((signInSprite.getY() + signInSprite.getHeight() / 2) - (signInText.getHeight() / 2));
        mGameScene.attachChild(signInDescriptionText);
        mGameScene.attachChild(signInSprite);
        mGameScene.attachChild(signInText);
        // The three signed-in buttons share the y positions 650, 750 and 850 with the settings
        // buttons.
        createMenuButton(onlineServicesButton, getString(R.string.Achievements), 650, mGameScene);
        createMenuButton(onlineServicesButton, getString(R.string.Leaderboards), 750, mGameScene);
        createMenuButton(onlineServicesButton, getString(R.string.SignOut), 850, mGameScene);
        // The achievements area acts only while signed in; otherwise the tap does nothing.
        online0Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 650, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        onlineServicesButton.get(0).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        onlineServicesButton.get(0).onRelease();
                        if (mHelper.isSignedIn()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Request code 5001; onActivityResult offers the result to
                                    // billing first and passes on those it does not handle.
                                    Interface.this.startActivityForResult(Games.Achievements.getAchievementsIntent(Interface.this.getApiClient()), 5001);
                                }
                            });
                        }
                        break;
                }
                return true;
            }
        };
        online1Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 750, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        onlineServicesButton.get(1).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        onlineServicesButton.get(1).onRelease();
                        if (mHelper.isSignedIn()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The leaderboards screen uses the same 5001 request code as
                                    // achievements.
                                    Interface.this.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(Interface.this.getApiClient()), 5001);
                                }
                            });
                        }
                        break;
                }
                return true;
            }
        };
        online2Touch = new Rectangle(CAMERA_WIDTH / 2 - 200, 850, 400, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        onlineServicesButton.get(2).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        onlineServicesButton.get(2).onRelease();
                        // Sign-out is skipped if the player is no longer signed in.
                        if (mHelper.isSignedIn()) {
                            animateOutOnlineServices(0);
                            animateInMenu(.2f);
                            animateOutBackButton(0);
                            // The sign-out comes after animateOutOnlineServices because that
                            // method checks isSignedIn to decide which view to hide; signing out
                            // first would leave these three buttons on screen.
                            mHelper.signOut();
                        }
                        break;
                }
                return true;
            }
        };
        // Both views start hidden: buttons via hide(), sign-in elements fully transparent and
        // invisible.
        onlineServicesButton.get(0).hide();
        onlineServicesButton.get(1).hide();
        onlineServicesButton.get(2).hide();
        // Alpha 0 is the start value for the fade-in, and setVisible(false) stops drawing in the
        // meantime.
        signInSprite.setAlpha(0);
        signInDescriptionText.setAlpha(0);
        signInText.setAlpha(0);
        signInSprite.setVisible(false);
        signInDescriptionText.setVisible(false);
        signInText.setVisible(false);
    }

    /**
     * Picks the view from the sign-in state at this moment: signed-in players get the three
     * buttons with a 0.05 s stagger, others get the sign-in view faded in over 0.3 s.
     */
    private void animateInOnlineServices(float delay) {
        onlineShown = true;
        // The state is read at display time, so signing in or out while away is reflected on the
        // next visit.
        if (mHelper.isSignedIn()) {
            onlineServicesButton.get(0).animateIn(delay);
            onlineServicesButton.get(1).animateIn(0.05f + delay);
            onlineServicesButton.get(2).animateIn(0.1f + delay);
            mGameScene.registerTouchArea(online0Touch);
            mGameScene.registerTouchArea(online1Touch);
            mGameScene.registerTouchArea(online2Touch);
        } else {
            // The sign-in sprite becomes tappable at once, before its fade-in finishes.
            mGameScene.registerTouchArea(signInSprite);
            signInSprite.setVisible(true);
            signInDescriptionText.setVisible(true);
            signInText.setVisible(true);
            LoopEntityModifier fadeIn = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(.3f, 0, 1, EaseStrongInOut.getInstance())), 1);
            // An AndEngine modifier holds its own progress and can drive one entity, so each of
            // the three entities gets its own deepCopy.
            signInSprite.registerEntityModifier(fadeIn.deepCopy());
            signInDescriptionText.registerEntityModifier(fadeIn.deepCopy());
            signInText.registerEntityModifier(fadeIn.deepCopy());
        }
    }

    /**
     * Hides whichever view matches the current sign-in state: the buttons slide out and their
     * areas are unregistered, or the sign-in view fades out over 0.3 s and is made invisible when
     * the fade ends.
     */
    private void animateOutOnlineServices(float delay) {
        onlineShown = false;
        if (mHelper.isSignedIn()) {
            onlineServicesButton.get(0).animateOut(delay);
            onlineServicesButton.get(1).animateOut(0.05f + delay);
            onlineServicesButton.get(2).animateOut(0.1f + delay);
            mGameScene.unregisterTouchArea(online0Touch);
            mGameScene.unregisterTouchArea(online1Touch);
            mGameScene.unregisterTouchArea(online2Touch);
        } else {
            // The listener on this modifier makes all three sign-in elements invisible once the
            // fade finishes.
            LoopEntityModifier fadeOut = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(.3f, 1, 0, EaseStrongInOut.getInstance())), 1);
            fadeOut.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                    signInSprite.setVisible(false);
                    signInDescriptionText.setVisible(false);
                    signInText.setVisible(false);
                }
            });
            // Unregistered before the fade, so the fading button cannot be tapped.
            mGameScene.unregisterTouchArea(signInSprite);
            signInSprite.registerEntityModifier(fadeOut);
            signInDescriptionText.registerEntityModifier(fadeOut.deepCopy());
            signInText.registerEntityModifier(fadeOut.deepCopy());
        }
    }

    /**
     * Creates the back arrow from the rotated centre image at (37, 20) with a 100 by 100 hit area
     * in the top-left corner. UP closes the open panel and restores what was under it, and the
     * arrow is parked at x = -100 until a panel opens.
     */
    private void setBackButton() {
        // The centre image is rotated 90 degrees to point left.
        backButton = new Sprite(37, 20, myCenterRegion, this.getVertexBufferObjectManager());
        backButton.setRotation(90);
        backButton.setColor(colorManager.getButtonColor());
        // The hit area is fixed at the top-left corner and registered only while the arrow is
        // shown.
        backButtonTouch = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        backButton.setColor(colorManager.getButtonHighlightColor());
                        break;
                    case TouchEvent.ACTION_UP:
                        backButton.setColor(colorManager.getButtonColor());
                        // The checks run in this order in one tap; each animate-out call clears
                        // its flag first, so a panel closed here is not handled again by a later
                        // check.
                        if (settingsShown) {
                            animateOutSettings(0);
                            animateInMenu(.2f);
                            animateOutBackButton(0);
                        }
                        if (colorShown) {
                            animateOutsetColorThemeChooser();
                            animateInHeader(.2f);
                            animateInMenu(.2f);
                            animateOutBackButton(0);
                        }
                        if (levelShown) {
                            animateOutLevelSelect(0);
                            animateInMenu(.2f);
                            animateInHeader(.2f);
                            animateOutBackButton(0);
                        }
                        if (onlineShown) {
                            animateOutOnlineServices(0);
                            animateOutBackButton(0);
                            animateInMenu(.2f);
                        }
                        // The store is checked last: returning to the chooser or picker sets
                        // colorShown or levelShown again, and since those checks have already run,
                        // the same tap does not close the panel it just reopened.
                        if (storeShown) {
                            if (!fromTheme && !fromLevel) {
                                animateOutStore(0);
                                animateInMenu(.2f);
                                animateOutBackButton(0);
                            }
                            // Returning to the chooser hides the header again and keeps the back
                            // arrow, because the chooser itself uses it.
                            if (fromTheme) {
                                animateOutStore(0);
                                animateOutHeader();
                                animateInsetColorThemeChooser(.2f);
                                fromTheme = false;
                            }
                            // Returning to the level picker also hides the header and keeps the
                            // back arrow.
                            if (fromLevel) {
                                animateOutStore(0);
                                animateOutHeader();
                                animateInLevelSelect(.2f);
                                fromLevel = false;
                            }
                        }
                        break;
                }
                return true;
            }
        };
        mGameScene.attachChild(backButton);
        // Parked just outside the left edge; animateInBackButton slides it from -100 to 37.
        backButton.setX(-100);
    }

    /**
     * Slides the arrow from x = -100 to 37 over 0.3 s after the delay and registers its hit area
     * at once.
     */
    private void animateInBackButton(float delay) {
        backButton.clearEntityModifiers();
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.3f, -100, 37, backButton.getY(), backButton.getY(), EaseBackInOut.getInstance())), 1);
        backButton.registerEntityModifier(slideLeft);
        mGameScene.registerTouchArea(backButtonTouch);
    }

    /**
     * Slides the arrow from 37 back to -100 over 0.3 s and unregisters its hit area.
     */
    private void animateOutBackButton(float delay) {
        backButton.clearEntityModifiers();
        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(.3f, 37, -100, backButton.getY(), backButton.getY(), EaseBackInOut.getInstance())), 1);
        backButton.registerEntityModifier(slideLeft);
        mGameScene.unregisterTouchArea(backButtonTouch);
    }

    /**
     * Mirrors the back arrow logic for the system back key; on the main menu it finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // menuShown is true only while the main menu is on screen, so this exit happens only from
        // there.
        if (menuShown) {
            finish();
        }
        if (settingsShown) {
            animateOutSettings(0);
            animateInMenu(.2f);
            animateOutBackButton(0);
        }
        if (colorShown) {
            animateOutsetColorThemeChooser();
            animateInHeader(.2f);
            animateInMenu(.2f);
            animateOutBackButton(0);
        }
        if (levelShown) {
            animateOutLevelSelect(0);
            animateInMenu(.2f);
            animateInHeader(.2f);
            animateOutBackButton(0);
        }
        if (onlineShown) {
            animateOutOnlineServices(0);
            animateOutBackButton(0);
            animateInMenu(.2f);
        }
        // Same store logic as the back arrow: the plain store returns to the menu, while fromTheme
        // and fromLevel return to the panel that opened it.
        if (storeShown) {
            if (!fromTheme && !fromLevel) {
                animateOutStore(0);
                animateInMenu(.2f);
                animateOutBackButton(0);
            }
            if (fromTheme) {
                animateOutStore(0);
                animateOutHeader();
                animateInsetColorThemeChooser(.2f);
                fromTheme = false;
            }
            if (fromLevel) {
                animateOutStore(0);
                animateOutHeader();
                animateInLevelSelect(.2f);
                fromLevel = false;
            }
        }
    }

    /**
     * Loads the balance from "totalPoints" (0 on a fresh install) and creates the hex icon and
     * number in the top-right corner; updateCurrency places them.
     */
    private void setCurrency() {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        // The balance is read from preferences only here, once per load; afterwards the in-memory
        // value is the reference copy.
        currencyValue = settings.getInt("totalPoints", 0);
        hexCentsSprite = new Sprite(0, 35.5f, myHexRegion, this.getVertexBufferObjectManager());
        hexCentsSprite.setColor(colorManager.getHudColor());
        // The text has room for 10 characters, so balances with more than 10 digits cannot be
        // displayed.
        hexCentsText = new Text(0, 30, gameFont, String.valueOf(currencyValue), 10, this.getVertexBufferObjectManager());
        hexCentsText.setColor(colorManager.getHudColor());
        mGameScene.attachChild(hexCentsSprite);
        mGameScene.attachChild(hexCentsText);
        hexCentsSprite.setColor(colorManager.getHudColor());
        hexCentsText.setColor(colorManager.getHudColor());
        updateCurrency();
    }

    /**
     * Redraws the balance right-aligned 25 px from the right edge with the hex icon 5 px to its
     * left, then saves the balance. Example: a text 80 px wide goes to x = 720 - 80 - 25 = 615,
     * and the 31 px icon to 615 - 5 - 31 = 579.
     */
    private void updateCurrency() {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        hexCentsText.setText(String.valueOf(currencyValue));
        // The position is recomputed on every call because the text width changes with the number
        // of digits.
        hexCentsText.setX(CAMERA_WIDTH - hexCentsText.getWidth() - 25);
        // The icon is placed using its unscaled width, before the 0.8 scale below is applied.
        hexCentsSprite.setX((hexCentsText.getX() - 5) - hexCentsSprite.getWidth());
        hexCentsSprite.setScale(.8f);
        // Saving happens here, so code that changes currencyValue must call this method for the
        // change to persist.
        prefEditor.putInt("totalPoints", currencyValue);
        prefEditor.commit();
    }

    /**
     * Reads the bought flag of a colour theme (key "purchasedTheme" + index) or a tile theme (key
     * "purchasedTileTheme" + index); it is false unless purchaseTheme or setColorThemeChooser
     * wrote it.
     */
    private Boolean isThemePurchased(int theme, Boolean tile) {
        Boolean purchased = false;
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);

        // Example: tile theme 3 gives the key "purchasedTileTheme3".
        String themeString;
        if (tile) {
            themeString = "purchasedTileTheme" + (String.valueOf(theme));
        } else {
            themeString = "purchasedTheme" + (String.valueOf(theme));
        }
        purchased = (settings.getBoolean(themeString, false));
        return purchased;
    }

    /**
     * Tells whether the given index is the saved selection for its kind; 0 counts as selected when
     * nothing was saved.
     */
    private Boolean isThemeSelected(int theme, Boolean tile) {
        Boolean selected = false;
        int selectedTheme;
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        if (tile) {
            selectedTheme = settings.getInt("selectedTileTheme", 0);
        } else {
            selectedTheme = settings.getInt("selectedTheme", 0);
        }
        // The comparison is against the saved value, not the theme currently applied on screen.
        if (selectedTheme == theme) {
            selected = true;
        }
        return selected;
    }

    /**
     * Buys a colour or tile theme when the balance covers its colorManager cost: it sets the
     * bought flag, subtracts the cost and tries the colour achievement; otherwise it shows a
     * toast. Example: a cost of 1500 from 4000 leaves 2500.
     */
    private void purchaseTheme(int theme, Boolean tile) {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();

        String themeString;
        if (tile) {
            themeString = "purchasedTileTheme" + String.valueOf(theme);
            // The check is cost <= balance, so an exact balance is enough.
            if (colorManager.getTileThemeCost(theme) <= currencyValue) {
                prefEditor.putBoolean(themeString, true);
                prefEditor.commit();
                // The flag is committed before the subtraction; the new balance is saved by
                // updateCurrency at the end.
                currencyValue = currencyValue - colorManager.getTileThemeCost(theme);
                colorPurchased();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.NotEnoughCurrency), Toast.LENGTH_LONG);
                        redtoast.show();
                    }
                });
            }
        } else {
            themeString = "purchasedTheme" + (String.valueOf(theme));
            if (colorManager.getThemeCost(theme) <= currencyValue) {
                prefEditor.putBoolean(themeString, true);
                prefEditor.commit();
                currencyValue = currencyValue - colorManager.getThemeCost(theme);
                colorPurchased();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.NotEnoughCurrency), Toast.LENGTH_LONG);
                        redtoast.show();
                    }
                });
            }
        }
        // Runs in every case, redrawing and saving the balance.
        updateCurrency();
    }

    /**
     * Only saves the selected index for its kind; colours change when onCreateScene next applies
     * it.
     */
    private void selectTheme(int theme, Boolean tile) {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        if (tile) {
            prefEditor.putInt("selectedTileTheme", theme);
        } else {
            prefEditor.putInt("selectedTheme", theme);
        }
        prefEditor.commit();
    }

    /**
     * Swaps the tile theme of preview tiles 2 and 3 with a pinch effect: both shrink from 1 to 0
     * over 0.2 s around their hex origin, then receive the new theme and grow back over 0.2 s.
     */
    private void updateChooserTileTheme() {
        // Scaling about the background's position keeps the tile group shrinking towards the hex
        // rather than the group's default centre.
        tileList.get(3).tileGroup.setScaleCenter(tileList.get(3).tileBackground.getX(), tileList.get(3).tileBackground.getY());
        LoopEntityModifier tileRotation = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.2f, 1, 0)), 1);
        tileList.get(3).tileGroup.registerEntityModifier(tileRotation);
        tileList.get(2).tileGroup.setScaleCenter(tileList.get(2).tileBackground.getX(), tileList.get(2).tileBackground.getY());
        LoopEntityModifier tileRotation2 = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.2f, 1, 0)), 1);
        // The listener sits on tile 2's modifier only; both shrinks have the same length, so its
        // end stands for both.
        tileRotation2.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                // The theme changes while both tiles are at scale 0, so the swap is not visible.
                tileList.get(2).setTheme(themeTile);
                tileList.get(3).setTheme(themeTile);
                LoopEntityModifier tileRotation3 = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.2f, 0, 1)), 1);
                LoopEntityModifier tileRotation4 = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.2f, 0, 1)), 1);
                tileList.get(3).tileGroup.registerEntityModifier(tileRotation3);
                tileList.get(2).tileGroup.registerEntityModifier(tileRotation4);
            }
        });
        tileList.get(2).tileGroup.registerEntityModifier(tileRotation2);
    }

    /**
     * Sets the visible bar of a pair from stored state: owned themes show as owned, locked ones
     * show a lock and the colorManager price, and the saved selection is then marked selected.
     * Example: an owned and selected theme gets setPurchased followed by setSelected.
     */
    private void updateThemePurchaseButton(ArrayList<InterfacePurchaseButton> array, int th, Boolean tile) {
        if (isThemePurchased(th, tile)) {
            if (array.get(0).isChooserVisible()) {
                array.get(0).setPurchased();
            } else {
                array.get(1).setPurchased();
            }
        } else {
            if (array.get(0).isChooserVisible()) {
                array.get(0).setLocked();
                if (tile) {
                    array.get(0).setCost(colorManager.getTileThemeCost(th));
                } else {
                    array.get(0).setCost(colorManager.getThemeCost(th));
                }
            } else {
                array.get(1).setLocked();
                if (tile) {
                    array.get(1).setCost(colorManager.getTileThemeCost(th));
                } else {
                    array.get(1).setCost(colorManager.getThemeCost(th));
                }
            }
        }
        // Checked after the owned or locked state, so the selected mark is applied last.
        if (isThemeSelected(th, tile)) {
            if (array.get(0).isChooserVisible()) {
                array.get(0).setSelected();
            } else {
                array.get(1).setSelected();
            }
        }
    }

    /**
     * Builds a menu button from two end caps 400 px apart and a centred label, and appends it to
     * the given list. With the 74 px wide cap, the left cap is at 360 - 200 = 160 and the right at
     * 360 + 200 - 74 = 486.
     */
    private void createMenuButton(ArrayList<InterfaceButton> array, String buttonText, float yPosition, Scene scene) {
        InterfaceButton menuButton = new InterfaceButton();
        menuButton.setTheme(theme);
        // The button takes its theme from the current theme field when it is built.
        Sprite buttonLeft = new Sprite(CAMERA_WIDTH / 2 - 200, yPosition, myInterfaceButtonRegion, this.getVertexBufferObjectManager());
        // The right cap reuses the same image rotated 180 degrees, so it mirrors the left one.
        Sprite buttonRight = new Sprite(CAMERA_WIDTH / 2 + (200 - buttonLeft.getWidth()), yPosition, myInterfaceButtonRegion, this.getVertexBufferObjectManager());
        buttonRight.setRotation(180);
        // The label has room for 100 characters and is tinted black.
        Text text = new Text(0, 0, gameFontLight, buttonText, 100, this.getVertexBufferObjectManager());
        text.setColor(0, 0, 0);
        text.setX(CAMERA_WIDTH / 2 - (text.getWidth() / 2));
        // The label is centred on the 86 px cap height: cap y + 43 minus half the text height.
        text.setY((buttonLeft.getY() + buttonLeft.getHeight() / 2) - (text.getHeight() / 2));
        menuButton.createButton(scene, buttonLeft, buttonRight, text);
        array.add(menuButton);
    }

    /**
     * Like createMenuButton, but with a hex icon 10 px to the right of the label. The label is
     * centred as if text and icon were one block; example: a 100 px label and 31 px icon put the
     * text at 360 - 65.5 = 294.5 and the icon at 294.5 + 100 + 10 = 404.5.
     */
    private void createHexCentMenuButton(ArrayList<InterfaceHexCentButton> array, String buttonText, float yPosition, Scene scene) {
        InterfaceHexCentButton menuButton = new InterfaceHexCentButton();
        menuButton.setTheme(theme);
        Sprite buttonLeft = new Sprite(CAMERA_WIDTH / 2 - 200, yPosition, myInterfaceButtonRegion, this.getVertexBufferObjectManager());
        Sprite buttonRight = new Sprite(CAMERA_WIDTH / 2 + (200 - buttonLeft.getWidth()), yPosition, myInterfaceButtonRegion, this.getVertexBufferObjectManager());
        Sprite hex = new Sprite(0, 20.5f, myHexRegion, this.getVertexBufferObjectManager());
        buttonRight.setRotation(180);
        Text text = new Text(0, 0, gameFontLight, buttonText, 100, this.getVertexBufferObjectManager());
        text.setColor(0, 0, 0);
        // The 10 px gap is not included in the centring width, so the block sits 5 px right of
        // centre.
        text.setX(CAMERA_WIDTH / 2 - ((text.getWidth() + hex.getWidth()) / 2));
        // The icon is placed after the text, because its x depends on the text's final position
        // and width.
        hex.setX(text.getX() + text.getWidth() + 10);
        text.setY((buttonLeft.getY() + buttonLeft.getHeight() / 2) - (text.getHeight() / 2));
        hex.setY((buttonLeft.getY() + buttonLeft.getHeight() / 2) - (hex.getHeight() / 2));
        menuButton.createButton(scene, buttonLeft, buttonRight, text, hex);
        array.add(menuButton);
    }

    /**
     * Builds one theme chooser, a small mock of the game screen on a 310 by 384 panel at (205,
     * 406): three menu bars, a score label, a centre hex, a two-digit counter and the turn and
     * centre buttons. They are handed to InterfaceThemeChooser and attached to the scene.
     */
    private void createThemeChooser() {
        InterfaceThemeChooser chooser = new InterfaceThemeChooser();
        chooser.setCameraSize(CAMERA_WIDTH, CAMERA_HEIGHT);
        chooser.setStrings(getString(R.string.staticBg), getString(R.string.fading));
        // Local TileGrid and TileMeshBuffers are created here rather than using the fields.
        TileGrid tileGrid = new TileGrid();
        TileMeshBuffers tileMeshBuffers = new TileMeshBuffers();
        // x = 205 centres the 310 px panel: (720 - 310) / 2 = 205.
        Rectangle background = new Rectangle(205, 406, 310, 384, this.getVertexBufferObjectManager());
        Sprite backgroundHex = new Sprite(CAMERA_WIDTH / 2 - 200, 462, myHexBackgroundRegion, this.getVertexBufferObjectManager());
        backgroundHex.setX((CAMERA_WIDTH / 2) - (backgroundHex.getWidth() / 2));
        Rectangle menuRect1 = new Rectangle(215, 425, 20, 4, this.getVertexBufferObjectManager());
        Rectangle menuRect2 = new Rectangle(215, 432, 20, 4, this.getVertexBufferObjectManager());
        Rectangle menuRect3 = new Rectangle(215, 439, 20, 4, this.getVertexBufferObjectManager());
        Text scoreTextString = new Text(70, 415, gameFontLight, getString(R.string.staticBg), 50, this.getVertexBufferObjectManager());
        // Right-aligned 10 px inside the panel's right edge: 205 + 310 - 10 = 505, minus the text
        // width.
        scoreTextString.setX(background.getX() + background.getWidth() - 10 - scoreTextString.getWidth());
        int[] tileXY = tileGrid.getTileXY(5, 6);
        float tileX = tileXY[0];
        float tileY = tileXY[1];
        Mesh centerTile = new Mesh(tileX, tileY, tileMeshBuffers.tileBackgroundHexCenter, 8, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
        centerTile.setColor(0, 0, 0);
        // The counter has room for "XX".length() = 2 characters.
        Text segmentText = new Text(0, 559, gameFont, "63", "XX".length(), this.getVertexBufferObjectManager());
        segmentText.setX(CAMERA_WIDTH / 2 - segmentText.getWidth() / 2);
        Sprite leftTurnSprite = new Sprite(215, 718, myLeftTurnRegion, this.getVertexBufferObjectManager());
        Sprite rightTurnSprite = new Sprite(350, 718, myRightTurnRegion, this.getVertexBufferObjectManager());
        rightTurnSprite.setX(background.getX() + background.getWidth() - 10 - rightTurnSprite.getWidth());
        // 11.5 is half the 23 px centre image, so it sits at 348.5, centred on 360.
        Sprite centerSprite = new Sprite((CAMERA_WIDTH / 2) - 11.5f, 720, myCenterRegion, this.getVertexBufferObjectManager());
        // The chooser receives every mock element; how they are themed and moved is up to
        // InterfaceThemeChooser.
        chooser.createChooser(background, backgroundHex, menuRect1, menuRect2, menuRect3, scoreTextString, centerTile, segmentText, leftTurnSprite, centerSprite, rightTurnSprite);
        Rectangle purchaseBackground = new Rectangle(205, background.getY() + background.getHeight(), 310, 80, this.getVertexBufferObjectManager());
        purchaseBackground.setColor(0f, 0f, 0f, 0.25f);
        Sprite hex = new Sprite(0, 20.5f, myHexRegion, this.getVertexBufferObjectManager());
        hex.setScale(0.8f);
        Text purchase = new Text(70, 386, gameFontLight, getString(R.string.unlock), 50, this.getVertexBufferObjectManager());
        Text cost = new Text(70, 386, gameFont, "1000", 50, this.getVertexBufferObjectManager());
        hex.setY(1 + purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (hex.getHeight() / 2));
        purchase.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (purchase.getHeight() / 2));
        cost.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (cost.getHeight() / 2));
        purchase.setX((CAMERA_WIDTH / 2) - ((purchase.getWidth() + 10 + hex.getWidth() + cost.getWidth()) / 2));
        hex.setX(purchase.getX() + purchase.getWidth() + 10);
        cost.setX(purchase.getX() + purchase.getWidth() + 10 + hex.getWidth());
        // The chooser attaches its own elements; this class only keeps it in themeChooser.
        chooser.attachChooser(mGameScene);
        themeChooser.add(chooser);
    }

    /**
     * Builds one purchase bar: a 310 by 80 rectangle at x = 205 with a hex icon and price centred
     * together, a lock 20 px inside each end and a centred tick. InterfacePurchaseButton decides
     * which of them show for locked, owned or selected.
     */
    private void createPurchaseButton(ArrayList<InterfacePurchaseButton> array, float yPosition) {
        InterfacePurchaseButton button = new InterfacePurchaseButton();
        button.setTheme(theme);
        button.setCameraSize(CAMERA_WIDTH, CAMERA_HEIGHT);
        // All bars share x = 205 and width 310, so each lines up with the theme chooser panel
        // above it.
        Rectangle purchaseBackground = new Rectangle(205, yPosition, 310, 80, this.getVertexBufferObjectManager());
        Sprite hex = new Sprite(0, 20.5f, myHexRegion, this.getVertexBufferObjectManager());
        hex.setScale(0.8f);
        Sprite lockLeft = new Sprite(0, 20.5f, myLockRegion, this.getVertexBufferObjectManager());
        Sprite lockRight = new Sprite(0, 20.5f, myLockRegion, this.getVertexBufferObjectManager());
        Sprite tick = new Sprite(0, 20.5f, myTickRegion, this.getVertexBufferObjectManager());
        Text cost = new Text(70, 234, gameFont, "1000", 50, this.getVertexBufferObjectManager());
        // Every item is centred on the bar's middle line, yPosition + 40; the hex gets 1 extra px.
        hex.setY(1 + purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (hex.getHeight() / 2));
        cost.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (cost.getHeight() / 2));
        lockLeft.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (lockLeft.getHeight() / 2));
        lockRight.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (lockLeft.getHeight() / 2));
        tick.setY(purchaseBackground.getY() + (purchaseBackground.getHeight() / 2) - (tick.getHeight() / 2));
        // The icon and price are centred as one block using the price text "1000" given here.
        hex.setX((CAMERA_WIDTH / 2) - ((hex.getWidth() + cost.getWidth()) / 2));
        cost.setX(hex.getX() + hex.getWidth());
        lockLeft.setX(purchaseBackground.getX() + 20);
        // The right lock mirrors the left one: bar x + 310 - 20 - lock width.
        lockRight.setX(purchaseBackground.getX() + purchaseBackground.getWidth() - 20 - lockRight.getWidth());
        tick.setX((CAMERA_WIDTH / 2) - (tick.getWidth() / 2));
        button.createPurchaseButton(purchaseBackground, cost, hex, lockLeft, lockRight, tick);
        button.attachPurchaseButton(mGameScene);
        array.add(button);
    }

    /**
     * Creates one animated preview tile at a grid cell: its connections come from calculate, its
     * meshes from generateMesh, it is attached, started blinking and spawned, and it is added to
     * tileList, whose order the chooser code relies on.
     */
    private void drawTile(int xGrid, int yGrid) {
        // A connection layout is generated for each tile, so the two copies of a carousel pair may
        // show different paths.
        int[][] connections = calculate.generateConnections();
        int[] tileXY = tileGrid.getTileXY(xGrid, yGrid);
        float tileX = tileXY[0];
        float tileY = tileXY[1];
        InterfaceTile tile = new InterfaceTile();
        tile.setCameraSize(CAMERA_WIDTH, CAMERA_HEIGHT);
        generateMesh(tile, connections, tileX, tileY);
        // Blinking is started before the tile is attached to the scene.
        tile.startBlinkTile();
        tile.createTile(mGameScene);
        tile.animateSpawn();
        tile.setTileLocation(xGrid, yGrid);
        tileList.add(tile);
    }

    /**
     * Builds the hex background plus a colour mesh and an outline mesh for each of the six
     * connections. For every pair in connections, getConnectionTexture returns a rotation at index
     * 0 and a shape code at index 1; the code chooses the vertex data and count and the rotation
     * turns the mesh into place.
     */
    private void generateMesh(InterfaceTile tile, int[][] connections, float tileX, float tileY) {
        tile.tileBackground = new Mesh(tileX, tileY, tileMeshBuffers.tileBackgroundHex, 8, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
        // Each connection is a pair of values; entry i of connections yields line mesh i+1.
        int[] connectionTextures0 = calculate.getConnectionTexture(connections[0][0], connections[0][1]);
        tile.tileLine1Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures0[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures0[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine1Color.setRotation(connectionTextures0[0]);
        int[] connectionTextures1 = calculate.getConnectionTexture(connections[1][0], connections[1][1]);
        tile.tileLine2Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures1[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures1[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine2Color.setRotation(connectionTextures1[0]);
        int[] connectionTextures2 = calculate.getConnectionTexture(connections[2][0], connections[2][1]);
        tile.tileLine3Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures2[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures2[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine3Color.setRotation(connectionTextures2[0]);
        int[] connectionTextures3 = calculate.getConnectionTexture(connections[3][0], connections[3][1]);
        tile.tileLine4Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures3[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures3[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine4Color.setRotation(connectionTextures3[0]);
        int[] connectionTextures4 = calculate.getConnectionTexture(connections[4][0], connections[4][1]);
        tile.tileLine5Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures4[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures4[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine5Color.setRotation(connectionTextures4[0]);
        int[] connectionTextures5 = calculate.getConnectionTexture(connections[5][0], connections[5][1]);
        tile.tileLine6Color = new Mesh(tileX, tileY, tileMeshBuffers.getColorFromConnection(connectionTextures5[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures5[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine6Color.setRotation(connectionTextures5[0]);
        // The connection data is kept on the tile together with the meshes built from it.
        tile.connectionArray = connections;
        // The outline meshes use the same shape code and rotation as the matching colour meshes,
        // so the two layers line up.
        tile.tileLine1Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures0[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures0[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine1Outline.setRotation(connectionTextures0[0]);
        tile.tileLine2Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures1[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures1[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine2Outline.setRotation(connectionTextures1[0]);
        tile.tileLine3Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures2[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures2[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine3Outline.setRotation(connectionTextures2[0]);
        tile.tileLine4Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures3[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures3[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine4Outline.setRotation(connectionTextures3[0]);
        tile.tileLine5Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures4[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures4[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine5Outline.setRotation(connectionTextures4[0]);
        tile.tileLine6Outline = new Mesh(tileX, tileY, tileMeshBuffers.getOutlineFromConnection(connectionTextures5[1]), tileMeshBuffers.getVerticeFromConnection(connectionTextures5[1]), DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine6Outline.setRotation(connectionTextures5[0]);
    }

    /**
     * Plays the click only while the sound setting is on.
     */
    private void playMenuButtonSound() {
        if (sound) {
            mButtonPress.play();
        }
    }

    /**
     * Creates the billing helper and starts its setup; when setup finishes, an inventory query is
     * posted to the UI thread, and its result goes to mGotInventoryListener.
     */
    private void billing() {
        // The second argument is the app's licence key string used by IabHelper to check purchase
        // signatures.
        mBilling = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // Setup is asynchronous; the callback below may run well after loadScenes returns.
        mBilling.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // The inventory is queried whatever the setup result
                Log.d("Billing", "Billing works");
                // The query is started from the UI thread via runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBilling != null) {
                            // flagEndAsync clears the helper's in-progress flag, since IabHelper
                            // refuses to start an async operation while it thinks another one is
                            // running.
                            mBilling.flagEndAsync();
                        }
                        mBilling.queryInventoryAsync(mGotInventoryListener);
                    }
                });
            }
        });
    }

    /**
     * Starts the purchase flow for the given product id on the UI thread with request code 10001;
     * the result comes back through onActivityResult to mPurchaseFinishedListener.
     */
    private void purchaseRemovalOfAds(final String SKU_PREMIUM) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBilling != null) {
                    mBilling.flagEndAsync();
                }
                // 10001 must reach handleActivityResult, so onActivityResult hands every result to
                // billing before the superclass.
                mBilling.launchPurchaseFlow(Interface.this, SKU_PREMIUM, 10001,
                        mPurchaseFinishedListener, "");
            }
        });
    }

    /**
     * Gives billing the first look at activity results; results it does not claim go to the
     * superclass. When billing has been disposed, results are not passed on at all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mBilling == null) {
            return;
        }
        // handleActivityResult returns false for request codes other than the one of the running
        // purchase, such as 5001.
        if (!mBilling.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases the billing helper when the activity is destroyed and clears the field, so late
     * billing callbacks see null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBilling != null) {
            mBilling.dispose();
        }
        // mPurchaseFinishedListener checks for null and then does nothing.
        mBilling = null;
    }

    /**
     * Sign-in results need no handling here; the online panel reads the state each time it opens.
     */
    @Override
    public void onSignInFailed() {
    }

    /**
     * Success needs no handling either, since later actions check isSignedIn.
     */
    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Unlocks the achievement tied to a level index from 1 to 16 while signed in; indices 0 and
     * above 16 unlock nothing. The checks read the level field.
     */
    private void levelPurchaseAchievement(int lvl) {
        if (mHelper.isSignedIn()) {
            if (level == 1) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_triangle));
            }
            if (level == 2) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_five_hex));
            }
            if (level == 3) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_mini_hex));
            }
            if (level == 4) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_the_letter_i));
            }
            if (level == 5) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_rhombus));
            }
            if (level == 6) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_symmetry));
            }
            if (level == 7) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_cross));
            }
            if (level == 8) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_butterfly));
            }
            if (level == 9) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_parallelogram));
            }
            if (level == 10) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_rectangle));
            }
            if (level == 11) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_flag));
            }
            if (level == 12) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_large_hex));
            }
            if (level == 13) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_twisty_roads));
            }
            if (level == 14) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_the_x));
            }
            if (level == 15) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_book));
            }
            if (level == 16) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_spaceship));
            }
        }
    }

    /**
     * At load, re-unlocks the level achievements for every index 1 to 16 whose unlock flag is set,
     * so levels bought while signed out still earn their achievement once the player is signed in.
     */
    private void levelAlreadyPurchaseAchievement() {
        if (mHelper.isSignedIn()) {
            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = settings.edit();
            String lvlString = "level";
            String lvlStringU = "Unlock";
            String settingsString;
            // The loop covers 1 to 16; level 0 is free and has no achievement.
            for (int i = 1; i < 17; i++) {
                settingsString = lvlString + (String.valueOf(i)) + lvlStringU;
                if (settings.getBoolean(settingsString, false)) {
                    if (i == 1) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_triangle));
                    }
                    if (i == 2) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_five_hex));
                    }
                    if (i == 3) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_mini_hex));
                    }
                    if (i == 4) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_the_letter_i));
                    }
                    if (i == 5) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_rhombus));
                    }
                    if (i == 6) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_symmetry));
                    }
                    if (i == 7) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_cross));
                    }
                    if (i == 8) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_butterfly));
                    }
                    if (i == 9) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_parallelogram));
                    }
                    if (i == 10) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_rectangle));
                    }
                    if (i == 11) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_flag));
                    }
                    if (i == 12) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_large_hex));
                    }
                    if (i == 13) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_twisty_roads));
                    }
                    if (i == 14) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_the_x));
                    }
                    if (i == 15) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_book));
                    }
                    if (i == 16) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_unlocked_spaceship));
                    }
                }
            }
        }
    }

    /**
     * Unlocks the "own the world" achievement when called while signed in; the level purchase
     * handler calls it once every level is unlocked.
     */
    private void allLevelPurchased() {
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_own_the_world));
        }
    }

    /**
     * Unlocks the colour achievement after a successful theme purchase, if signed in.
     */
    private void colorPurchased() {
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_color_me));
        }
    }

    /**
     * Unlocks the support achievement after buying ad removal, if signed in.
     */
    private void devSupportAchievements() {
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_dev_support));
        }
    }

    /**
     * Shows the sign-in dialog with three choices: sign in (clears the banner flag and starts
     * sign-in), later (just closes, so it returns next launch) and never (clears the banner flag
     * without signing in).
     */
    private void setDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog settingsDialog = new Dialog(Interface.this);
                // The title bar is removed before setContentView, which Android requires.
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.signin_banner, null));
                settingsDialog.show();
                View signInButton = settingsDialog.findViewById(R.id.promobutton01);
                signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = settings.edit();
                            // Clearing "banner" stops loadScenes from showing this dialog in later
                            // launches.
                            prefEditor.putBoolean("banner", false);
                            prefEditor.commit();
                            beginUserInitiatedSignIn();
                            settingsDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
                // Later only dismisses; the banner flag stays set.
                View laterButton = settingsDialog.findViewById(R.id.promobutton02);
                laterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            settingsDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
                // Never clears the banner flag like sign-in does, but does not start sign-in.
                View neverButton = settingsDialog.findViewById(R.id.promobutton03);
                neverButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = settings.edit();
                            prefEditor.putBoolean("banner", false);
                            prefEditor.commit();
                            settingsDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a full-width dialog with four store links. Each button reads "already installed" if
     * its package is on the device and opens the app's store page via a market URI when tapped. It
     * also has a later button and, once the dialog has been shown more than three times, a never
     * button.
     */
    private void setOtherAppsDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog settingsDialog = new Dialog(Interface.this);
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.other_app_promo, null));
                // The width is changed in the window attributes before show(), so the dialog fills
                // the screen width.
                settingsDialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
                settingsDialog.show();
                TextView app0Button = (TextView) settingsDialog.findViewById(R.id.app0Button);
                // Only the label changes when the package is found; the button still opens the
                // store page.
                boolean isPullyInstalled = isAppInstalled("com.cyrevia.pullyworms");
                if (isPullyInstalled) {
                    app0Button.setText(getString(R.string.AlreadyInstalled));
                }
                // Any failure to open the store page, such as no app handling market URIs, is
                // caught and ignored.
                app0Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.cyrevia.pullyworms"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
                TextView app1Button = (TextView) settingsDialog.findViewById(R.id.app1Button);
                boolean isArcagonInstalled = isAppInstalled("com.cyrevia.arcagon");
                if (isArcagonInstalled) {
                    app1Button.setText(getString(R.string.AlreadyInstalled));
                }
                app1Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.cyrevia.arcagon"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
                TextView app2Button = (TextView) settingsDialog.findViewById(R.id.app2Button);
                boolean isSudokuInstalled = isAppInstalled("com.cyrevia.simplysudoku");
                if (isSudokuInstalled) {
                    app2Button.setText(getString(R.string.AlreadyInstalled));
                }
                app2Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.cyrevia.simplysudoku"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
                TextView app3Button = (TextView) settingsDialog.findViewById(R.id.app3Button);
                boolean isDamnlinesInstalled = isAppInstalled("com.cyrevia.damnlines");
                if (isDamnlinesInstalled) {
                    app3Button.setText(getString(R.string.AlreadyInstalled));
                }
                app3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.cyrevia.damnlines"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
                View laterButton = settingsDialog.findViewById(R.id.laterButton);
                laterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            settingsDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
                View neverButton = settingsDialog.findViewById(R.id.neverButton);
                // The never button stays hidden during the first showings and appears once
                // shownTimes is greater than 3.
                if (shownTimes > 3) {
                    neverButton.setVisibility(View.VISIBLE);
                } else {
                    neverButton.setVisibility(View.GONE);
                }
                neverButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = settings.edit();
                            prefEditor.putBoolean("showOtherAppsDialog", false);
                            prefEditor.commit();
                            settingsDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException, thrown for an unknown package, means not installed.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // GET_ACTIVITIES requests extra detail that is not used; only whether the lookup
            // succeeds matters.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Configures Batch with the API key, registers this activity as the unlock listener, and
     * starts Batch for this activity.
     */
    private void BatchCreate() {
        Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
        // The listener must be set before onStart so offers delivered at start reach
        // onRedeemAutomaticOffer.
        Batch.Unlock.setUnlockListener(this);
        Batch.onStart(this);
    }

    /**
     * Lets Batch inspect intents delivered to the running activity before the normal handling.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Applies an automatic Batch offer: a feature with reference "ADS" turns ads off, and each
     * resource with reference "COINS" adds its quantity to the balance, then the offer's
     * "reward_message" parameter is shown. Example: COINS with quantity 500 on a balance of 1200
     * gives 1700.
     */
    @Override
    public void onRedeemAutomaticOffer(Offer offer) {
        SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        // Features with other references are ignored.
        for (Feature feature : offer.getFeatures()) {
            String featureRef = feature.getReference();
            feature.getValue();
            if (featureRef.equals("ADS")) {
                prefEditor.putBoolean("showAd", false);
                showAds = false;
                prefEditor.commit();
            }
        }
        // Each matching resource is saved right away through updateCurrency.
        for (Resource resource : offer.getResources()) {
            String resourceRef = resource.getReference();
            int quantity = resource.getQuantity();
            if (resourceRef.equals("COINS")) {
                currencyValue = currencyValue + quantity;
                updateCurrency();
            }
        }
        // The message comes from the offer's additional parameters and is shown as delivered.
        String rewardMessage = (String) offer.getOfferAdditionalParameters().get("reward_message");
        Toast redtoast = Toast.makeText(getApplicationContext(), rewardMessage, Toast.LENGTH_LONG);
        redtoast.show();
    }

    /**
     * Redeems a promo code through Batch behind a cancelable spinner. Success applies the same ADS
     * and COINS rewards as onRedeemAutomaticOffer, shows the reward message and closes the
     * spinner; failure closes the spinner and shows a short error toast.
     */
    private void onCodeEntered(String code) {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.CheckingCode));
        // Cancelable, so the player can close the spinner; the redemption callback still runs and
        // applies rewards.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // Batch answers asynchronously through this listener.
        Batch.Unlock.redeemCode(code, new BatchCodeListener() {
            @Override
            public void onRedeemCodeSuccess(String code, Offer offer) {
                SharedPreferences settings = getSharedPreferences("Tangled", MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = settings.edit();
                for (Feature feature : offer.getFeatures()) {
                    String featureRef = feature.getReference();
                    feature.getValue();
                    if (featureRef.equals("ADS")) {
                        prefEditor.putBoolean("showAd", false);
                        showAds = false;
                        prefEditor.commit();
                    }
                }
                for (Resource resource : offer.getResources()) {
                    String resourceRef = resource.getReference();
                    int quantity = resource.getQuantity();
                    if (resourceRef.equals("COINS")) {
                        currencyValue = currencyValue + quantity;
                        updateCurrency();
                    }
                }
                String rewardMessage = (String) offer.getOfferAdditionalParameters().get("reward_message");
                Toast redtoast = Toast.makeText(getApplicationContext(), rewardMessage, Toast.LENGTH_LONG);
                redtoast.show();
                // The spinner is closed after the rewards are applied and the message is shown.
                progress.dismiss();
            }

            @Override
            public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos) {
                progress.dismiss();
                Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.PromoWrong), Toast.LENGTH_SHORT);
                redtoast.show();
            }
        });
    }

}
