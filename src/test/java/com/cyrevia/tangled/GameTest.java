package com.cyrevia.tangled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void tutorialSeen() {
        Player.prefs().edit().putBoolean("tutorial", false).commit();
    }

    @Test
    public void levelStartsWithTheFirstTileLitAtFiveFiveASpareAndScoreZero() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        assertEquals(1, game.tileList.size());
        Tile first = game.tileList.get(0);
        assertEquals(5, first.getTileLocation()[0]);
        assertEquals(5, first.getTileLocation()[1]);
        // entered at port 6, which the first segment always holds: that segment alone pulses lit
        assertEquals(6, first.getInitialIncommingConnection());
        assertTrue(first.tileLine1Color.getEntityModifierCount() > 0);
        assertEquals(0, first.tileLine2Color.getEntityModifierCount());
        assertEquals(1, game.swapTileList.size());
        assertSame(game.getEngine().getCamera().getHUD(), game.swapTileList.get(0).tileGroup.getParent());
        List<String> texts = Player.texts(game);
        assertTrue(texts.toString(), texts.contains("Score:"));
        assertEquals("0", texts.get(texts.indexOf("Score:") + 1));
    }

    @Test
    public void downwardSwipeInTheMiddleCommitsTheActiveTile() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        Tile first = game.tileList.get(0);
        Player.swipe(game, 360, 500, 360, 650);
        assertTrue(game.tileList.size() > 1 || game.getEngine().getScene().hasChildScene());
        assertNotEquals(0, Player.prefs().getInt("totalPoints", 0));
        assertEquals(0, first.tileLine1Color.getEntityModifierCount());
    }

    @Test
    public void pinchZoomsBetweenItsBounds() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        SmoothCamera camera = (SmoothCamera) game.getEngine().getCamera();
        Player.pinch(game, 360, 500, 200, 220);
        float zoom = camera.getZoomFactor();
        assertTrue("zoom " + zoom, zoom > 1.05f && zoom < 1.25f);
        Player.pinch(game, 360, 500, 200, 400);
        assertEquals(zoom, camera.getZoomFactor(), 0.001f);
    }
}
