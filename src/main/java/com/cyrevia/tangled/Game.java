/*
 * Runs one round of a hex-tile path game on AndEngine inside a Google Play Games base activity. It
 * sizes a portrait camera, loads textures, fonts and audio, and builds a game scene with a HUD, a
 * pause overlay, a game-over overlay and an optional tutorial. Play state lives in shared fields:
 * tileList holds the placed tiles with the active one last, swapTileList holds the single spare
 * tile, and tileGrid.levelHex marks each cell as blank, spawnable or taken. HUD taps and scene
 * swipes rotate the active tile, trade it with the spare, or commit it through centerPress, which
 * scores the lit path, follows the chain of placed tiles to the next free cell and then either
 * spawns a tile there or ends the round. Scores, currency, settings and an unfinished board are
 * kept in the "Tangled" shared preferences, and a saved board is replayed tile by tile when the
 * same level is opened again.
 */
package com.cyrevia.tangled;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseStrongInOut;

/**
 * Registers itself both as the game scene's touch listener, which turns swipes into game moves,
 * and as the pinch-zoom listener, which changes the camera zoom within a fixed range.
 */
public class Game extends GBaseGameActivity  implements IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener {



    /**
     * Centre of the spare-tile slot in HUD coordinates. The spare tile mesh, its arrow sprite and
     * the tutorial pointer at x 280 all line up on this point, while the bought extra swap sits at
     * x 440 on the same row.
     */
    private static final float swapTileX = 280f;
    private static final float swapTileY = 50f;

    private BitmapTextureAtlas myBackgroundAtlas;
    private ITextureRegion myBackgroundRegion;
    private BitmapTextureAtlas myLeftTurnAtlas;
    private ITextureRegion myLeftTurnRegion;
    private BitmapTextureAtlas myRightTurnAtlas;
    private ITextureRegion myRightTurnRegion;
    private BitmapTextureAtlas myCenterAtlas;
    private ITextureRegion myCenterRegion;
    private BitmapTextureAtlas myHexAtlas;
    private ITextureRegion myHexRegion;
    private BitmapTextureAtlas myExtraSwapAtlas;
    private ITextureRegion myExtraSwapRegion;
    private BitmapTextureAtlas myArrowsAtlas;
    private ITextureRegion myArrowsRegion;
    private BitmapTextureAtlas myInterfaceButtonAtlas;
    private ITextureRegion myInterfaceButtonRegion;
    private BitmapTextureAtlas myOtherApp1Atlas;
    private ITextureRegion myOtherApp1Region;
    private BitmapTextureAtlas myOtherApp2Atlas;
    private ITextureRegion myOtherApp2Region;
    private BitmapTextureAtlas myOtherApp3Atlas;
    private ITextureRegion myOtherApp3Region;
    private BitmapTextureAtlas myOtherAppsAtlas;
    private ITextureRegion myOtherAppsRegion;
    /**
     * Created and enabled in loadScenes with this activity as its listener; the zoom callbacks
     * below act on mCamera.
     */
    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Camera zoom captured when a pinch starts; every later pinch step multiplies this value, not
     * the current zoom, by the gesture's total factor.
     */
    private float mInitialTouchZoomFactor;
    private Font gameFont;
    private Font gameFontLarge;
    private Font gameFontLight;
    private Font gameFontRegular;
    private CameraScene mTutorialScene;
    private CameraScene mPauseScene;
    private CameraScene mGameOverScene;
    protected Scene scene;
    protected Scene mMenuScene;
    protected Scene mGameScene;
    protected SmoothCamera mCamera;
    private HUD mHud;
    private Sprite background;
    private Sprite leftTurnSprite;
    private Sprite rightTurnSprite;
    private Sprite centerSprite;
    private Sprite swapArrows;
    private Sprite extraSwap;
    private Sprite extraSwapArrows;
    private Mesh centerTile;
    private Text scoreTextString;
    private Text scoreText;
    private Text segmentText;
    private Rectangle swapTileTouch;
    private Rectangle extraSwapTileTouch;
    private Rectangle leftTurnTouch;
    private Rectangle rightTurnTouch;
    private Rectangle centerClickTouch;
    private Rectangle menuRectTouch;
    private Rectangle sceneBg;
    private Sprite hexCentsSprite;
    private Text hexCentsText;
    private Rectangle ggBackground;
    private Sprite ggOtherApps;
    private Rectangle ggRectangle1, ggRectangle2;
    private Text ggTextBig, ggTextSmall;
    private Rectangle ggTouch1, ggTouch2, ggTouch3,ggTouch4;
    private Rectangle pauseBackground;
    private Sprite pauseOtherApps;
    private Rectangle pauseRectangle1, pauseRectangle2;
    private Text pauseTextBig, pauseTextSmall;
    private Rectangle pauseTouch1,pauseTouch2,pauseTouch3,pauseTouch4;


    /**
     * Theme indexes read from preferences in onCreateScene; theme styles the menu buttons and
     * themeTile is handed to every Tile that is built.
     */
    private int theme = 0;
    private int themeTile = 0;
    /**
     * In-memory copy of the "totalPoints" preference; centerPress adds to it, purchaseExtraSwap
     * spends it, and updateCurrency writes it back after each change.
     */
    private int currencyValue = 0;

    /**
     * Spare tile shown in the HUD. Callers always read index 0, and every path that removes the
     * spare adds a new one straight after, so once the board is set up the list holds exactly one
     * tile.
     */
    ArrayList<Tile> swapTileList = new ArrayList<Tile>();
    private Calculations calculate = new Calculations();
    private TileGrid tileGrid = new TileGrid();
    private TileMeshBuffers tileMeshBuffers = new TileMeshBuffers();
    private ColorManager colorManager = new ColorManager();
    /**
     * Tiles on the board in placement order. The last element is the active tile that rotation,
     * swapping and centerPress act on, so most handlers need the list to be non-empty; swapTile
     * keeps the order by removing and re-adding at the end.
     */
    ArrayList<Tile> tileList = new ArrayList<Tile>();

    /**
     * Start as white and colour the pause and game-over backgrounds when those overlays are built;
     * getBgColor overwrites them with a random palette entry, and the overlays copy sceneBg's
     * colour each time they open.
     */
    private float bgColorRed  = 1.0f;
    private float bgColorBlue = 1.0f;
    private float bgColorGreen = 1.0f;
    /**
     * Set to true when a round ends in centerPress and back to false when a new game starts;
     * saveLevel reads it to choose between saving the board and clearing the saved-board flag.
     */
    private Boolean gameover = false;
    /**
     * True when saveLevel stored an unfinished board. It is loaded from preferences in
     * onResumeGame, and loadScenes replays the saved board only when it is true and the saved
     * level matches this one.
     */
    private Boolean destroy  = false;

    /**
     * Width is fixed at 720 world units; CAMERA_HEIGHT is overwritten in onCreateEngineOptions to
     * follow the screen's aspect ratio, and every layout below reads that value.
     */
    private static int CAMERA_WIDTH = 720;
    private static int CAMERA_HEIGHT = 1200;
    /**
     * Comes from the "level" intent extra (0 when absent) and picks the background image, the grid
     * layout, the high-score key and the leaderboard.
     */
    private int level = 1;
    /**
     * Start point of the current swipe. After a swipe fires, both are moved to -1000 so the rest
     * of the same drag cannot match any gesture window.
     */
    private float touchPointX = 0.0F;
    private float touchPointY = 0.0F;
    private long  touchTime1  = 0;
    private long  touchTime2  = 0;

    private Music mMusic;
    private Sound mRotateLeft;
    private Sound mRotateRight;
    private Sound mCenterClick;
    private Sound mButtonPress;
    private Sound mGameover;

    /**
     * Loaded from preferences in loadScenes; until then each holds true. sound gates every effect,
     * music gates playMusic, and showAd gates banner and interstitial calls.
     */
    private Boolean sound = true;
    private Boolean music = true;
    private Boolean showAd = true;

    /**
     * score grows by the square of the segments lit on each commit, while totalSegments grows by
     * the plain count; updateScore shows both.
     */
    private int score = 0;
    private int totalSegments = 0;

    /**
     * Buttons are appended in creation order, so index 0 to 3 matches the touch rectangles placed
     * at y 500, 600, 700 and 800 in the overlay builders.
     */
    ArrayList<InterfaceButton> pauseSceneButton = new ArrayList<InterfaceButton>();
    ArrayList<InterfaceButton> ggSceneButton = new ArrayList<InterfaceButton>();

    private InterstitialAd interstitial;
    /**
     * Counts taps on the tutorial overlay; each value from 1 to 7 swaps in the next text or
     * pointer, and 7 closes the tutorial.
     */
    private int tutorialStep = 0;





    /**
     * Layout resource for the activity's views; showAds and hideAds look up the banner by id among
     * those views.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.gameview;
    }





    //Engine Settings
    @Override
    public EngineOptions onCreateEngineOptions() {

        // Get screen dimensions
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display's pixel size; only the ratio of the two values is used below, so the
        // absolute resolution does not matter.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth  = dm.widthPixels ;
        int screenHeight = dm.heightPixels ;

        // Swap width and height if the display reports landscape
        if(screenWidth > screenHeight){
            int x = screenWidth;
            int y = screenHeight;
            screenWidth = y;
            screenHeight = x;
        }

        // Width stays at 720 and height follows the screen's shape: a 1080 x 1920 display gives
        // 1920 / 1080 ≈ 1.778 and a camera height of 1280, a 1080 x 2340 display gives about 2.167
        // and 1560, and the int cast drops any fraction.
        float ratio = (float)screenHeight / (float)screenWidth; //Inverted b/c portrait mode
        float camHeight = (float)CAMERA_WIDTH * ratio;
        CAMERA_HEIGHT = (int)camHeight;

        // The HUD is attached to the camera, so everything placed on mHud is drawn in screen space
        // on top of whichever scene is current, including the overlays, unless it is hidden.
        this.mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,10,5,5);
        mHud = new HUD();
        this.mCamera.setHUD(mHud);

        // RatioResolutionPolicy keeps the 720-wide aspect, so the computed height matches the
        // screen; multi-touch is switched on for two-finger input.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);
        engineOptions.getRenderOptions().setMultiSampling(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        return engineOptions;


    }

    //Engine resources

    @Override
    public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

        // Asset base paths must be set before loadResources calls the factories, since every asset
        // name there is relative to these folders.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("font/");


        BitmapTextureAtlas myScreenAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Reports resource loading done straight away; the real textures, fonts and audio are
        // loaded later by loadResources, run from the timer set up in onPopulateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();


    }


    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

        // Logs the frame rate through AndEngine's debug output for as long as the engine runs.
        this.mEngine.registerUpdateHandler(new FPSLogger());

        // Blank placeholder scene given to the engine first; the game scene replaces it once the
        // deferred loading in onPopulateScene finishes.
        scene = new Scene();



        // The colour manager must receive both themes before any colour getter is used, because
        // setHUD, loadScenes and the overlay builders read their colours from it.
        SharedPreferences settings = getSharedPreferences("Tangled", 0);
        theme     = settings.getInt("selectedTheme", 0);
        themeTile = settings.getInt("selectedTileTheme", 0);

        colorManager.setThemeColors(theme);
        colorManager.setTileThemeColors(themeTile);

        scene.setBackground(new Background(colorManager.getBackgroundColor()));


        Intent i = getIntent();
        level = i.getIntExtra("level", 0);






        //Go to Populate Scene
        pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws Exception {
        // Loading runs from a one-shot 0.01 s timer on the update thread instead of inside this
        // callback, so populate reports finished at once and the placeholder scene shows while
        // textures, audio and scenes are built. The handler unregisters itself first, so it fires
        // only once.
        this.mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback(){
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler){
                mEngine.unregisterUpdateHandler(pTimerHandler);

                loadResources();    //Load Resources
                loadScenes();		//Load Scenes
                try {
                    // Blocks the update thread for 50 ms before switching scenes; an interrupt is
                    // only logged and the switch still happens.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // From here mGameScene is the engine's scene; the HUD it is drawn under was filled
                // during loadScenes.
                mEngine.setScene(mGameScene);
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }


    /**
     * Each atlas is sized to match its single image placed at 0,0 and is loaded onto the GPU
     * before any sprite using its region is drawn. The background image name comes from
     * getBackground(level), so levels without a mapped file get no named asset.
     */
    public void loadResources(){

        myBackgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(),720, 1200,TextureOptions.BILINEAR);
        myBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundAtlas, this, getBackground(level), 0, 0);


        myLeftTurnAtlas = new BitmapTextureAtlas(this.getTextureManager(),49, 58,TextureOptions.BILINEAR);
        myLeftTurnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLeftTurnAtlas, this, "turn_left.png", 0, 0);

        myRightTurnAtlas = new BitmapTextureAtlas(this.getTextureManager(),49, 58,TextureOptions.BILINEAR);
        myRightTurnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myRightTurnAtlas, this, "turn_right.png", 0, 0);

        myCenterAtlas = new BitmapTextureAtlas(this.getTextureManager(),23, 59,TextureOptions.BILINEAR);
        myCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myCenterAtlas, this, "center.png", 0, 0);

        myBackgroundAtlas.load();
        myLeftTurnAtlas.load();
        myRightTurnAtlas.load();
        myCenterAtlas.load();

        myHexAtlas = new BitmapTextureAtlas(this.getTextureManager(),31, 27,TextureOptions.BILINEAR);
        myHexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHexAtlas, this, "hex.png", 0, 0);

        myHexAtlas.load();

        myExtraSwapAtlas = new BitmapTextureAtlas(this.getTextureManager(),94, 80,TextureOptions.BILINEAR);
        myExtraSwapRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myExtraSwapAtlas, this, "extra_swap.png", 0, 0);
        myExtraSwapAtlas.load();

        myArrowsAtlas = new BitmapTextureAtlas(this.getTextureManager(),134, 32,TextureOptions.BILINEAR);
        myArrowsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myArrowsAtlas, this, "arrows.png", 0, 0);
        myArrowsAtlas.load();

        myInterfaceButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(),74, 86,TextureOptions.BILINEAR);
        myInterfaceButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myInterfaceButtonAtlas, this, "menu_button_side.png", 0, 0);
        myInterfaceButtonAtlas.load();

        myOtherAppsAtlas = new BitmapTextureAtlas(this.getTextureManager(),87, 41,TextureOptions.BILINEAR);
        myOtherAppsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myOtherAppsAtlas, this, "top_menu.png", 0, 0);
        myOtherAppsAtlas.load();


        // One 512 x 512 atlas per font, holding glyphs at 28 px bold, 28 px light, 64 px large and
        // 32 px regular; all glyphs are white so each Text's setColor tints them directly.
        ITexture droidFontTextureBold = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        ITexture droidFontTextureLight = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        ITexture droidFontTextureLarge = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        ITexture droidFontTextureRegular = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

        gameFont = FontFactory.createFromAsset(this.getFontManager(),droidFontTextureBold , getAssets(), "roboto_con_bold.ttf", 28, true, Color.argb(255, 255, 255, 255));
        gameFont.load();

        gameFontLight = FontFactory.createFromAsset(this.getFontManager(),droidFontTextureLight , getAssets(), "roboto_con_reg.ttf", 28, true, Color.argb(255, 255, 255, 255));
        gameFontLight.load();

        gameFontLarge = FontFactory.createFromAsset(this.getFontManager(),droidFontTextureLarge , getAssets(), "roboto_con_reg.ttf", 64, true, Color.argb(255, 255, 255, 255));
        gameFontLarge.load();
        gameFontRegular = FontFactory.createFromAsset(this.getFontManager(),droidFontTextureRegular , getAssets(), "roboto_con_reg.ttf", 32, true, Color.argb(255, 255, 255, 255));
        gameFontRegular.load();

        // Music and sound share the "mfx/" folder; on an IOException the error is logged and the
        // affected field stays null.
        MusicFactory.setAssetBasePath("mfx/");
        try {
            mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "forest.mp3");
            mMusic.setLooping(true);
            mMusic.setVolume(0.5f);

        } catch (final IOException e) {
            Debug.e(e);
        }



        SoundFactory.setAssetBasePath("mfx/");
        try {
            // Left and right rotation load the same file into two separate Sound objects.
            mRotateLeft = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "rotate1.ogg");
            mRotateRight = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "rotate1.ogg");
            mCenterClick = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "center.ogg");
            mButtonPress = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "menu_click.mp3");
            mGameover = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "gameover.mp3");
        } catch (final IOException e) {
            Debug.e(e);
        }



    }

    /**
     * Builds the game scene and all it draws. Order matters: setHUD creates the score and currency
     * texts that updateScore and updateCurrency write to, the grid must be built before any tile
     * is drawn, and setTutorial unregisters HUD touch areas that setHUD registered.
     */
    public void loadScenes() {

        SharedPreferences settings = getSharedPreferences("Tangled", 0);
        // Defaults to true, so the tutorial overlay appears until it is finished once or dismissed
        // with back.
        Boolean tutorial = settings.getBoolean("tutorial", true);


        mGameScene = new Scene();
        // With binding on action down, once a touch starts on an area the later move and up events
        // go to that same area even if the finger leaves it; the HUD gets the same setting below.
        mGameScene.setTouchAreaBindingOnActionDownEnabled(true);
        mGameScene.setOnSceneTouchListener(this);

        mHud.setTouchAreaBindingOnActionDownEnabled(true);

        this.mPinchZoomDetector = new PinchZoomDetector(this);
        mPinchZoomDetector.setEnabled(true);

        // Full-screen rectangle behind everything that carries the background colour; the 10 s
        // timer below tweens its colour, and the overlays copy its current colour when they open.
        sceneBg = new Rectangle(0,0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());

        sceneBg.setColor(colorManager.getBackgroundColor());

        background = new Sprite(0, 0,
                myBackgroundRegion,getVertexBufferObjectManager()){
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera)
            {
                super.preDraw(pGLState, pCamera);
                // enable dithering for the background
                pGLState.enableDither();
            }
        };
        // Centres the level image vertically and shifts it 10 down: with a camera height of 1280
        // and a 1200-high image, y = 640 - 600 + 10 = 50.
        background.setY(CAMERA_HEIGHT/2-background.getHeight()/2+10);
        background.setColor(colorManager.getLevelColor());


        //build level based on hex grid 0 = blank 1 = possible spawn 2 = taken
        tileGrid.setOffset(background.getY());
        tileGrid.buildLevel(level);

        setHUD();



        //Center hex Tile
        int[] textXY = tileGrid.getTileXY(5,6);
        float textX = (float)textXY[0];
        float textY = (float)textXY[1];
        String speedText = "XXXXXXXXXXXX";

        // Capacity is twelve characters, the length of the placeholder string, so setText with a
        // longer value exceeds the buffer AndEngine allocated for this text.
        segmentText = new Text(0, textY, this.gameFont, "0", speedText.length(), this.getVertexBufferObjectManager());
        segmentText.setColor(colorManager.getCenterTileTextColor());
        segmentText.setY(textY-segmentText.getHeight()/2);
        segmentText.setColor(colorManager.getCenterTileTextColor());

        // Called now so the zero counts are laid out before the texts are first drawn.
        updateScore();



        // Attach order is draw order: background colour, level image, centre hex and its count.
        // Tiles added later by drawTile are drawn on top of all of these.
        mGameScene.attachChild(sceneBg);
        mGameScene.attachChild(background);
        drawCenterTile(5,6);
        mGameScene.attachChild(segmentText);



        // These three flags and the currency are only read here, after the HUD exists, and the
        // currency text is laid out at once.
        showAd = settings.getBoolean("showAd", true);
        music = settings.getBoolean("music", true);
        sound = settings.getBoolean("sound", true);
        currencyValue = settings.getInt("totalPoints", 0);
        updateCurrency();
        createFullScreenAd();

        //First Tiles to draw
        int tileCount = settings.getInt("tileCount", 100);
        // Level number written by saveLevel; compared with the current level to decide whether the
        // saved board belongs to this game.
        int levelValue = settings.getInt("levelSaved", 0);


        // A saved board is replayed only when one was stored during play and it came from this
        // same level; otherwise a fresh board starts.
        if (destroy && levelValue == level) {
            restoreLevel();
        } else {

            // A fresh board starts with a random tile at cell 5,5 and a random spare; the first
            // tile is given incoming point 1 so its lit path starts from a fixed entry.
            drawTile(5, 5);
            drawSwapTile();

            tileList.get(0).setIncommingConnection(1);
            tileList.get(0).setActiveConnection();
        }

        // Both overlays are built once here and reused on every opening; they hold the buttons and
        // touch rectangles used by the animate methods.
        gameOverScene();
        pauseScene();
        playMusic();
        if (tutorial) {
            setTutorial();
        }

        // Every 10 s, if the colour manager reports a fade, any running tween on sceneBg is
        // dropped and a new 10 s colour tween from the current to the next colour starts. Timers
        // on the game scene do not run while a modal overlay is set as its child.
        mGameScene.registerUpdateHandler(new TimerHandler(10.0f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (colorManager.isFading()) {
                    sceneBg.clearEntityModifiers();
                    LoopEntityModifier backGroundFade = new LoopEntityModifier(new SequenceEntityModifier(new ColorModifier(10, colorManager.getColorCurrent(), colorManager.getColor())), 1);
                    sceneBg.registerEntityModifier(backGroundFade.deepCopy());

                }
            }
        }));

        // Polls every 0.1 s and restarts the music whenever it is enabled but not playing, so
        // turning music off needs the flag cleared first or the poll starts it again.
        mGameScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                playMusic();
            }
        }));
    }



    /**
     * Builds the HUD row at the top (menu icon, spare slot, extra swap, score and currency) and
     * the three control sprites at the bottom, then registers six invisible touch rectangles over
     * them.
     */
    private void setHUD() {
        // Three 20 x 4 bars, 7 px apart, draw the menu icon that menuRectTouch covers.
        final Rectangle menuRect1 = new Rectangle(25, 40, 20, 4, getVertexBufferObjectManager());
        final Rectangle menuRect2 = new Rectangle(25, 47, 20, 4, getVertexBufferObjectManager());
        final Rectangle menuRect3 = new Rectangle(25, 54, 20, 4, getVertexBufferObjectManager());

        menuRect1.setColor(colorManager.getHudColor());
        menuRect2.setColor(colorManager.getHudColor());
        menuRect3.setColor(colorManager.getHudColor());

        // The sprite is created at the spare slot and then moved to centre on x 440; the arrow
        // sprite over it gets the same centring.
        extraSwap = new Sprite(swapTileX, swapTileY, this.myExtraSwapRegion, getVertexBufferObjectManager());

        extraSwap.setX(440 - extraSwap.getWidth()/2);
        extraSwap.setY(swapTileY- extraSwap.getHeight() / 2);
        extraSwap.setColor(colorManager.getHudColor());
        extraSwapArrows = new Sprite(swapTileX, swapTileY, this.myArrowsRegion, getVertexBufferObjectManager());

        extraSwapArrows.setX(440 - extraSwapArrows.getWidth() / 2);
        extraSwapArrows.setY(swapTileY - extraSwapArrows.getHeight() / 2);
        extraSwapArrows.setColor(colorManager.getHudColor());
        swapArrows = new Sprite(swapTileX, swapTileY, this.myArrowsRegion, getVertexBufferObjectManager());

        swapArrows.setX(swapTileX - swapArrows.getWidth() / 2);
        swapArrows.setY(swapTileY - swapArrows.getHeight() / 2);
        swapArrows.setColor(colorManager.getHudColor());

        hexCentsSprite = new Sprite(0, 20.5f, this.myHexRegion,
                getVertexBufferObjectManager());

        hexCentsSprite.setColor(colorManager.getHudColor());

        // Capacity is ten characters; updateCurrency replaces the "000" placeholder and
        // right-aligns the text.
        hexCentsText = new Text(0, 15, this.gameFont, "000", 10,
                getVertexBufferObjectManager());
        hexCentsText.setColor(colorManager.getHudColor());



        // The label text is set before layout because scoreText's x is measured from the label's
        // real width.
        scoreTextString = new Text(70, 45f, this.gameFontLight, "0", "XXXXXXXXXXXX".length(),
                getVertexBufferObjectManager());
        scoreTextString.setText(getString(R.string.score));



        scoreTextString.setColor(colorManager.getHudColor());

        scoreText = new Text(scoreTextString.getX()+scoreTextString.getWidth()+5, 45f, this.gameFont, "0", "XXXXXXXXXXXX".length(),
                getVertexBufferObjectManager());

        scoreText.setColor(colorManager.getHudColor());



        // Right-aligns label and value with a 30 px margin and 5 px gap: a label 80 wide and a
        // value 20 wide give label x = 720 - 80 - 20 - 30 = 590 and value x = 675. updateScore
        // repeats this because the value's width changes.
        scoreTextString.setX(CAMERA_WIDTH-scoreTextString.getWidth()-scoreText.getWidth()-30);
        scoreText.setX(scoreTextString.getX()+ scoreTextString.getWidth()+5);



        // Controls sit 100 px above the bottom edge; the right button's x of 720 - 75 - 49 = 596
        // mirrors the left one's 75 px inset, 49 being the image width, and 11.5 is half the 23 px
        // centre image.
        leftTurnSprite = new Sprite(75, CAMERA_HEIGHT-100, this.myLeftTurnRegion, getVertexBufferObjectManager());
        rightTurnSprite = new Sprite(CAMERA_WIDTH-75-49, CAMERA_HEIGHT-100, this.myRightTurnRegion, getVertexBufferObjectManager());
        centerSprite = new Sprite((CAMERA_WIDTH/2) - 11.5f, CAMERA_HEIGHT-100, this.myCenterRegion, getVertexBufferObjectManager());

        leftTurnSprite.setColor(colorManager.getButtonColor());
        rightTurnSprite.setColor(colorManager.getButtonColor());
        centerSprite.setColor(colorManager.getButtonColor());

        mHud.attachChild(swapArrows);
        mHud.attachChild(extraSwap);
        mHud.attachChild(extraSwapArrows);

        mHud.attachChild(scoreTextString);
        mHud.attachChild(scoreText);
        mHud.attachChild(hexCentsText);
        mHud.attachChild(hexCentsSprite);
        mHud.attachChild(menuRect1);
        mHud.attachChild(menuRect2);
        mHud.attachChild(menuRect3);
        mHud.attachChild(leftTurnSprite);
        mHud.attachChild(rightTurnSprite);
        mHud.attachChild(centerSprite);

        // Touch areas for the HUD buttons
        menuRectTouch = new Rectangle(0, 0,
                70, 100, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        onPress(menuRect1);
                        onPress(menuRect2);
                        onPress(menuRect3);
                        break;
                    case TouchEvent.ACTION_UP:
                        onRelease(menuRect1);
                        onRelease(menuRect2);
                        onRelease(menuRect3);
                        animateInPauseScene();
                        break;
                }

                return true;
            }
        };

        // Spans x 200 to 360 around the spare slot at 280; the swap happens on touch down, and the
        // up case does nothing.
        swapTileTouch = new Rectangle( 200, 0,
                160, 100, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        swapTile();

                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }

                return true;
            }
        };

        // Spans x 360 to 520 around the extra swap at 440 and tries the purchase on touch down.
        extraSwapTileTouch = new Rectangle(360, 0,
                160, 100, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        purchaseExtraSwap();
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }

                return true;
            }
        };



        // Rotation only starts when the active tile's previous rotation has finished, so a tap
        // during the animation just highlights the button; -60 turns the tile one hex side the
        // other way from the right button's +60.
        leftTurnTouch = new Rectangle(0, CAMERA_HEIGHT-140,
                200, 140, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tileList.get(tileList.size() - 1).rotationFishished) {
                            tileList.get(tileList.size() - 1).rotateTile(-60);
                            showActivePath();
                            playRotateLeftSound();
                        }
                        onPress(leftTurnSprite);

                        break;
                    case TouchEvent.ACTION_UP:
                        onRelease(leftTurnSprite);
                        break;
                }

                return true;
            }
        };

        rightTurnTouch = new Rectangle(CAMERA_WIDTH-200, CAMERA_HEIGHT-140,
                200, 140, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tileList.get(tileList.size() - 1).rotationFishished) {
                            tileList.get(tileList.size() - 1).rotateTile(60);
                            showActivePath();
                            playRotateRightSound();
                        }
                        onPress(rightTurnSprite);
                        break;
                    case TouchEvent.ACTION_UP:
                        onRelease(rightTurnSprite);
                        break;
                }

                return true;
            }
        };

        // Centred strip x 260 to 460 along the bottom that commits the active tile through
        // centerPress.
        centerClickTouch = new Rectangle(CAMERA_WIDTH/2-100, CAMERA_HEIGHT-140,
                200, 140, getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:

                        centerPress();
                        onPress(centerSprite);
                        break;
                    case TouchEvent.ACTION_UP:
                        onRelease(centerSprite);
                        break;
                }

                return true;
            }
        };

        // These six HUD areas are unregistered or cleared by the tutorial and both overlays and
        // registered again when they close, so any new HUD button must be added to each of those
        // lists as well.
        mHud.registerTouchArea(leftTurnTouch);
        mHud.registerTouchArea(rightTurnTouch);
        mHud.registerTouchArea(centerClickTouch);
        mHud.registerTouchArea(swapTileTouch);
        mHud.registerTouchArea(extraSwapTileTouch);
        mHud.registerTouchArea(menuRectTouch);
    }





    /**
     * Shows the currency right-aligned 25 px from the edge with the hex icon 5 px to its left,
     * then writes the value to "totalPoints" at once, so each earn or spend is saved immediately.
     */
    private void updateCurrency(){
        SharedPreferences settings = getSharedPreferences("Tangled", 0);
        SharedPreferences.Editor prefEditor = settings.edit();
        hexCentsText.setText(String.valueOf(this.currencyValue));
        hexCentsText.setX(CAMERA_WIDTH-hexCentsText.getWidth() - 25);
        hexCentsSprite.setX(hexCentsText.getX() - 5 - hexCentsSprite.getWidth());
        hexCentsSprite.setScale(0.8f);

        prefEditor.putInt("totalPoints", this.currencyValue);
        prefEditor.commit();

    }

    /**
     * Costs 50 currency: with 120 the balance drops to 70 and the animations run; with 49 nothing
     * changes and a toast appears. All modifiers on the three HUD sprites are cleared first so a
     * previous purchase's animation cannot overlap this one.
     */
    private void purchaseExtraSwap(){
        if (this.currencyValue >= 50){
            this.currencyValue = this.currencyValue - 50;
            extraSwap.clearEntityModifiers();
            extraSwapArrows.clearEntityModifiers();
            swapArrows.clearEntityModifiers();

            // The current spare and its arrows slide 100 px up out of the slot; the spare is
            // replaced only when slideLeft's finish listener runs.
            slideUp(swapTileList.get(0).tileGroup, 0, 0.2F, 0.0F, -100f);
            slideUp(swapArrows, 0, 0.2F, 0.0F, -100f);
            slideLeft(extraSwap, 0.1F, 0.2F, 440 - extraSwap.getWidth() / 2, swapTileX - extraSwap.getWidth() / 2);
            slideLeftNoListner(extraSwapArrows, 0.1F, 0.2F, 440 - extraSwapArrows.getWidth() / 2, swapTileX - extraSwapArrows.getWidth() / 2);
            // The extra-swap sprite and its arrows fade back in after 0.4 s from transparent to
            // opaque over 0.3 s.
            fadeIn(extraSwap, 0.4F);
            fadeIn(extraSwapArrows, 0.4F);

            updateCurrency();
        } else {

            // A Toast must be created on the UI thread, so it is posted there from the engine
            // touch callback.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast redtoast = Toast.makeText(getApplicationContext(), getString(R.string.NotEnoughCurrencySwap), Toast.LENGTH_LONG);
                    redtoast.show();
                }
            });
        }

    }

    /**
     * Moves an entity vertically from `from` to `to` with its x held after an optional delay; the
     * loop count of 1 plays it once.
     */
    private void slideUp(Entity entity, float delay, float speed, float from, float to){

        LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),
                new MoveModifier(speed, entity.getX(), entity.getX(), from, to, EaseStrongInOut.getInstance())), 1);
        entity.registerEntityModifier(slideUp);
    }

    /**
     * Slides an entity horizontally; on finish the spare arrows return to the slot, a random spare
     * replaces the old one, and the extra swap and its arrows fade out over 0.2 s before jumping
     * back to x 440. With purchaseExtraSwap's delays the slide runs from 0.1 s to 0.3 s, after the
     * spare has already left the slot.
     */
    private void slideLeft(Entity entity, float delay, float speed, float from, float to){

        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(speed, from, to, entity.getY(), entity.getY(), EaseStrongInOut.getInstance())), 1);
        slideLeft.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                swapArrows.setX(swapTileX - swapArrows.getWidth() / 2);
                swapArrows.setY(swapTileY - swapArrows.getHeight() / 2);
                replaceSwapTile();
                LoopEntityModifier fadeOut = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.2F, 1.0F, 0.0F, EaseStrongInOut.getInstance())), 1);
                fadeOut.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                        extraSwap.setX(440 - extraSwap.getWidth() / 2);
                        extraSwap.setY(swapTileY - extraSwap.getHeight() / 2);
                        extraSwapArrows.setX(440 - extraSwapArrows.getWidth() / 2);
                        extraSwapArrows.setY(swapTileY - extraSwapArrows.getHeight() / 2);


                    }
                });

                extraSwap.registerEntityModifier(fadeOut);
                extraSwapArrows.registerEntityModifier(fadeOut.deepCopy());
            }

        });
        entity.registerEntityModifier(slideLeft);
    }

    /**
     * Same horizontal slide as slideLeft but with no finish listener, so the arrows just follow
     * the sprite that triggers the swap.
     */
    private void slideLeftNoListner(Entity entity, float delay, float speed, float from, float to){

        LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(speed, from, to, entity.getY(), entity.getY(), EaseStrongInOut.getInstance())), 1);
        entity.registerEntityModifier(slideLeft);

    }

    /**
     * Fades an entity from alpha 0 to 1 over 0.3 s after the given delay.
     */
    private void fadeIn(Entity entity, float delay){
        LoopEntityModifier fadeIn = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),new AlphaModifier(0.3f, 0.0f, 1.0f, EaseStrongInOut.getInstance())), 1);
        entity.registerEntityModifier(fadeIn);
    }

    /**
     * Builds a 400-wide button centred on the screen from two copies of the side image, the right
     * one turned 180 degrees to mirror the left, with black text centred between them. The button
     * is appended to the given list, so the order of calls sets the index used by the touch
     * handlers.
     */
    private void createMenuButton(ArrayList<InterfaceButton> array, String buttonText, float yPosition, Scene scene){

        InterfaceButton menuButton = new InterfaceButton();
        menuButton.setTheme(theme);
        Sprite buttonLeft = new Sprite((CAMERA_WIDTH/2)-200, yPosition, this.myInterfaceButtonRegion,
                getVertexBufferObjectManager());
        Sprite buttonRight = new Sprite((CAMERA_WIDTH/2)+200-buttonLeft.getWidth(), yPosition, this.myInterfaceButtonRegion,
                getVertexBufferObjectManager());
        buttonRight.setRotation(180);
        Text text = new Text(0, 0, this.gameFontLight, buttonText, 100,
                getVertexBufferObjectManager());
        text.setColor(0, 0, 0);
        text.setX((CAMERA_WIDTH/2)-text.getWidth()/2);
        text.setY(buttonLeft.getY()+buttonLeft.getHeight()/2-text.getHeight()/2);

        menuButton.createButton(scene, buttonLeft, buttonRight, text);

        array.add(menuButton);


    }


    /**
     * Places a tile with random connections at a grid cell and marks the cell taken (2), so chain
     * walks treat it as part of the path; the tile blinks until centerPress commits it with
     * stopBlinkTile.
     */
    private void drawTile(int xGrid, int yGrid) {
        int[][] connections = calculate.generateConnections();
        int[] tileXY = tileGrid.getTileXY(xGrid,yGrid);
        float tileX = (float)tileXY[0];
        float tileY = (float)tileXY[1];
        Tile tile = new Tile();
        generateMesh(tile, connections, tileX, tileY);
        tile.startBlinkTile();
        tile.createTile(mGameScene);
        tile.setTheme(themeTile);
        tile.animateSpawn();
        tile.setTileLocation(xGrid, yGrid);
        tileList.add(tile);
        tileGrid.levelHex[xGrid][yGrid] = 2;
    }

    /**
     * Same placement as drawTile but with a saved connection layout, used by restoreLevel to
     * rebuild a board exactly.
     */
    private void drawTileWithGivenConnection(int xGrid, int yGrid, int[][] connections) {
        int[] tileXY = tileGrid.getTileXY(xGrid,yGrid);
        float tileX = (float)tileXY[0];
        float tileY = (float)tileXY[1];
        Tile tile = new Tile();
        generateMesh(tile, connections, tileX, tileY);
        tile.startBlinkTile();
        tile.createTile(mGameScene);
        tile.setTheme(themeTile);
        tile.animateSpawn();
        tile.setTileLocation(xGrid, yGrid);
        tileList.add(tile);
        tileGrid.levelHex[xGrid][yGrid] = 2;
    }

    /**
     * Draws the fixed centre hex as an 8-vertex triangle fan at 95% scale; it is neither added to
     * tileList nor marked in the grid here.
     */
    private void drawCenterTile(int xGrid, int yGrid) {
        new centerTile();

        int[] tileXY = tileGrid.getTileXY(xGrid,yGrid);
        float tileX = (float)tileXY[0];
        float tileY = (float)tileXY[1];

        centerTile = new Mesh(tileX, tileY, tileMeshBuffers.tileBackgroundHexCenter, 8, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
        centerTile.setScale(0.95f);
        centerTile.setColor(colorManager.getCenterTileColor());

        mGameScene.attachChild(centerTile);
    }

    /**
     * The spare lives on the HUD, not the board, so it gets no grid cell, location, blink or spawn
     * animation.
     */
    private void drawSwapTile() {
        int[][] connections = calculate.generateConnections();
        float tileX = swapTileX;
        float tileY = swapTileY;
        Tile tile = new Tile();
        generateMesh(tile, connections, tileX, tileY);
        tile.setTheme(themeTile);
        tile.createTile(mHud);
        swapTileList.add(tile);
    }

    /**
     * Rebuilds a saved spare at full scale and sets the group's scale centre on the background
     * hex, so later scale animations grow from the tile's own position.
     */
    private void drawSwapTileGivenConnection(int[][] connections) {
        float tileX = swapTileX;
        float tileY = swapTileY;
        Tile tile = new Tile();
        generateMesh(tile, connections, tileX, tileY);
        tile.setTheme(themeTile);
        tile.createTile(mHud);
        tile.tileBackground.setScale(1.0f);
        tile.tileGroup.setScaleCenter(tile.tileBackground.getX(),tile.tileBackground.getY());
        swapTileList.add(tile);
    }

    /**
     * Builds a tile's background hex and six line meshes. For each connection pair,
     * getConnectionTexture returns two numbers: [1] picks the colour buffer and vertex count and
     * [0] is the rotation in degrees applied to that mesh. The array is stored itself, not copied,
     * so tiles that later take these connections share it.
     */
    private void generateMesh(Tile tile, int[][] connections, float tileX, float tileY) {
        tile.tileBackground = new Mesh(tileX,tileY,tileMeshBuffers.tileBackgroundHex, 8, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());

        int[] connectionTextures = calculate.getConnectionTexture(connections[0][0], connections[0][1]);
        tile.tileLine1Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine1Color.setRotation(connectionTextures[0]);
        connectionTextures = calculate.getConnectionTexture(connections[1][0], connections[1][1]);
        tile.tileLine2Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine2Color.setRotation(connectionTextures[0]);
        connectionTextures = calculate.getConnectionTexture(connections[2][0], connections[2][1]);
        tile.tileLine3Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine3Color.setRotation(connectionTextures[0]);
        connectionTextures = calculate.getConnectionTexture(connections[3][0], connections[3][1]);
        tile.tileLine4Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine4Color.setRotation(connectionTextures[0]);
        connectionTextures = calculate.getConnectionTexture(connections[4][0], connections[4][1]);
        tile.tileLine5Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine5Color.setRotation(connectionTextures[0]);
        connectionTextures = calculate.getConnectionTexture(connections[5][0], connections[5][1]);
        tile.tileLine6Color = new Mesh(tileX,tileY,tileMeshBuffers.getColorFromConnection(connectionTextures[1]),tileMeshBuffers.getVerticeFromConnection(connectionTextures[1]),DrawMode.TRIANGLE_STRIP, mEngine.getVertexBufferObjectManager());
        tile.tileLine6Color.setRotation(connectionTextures[0]);

        tile.connectionArray = connections;
    }

    /**
     * Trades the active tile with the spare: the active cell is rebuilt with the spare's
     * connections, and a new spare is built from the old active tile's connections, so pressing
     * swap twice restores the first layout.
     */
    private void swapTile(){

        int[] tilePosition = tileList.get(tileList.size()-1).getTileLocation();
        int xGrid = tilePosition[0];
        int yGrid = tilePosition[1];
        int[] tileXY = tileGrid.getTileXY(xGrid,yGrid);
        float tileX = (float)tileXY[0];
        float tileY = (float)tileXY[1];

        // Stays 12 when the stored incoming point is outside 0 to 11.
        int previousTileOutgoing = 12;
        int[][] swapTileConnections = swapTileList.get(0).connectionArray;
        int[][] activeTileConnections = tileList.get(tileList.size()-1).connectionArray;
        int incomingActiveTileConnection = tileList.get(tileList.size()-1).getInitialIncommingConnection();

        // Map the active tile's incoming connection back to the previous tile's outgoing one
        if (incomingActiveTileConnection == 0){previousTileOutgoing = 7;}
        if (incomingActiveTileConnection == 1){previousTileOutgoing = 6;}
        if (incomingActiveTileConnection == 2){previousTileOutgoing = 9;}
        if (incomingActiveTileConnection == 3){previousTileOutgoing = 8;}
        if (incomingActiveTileConnection == 4){previousTileOutgoing = 11;}
        if (incomingActiveTileConnection == 5){previousTileOutgoing = 10;}
        if (incomingActiveTileConnection == 6){previousTileOutgoing = 1;}
        if (incomingActiveTileConnection == 7){previousTileOutgoing = 0;}
        if (incomingActiveTileConnection == 8){previousTileOutgoing = 3;}
        if (incomingActiveTileConnection == 9){previousTileOutgoing = 2;}
        if (incomingActiveTileConnection == 10){previousTileOutgoing = 5;}
        if (incomingActiveTileConnection == 11){previousTileOutgoing = 4;}

        // The old active tile is removed from both the scene and the list before the rebuilt one
        // is added, so the active tile stays last; the grid cell keeps its taken mark.
        tileList.get(tileList.size()-1).removeTile();
        tileList.remove(tileList.size()-1);

        Tile tile = new Tile();
        generateMesh(tile, swapTileConnections, tileX,tileY);
        tile.startBlinkTile();
        tile.createTile(mGameScene);
        tile.setTheme(themeTile);
        tile.animateSpawn();
        tile.setTileLocation(xGrid, yGrid);
        tile.setIncommingConnection(previousTileOutgoing);
        tile.setActiveConnection();

        // Outgoing points are recomputed after the incoming point is set, then showActivePath
        // relights the chain from the new layout.
        tile.updateOutgoingConnections();
        tileList.add(tile);

        showActivePath();


        // The old spare object is discarded; its connection array now belongs to the new active
        // tile.
        swapTileList.get(0).removeTile();
        swapTileList.remove(0);


        tileXY = tileGrid.getTileXY(7,0);
        float nextTileX = (float)tileXY[0];
        float nextTileY = (float)tileXY[1];
        tileX = swapTileX;
        tileY = swapTileY;
        Tile newSwapTile = new Tile();
        // The new spare gets the connection array taken from the replaced active tile and scales
        // in from 0 to 1 over 0.2 s around its own hex.
        generateMesh(newSwapTile, activeTileConnections, tileX, tileY);
        newSwapTile.createTile(mHud);
        newSwapTile.setTheme(themeTile);

        newSwapTile.tileGroup.setScaleCenter(newSwapTile.tileBackground.getX(),newSwapTile.tileBackground.getY());
        LoopEntityModifier tileRotation = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f,0f, 1.0f)), 1);
        newSwapTile.tileGroup.registerEntityModifier(tileRotation);

        swapTileList.add(newSwapTile);
    }

    /**
     * Discards the spare and builds a random one that scales in over 0.2 s; called on every
     * commit, every new game and every extra-swap purchase.
     */
    private void replaceSwapTile(){

        swapTileList.get(0).removeTile();
        swapTileList.remove(0);


        int[][] connections = calculate.generateConnections();


        tileGrid.getTileXY(7, 0);
        float tileX = swapTileX;
        float tileY = swapTileY;
        Tile newSwapTile = new Tile();
        generateMesh(newSwapTile, connections, tileX, tileY);
        newSwapTile.createTile(mHud);
        newSwapTile.setTheme(themeTile);

        newSwapTile.tileGroup.setScaleCenter(newSwapTile.tileBackground.getX(), newSwapTile.tileBackground.getY());
        LoopEntityModifier tileRotation = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0f, 1.0f)), 1);
        newSwapTile.tileGroup.registerEntityModifier(tileRotation);

        swapTileList.add(newSwapTile);
    }

    /**
     * Writes both counts, re-runs the score right-alignment, and centres the segment count on x
     * 360: a count 30 wide gets x = 360 - 15 = 345.
     */
    private void updateScore() {
        segmentText.setText(String.valueOf(totalSegments));
        scoreText.setText(String.valueOf(score));
        scoreTextString.setX(CAMERA_WIDTH-scoreTextString.getWidth()-scoreText.getWidth()-30);
        scoreText.setX(scoreTextString.getX()+ scoreTextString.getWidth()+5);

        segmentText.setX((CAMERA_WIDTH/2)-segmentText.getWidth()/2);
    }





    /**
     * With resetScore true, score and segment count return to zero; with false, as when the board
     * is filled, they carry over and the regeneration achievement is unlocked. Either way the
     * spare is replaced, every tile is removed, the grid is rebuilt and one random tile starts
     * again at 5,5.
     */
    private void startNewGame(Boolean resetScore) {
        gameover = false;
        if (resetScore) {
            score = 0;
            totalSegments = 0;
        } else {
            regenerationAchievement();
        }
        updateScore();

        replaceSwapTile();


        int size = tileList.size();

        // Removes from the end once per original tile so each tile's entities leave the scene
        // before the list is cleared.
        for (int i = 0; i < size; i++) {
            tileList.get(tileList.size() - 1).removeTile();
            tileList.remove(tileList.size()-1);

        }

        tileList.clear();

        //build level based on hex grid 0 = blank 1 = possible spawn 2 = taken
        tileGrid.buildLevel(level);

        //First Tile to draw
        drawTile(5, 5);

        tileList.get(0).setIncommingConnection(1);
        tileList.get(0).setActiveConnection();
    }

    /**
     * Commits the active tile. It scores the lit path, finds the next free cell by following
     * placed tiles, replaces the spare, and then spawns a tile on a spawnable cell, restarts on a
     * filled board, or ends the round.
     */
    private void centerPress(){
        playCenterClickSound();
        Boolean spawnNewTile = false;
        int activeSegments = 0;
        int i = 0;

        // Each tile's setPath returns how many of its segments are on the lit path; with 4
        // segments in total, totalSegments grows by 4 while score and currency each grow by 16.
        for (i=0; i<tileList.size();i++){
            activeSegments = activeSegments + tileList.get(i).setPath();

        }
        //Update Score
        totalSegments = totalSegments + activeSegments;




        segmentText.setText(String.valueOf(totalSegments));
        segmentText.setX((CAMERA_WIDTH/2)-segmentText.getWidth()/2);


        score += activeSegments*activeSegments;
        currencyValue += activeSegments*activeSegments;
        updateScore();
        updateCurrency();



        // The active tile stops blinking, and its outgoing point and cell give the neighbour the
        // path leads into next.
        tileList.get(tileList.size()-1).stopBlinkTile();
        int previousConnection = tileList.get(tileList.size() - 1).getOutgoingConnection();
        int[] previousTileLocation = tileList.get(tileList.size() - 1).getTileLocation();
        tileList.get(tileList.size() - 1).setActiveConnection();
        int[] newLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);

        int scoreMultiplier = 0;

        //follows the chain of placed tiles to determine the next spawn location
        if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 2){

            // While the neighbour is taken, the tile at that cell is found in tileList and its
            // outgoing point gives the next neighbour; the walk stops at the first cell not marked
            // 2, and that cell becomes the spawn target.
            int [] chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);
            while(tileGrid.levelHex[chainLocation[0]][chainLocation[1]] == 2){

                for (i=0; i<tileList.size();i++){
                    int[] tileLocation = tileList.get(i).getTileLocation();
                    if (tileLocation[0] == chainLocation[0] && tileLocation[1] == chainLocation[1]){
                        previousConnection = tileList.get(i).getOutgoingConnection();
                        int[] newActiveTileLocation = tileList.get(i).getTileLocation();
                        chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, newActiveTileLocation[0], newActiveTileLocation[1]);
                        scoreMultiplier++;
                    }
                }

            }
            newLocation = chainLocation;
        }

        // The spare is replaced on every commit, whether a tile spawns or the round ends.
        replaceSwapTile();

        // A value of 1 marks a spawnable cell, so a new blinking tile appears there and becomes
        // active.
        if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 1){

            drawTile(newLocation[0], newLocation[1]);
            spawnNewTile = true;
        }

        // The new tile's incoming point is the outgoing point of the last tile in the chain, and
        // showActivePath lights the path through it.
        if (spawnNewTile ){
            //set new location as current and update connection
            tileList.get(tileList.size()-1).setIncommingConnection(previousConnection);
            tileList.get(tileList.size()-1).setActiveConnection();

            showActivePath();

        }

        // A value of 0 means the path leads into a blank cell or off the playable board, so the
        // round either restarts or ends here.
        if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 0){


            // Reaching the grid centre only counts as a win when every playable cell is used.
            if (newLocation[0] == tileGrid.getCenterX() && newLocation[1] == tileGrid.getCenterY()){

                int totalTiles = 0;

                // Scans an 11 x 18 grid for cells marked 1 or 2: with 40 such cells and 40 tiles
                // placed the board is full and a new board starts keeping the score; with fewer
                // tiles the round ends as on any other blank cell.
                for (i = 0; i < 11; i++){

                    for (int j = 0; j < 18; j++) {

                        if (tileGrid.levelHex[i][j] == 1 || tileGrid.levelHex[i][j] == 2) {
                            totalTiles++;
                        }
                    }

                }

                if (totalTiles == tileList.size()){
                    startNewGame(false);
                } else {

                    saveScore();

                    animateInGameOver();
                    gameover = true;


                    playGameoverSound();
                }

            } else {
                // The path hit a blank cell that is not the centre, so the high-score list is
                // updated, the game-over overlay opens and gameover is set.
                saveScore();

                animateInGameOver();
                gameover = true;

                playGameoverSound();
            }
        }


    }

    /**
     * Builds the pause overlay once as a camera scene with its own background switched off; a
     * full-screen rectangle is used instead so its alpha can fade. Buttons sit at y 500 to 800 in
     * 100 px steps.
     */
    private void pauseScene(){
        this.mPauseScene = new CameraScene(mCamera);
        this.mPauseScene.setBackgroundEnabled(false);
        mPauseScene.setTouchAreaBindingOnActionDownEnabled(true);

        pauseBackground = new Rectangle(0, 0,
                CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
        pauseBackground.setColor(bgColorRed,bgColorGreen,bgColorBlue);
        pauseOtherApps = new Sprite(0, 40, this.myOtherAppsRegion,
                getVertexBufferObjectManager());
        pauseOtherApps.setX((CAMERA_WIDTH / 2) - pauseOtherApps.getWidth() / 2);
        pauseOtherApps.setVisible(false);

        mPauseScene.attachChild(pauseBackground);


        createMenuButton(pauseSceneButton, getString(R.string.returnGame), 500, mPauseScene);
        createMenuButton(pauseSceneButton, getString(R.string.newGameGG), 600, mPauseScene);
        createMenuButton(pauseSceneButton, getString(R.string.soundOn), 700, mPauseScene);
        createMenuButton(pauseSceneButton, getString(R.string.musicOn), 800, mPauseScene);

        // Two vertical bars drawn left of the title; animateInPauseScene slides them in from off
        // screen.
        pauseRectangle1 = new Rectangle(180, 220, 11, 90, getVertexBufferObjectManager());
        pauseRectangle2 = new Rectangle(200, 220, 22, 90, getVertexBufferObjectManager());
        pauseRectangle1.setColor(colorManager.getinterfaceButtonSideColor());
        pauseRectangle2.setColor(colorManager.getinterfaceButtonSideColor());

        pauseTextBig = new Text(230, 205, this.gameFontLarge,getString(R.string.pause), getVertexBufferObjectManager());
        pauseTextSmall = new Text(230, 270, this.gameFontRegular, getString(R.string.enjoy), getVertexBufferObjectManager());

        pauseTextBig.setColor(this.colorManager.getInterfaceButtonTextColor());
        pauseTextSmall.setColor(this.colorManager.getInterfaceButtonTextColor());

        mPauseScene.attachChild(pauseOtherApps);
        mPauseScene.attachChild(pauseRectangle1);
        mPauseScene.attachChild(pauseRectangle2);
        mPauseScene.attachChild(pauseTextBig);
        mPauseScene.attachChild(pauseTextSmall);

        // Each touch rectangle matches its button's 400 x 100 bounds, so index 0 here drives the
        // first button created above; up on "return" closes the overlay.
        pauseTouch1 = new Rectangle(( CAMERA_WIDTH/2)-200, 500, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        pauseSceneButton.get(0).onPress();

                        break;
                    case TouchEvent.ACTION_UP:
                        pauseSceneButton.get(0).onRelease();
                        animateOutPauseScene();
                        break;

                }
                return true;
            }
        };

        // New game zeroes score and segments before the overlay slides out.
        pauseTouch2 = new Rectangle((CAMERA_WIDTH/2)-200, 600, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        pauseSceneButton.get(1).onPress();
                        break;
                    case TouchEvent.ACTION_UP:
                        pauseSceneButton.get(1).onRelease();
                        startNewGame(true);
                        animateOutPauseScene();
                        break;

                }
                return true;
            }
        };

        // Flips the sound flag, updates the label and button style to match, and saves the setting
        // at once.
        pauseTouch3 = new Rectangle((CAMERA_WIDTH/2)-200, 700, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        pauseSceneButton.get(2).onPress();
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        pauseSceneButton.get(2).onRelease();

                        SharedPreferences settings = getSharedPreferences("Tangled", 0);
                        SharedPreferences.Editor prefEditor = settings.edit();

                        sound = !sound;

                        if (!sound) {

                            pauseSceneButton.get(2).deactivateButton();
                            pauseSceneButton.get(2).setText(getString(R.string.soundOff));
                        }

                        if (sound) {

                            pauseSceneButton.get(2).activateButton();
                            pauseSceneButton.get(2).setText(getString(R.string.soundOn));
                        }
                        prefEditor.putBoolean("sound", sound);
                        prefEditor.commit();

                        break;

                }
                return true;
            }
        };

        // Calls stopMusic or playMusic directly because the 0.1 s music timer on the game scene
        // does not run while this overlay is the modal child.
        pauseTouch4 = new Rectangle((CAMERA_WIDTH/2)-200, 800, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        pauseSceneButton.get(3).onPress();
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        pauseSceneButton.get(3).onRelease();

                        SharedPreferences settings = getSharedPreferences("Tangled", 0);
                        SharedPreferences.Editor prefEditor = settings.edit();

                        music = !music;

                        if (!music) {

                            pauseSceneButton.get(3).deactivateButton();
                            pauseSceneButton.get(3).setText(getString(R.string.musicOff));
                            stopMusic();
                        }

                        if (music) {

                            pauseSceneButton.get(3).activateButton();
                            pauseSceneButton.get(3).setText(getString(R.string.musicOn));
                            playMusic();
                        }
                        prefEditor.putBoolean("music", music);
                        prefEditor.commit();

                        break;

                }
                return true;
            }
        };
    }

    /**
     * Opens the pause overlay: the sound and music labels are synced with the flags, the
     * background and title parts animate in, the banner shows, and the overlay becomes the game
     * scene's modal child.
     */
    private void animateInPauseScene() {
        pauseRectangle1.clearEntityModifiers();
        pauseRectangle2.clearEntityModifiers();
        pauseTextBig.clearEntityModifiers();
        pauseTextSmall.clearEntityModifiers();
        pauseOtherApps.clearEntityModifiers();
        pauseBackground.clearEntityModifiers();

        if (sound) {

            pauseSceneButton.get(2).activateButton();
            pauseSceneButton.get(2).setText(getString(R.string.soundOn));
        } else {
            pauseSceneButton.get(2).deactivateButton();
            pauseSceneButton.get(2).setText(getString(R.string.soundOff));
        }

        if (music) {

            pauseSceneButton.get(3).activateButton();
            pauseSceneButton.get(3).setText(getString(R.string.musicOn));
        } else {
            pauseSceneButton.get(3).deactivateButton();
            pauseSceneButton.get(3).setText(getString(R.string.musicOff));
        }

        float delay = 0.0f;
        float duration = 0.3f;

        // The overlay background copies sceneBg's current colour, so it matches the fading game
        // background, then fades in from alpha 0 to 1 over 0.15 s.
        pauseBackground.setColor(sceneBg.getColor());
        LoopEntityModifier fadeIn;
        fadeIn = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),new AlphaModifier(0.15f, 0.0f, 1.0f)), 1);
        pauseBackground.registerEntityModifier(fadeIn);


        // The HUD is hidden and its touch areas dropped so its buttons cannot act through the
        // overlay; they come back in animateOutPauseScene's finish listener.
        mHud.setVisible(false);
        mHud.clearTouchAreas();

        // Buttons enter 0.05 s apart from top to bottom.
        pauseSceneButton.get(0).animateIn(0);
        pauseSceneButton.get(1).animateIn(0.05f);
        pauseSceneButton.get(2).animateIn(0.1f);
        pauseSceneButton.get(3).animateIn(0.15f);

        // The bars slide from x -200 and -180 to 180 and 200, the texts from the right edge to x
        // 230, and the top sprite drops from y -100 to 40, all over 0.3 s.
        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, -200f, 180f, pauseRectangle1.getY(), pauseRectangle1.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide2 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, -180f, 200f, pauseRectangle2.getY(), pauseRectangle2.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide3 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, CAMERA_WIDTH, 230f, pauseTextBig.getY(), pauseTextBig.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide4 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, CAMERA_WIDTH, 230f, pauseTextSmall.getY(), pauseTextSmall.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide5 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, pauseOtherApps.getX(), pauseOtherApps.getX(), -100f, 40f, EaseBackOut.getInstance())), 1);

        pauseRectangle1.registerEntityModifier(slide1);
        pauseRectangle2.registerEntityModifier(slide2);
        pauseTextBig.registerEntityModifier(slide3);
        pauseTextSmall.registerEntityModifier(slide4);
        pauseOtherApps.registerEntityModifier(slide5);


        // The overlay's four touch rectangles are registered each time it opens.
        mPauseScene.registerTouchArea(pauseTouch1);
        mPauseScene.registerTouchArea(pauseTouch2);
        mPauseScene.registerTouchArea(pauseTouch3);
        mPauseScene.registerTouchArea(pauseTouch4);

        showAds();

        // Modal draw is off so the board stays visible behind the overlay, while modal update and
        // touch are on, so the game scene's timers and touches pause until clearChildScene.
        mGameScene.setChildScene(mPauseScene, false, true, true);
    }

    /**
     * Reverses the pause animations; the background fades out from 0.15 s to 0.45 s, and only then
     * are the HUD and its touch areas restored and the child scene cleared.
     */
    private void animateOutPauseScene() {
        pauseRectangle1.clearEntityModifiers();
        pauseRectangle2.clearEntityModifiers();
        pauseTextBig.clearEntityModifiers();
        pauseTextSmall.clearEntityModifiers();
        pauseOtherApps.clearEntityModifiers();
        pauseBackground.clearEntityModifiers();

        float delay = 0.0f;
        float duration = 0.3f;

        pauseSceneButton.get(0).animateOut(0);
        pauseSceneButton.get(1).animateOut(0.05f);
        pauseSceneButton.get(2).animateOut(0.1f);
        pauseSceneButton.get(3).animateOut(0.15f);

        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 180f, -200f, pauseRectangle1.getY(), pauseRectangle1.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide2 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 200f, -180f, pauseRectangle2.getY(), pauseRectangle2.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide3 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 230f, CAMERA_WIDTH, pauseTextBig.getY(), pauseTextBig.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide4 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 230f, CAMERA_WIDTH, pauseTextSmall.getY(), pauseTextSmall.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide5 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, pauseOtherApps.getX(), pauseOtherApps.getX(), 40f, -100f, EaseBackOut.getInstance())), 1);

        pauseRectangle1.registerEntityModifier(slide1);
        pauseRectangle2.registerEntityModifier(slide2);
        pauseTextBig.registerEntityModifier(slide3);
        pauseTextSmall.registerEntityModifier(slide4);
        pauseOtherApps.registerEntityModifier(slide5);

        LoopEntityModifier fadeOut = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.15f), new AlphaModifier(0.3f, 1.0f, 0.0f)), 1);
        fadeOut.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                mHud.setVisible(true);
                mHud.registerTouchArea(leftTurnTouch);
                mHud.registerTouchArea(rightTurnTouch);
                mHud.registerTouchArea(centerClickTouch);
                mHud.registerTouchArea(swapTileTouch);
                mHud.registerTouchArea(extraSwapTileTouch);
                mHud.registerTouchArea(menuRectTouch);

                mGameScene.clearChildScene();
            }

        });
        pauseBackground.registerEntityModifier(fadeOut);



        hideAds();
    }

    /**
     * Builds the game-over overlay once, laid out like the pause overlay with new game, share,
     * rate and main menu buttons in that order.
     */
    private void gameOverScene(){
        this.mGameOverScene = new CameraScene(mCamera);
        this.mGameOverScene.setBackgroundEnabled(false);
        mGameOverScene.setTouchAreaBindingOnActionDownEnabled(true);

        ggBackground = new Rectangle(0, 0,
                CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
        ggBackground.setColor(bgColorRed,bgColorGreen,bgColorBlue);
        ggOtherApps = new Sprite(0, 40, this.myOtherAppsRegion,
                getVertexBufferObjectManager());
        ggOtherApps.setX((CAMERA_WIDTH/2)-ggOtherApps.getWidth()/2);
        ggOtherApps.setVisible(false);

        mGameOverScene.attachChild(ggBackground);


        createMenuButton(ggSceneButton, getString(R.string.newGameGG), 500,mGameOverScene);
        createMenuButton(ggSceneButton, getString(R.string.share), 600, mGameOverScene);
        createMenuButton(ggSceneButton, getString(R.string.rateText), 700, mGameOverScene);
        createMenuButton(ggSceneButton, getString(R.string.mainMenu), 800, mGameOverScene);

        ggRectangle1 = new Rectangle(180, 220, 11, 90, getVertexBufferObjectManager());
        ggRectangle2 = new Rectangle(200, 220, 22, 90, getVertexBufferObjectManager());
        ggRectangle1.setColor(colorManager.getinterfaceButtonSideColor());
        ggRectangle2.setColor(colorManager.getinterfaceButtonSideColor());

        // Both texts start as "0" with a 50-character capacity, because animateInGameOver fills
        // them with a label followed by the number.
        ggTextBig = new Text(230, 205, this.gameFontLarge, "0", 50, getVertexBufferObjectManager());
        ggTextSmall = new Text(230, 270, this.gameFontRegular,  "0",50, getVertexBufferObjectManager());

        ggTextBig.setColor(this.colorManager.getInterfaceButtonTextColor());
        ggTextSmall.setColor(this.colorManager.getInterfaceButtonTextColor());

        mGameOverScene.attachChild(ggOtherApps);
        mGameOverScene.attachChild(ggRectangle1);
        mGameOverScene.attachChild(ggRectangle2);
        mGameOverScene.attachChild(ggTextBig);
        mGameOverScene.attachChild(ggTextSmall);



        // Starts a fresh round with the score reset, then slides the overlay out.
        ggTouch1 = new Rectangle((CAMERA_WIDTH/2)-200, 500, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        ggSceneButton.get(0).onPress();

                        break;
                    case TouchEvent.ACTION_UP:
                        ggSceneButton.get(0).onRelease();

                        startNewGame(true);
                        animateOutGameOverScene();
                        break;

                }
                return true;
            }
        };
        // Unlocks the share achievement and opens the system chooser with a plain-text message
        // that holds the final score.
        ggTouch2 = new Rectangle((CAMERA_WIDTH/2)-200, 600, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        ggSceneButton.get(1).onPress();

                        break;
                    case TouchEvent.ACTION_UP:
                        shoutoutAchievement();
                        ggSceneButton.get(1).onRelease();

                        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                        tweetIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ShareHighscore1)+" "+score+" "+getString(R.string.ShareHighscore2));
                        tweetIntent.setType("text/plain");

                        startActivity(tweetIntent);
                        break;

                }
                return true;
            }
        };
        // Unlocks the rate achievement and opens the store page through a view intent.
        ggTouch3 = new Rectangle((CAMERA_WIDTH/2)-200, 700, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        ggSceneButton.get(2).onPress();

                        break;
                    case TouchEvent.ACTION_UP:
                        rateAchievement();
                        ggSceneButton.get(2).onRelease();

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.example.app"));
                        startActivity(intent);
                        break;

                }
                return true;
            }
        };
        // Returns to the Interface activity and finishes this one.
        ggTouch4 = new Rectangle((CAMERA_WIDTH/2)-200, 800, 400, 100, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        ggSceneButton.get(3).onPress();

                        break;
                    case TouchEvent.ACTION_UP:
                        ggSceneButton.get(3).onRelease();
                        Intent startActivity = new Intent(Game.this,Interface.class);
                        startActivity(startActivity);
                        finish();
                        break;

                }
                return true;
            }
        };





    }

    /**
     * Opens the game-over overlay: achievements and leaderboard are sent, the interstitial is
     * shown, and the texts are filled with score and segment totals before the parts animate in.
     */
    private void animateInGameOver() {

        gameOverAchievements();
        showFullScreenAd();
        ggTextBig.setText(getString(R.string.score)+String.valueOf(score));
        ggTextSmall.setText(getString(R.string.segments)+String.valueOf(totalSegments));

        ggRectangle1.clearEntityModifiers();
        ggRectangle2.clearEntityModifiers();
        ggTextBig.clearEntityModifiers();
        ggTextSmall.clearEntityModifiers();
        ggOtherApps.clearEntityModifiers();
        ggBackground.clearEntityModifiers();

        float delay = 0.0f;
        float duration = 0.3f;

        ggBackground.setColor(sceneBg.getColor());
        LoopEntityModifier fadeIn;
        fadeIn = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),new AlphaModifier(0.15f, 0.0f, 1.0f)), 1);
        ggBackground.registerEntityModifier(fadeIn);


        mHud.setVisible(false);
        mHud.clearTouchAreas();

        ggSceneButton.get(0).animateIn(0);
        ggSceneButton.get(1).animateIn(0.05f);
        ggSceneButton.get(2).animateIn(0.1f);
        ggSceneButton.get(3).animateIn(0.15f);

        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, -200f, 180f, pauseRectangle1.getY(), pauseRectangle1.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide2 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, -180f, 200f, pauseRectangle2.getY(), pauseRectangle2.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide3 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, CAMERA_WIDTH, 230f, pauseTextBig.getY(), pauseTextBig.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide4 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, CAMERA_WIDTH, 230f, pauseTextSmall.getY(), pauseTextSmall.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide5 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, pauseOtherApps.getX(), pauseOtherApps.getX(), -100f, 40f, EaseBackOut.getInstance())), 1);
        // The overlay's buttons are only registered when the top sprite's slide ends after 0.3 s,
        // so taps during the entrance do nothing.
        slide5.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> entityModifier, IEntity entity) {

                mGameOverScene.registerTouchArea(ggTouch1);
                mGameOverScene.registerTouchArea(ggTouch2);
                mGameOverScene.registerTouchArea(ggTouch3);
                mGameOverScene.registerTouchArea(ggTouch4);


            }
        });

        ggRectangle1.registerEntityModifier(slide1);
        ggRectangle2.registerEntityModifier(slide2);
        ggTextBig.registerEntityModifier(slide3);
        ggTextSmall.registerEntityModifier(slide4);
        ggOtherApps.registerEntityModifier(slide5);

        showAds();

        // Same modal settings as the pause overlay: the board stays drawn while updates and
        // touches stop.
        mGameScene.setChildScene(mGameOverScene, false, true, true);
    }

    /**
     * Slides the game-over parts out and fades the background; the HUD and its touch areas return
     * and the child scene is cleared only when the fade ends at 0.45 s.
     */
    private void animateOutGameOverScene() {
        ggRectangle1.clearEntityModifiers();
        ggRectangle2.clearEntityModifiers();
        ggTextBig.clearEntityModifiers();
        ggTextSmall.clearEntityModifiers();
        ggOtherApps.clearEntityModifiers();
        ggBackground.clearEntityModifiers();

        float delay = 0.0f;
        float duration = 0.3f;

        ggSceneButton.get(0).animateOut(0);
        ggSceneButton.get(1).animateOut(0.05f);
        ggSceneButton.get(2).animateOut(0.1f);
        ggSceneButton.get(3).animateOut(0.15f);

        LoopEntityModifier slide1 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 180f, -200f, ggRectangle1.getY(), ggRectangle1.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide2 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 200f, -180f, ggRectangle2.getY(), ggRectangle2.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide3 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 230f, CAMERA_WIDTH, ggTextBig.getY(), ggTextBig.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide4 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, 230f, CAMERA_WIDTH, ggTextSmall.getY(), ggTextSmall.getY(), EaseStrongInOut.getInstance())), 1);
        LoopEntityModifier slide5 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(duration, ggOtherApps.getX(), ggOtherApps.getX(), 40f, -100f, EaseBackOut.getInstance())), 1);

        ggRectangle1.registerEntityModifier(slide1);
        ggRectangle2.registerEntityModifier(slide2);
        ggTextBig.registerEntityModifier(slide3);
        ggTextSmall.registerEntityModifier(slide4);
        ggOtherApps.registerEntityModifier(slide5);

        LoopEntityModifier fadeOut = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.15f), new AlphaModifier(0.3f, 1.0f, 0.0f)), 1);
        fadeOut.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                mHud.setVisible(true);
                mHud.registerTouchArea(leftTurnTouch);
                mHud.registerTouchArea(rightTurnTouch);
                mHud.registerTouchArea(centerClickTouch);
                mHud.registerTouchArea(swapTileTouch);
                mHud.registerTouchArea(extraSwapTileTouch);
                mHud.registerTouchArea(menuRectTouch);

                mGameScene.clearChildScene();
            }

        });
        ggBackground.registerEntityModifier(fadeOut);



        hideAds();
    }

    /**
     * Builds, but does not register, a one-shot 0.6 s eased move between two points; the caller
     * must register it on an entity.
     */
    private LoopEntityModifier Slide(float fromX, float toX, float fromY, float toY){

        LoopEntityModifier animation = new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveModifier(0.6f,
                                fromX,
                                toX,
                                fromY,
                                toY, EaseStrongInOut.getInstance())), 1);

        return animation;
    }

    /**
     * Pausing the game pauses the music so it can resume from the same point.
     */
    @Override
    public void onPauseGame() {
        super.onPauseGame();

        this.stopMusic();
    }
    /**
     * Restarts the engine when one exists and reloads the saved-board flag that loadScenes reads
     * when it chooses between restoring and starting fresh.
     */
    @Override
    public void onResumeGame() {

        super.onResumeGame();

        if (mEngine != null) {
            mEngine.start();
        }

        SharedPreferences settings = getSharedPreferences("Tangled", 0);


        destroy = settings.getBoolean("destroy", false);

    }

    @Override
    public void onGameDestroyed() {
        super.onGameDestroyed();

    }
    /**
     * Relights the path: every tile except the active one has its lit state reset, then the chain
     * is walked from the active tile's outgoing point and each placed tile met gets that point as
     * its incoming one and is lit.
     */
    public void showActivePath(){
        int i = 0;
        for (i=0; i<tileList.size()-1;i++){

            tileList.get(i).resetActiveConnections();
        }

        // The active tile keeps its own lit state, which rotateTile or setActiveConnection set,
        // and starts the walk.
        int previousConnection = tileList.get(tileList.size() - 1).getOutgoingConnection();
        int[] previousTileLocation = tileList.get(tileList.size() - 1).getTileLocation();

        int[] newLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);


        if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 2){

            int [] chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);
            while(tileGrid.levelHex[chainLocation[0]][chainLocation[1]] == 2){
                for (i=0; i<tileList.size();i++){
                    int[] tileLocation = tileList.get(i).getTileLocation();
                    if (tileLocation[0] == chainLocation[0] && tileLocation[1] == chainLocation[1]){
                        tileList.get(i).setIncommingConnection(previousConnection);
                        tileList.get(i).setActiveConnection();
                        previousConnection = tileList.get(i).getOutgoingConnection();
                        int[] newActiveTileLocation = tileList.get(i).getTileLocation();
                        chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, newActiveTileLocation[0], newActiveTileLocation[1]);

                    }
                }

            }

        }


        for (i=0; i<tileList.size()-1;i++){

        }


    }

    /**
     * Returns the neighbouring cell that a connection point leads into. For points 2 and 3, cell
     * (4,6) leads to (5,5) while cell (5,6) leads to (6,6). Any value outside 0 to 11 matches no
     * branch and returns {0,0}, the default of a new int array.
     */
    public int[] getGridXYBasedOnOutgoingConnection(int connection, int currentXGrid, int currentYGrid){
        int[] newLocation = new int[2];
        // Each hex side holds two connection points; odd columns are shifted down by half a hex
        if (connection == 0 || connection == 1){
            newLocation[0] = currentXGrid;
            newLocation[1] = currentYGrid - 1;
        }

        if (connection == 2 || connection == 3){
            if (currentXGrid % 2 == 0){
                newLocation[0] = currentXGrid + 1;
                newLocation[1] = currentYGrid - 1;
            } else {
                newLocation[0] = currentXGrid + 1;
                newLocation[1] = currentYGrid;
            }
        }

        if (connection == 4 || connection == 5){
            if (currentXGrid % 2 == 0){
                newLocation[0] = currentXGrid + 1;
                newLocation[1] = currentYGrid;
            } else {
                newLocation[0] = currentXGrid + 1;
                newLocation[1] = currentYGrid + 1;
            }
        }

        if (connection == 6 || connection == 7){
            newLocation[0] = currentXGrid;
            newLocation[1] = currentYGrid + 1;
        }

        if (connection == 8 || connection == 9){
            if (currentXGrid % 2 == 0){
                newLocation[0] = currentXGrid - 1;
                newLocation[1] = currentYGrid;
            } else {
                newLocation[0] = currentXGrid - 1;
                newLocation[1] = currentYGrid + 1;
            }
        }

        if (connection == 10 || connection == 11){
            if (currentXGrid % 2 == 0){
                newLocation[0] = currentXGrid - 1;
                newLocation[1] = currentYGrid - 1;
            } else {
                newLocation[0] = currentXGrid - 1;
                newLocation[1] = currentYGrid;
            }
        }


        return newLocation;
    }

    /**
     * Inserts the score into the level's top-ten list stored as ten numbers joined by ";". With
     * 50;30;0;... and a score of 40: 50 is kept, 40 beats 30 and takes slot 1, and slots 2 to 9
     * take the old slots 1 to 8, giving 50;40;30;0;.... A score equal to an entry met in order
     * leaves the list unchanged.
     */
    private void saveScore (){
        SharedPreferences settings = getSharedPreferences("Tangled", 0);
        SharedPreferences.Editor prefEditor = settings.edit();



        int[] highscoresArray = new int[10];
        int[] highscoresArrayTemp = new int[10];

        // The stored string must hold at most ten numbers, since each is written into the fixed
        // ten-slot array.
        String arcadeHighScores= settings.getString(getHighScroesSharedPrefsString(level), "0;0;0;0;0;0;0;0;0;0");
        int totalPoints = settings.getInt("totalPoints", 0);
        String[] separated = arcadeHighScores.split(";");

        for(int i = 0; i<separated.length ;i++) {
            highscoresArray[i] = Integer.parseInt(separated[i]);

        }

        Boolean doCalc = true;
        for (int i = 0; i<highscoresArray.length; i++){

            if (doCalc) {

                if (score < highscoresArray[i]) {
                    highscoresArrayTemp[i] = highscoresArray[i];
                }
                if (score > highscoresArray[i] ) {
                    int k;

                    for (k = i+1; k < highscoresArray.length; k++) {

                        highscoresArrayTemp[k] = highscoresArray[k-1];
                        doCalc = false;
                    }

                    highscoresArrayTemp[i] = score;

                }

                if (score == highscoresArray[i]){
                    for (int j = 0; j<highscoresArray.length; j++) {
                        highscoresArrayTemp[j] = highscoresArray[j];
                    }
                    doCalc = false;
                }
            }
        }

        for (int j = 0; j<highscoresArray.length; j++){
            highscoresArray[j] = highscoresArrayTemp[j];
        }


        String arcadeHighScore = String.valueOf(highscoresArray[0]);

        for (int i = 1; i<highscoresArray.length; i++){
            arcadeHighScore += ";" + String.valueOf(highscoresArray[i]);
        }


        prefEditor.putString(getHighScroesSharedPrefsString(level), arcadeHighScore);
        // The currency total is written back with the value read at the top, leaving it as
        // updateCurrency last stored it.
        prefEditor.putInt("totalPoints", totalPoints);
        prefEditor.commit();

    }

    /**
     * Maps levels 0 to 19 to their high-score preference keys, in the order of the leaderboards.
     */
    private String getHighScroesSharedPrefsString(int level){
        String pref = "";
        if (level==0){pref = "Hex";}
        if (level==1){pref = "Triangle";}
        if (level==2){pref = "FiveHex";}
        if (level==3){pref = "MiniHex";}
        if (level==4){pref = "LetterI";}
        if (level==5){pref = "Rhombus";}
        if (level==6){pref = "Symmetry";}
        if (level==7){pref = "Cross";}
        if (level==8){pref = "Butterfly";}
        if (level==9){pref = "Parallelogram";}
        if (level==10){pref = "Rectangle";}
        if (level==11){pref = "Flag";}
        if (level==12){pref = "LargeHex";}
        if (level==13){pref = "TwistyRoad";}
        if (level==14){pref = "TheX";}
        if (level==15){pref = "Book";}
        if (level==16){pref = "Spaceship";}
        if (level==17){pref = "FourHoles";}
        if (level==18){pref = "Arrows";}
        if (level==19){pref = "Parallels";}

        return pref;
    }

    /**
     * Rounding 12 x random gives 0 to 12: 0.48 rounds to 0 and 11.88 to 12, so the end colours
     * each have half the chance (1/24) of the eleven middle ones (1/12 each).
     */
    private void getBgColor(){
        double random = 12*Math.random();
        int resultColor = (int)Math.round(random);

        if (resultColor == 0){bgColorRed = 0.5f;bgColorGreen = 0.7f;bgColorBlue = 0.8f;}
        if (resultColor == 1){bgColorRed = 0f;bgColorGreen = 0.6627f;bgColorBlue = 0.6157f;}
        if (resultColor == 2){bgColorRed = 0.8f;bgColorGreen = 0.8f;bgColorBlue = 0.8f;}
        if (resultColor == 3){bgColorRed = 0.2235f;bgColorGreen = 0.7098f;bgColorBlue = 0.2901f;}
        if (resultColor == 4){bgColorRed = 0.6f;bgColorGreen = 0.5882f;bgColorBlue = 0.7804f;}
        if (resultColor == 5){bgColorRed = 0.4588f;bgColorGreen = 0.7294f;bgColorBlue = 0.7882f;}
        if (resultColor == 6){bgColorRed = 0.4588f;bgColorGreen = 0.2980f;bgColorBlue = 0.1411f;}
        if (resultColor == 7){bgColorRed = 0.6392f;bgColorGreen = 0.7019f;bgColorBlue = 0.7411f;}
        if (resultColor == 8){bgColorRed = 0.7019f;bgColorGreen = 0.4196f;bgColorBlue = 0.3294f;}
        if (resultColor == 9){bgColorRed = 0.7411f;bgColorGreen = 0.8f;bgColorBlue = 0.8314f;}
        if (resultColor == 10){bgColorRed = 0.1607f;bgColorGreen = 0.3686f;bgColorBlue = 0.6392f;}
        if (resultColor == 11){bgColorRed = 0.8784f;bgColorGreen = 0.7215f;bgColorBlue = 0.2392f;}
        if (resultColor == 12){bgColorRed = 0.7607f;bgColorGreen = 0.5490f;bgColorBlue = 0.3215f;}

    }


    /**
     * Maps levels 0 to 19 to background image names; any other level matches no branch.
     */
    private String getBackground(int level){
        String fileName = "";
        if (level == 0){fileName = "bg.png";}
        if (level == 1){fileName = "triangle.png";}
        if (level == 2){fileName = "five_hex.png";}
        if (level == 3){fileName = "minihex.png";}
        if (level == 4){fileName = "letter_i.png";}
        if (level == 5){fileName = "rhombus.png";}
        if (level == 6){fileName = "symmetry.png";}
        if (level == 7){fileName = "cross.png";}
        if (level == 8){fileName = "butterfly.png";}
        if (level == 9){fileName = "parallelogram.png";}
        if (level == 10){fileName = "rectangle.png";}
        if (level == 11){fileName = "flag.png";}
        if (level == 12){fileName = "large_hex.png";}
        if (level == 13){fileName = "twisty_road.png";}
        if (level == 14){fileName = "the_x.png";}
        if (level == 15){fileName = "book.png";}
        if (level == 16){fileName = "spaceship.png";}
        if (level == 17){fileName = "four_holes.png";}
        if (level == 18){fileName = "arrows_.png";}
        if (level == 19){fileName = "parallels.png";}

        return fileName;

    }

    /**
     * Any running release fade is cleared first so it cannot overwrite the highlight colour.
     */
    private void onPress(Entity entity){

        entity.clearEntityModifiers();
        entity.setColor(colorManager.getButtonHighlightColor());

    }

    /**
     * Fades from the highlight colour back to the normal button colour over 0.1 s, clearing
     * earlier modifiers first.
     */
    private void onRelease(Entity entity) {
        LoopEntityModifier press  = new LoopEntityModifier(new SequenceEntityModifier(new ColorModifier(0.1f,  colorManager.getButtonHighlightColor(),  colorManager.getButtonColor())), 1);
        entity.clearEntityModifiers();
        entity.registerEntityModifier(press.deepCopy());

    }

    /**
     * Writes the game-over flag, the level and the tile count. During play it also sets the
     * saved-board flag, stores the score and segment count, and stores each tile's connections
     * under its list index and the spare's under "swapTileConnection"; after a game over it only
     * clears that flag.
     */
    private void saveLevel(){
        SharedPreferences settings = getSharedPreferences("Tangled", 0);
        SharedPreferences.Editor prefEditor = settings.edit();



        prefEditor.putBoolean("gameover", gameover);
        prefEditor.putInt("levelSaved", level);

        int tileCount = tileList.size();
        prefEditor.putInt("tileCount", tileCount);

        if (!gameover) {

            destroy = true;
            prefEditor.putBoolean("destroy", destroy);
            prefEditor.putInt("scoreSaved", score);
            prefEditor.putInt("segmentsSaved", totalSegments);

            for (int i = 0; i<tileList.size(); i++) {
                int element;
                String connectionString = "";

                // A 6 x 2 array becomes twelve numbers joined by commas, pair by pair. putString
                // runs inside the loop and rewrites the key with the growing string, so the last
                // write holds all twelve.
                for (int j = 0; j < 6; j++) {
                    for (int k = 0; k < 2; k++) {
                        element = tileList.get(i).connectionArray[j][k];
                        if (connectionString.equals("")) {
                            connectionString += String.valueOf(element);
                        } else {
                            connectionString += "," + String.valueOf(element);
                        }

                        prefEditor.putString(String.valueOf(i), connectionString);
                    }
                }
            }

            int element;
            String connectionStringSwap = "";
            for (int j = 0; j < 6; j++) {
                for (int k = 0; k < 2; k++) {
                    element = swapTileList.get(0).connectionArray[j][k];
                    if (connectionStringSwap.equals("")) {
                        connectionStringSwap += String.valueOf(element);
                    } else {
                        connectionStringSwap += "," + String.valueOf(element);
                    }

                    prefEditor.putString("swapTileConnection", connectionStringSwap);
                }
            }
        } else {
            destroy = false;
            prefEditor.putBoolean("destroy", destroy);
        }
        prefEditor.commit();

        int tile1 = settings.getInt("tileCount", 1);
    }

    /**
     * Replays a saved board. The first entry becomes the tile at 5,5 along with the saved spare,
     * and every later entry is placed where a commit of the previous tile would put its next tile,
     * with score and segments rebuilt along the way; the saved totals then replace them, since
     * they also hold what a filled board carried over.
     */
    private void restoreLevel() {
        SharedPreferences settings = getSharedPreferences("Tangled", 0);

        int tileCount = settings.getInt("tileCount", 1);

        for (int i = 0; i<tileCount;i++) {

            // When a key is missing, this fixed twelve-number list is parsed instead; any stored
            // string must split into at least twelve integers.
            String connection = settings.getString(String.valueOf(i), "4,11,1,7,8,5,3,2,6,9,10,0");
            String[] separated = connection.split(",");
            int[][] connectionArray = new int[6][2];

            int connectionIndex = 0;

            for (int j = 0; j < 6; j++) {
                for (int k = 0; k < 2; k++) {

                    connectionArray[j][k] = Integer.parseInt(separated[connectionIndex]);
                    connectionIndex++;
                }
            }

            // An empty list means this is the first saved entry, which also restores the spare and
            // sets incoming point 1 as a fresh board does.
            if (tileList.size() == 0){

                drawTileWithGivenConnection(5, 5,connectionArray);

                String connectionSwap = settings.getString("swapTileConnection", "4,11,1,7,8,5,3,2,6,9,10,0");
                String[] separatedSwap = connectionSwap.split(",");
                int[][] connectionArraySwap = new int[6][2];

                int swapConnectionIndex = 0;

                for (int j = 0; j < 6; j++) {
                    for (int k = 0; k < 2; k++) {

                        connectionArraySwap[j][k] = Integer.parseInt(separatedSwap[swapConnectionIndex]);
                        swapConnectionIndex++;
                    }
                }
                drawSwapTileGivenConnection(connectionArraySwap);
                int previousTileActiveConnection = 1;

                tileList.get(0).setIncommingConnection(previousTileActiveConnection);
                tileList.get(0).setActiveConnection();


            } else {
                // Repeats centerPress's scoring and chain walk without sound, currency, spare
                // replacement or game-over checks, then draws the saved layout on the spawn cell.
                // If that cell is not spawnable, this entry is dropped.
                int activeSegments = 0;
                int tileIndex = 0;
                Boolean spawnNewTile = false;

                for (tileIndex=0; tileIndex<tileList.size();tileIndex++){
                    activeSegments = activeSegments + tileList.get(tileIndex).setPath();

                }
                //Update Score
                totalSegments = totalSegments + activeSegments;


                score += activeSegments*activeSegments;

                updateScore();

                tileList.get(tileList.size()-1).stopBlinkTile();
                int previousConnection = tileList.get(tileList.size() - 1).getOutgoingConnection();
                int[] previousTileLocation = tileList.get(tileList.size() - 1).getTileLocation();
                tileList.get(tileList.size() - 1).setActiveConnection();
                int[] newLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);

                int scoreMultiplier = 0;

                //follows the chain of placed tiles to determine the next spawn location
                if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 2){

                    int [] chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, previousTileLocation[0], previousTileLocation[1]);
                    while(tileGrid.levelHex[chainLocation[0]][chainLocation[1]] == 2){

                        for (tileIndex=0; tileIndex<tileList.size();tileIndex++){
                            int[] tileLocation = tileList.get(tileIndex).getTileLocation();
                            if (tileLocation[0] == chainLocation[0] && tileLocation[1] == chainLocation[1]){
                                previousConnection = tileList.get(tileIndex).getOutgoingConnection();
                                int[] newActiveTileLocation = tileList.get(tileIndex).getTileLocation();
                                chainLocation = getGridXYBasedOnOutgoingConnection(previousConnection, newActiveTileLocation[0], newActiveTileLocation[1]);
                                scoreMultiplier++;
                            }
                        }

                    }
                    newLocation = chainLocation;
                }

                if (tileGrid.levelHex[newLocation[0]][newLocation[1]] == 1){
                    drawTileWithGivenConnection(newLocation[0], newLocation[1], connectionArray);
                    spawnNewTile = true;
                }

                if (spawnNewTile ){
                    //set new location as current and update connection
                    tileList.get(tileList.size()-1).setIncommingConnection(previousConnection);
                    tileList.get(tileList.size()-1).setActiveConnection();

                    showActivePath();

                }

            }

        }
        score = settings.getInt("scoreSaved", score);
        totalSegments = settings.getInt("segmentsSaved", totalSegments);
        updateScore();

    }

    /**
     * Starts the music only when it is enabled and not already playing, so the 0.1 s poll never
     * restarts a track mid-play.
     */
    private void playMusic(){

        if (music) {
            if (!mMusic.isPlaying()) {
                mMusic.play();
            }
        }
    }

    /**
     * Pauses rather than stops, so a later play continues from the same point.
     */
    private void stopMusic(){
        mMusic.pause();
    }

    /**
     * Every effect is gated by the sound flag loaded from preferences and toggled in the pause
     * overlay.
     */
    private void playRotateLeftSound(){
        if (sound) {
            mRotateLeft.play();
        }
    }

    private void playRotateRightSound(){
        if (sound) {
            mRotateRight.play();
        }
    }

    private void playMenuButtonSound(){
        if (sound) {
            mButtonPress.play();
        }
    }

    private void playCenterClickSound(){
        if (sound) {
            mCenterClick.play();
        }
    }

    private void playGameoverSound(){
        if (sound) {
            mGameover.play();
        }
    }

    /**
     * The banner is looked up on the calling thread, but its visibility change and the new ad
     * request are posted to the UI thread, which owns the view.
     */
    private void showAds() {
        if (showAd) {
            final View ads = this.findViewById(R.id.game_ad);
            final AdView adView = (AdView) this.findViewById(R.id.game_ad);
            runOnUiThread(new Runnable() {
                public void run() {
                    ads.setVisibility(View.VISIBLE);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * INVISIBLE hides the banner but keeps its space in the layout.
     */
    private void hideAds() {
        if (showAd) {
            final View ads = this.findViewById(R.id.game_ad);
            runOnUiThread(new Runnable() {
                public void run() {

                    ads.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Back on the game-over overlay finishes the activity; on the tutorial it saves the tutorial
     * as seen but leaves the overlay open; on pause it closes the overlay; and with no overlay it
     * returns to the Interface activity.
     */
    @Override
    public void onBackPressed() {
        Scene scene = this.mEngine.getScene();

        if (scene.hasChildScene()) {
            Scene currentChild = scene.getChildScene();
            if (currentChild==mGameOverScene){
                this.finish();
            }

            if (currentChild==mTutorialScene){

                SharedPreferences settings = getSharedPreferences("Tangled", 0);
                SharedPreferences.Editor prefEditor = settings.edit();
                prefEditor.putBoolean("tutorial", false);
                prefEditor.commit();

            }

            if (currentChild==mPauseScene){
                animateOutPauseScene();
            }

        } else {
            Intent startActivity = new Intent(this,Interface.class);
            startActivity(startActivity);
            finish();
        }

    }

    /**
     * Turns drags into moves: within 75 px sideways, a drag of more than 80 px down commits and
     * more than 80 px up swaps; within 75 px vertically, more than 80 px right rotates +60 and
     * more than 80 px left rotates -60. Down at (360,600) and a move to (370,690) gives dx 10 and
     * dy 90, so centerPress runs.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

        if (pSceneTouchEvent.isActionDown()) {
            touchPointY = pSceneTouchEvent.getY();
            touchPointX = pSceneTouchEvent.getX();

            if (touchTime1 == 0) {
                touchTime1 = System.currentTimeMillis();
            }else {
                touchTime2 = System.currentTimeMillis();
            }

            if ((touchTime1+600)<System.currentTimeMillis()){
                touchTime1 = 0;
            }

            if ((touchTime2-touchTime1) <600) {
            }


            if (!(touchTime2 == 0)){
                touchTime1 = 0;
                touchTime2 = 0;
            }


        }

        if (pSceneTouchEvent.isActionMove()) {



            if (pSceneTouchEvent.getX()>(touchPointX-75) && pSceneTouchEvent.getX()<(touchPointX+75))
            {
                if (pSceneTouchEvent.getY() > (touchPointY+80))
                {
                    centerPress();

                    // Moving the start point to -1000 puts it far off screen, so no other move in
                    // the same drag can fall inside a 75 px window and fire a second gesture.
                    touchPointY = -1000.0f;
                    touchPointX = -1000.0f;
                    touchTime1 = 0;
                    touchTime2 = 0;

                }
            }

            if (pSceneTouchEvent.getX()>(touchPointX-75) && pSceneTouchEvent.getX()<(touchPointX+75))
            {
                if (pSceneTouchEvent.getY() < (touchPointY-80))
                {
                    playMenuButtonSound();
                    swapTile();
                    touchPointY = -1000.0f;
                    touchPointX = -1000.0f;
                    touchTime1 = 0;
                    touchTime2 = 0;

                }
            }

            if (pSceneTouchEvent.getY()>(touchPointY-75) && pSceneTouchEvent.getY()<(touchPointY+75))
            {
                if (pSceneTouchEvent.getX() > (touchPointX+80))
                {
                    // As with the buttons, a swipe rotation only fires once the previous rotation
                    // has finished; otherwise the start point is kept and the drag can still fire
                    // later.
                    if (tileList.get(tileList.size()-1).rotationFishished) {
                        tileList.get(tileList.size() - 1).rotateTile(60);
                        showActivePath();
                        playRotateRightSound();

                        touchPointY = -1000.0f;
                        touchPointX = -1000.0f;
                        touchTime1 = 0;
                        touchTime2 = 0;
                    }
                }
            }

            if (pSceneTouchEvent.getY()>(touchPointY-75) && pSceneTouchEvent.getY()<(touchPointY+75))
            {
                if (pSceneTouchEvent.getX() < (touchPointX-80))
                {
                    if (tileList.get(tileList.size()-1).rotationFishished) {
                        tileList.get(tileList.size() - 1).rotateTile(-60);
                        showActivePath();
                        playRotateRightSound();

                        touchPointY = -1000.0f;
                        touchPointX = -1000.0f;
                        touchTime1 = 0;
                        touchTime2 = 0;
                    }
                }
            }
        }



        if (pSceneTouchEvent.isActionUp())
        {
            if (touchTime1+75<System.currentTimeMillis()){
                touchTime1 = 0;
                touchTime2 = 0;
            }
        }


        return true;
    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent) {
        // The starting zoom is stored so each later step scales from it instead of compounding.
        this.mInitialTouchZoomFactor = this.mCamera.getZoomFactor();
    }

    @Override
    public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
        final float newZoomFactor = this.mInitialTouchZoomFactor * pZoomFactor;
        // New zoom values are applied only strictly between 0.75 and 1.25: from 1.0, a pinch
        // factor of 1.2 gives 1.2 and is applied, while 1.3 is ignored and the camera keeps its
        // last accepted zoom.
        if(newZoomFactor < 1.25f && newZoomFactor > 0.75f) {
            this.mCamera.setZoomFactor(newZoomFactor);
        }
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
        final float newZoomFactor = this.mInitialTouchZoomFactor * pZoomFactor;
        if(newZoomFactor < 1.25f && newZoomFactor > 0.75f) {
            this.mCamera.setZoomFactor(newZoomFactor);
        }
    }

    /**
     * Sign-in results need no handling here; each achievement call checks mHelper.isSignedIn
     * itself.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }





    /**
     * Runs only when signed in: it unlocks the first-game achievement, adds one to five counting
     * achievements, unlocks one for ending with a single tile, and sends the score to the level's
     * leaderboard.
     */
    private void gameOverAchievements(){

        if (mHelper.isSignedIn()) {

            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_a_step_into_the_unknown) );


            Games.Achievements.increment(getApiClient(),getString(R.string.achievement_just_the_beginning), 1);
            Games.Achievements.increment(getApiClient(),getString(R.string.achievement_getting_it_done), 1);
            Games.Achievements.increment(getApiClient(),getString(R.string.achievement_maniac), 1);
            Games.Achievements.increment(getApiClient(),getString(R.string.achievement_monster), 1);
            Games.Achievements.increment(getApiClient(),getString(R.string.achievement_addict), 1);

            if (tileList.size() == 1){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_baby_steps));
            }
            // The thresholds add up, so a score of 600 unlocks the 500, 200 and 100 achievements
            // in one call.
            if (score >= 1000){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_score_1000));
            }
            if (score >= 500){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_score_500));
            }
            if (score >= 200){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_score_200));
            }
            if (score >= 100){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_score_100));
            }

            // Leaderboards are chosen by level 0 to 19; any other level submits nothing.
            if (this.level == 0){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hex), score);}
            if (this.level == 1){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_triangle), score);}
            if (this.level == 2){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_five_hex), score);}
            if (this.level == 3){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_mini_hex), score);}
            if (this.level == 4){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_the_letter_i), score);}
            if (this.level == 5){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_rhombus), score);}
            if (this.level == 6){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_symmetry), score);}
            if (this.level == 7){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_cross), score);}
            if (this.level == 8){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_butterfly), score);}
            if (this.level == 9){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_parallelogram), score);}
            if (this.level == 10){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_rectangle), score);}
            if (this.level == 11){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_flag), score);}
            if (this.level == 12){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_large_hex), score);}
            if (this.level == 13){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_twisty_road), score);}
            if (this.level == 14){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_the_x), score);}
            if (this.level == 15){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_book), score);}
            if (this.level == 16){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_spaceship), score);}
            if (this.level == 17){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_four_holes), score);}
            if (this.level == 18){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_arrows), score);}
            if (this.level == 19){Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_parallels), score);}
        }
    }

    /**
     * Unlocked when a filled board restarts with the score carried over.
     */
    private void regenerationAchievement(){
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_regeneration));
        }
    }

    private void rateAchievement(){
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_rate));
        }
    }

    private void shoutoutAchievement(){
        if (mHelper.isSignedIn()) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_shoutout));
        }
    }

    /**
     * Builds the interstitial and posts the load request to the UI thread; showFullScreenAd later
     * shows whatever has loaded.
     */
    private void createFullScreenAd() {
        if (showAd) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();

            runOnUiThread(new Runnable() {
                public void run() {
                    interstitial.loadAd(adRequest);
                }
            });
        }
    }

    private void showFullScreenAd() {
        if (showAd) {
            runOnUiThread(new Runnable() {
                public void run() {
                    interstitial.show();
                }
            });
        }
    }

    /**
     * Shows the tutorial as a modal child over the game and removes the HUD touch areas until the
     * last step, so only taps on the tutorial overlay act.
     */
    private  void setTutorial(){
        mTutorialScene = new CameraScene(mCamera);
        mTutorialScene.setBackgroundEnabled(false);
        mTutorialScene.setTouchAreaBindingOnActionDownEnabled(true);

        mGameScene.setChildScene(mTutorialScene, false, true, true);

        mHud.unregisterTouchArea(leftTurnTouch);
        mHud.unregisterTouchArea(rightTurnTouch);
        mHud.unregisterTouchArea(centerClickTouch);
        mHud.unregisterTouchArea(swapTileTouch);
        mHud.unregisterTouchArea(extraSwapTileTouch);
        mHud.unregisterTouchArea(menuRectTouch);

        Text touchAnywhere = new Text(0, CAMERA_HEIGHT-200, this.gameFont, getString(R.string.PressAnywhere), 100,
                getVertexBufferObjectManager());
        touchAnywhere.setX((CAMERA_WIDTH/2)-touchAnywhere.getWidth()/2);
        // Word-wrapped at 620 px with a 1000-character capacity so every tutorial page fits in one
        // text entity.
        final Text tutorial = new Text(45, 190, this.gameFont, getString(R.string.Tutorial1), 1000, new TextOptions(AutoWrap.WORDS,620, HorizontalAlign.LEFT), getVertexBufferObjectManager());
        tutorial.setX((CAMERA_WIDTH/2)-tutorial.getWidth()/2);
        Sprite arrow = new Sprite(0, 0, this.myCenterRegion, getVertexBufferObjectManager());
        arrow.setRotation(180);
        arrow.setY(105);
        // Four copies of the centre image, turned to point left, right, up and down around a point
        // 50 px below mid-screen, stand for the four swipes with a label beside each; they stay
        // hidden until step 1.
        final Sprite arrowLeft = new Sprite(0, (CAMERA_HEIGHT/2)+50, this.myCenterRegion, getVertexBufferObjectManager());
        final Sprite arrowRight = new Sprite(0, (CAMERA_HEIGHT/2)+50, this.myCenterRegion, getVertexBufferObjectManager());
        final Sprite arrowTop = new Sprite(0, (CAMERA_HEIGHT/2)+0, this.myCenterRegion, getVertexBufferObjectManager());
        final Sprite arrowBottom = new Sprite(0, (CAMERA_HEIGHT/2)+100, this.myCenterRegion, getVertexBufferObjectManager());
        arrowLeft.setRotation(90);
        arrowRight.setRotation(-90);
        arrowTop.setRotation(180);

        arrowLeft.setX((CAMERA_WIDTH/2)-(arrowLeft.getWidth()/2)-50);
        arrowRight.setX((CAMERA_WIDTH/2)-(arrowRight.getWidth()/2)+50);
        arrowTop.setX((CAMERA_WIDTH/2)-(arrowTop.getWidth()/2));
        arrowBottom.setX((CAMERA_WIDTH/2)-(arrowBottom.getWidth()/2));

        final Text swipeLeft = new Text(0, 0, this.gameFont, getString(R.string.swipeLeft), 100,
                getVertexBufferObjectManager());
        final Text swipeRight = new Text(0, 0, this.gameFont, getString(R.string.swipeRight), 100,
                getVertexBufferObjectManager());
        final Text swipeTop = new Text(0, 0, this.gameFont, getString(R.string.swipeTop), 100,
                getVertexBufferObjectManager());
        final Text swipeBottom = new Text(0, 0, this.gameFont, getString(R.string.swipeBottom), 100,
                getVertexBufferObjectManager());
        swipeLeft.setX(arrowLeft.getX()-30-swipeLeft.getWidth());
        swipeLeft.setY(arrowLeft.getY() + arrowLeft.getHeight() / 2 - swipeLeft.getHeight() / 2);
        swipeRight.setX(arrowRight.getX()+30+arrowRight.getWidth());
        swipeRight.setY(arrowRight.getY() + arrowLeft.getHeight() / 2 - swipeRight.getHeight() / 2);
        swipeTop.setX((CAMERA_WIDTH/2)-swipeTop.getWidth()/2);
        swipeTop.setY(arrowTop.getY()-60);
        swipeBottom.setX((CAMERA_WIDTH/2)-swipeBottom.getWidth()/2);
        swipeBottom.setY(arrowBottom.getY() + arrowBottom.getHeight() + 25);

        // Half-transparent black cover over the whole screen that is the overlay's only touch
        // area, so every tap anywhere advances the tutorial on release.
        Rectangle background = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        playMenuButtonSound();
                        break;
                    case TouchEvent.ACTION_UP:
                        // Steps run in order: 1 shows the swipe arrows, 2 points at the spare slot
                        // at x 280, 3 at the extra swap at x 440, 4 to 6 only change the text, and
                        // 7 closes the tutorial.
                        tutorialStep++;
                        if (tutorialStep == 1){
                            tutorial.setText(getString(R.string.Tutorial2));
                            arrowLeft.setVisible(true);
                            arrowRight.setVisible(true);
                            arrowTop.setVisible(true);
                            arrowBottom.setVisible(true);

                            swipeLeft.setVisible(true);
                            swipeRight.setVisible(true);
                            swipeTop.setVisible(true);
                            swipeBottom.setVisible(true);
                        }

                        if (tutorialStep == 2){
                            tutorial.setText(getString(R.string.Tutorial3));
                            arrow.setVisible(true);
                            arrowLeft.setVisible(false);
                            arrowRight.setVisible(false);
                            arrowTop.setVisible(false);
                            arrowBottom.setVisible(false);
                            swipeLeft.setVisible(false);
                            swipeRight.setVisible(false);
                            swipeTop.setVisible(false);
                            swipeBottom.setVisible(false);
                            arrow.setX(swapTileX-arrow.getWidth()/2);

                        }

                        if (tutorialStep == 3){
                            tutorial.setText(getString(R.string.Tutorial4));
                            arrow.setX(440-arrow.getWidth()/2);
                        }

                        if (tutorialStep == 4){
                            tutorial.setText(getString(R.string.Tutorial5));
                            arrow.setVisible(false);

                        }

                        if (tutorialStep == 5){
                            tutorial.setText(getString(R.string.Tutorial6));

                        }

                        if (tutorialStep == 6){
                            tutorial.setText(getString(R.string.Tutorial7));

                        }

                        if (tutorialStep == 7){
                            // Closing clears the overlay, puts back the six HUD touch areas and
                            // saves the tutorial as seen so it does not show again.
                            mGameScene.clearChildScene();
                            mHud.registerTouchArea(leftTurnTouch);
                            mHud.registerTouchArea(rightTurnTouch);
                            mHud.registerTouchArea(centerClickTouch);
                            mHud.registerTouchArea(swapTileTouch);
                            mHud.registerTouchArea(extraSwapTileTouch);
                            mHud.registerTouchArea(menuRectTouch);


                            SharedPreferences settings = getSharedPreferences("Tangled", 0);
                            SharedPreferences.Editor prefEditor = settings.edit();
                            prefEditor.putBoolean("tutorial", false);
                            prefEditor.commit();


                        }


                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        background.setColor(0,0,0,0.5f);

        mTutorialScene.attachChild(background);
        mTutorialScene.attachChild(touchAnywhere);
        mTutorialScene.attachChild(tutorial);
        mTutorialScene.attachChild(arrow);

        mTutorialScene.attachChild(arrowLeft);
        mTutorialScene.attachChild(arrowRight);
        mTutorialScene.attachChild(arrowTop);
        mTutorialScene.attachChild(arrowBottom);

        mTutorialScene.attachChild(swipeLeft);
        mTutorialScene.attachChild(swipeRight);
        mTutorialScene.attachChild(swipeTop);
        mTutorialScene.attachChild(swipeBottom);

        mTutorialScene.registerTouchArea(background);
        arrow.setVisible(false);
        arrowLeft.setVisible(false);
        arrowRight.setVisible(false);
        arrowTop.setVisible(false);
        arrowBottom.setVisible(false);
        swipeLeft.setVisible(false);
        swipeRight.setVisible(false);
        swipeTop.setVisible(false);
        swipeBottom.setVisible(false);
    }




    /**
     * Saves whenever at least one tile exists; saveLevel stores the board during play and clears
     * the saved-board flag after a game over.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (tileList.size()>0) {
            saveLevel();
        }
    }


}
