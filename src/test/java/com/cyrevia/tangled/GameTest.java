/*
 * Robolectric tests that play level 3 of Game as a player would, through taps at fixed screen
 * points, swipes, pinches and back presses, then check the board, HUD texts, preferences and log
 * output. A segment counts as lit while its mesh carries an entity modifier, and HUD numbers are
 * read back from the displayed texts. The helpers model the rules: walk follows the path from the
 * active tile's entry port through placed tiles to the first free cell, layouts runs it for the
 * twelve turn and swap options, and choose and lead act on the best one. Before each test the
 * tutorial is marked seen and the balance set to 1000.
 */
package com.cyrevia.tangled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Mesh;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** The port each port meets across its hex side: 0 meets 7, 1 meets 6, 2 meets 9 and so on. */
    private static final int[] FACING = {7, 6, 9, 8, 11, 10, 1, 0, 3, 2, 5, 4};
    /** The bottom row's left turn, centre and right turn buttons. */
    private static final float LEFT = 100, CENTRE = 360, RIGHT = 620;
    /** Level 3's cells, and how many there are. */
    private static final TileGrid GRID = new TileGrid();
    /**
     * Sum of all level 3 levelHex entries, used as the number of tiles on a full board.
     */
    private static final int CELLS;

    static {
        // Built once for level 3, the level every test opens, so its levelHex marks which cells
        // can hold a tile.
        GRID.buildLevel(3);
        int cells = 0;
        for (int[] column : GRID.levelHex) {
            for (int cell : column) {
                cells += cell;
            }
        }
        CELLS = cells;
    }

    /**
     * Runs before each test; tests that need another balance or the tutorial overwrite these
     * values after it.
     */
    @Before
    public void tutorialSeen() {
        // and a balance for the new spares a player may buy
        Player.prefs().edit().putBoolean("tutorial", false).putInt("totalPoints", 1000).commit();
    }

    @Test
    public void levelStartsWithTheFirstTileLitAtFiveFiveASpareAndScoreZero() {
        // Overrides the setup's 1000 so the HUD balance can be checked as 120.
        Player.prefs().edit().putInt("totalPoints", 120).commit();
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        assertEquals(1, game.tileList.size());
        Tile first = game.tileList.get(0);
        assertEquals(5, first.getTileLocation()[0]);
        assertEquals(5, first.getTileLocation()[1]);
        // entered at port 6, which the first segment always holds: that segment alone pulses lit
        assertEquals(6, first.getInitialIncommingConnection());
        // A mesh with at least one entity modifier is what these tests treat as pulsing lit.
        assertTrue(first.tileLine1Color.getEntityModifierCount() > 0);
        assertEquals(0, first.tileLine2Color.getEntityModifierCount());
        assertEquals(1, game.swapTileList.size());
        // The spare is a child of the camera's HUD, not of the board scene.
        assertSame(game.getEngine().getCamera().getHUD(), game.swapTileList.get(0).tileGroup.getParent());
        List<String> texts = Player.texts(game);
        assertTrue(texts.toString(), texts.contains("Score: "));
        // The score is its own text, right after the "Score: " label.
        assertEquals("0", texts.get(texts.indexOf("Score: ") + 1));
        // segments 0 and balance 120 show
        assertArrayEquals(new int[]{0, 0, 120}, hud(game));
    }

    @Test
    public void tutorialStepsThroughSevenPagesThenGivesTheHudBack() {
        Player.prefs().edit().putBoolean("tutorial", true).commit();
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        assertTrue(Player.texts(game).contains(game.getString(R.string.Tutorial1)));
        press(game, RIGHT);  // under the tutorial a turn button is just a page tap
        assertTrue(Player.texts(game).contains(game.getString(R.string.Tutorial2)));
        // The first segment still starts at port 6, so that tap did not turn the tile.
        assertEquals(6, game.tileList.get(0).connectionArray[0][0]);
        // Five taps step through pages 3 to 7.
        for (int page = 3; page <= 7; page++) {
            Player.tap(game, 360, 500);
        }
        assertTrue(Player.texts(game).contains(game.getString(R.string.Tutorial7)));
        // The flag stays set on the last page and is cleared only by the tap that closes the
        // tutorial.
        assertTrue(Player.prefs().getBoolean("tutorial", true));
        Player.tap(game, 360, 500);
        assertFalse(overlay(game));
        assertFalse(Player.prefs().getBoolean("tutorial", true));
        press(game, RIGHT);
        // Now the same button turns the tile: port 6 moves two ports on, to 8.
        assertEquals(8, game.tileList.get(0).connectionArray[0][0]);
        // A fresh launch shows no tutorial overlay once the flag is cleared.
        assertFalse(overlay(Player.launchGame(Player.levelIntent(3)).get()));
    }

    @Test
    public void turnButtonsAndSideSwipesTurnTheActiveTileOneSideAndRelightIt() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        Tile tile = game.tileList.get(0);
        // One side is two ports: right turns and left-to-right swipes add 2 to each port, left
        // turns and right-to-left swipes take 2 away, and each turns the tile by 60 degrees.
        int[] shifts = {2, -2, 2, -2};
        for (int i = 0; i < 4; i++) {
            int[][] before = copy(tile.connectionArray);
            float rotation = tile.tileGroup.getRotation();
            if (i == 0) press(game, RIGHT);
            if (i == 1) press(game, LEFT);
            if (i == 2) Player.swipe(game, 250, 500, 450, 500);
            if (i == 3) Player.swipe(game, 450, 500, 250, 500);
            assertEquals(rotation + 30 * shifts[i], tile.tileGroup.getRotation(), 0.01f);
            for (int s = 0; s < 6; s++) {
                for (int end = 0; end < 2; end++) {
                    // Adding 12 before the modulo keeps a left turn from going negative: port 1
                    // with shift -2 gives (1 - 2 + 12) % 12 = 11.
                    assertEquals((before[s][end] + shifts[i] + 12) % 12, tile.connectionArray[s][end]);
                }
                // only the segment now holding the entry port 6 pulses
                boolean entry = tile.connectionArray[s][0] == 6 || tile.connectionArray[s][1] == 6;
                assertEquals("segment " + s, entry, line(tile, s).getEntityModifierCount() > 0);
            }
        }
        // Each of the four turns logs one rotate sound under the "Sound" tag.
        assertEquals(4, Collections.frequency(sounds(), "play rotate1.ogg"));
        Player.prefs().edit().putBoolean("sound", false).commit();
        game = Player.launchGame(Player.levelIntent(3)).get();
        // Clearing the log after the relaunch leaves only what the next press logs.
        ShadowLog.clear();
        press(game, RIGHT);
        assertTrue(sounds().isEmpty());
    }

    private static List<String> sounds() {
        // Gathers the messages logged under the "Sound" tag, in order.
        List<String> sounds = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
            sounds.add(item.msg);
        }
        return sounds;
    }

    @Test
    public void swapButtonAndUpwardSwipeTradeTheActiveTileWithTheSpare() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        int[][] active = copy(game.tileList.get(0).connectionArray);
        int[][] spare = copy(game.swapTileList.get(0).connectionArray);
        // The point at (280, 50) is the swap button.
        Player.tap(game, 280, 50);
        assertEquals(1, game.tileList.size());
        assertArrayEquals(spare, game.tileList.get(0).connectionArray);
        assertArrayEquals(active, game.swapTileList.get(0).connectionArray);
        // The swapped-in tile takes the active cell (5, 5) and lights its first segment.
        assertArrayEquals(new int[]{5, 5}, game.tileList.get(0).getTileLocation());
        assertTrue(game.tileList.get(0).tileLine1Color.getEntityModifierCount() > 0);
        // An upward swipe, from y 650 to 500, swaps back.
        Player.swipe(game, 360, 650, 360, 500);
        assertArrayEquals(active, game.tileList.get(0).connectionArray);
        assertArrayEquals(spare, game.swapTileList.get(0).connectionArray);
    }

    @Test
    public void extraSwapCostsFiftyAndBringsANewSpareOrToastsWithLess() {
        Player.prefs().edit().putInt("totalPoints", 120).commit();
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        Tile spare = game.swapTileList.get(0);
        // The point at (440, 50) buys a new spare for 50 points: 120 becomes 70 both in the HUD
        // and in totalPoints.
        Player.tap(game, 440, 50);
        assertNotSame(spare, game.swapTileList.get(0));
        assertSame(game.getEngine().getCamera().getHUD(), game.swapTileList.get(0).tileGroup.getParent());
        assertEquals(70, hud(game)[2]);
        assertEquals(70, Player.prefs().getInt("totalPoints", 0));
        // A second purchase leaves 20, so the third cannot be paid: the spare stays the same
        // object and a toast reports it.
        Player.tap(game, 440, 50);
        spare = game.swapTileList.get(0);
        Player.tap(game, 440, 50);
        assertSame(spare, game.swapTileList.get(0));
        assertEquals(20, hud(game)[2]);
        assertEquals(game.getString(R.string.NotEnoughCurrencySwap), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commitScoresTheLitSegmentsGrowsThePathRestartsAFullBoardAndEndsOnABlankCell() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        boolean restarted = false;
        // Stops at the game over overlay; 100 moves bound the loop.
        for (int move = 0; move < 100 && !overlay(game); move++) {
            // a player fills the board and leads the path into the centre, then just commits
            if (!restarted) {
                lead(game, false);
            }
            int[] before = hud(game);
            // Lit segments and the path's end cell are read before the commit, since the commit
            // changes both.
            int lit = pulsing(game).size();
            int[] end = layouts(game)[0];
            int tiles = game.tileList.size();
            // Even moves commit with the centre button, odd ones with a downward swipe, so both
            // ways are tested.
            if (move % 2 == 0) {
                press(game, CENTRE);
            } else {
                Player.swipe(game, 360, 500, 360, 650);
            }
            assertTrue(lit > 0);
            // A commit adds the lit count to segments and its square to score and balance: 3 lit
            // segments add 3 segments and 9 to score and balance.
            int[] expected = {before[0] + lit, before[1] + lit * lit, before[2] + lit * lit};
            // The balance is saved at every commit, whichever case follows.
            assertEquals(expected[2], Player.prefs().getInt("totalPoints", 0));
            // Path ends on a level cell: a new tile is placed there and becomes the active one.
            if (GRID.levelHex[end[0]][end[1]] == 1) {
                assertArrayEquals(expected, hud(game));
                assertEquals(tiles + 1, game.tileList.size());
                assertArrayEquals(new int[]{end[0], end[1]}, active(game).getTileLocation());
            } else if (tiles == CELLS && end[0] == 5 && end[1] == 6) {
                restarted = true;
                assertArrayEquals(expected, hud(game));
                assertEquals(1, game.tileList.size());
                assertArrayEquals(new int[]{5, 5}, active(game).getTileLocation());
            } else {
                assertTrue(Player.texts(game).contains(game.getString(R.string.score) + expected[1]));
                assertTrue(Player.texts(game).contains(game.getString(R.string.segments) + expected[0]));
                assertEquals(tiles, game.tileList.size());
            }
        }
        // Both a restart and a game over must occur within the 100 moves.
        assertTrue(restarted);
        assertTrue(overlay(game));
    }

    @Test
    public void gameOverShowsSavesAndSendsTheScoreThenNewGameShareRateAndMainMenu() {
        SharedPreferences record = Player.context().getSharedPreferences("play_games_stand_in", 0);
        // Marks the player signed in in the record preferences, where the achievements, step
        // counts and leaderboard score are then checked.
        record.edit().putBoolean("signedIn", true).commit();
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        // result holds the segments and score the round ended with.
        int[] result = playUntilOver(game);
        assertTrue(Player.texts(game).contains(game.getString(R.string.score) + result[1]));
        assertTrue(Player.texts(game).contains(game.getString(R.string.segments) + result[0]));
        // level 3 keeps its scores under its own name, as its leaderboard does
        assertEquals(result[1] + ";0;0;0;0;0;0;0;0;0", Player.prefs().getString("MiniHex", ""));
        // The first finished round unlocks one achievement and adds one step to another.
        assertTrue(record.getBoolean("achievement:" + game.getString(R.string.achievement_a_step_into_the_unknown), false));
        assertEquals(1, record.getInt("steps:" + game.getString(R.string.achievement_just_the_beginning), 0));
        assertEquals(result[1], record.getLong("score:" + game.getString(R.string.leaderboard_mini_hex), -1));
        // On the game over overlay, y 650 shares the score, 750 opens the store page, 550 starts a
        // new game and 850 returns to the menu.
        Player.tap(game, 360, 650);
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + result[1] + " "));
        Player.tap(game, 360, 750);
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("market://details?id="));
        Player.tap(game, 360, 550);
        assertFalse(overlay(game));
        assertEquals(1, game.tileList.size());
        // A new game resets segments and score to zero; the balance is left out of the comparison.
        assertEquals("[0, 0]", Arrays.toString(Arrays.copyOf(hud(game), 2)));
        playUntilOver(game);
        Player.tap(game, 360, 850);
        assertEquals(Interface.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the menu also finishes the game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseResumesStartsAfreshAndSavesTheSoundAndMusicToggles() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        // A fitting layout before the commit makes the score nonzero, so the later reset by a new
        // game can be seen.
        choose(game, false);
        press(game, CENTRE);
        assertNotEquals(0, hud(game)[1]);
        // The point at (35, 50) is the pause button; on its overlay y 750 toggles sound, 850
        // music, 550 returns and 650 starts a new game.
        Player.tap(game, 35, 50);
        assertTrue(Player.texts(game).contains(game.getString(R.string.returnGame)));
        Player.tap(game, 360, 750);
        Player.tap(game, 360, 850);
        assertTrue(Player.texts(game).contains(game.getString(R.string.soundOff)));
        assertTrue(Player.texts(game).contains(game.getString(R.string.musicOff)));
        assertFalse(Player.prefs().getBoolean("sound", true));
        assertFalse(Player.prefs().getBoolean("music", true));
        // Returning removes the overlay and brings back the HUD.
        Player.tap(game, 360, 550);
        assertFalse(overlay(game));
        assertTrue(Player.texts(game).contains("Score: "));
        Player.tap(game, 35, 50);
        Player.tap(game, 360, 750);
        // Tapping sound again turns it back on while music stays off.
        assertTrue(Player.prefs().getBoolean("sound", false));
        assertTrue(Player.texts(game).contains(game.getString(R.string.soundOn)));
        assertTrue(Player.texts(game).contains(game.getString(R.string.musicOff)));
        Player.tap(game, 360, 650);
        assertFalse(overlay(game));
        assertEquals(1, game.tileList.size());
        assertEquals("[0, 0]", Arrays.toString(Arrays.copyOf(hud(game), 2)));
    }

    @Test
    public void leavingSavesTheBoardAndReopeningReplaysItUnlessTheRoundWasOver() {
        ActivityController<Game> controller = Player.launchGame(Player.levelIntent(3));
        choose(controller.get(), false);
        press(controller.get(), CENTRE);
        // reopen asserts that the relaunched level shows the same board, HUD and spare.
        controller = reopen(controller);
        // a new game after a game over is left and replayed just the same
        playUntilOver(controller.get());
        Player.tap(controller.get(), 360, 550);
        choose(controller.get(), false);
        press(controller.get(), CENTRE);
        controller = reopen(controller);
        playUntilOver(controller.get());
        // After leaving at game over, the next launch starts fresh with one tile and zero segments
        // and score.
        controller.pause().stop().destroy();
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        assertEquals(1, game.tileList.size());
        assertEquals("[0, 0]", Arrays.toString(Arrays.copyOf(hud(game), 2)));
    }

    @Test
    public void pinchZoomsBetweenItsBounds() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        SmoothCamera camera = (SmoothCamera) game.getEngine().getCamera();
        // The first pinch must leave the zoom between 1.05 and 1.25; the second, wider one must
        // leave it where it was.
        Player.pinch(game, 360, 500, 200, 220);
        float zoom = camera.getZoomFactor();
        assertTrue("zoom " + zoom, zoom > 1.05f && zoom < 1.25f);
        Player.pinch(game, 360, 500, 200, 400);
        assertEquals(zoom, camera.getZoomFactor(), 0.001f);
    }

    @Test
    public void backLeavesTheBoardClosesPauseFinishesGameOverAndMarksTheTutorialSeen() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        Player.tap(game, 35, 50);
        // Back on the pause overlay closes it rather than leaving the game.
        game.onBackPressed();
        Player.idle(800);
        assertFalse(overlay(game));
        // Back on the bare board opens the menu activity and finishes the game.
        game.onBackPressed();
        assertEquals(Interface.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
        game = Player.launchGame(Player.levelIntent(3)).get();
        playUntilOver(game);
        // Back at game over finishes the game without starting another activity.
        game.onBackPressed();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(game.isFinishing());
        Player.prefs().edit().putBoolean("tutorial", true).commit();
        game = Player.launchGame(Player.levelIntent(3)).get();
        // Back on the tutorial marks it seen and keeps the game open.
        game.onBackPressed();
        assertFalse(Player.prefs().getBoolean("tutorial", true));
        assertFalse(game.isFinishing());
    }

    @Test
    public void bannerShowsOnOverlaysAndTheInterstitialAtGameOverUnlessAdsAreRemoved() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        View banner = game.findViewById(R.id.game_ad);
        // Launch loads only the interstitial, as logged under the "Ads" tag.
        assertEquals("[interstitial load]", ads());
        Player.tap(game, 35, 50);
        // The banner shows on the pause overlay and hides again when play returns.
        assertEquals(View.VISIBLE, banner.getVisibility());
        Player.tap(game, 360, 550);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        playUntilOver(game);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The first banner load came from the pause overlay; game over adds the interstitial show
        // and a second banner load.
        assertEquals("[interstitial load, banner load, interstitial show, banner load]", ads());
        ShadowLog.reset();
        // With showAd false nothing is logged and the banner view is gone, not merely invisible.
        Player.prefs().edit().putBoolean("showAd", false).commit();
        game = Player.launchGame(Player.levelIntent(3)).get();
        Player.tap(game, 35, 50);
        Player.tap(game, 360, 550);
        playUntilOver(game);
        assertEquals("[]", ads());
        assertEquals(View.GONE, game.findViewById(R.id.game_ad).getVisibility());
    }

    // the rules the jobs rest on

    @Test
    public void portsMeetAcrossEachSideAndSixTurnsBringATileBack() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        for (int x = 1; x < 10; x++) {
            for (int y = 1; y < 17; y++) {
                Set<String> neighbours = new HashSet<String>();
                for (int port = 0; port < 12; port++) {
                    int[] next = game.getGridXYBasedOnOutgoingConnection(port, x, y);
                    // port ^ 1 pairs 0 with 1, 2 with 3 and so on: both ports of a side lead to
                    // the same neighbour.
                    assertArrayEquals(next, game.getGridXYBasedOnOutgoingConnection(port ^ 1, x, y));
                    // Leaving the neighbour by the facing port returns to the start, so port 0 out
                    // is matched by port 7 back; FACING is its own inverse, so this holds both
                    // ways.
                    assertArrayEquals(new int[]{x, y}, game.getGridXYBasedOnOutgoingConnection(FACING[port], next[0], next[1]));
                    neighbours.add(Arrays.toString(next));
                }
                // Six distinct neighbours per cell confirm that the twelve ports map onto six
                // sides.
                assertEquals(6, neighbours.size());
            }
        }
        Tile first = game.tileList.get(0);
        for (int port = 0; port < 12; port++) {
            // A bare tile with the first tile's layout: setting the port by which the previous
            // tile was left makes its entry the facing port and its exit the other end of the
            // segment holding that entry.
            Tile tile = new Tile();
            tile.connectionArray = first.connectionArray;
            tile.setIncommingConnection(port);
            assertEquals(FACING[port], tile.getInitialIncommingConnection());
            assertEquals(other(first.connectionArray, FACING[port]), tile.getOutgoingConnection());
        }
        int[][] layout = copy(first.connectionArray);
        // Six right turns shift each port by 2 six times, 12 in all, so the layout comes back and
        // the rotation reaches 360 degrees.
        for (int turn = 0; turn < 6; turn++) {
            press(game, RIGHT);
        }
        assertArrayEquals(layout, first.connectionArray);
        assertEquals(360f, first.tileGroup.getRotation(), 0.01f);
        assertTrue(first.tileLine1Color.getEntityModifierCount() > 0);
    }

    @Test
    public void theLitPathRunsOnThroughPlacedTilesAndTheNextTileAppearsWhereItEnds() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        Set<Mesh> path = new HashSet<Mesh>();
        int chains = 0;
        for (int move = 0; move < 60 && chains < 3; move++) {
            // If no layout fits, a new spare is bought and the move retried.
            if (!choose(game, true)) {
                Player.tap(game, 440, 50);
                continue;
            }
            Set<Mesh> lit = new HashSet<Mesh>();
            // Walks the active tile's path, collecting every segment it passes, including those of
            // placed tiles it runs through.
            int[] end = walk(game, active(game).connectionArray, lit);
            // Segments lit by earlier moves are dropped: exactly the new part of the path must
            // pulse.
            lit.removeAll(path);
            assertEquals(lit, pulsing(game));
            path.addAll(lit);
            // end[2] counts the placed tiles the path passed, so a positive value is a chain.
            chains += end[2] > 0 ? 1 : 0;
            press(game, CENTRE);
            // When the path ended on a level cell, the new active tile stands there.
            if (GRID.levelHex[end[0]][end[1]] == 1) {
                assertArrayEquals(new int[]{end[0], end[1]}, active(game).getTileLocation());
            }
        }
        assertEquals(3, chains);
    }

    @Test
    public void aScoreEntersTheTopTenBeforeTheFirstLowerOneUnlessItIsThereAlready() {
        Game game = Player.launchGame(Player.levelIntent(3)).get();
        int first = playUntilOver(game)[1];
        String key = null;
        // Finds which preference key holds the first score followed by nine zeros, without relying
        // on its name.
        for (Map.Entry<String, ?> entry : Player.prefs().getAll().entrySet()) {
            if (entry.getValue().equals(first + ";0;0;0;0;0;0;0;0;0")) key = entry.getKey();
        }
        assertNotNull(key);
        for (int round = 0; round < 2; round++) {
            Player.tap(game, 360, 550);
            // Commits until the unturned active tile's path leads to a blank cell, so the next
            // commit ends the round.
            for (int move = 0; move < 30 && GRID.levelHex[layouts(game)[0][0]][layouts(game)[0][1]] == 1; move++) {
                press(game, CENTRE);
            }
            // the next commit ends the round with this score
            int score = hud(game)[1] + pulsing(game).size() * pulsing(game).size();
            // Every seeded entry but the first is one below the score, so the score belongs in
            // second place.
            int low = score - 1;
            String entered = list(score + 1, score, low, low, low, low, low, low, low, low);
            // Round 0 seeds score + 1 and nine lower scores: the new score goes before the first
            // lower one and the last is dropped, giving entered. Round 1 seeds entered itself,
            // which already holds the score, so the list must stay unchanged.
            Player.prefs().edit().putString(key, round == 0 ? list(score + 1, low, low, low, low, low, low, low, low, low) : entered).commit();
            press(game, CENTRE);
            assertTrue(overlay(game));
            assertEquals(entered, Player.prefs().getString(key, ""));
        }
    }

    @Test
    public void replayPlacesEachSavedTileWhereThePathLedWithTheScoreAFullBoardCarriedOver() {
        ActivityController<Game> controller = Player.launchGame(Player.levelIntent(3));
        Game game = controller.get();
        boolean restarted = false;
        int chains = 0;
        // Plays until the board has restarted, at least two chains came after the restart and six
        // tiles stand.
        for (int move = 0; !restarted || chains < 2 || game.tileList.size() < 6; move++) {
            assertTrue(move < 300);
            lead(game, true);
            // Chains count only after the restart, read before the commit.
            chains += restarted && layouts(game)[0][2] > 0 ? 1 : 0;
            // With the tile count equal to CELLS the board is full, and the centre-bound commit
            // that follows restarts it.
            restarted |= game.tileList.size() == CELLS;
            press(game, CENTRE);
        }
        // A turn and a swap left uncommitted must also come back after reopening.
        press(game, RIGHT);
        Player.tap(game, 280, 50);
        reopen(controller);
    }

    // helpers

    private static void press(Game game, float x) {
        // The bottom row of buttons sits 70 pixels above the camera's bottom edge, whatever its
        // height.
        Player.tap(game, x, game.getEngine().getCamera().getHeight() - 70);
    }

    private static boolean overlay(Game game) {
        // Pause, tutorial and game over are each checked through this child scene, so any of them
        // counts.
        return game.getEngine().getScene().hasChildScene();
    }

    private static Tile active(Game game) {
        // The active tile is the last one placed.
        return game.tileList.get(game.tileList.size() - 1);
    }

    /** Segment count, score and balance as the board and HUD show them. */
    private static int[] hud(Game game) {
        List<String> texts = Player.texts(game);
        int score = texts.indexOf("Score: ");
        // The first displayed text is the segment count; the score follows "Score: " and the
        // balance comes right after it.
        return new int[]{Integer.parseInt(texts.get(0)), Integer.parseInt(texts.get(score + 1)),
                Integer.parseInt(texts.get(score + 2))};
    }

    private static Mesh line(Tile tile, int segment) {
        // Maps segment index 0 to 5 to its mesh.
        return new Mesh[]{tile.tileLine1Color, tile.tileLine2Color, tile.tileLine3Color, tile.tileLine4Color,
                tile.tileLine5Color, tile.tileLine6Color}[segment];
    }

    /** The segments pulsing lit on the board. */
    private static Set<Mesh> pulsing(Game game) {
        Set<Mesh> lit = new HashSet<Mesh>();
        for (Tile tile : game.tileList) {
            for (int s = 0; s < 6; s++) {
                // Each lit mesh is added once, so the set size is the lit segment count.
                if (line(tile, s).getEntityModifierCount() > 0) lit.add(line(tile, s));
            }
        }
        return lit;
    }

    private static int[][] copy(int[][] connections) {
        // A deep copy, so later turns of the tile leave the snapshot as it was.
        int[][] copy = new int[6][];
        for (int s = 0; s < 6; s++) {
            copy[s] = connections[s].clone();
        }
        return copy;
    }

    private static int other(int[][] connections, int port) {
        for (int[] segment : connections) {
            if (segment[0] == port) return segment[1];
            if (segment[1] == port) return segment[0];
        }
        // Reached only when no segment holds the port.
        throw new AssertionError("no segment holds port " + port);
    }

    private static Tile tileAt(Game game, int[] cell) {
        for (Tile tile : game.tileList) {
            if (tile.getTileLocation()[0] == cell[0] && tile.getTileLocation()[1] == cell[1]) return tile;
        }
        // null means the cell has no tile yet.
        return null;
    }

    /**
     * Follows the path from the active tile's entry port, with the active tile laid out as given,
     * through the tiles' own segments to the first cell without a tile; returns that cell and the
     * number of placed tiles passed on the way, and adds the segments passed to lines if given.
     */
    private static int[] walk(Game game, int[][] layout, Set<Mesh> lines) {
        Tile first = active(game);
        Tile tile = first;
        int[] cell = first.getTileLocation();
        int in = first.getInitialIncommingConnection();
        // The hop limit turns an endless loop through placed tiles into a test failure.
        for (int hops = 0; hops < 100; hops++) {
            // Only the active tile uses the given layout, so a turn or swap can be tried without
            // touching the real tile.
            int[][] connections = tile == first ? layout : tile.connectionArray;
            for (int s = 0; s < 6 && lines != null; s++) {
                if (connections[s][0] == in || connections[s][1] == in) lines.add(line(tile, s));
            }
            int out = other(connections, in);
            int[] next = game.getGridXYBasedOnOutgoingConnection(out, cell[0], cell[1]);
            tile = tileAt(game, next);
            // hops counts the placed tiles passed after the active tile: 0 when the path leaves
            // the active tile straight onto a free cell.
            if (tile == null) return new int[]{next[0], next[1], hops};
            // The next tile is entered by the port facing the one just left by.
            cell = next;
            in = FACING[out];
        }
        throw new AssertionError("the path does not end");
    }

    /** Where the path ends for the active tile turned right 0 to 5 times, then for the spare so. */
    private static int[][] layouts(Game game) {
        // Options 0 to 5 are the active tile turned 0 to 5 times right, 6 to 11 the spare turned c
        // - 6 times; a right turn adds 2 to each port, so option 8 maps port 10 to (10 + 4) % 12 =
        // 2. Every option is walked from the active tile's cell and entry port.
        int[][] ends = new int[12][];
        for (int c = 0; c < 12; c++) {
            int[][] layout = copy(c < 6 ? active(game).connectionArray : game.swapTileList.get(0).connectionArray);
            for (int[] segment : layout) {
                segment[0] = (segment[0] + 2 * (c % 6)) % 12;
                segment[1] = (segment[1] + 2 * (c % 6)) % 12;
            }
            ends[c] = walk(game, layout, null);
        }
        return ends;
    }

    /**
     * Swaps and turns the active tile as a player would so that its path ends on a free cell (on
     * the centre once the board is full): through placed tiles if chain is set and it can, else
     * next to as few free cells as it can. Returns false when no layout does.
     */
    private static boolean choose(Game game, boolean chain) {
        int[][] ends = layouts(game);
        int best = -1;
        int bestRank = Integer.MAX_VALUE;
        for (int c = 0; c < 12; c++) {
            // Lower rank wins: 0 for a chain when one is wanted, else 10, plus one for each free
            // level cell beside the path's end.
            int rank = chain && ends[c][2] > 0 ? 0 : 10;
            for (int side = 0; side < 12; side += 2) {
                int[] next = game.getGridXYBasedOnOutgoingConnection(side, ends[c][0], ends[c][1]);
                rank += GRID.levelHex[next[0]][next[1]] == 1 && tileAt(game, next) == null ? 1 : 0;
            }
            // On a full board only an end at the centre (5, 6) fits; otherwise any level cell
            // does.
            boolean fits = game.tileList.size() == CELLS ? ends[c][0] == 5 && ends[c][1] == 6
                    : GRID.levelHex[ends[c][0]][ends[c][1]] == 1;
            // Strict < keeps the lowest option index among equal ranks.
            if (fits && rank < bestRank) {
                best = c;
                bestRank = rank;
            }
        }
        // Swap first for a spare option, then turn; with best -1, best % 6 is -1 and no turn is
        // made.
        if (best >= 6) {
            Player.tap(game, 280, 50);
        }
        for (int turn = 0; turn < best % 6; turn++) {
            press(game, RIGHT);
        }
        return best >= 0;
    }

    /** Chooses a layout as a player would, buying a new spare till one fits and starting again after every ten. */
    private static void lead(Game game, boolean chain) {
        // Fails after 99 tries without a fitting layout.
        for (int tries = 1; !choose(game, chain); tries++) {
            assertTrue("no layout fits", tries < 100);
            // Every tenth try pauses and starts a new game; other tries buy a new spare.
            if (tries % 10 == 0) {
                Player.tap(game, 35, 50);
                Player.tap(game, 360, 650);
            } else {
                Player.tap(game, 440, 50);
            }
        }
    }

    /** Commits with the centre button until the round ends; returns the segments and score it ends with. */
    private static int[] playUntilOver(Game game) {
        for (int move = 0; move < 60; move++) {
            int[] before = hud(game);
            int lit = pulsing(game).size();
            press(game, CENTRE);
            if (overlay(game)) {
                // The totals are the HUD before the final commit plus its lit count and the square
                // of that count, the same scoring a commit applies.
                return new int[]{before[0] + lit, before[1] + lit * lit};
            }
        }
        throw new AssertionError("the round does not end");
    }

    /** What a player sees of the board: the HUD, each tile's cell, segments and lit segments, the spare. */
    private static String board(Game game) {
        // Lit segments show as * and unlit ones as -, so the lit state is part of what must match
        // after reopening.
        StringBuilder board = new StringBuilder(Arrays.toString(hud(game)));
        for (Tile tile : game.tileList) {
            board.append(Arrays.toString(tile.getTileLocation())).append(Arrays.deepToString(tile.connectionArray));
            for (int s = 0; s < 6; s++) {
                board.append(line(tile, s).getEntityModifierCount() > 0 ? '*' : '-');
            }
        }
        return board.append(Arrays.deepToString(game.swapTileList.get(0).connectionArray)).toString();
    }

    /** Leaves the game and opens the same level again, which must show the same board. */
    private static ActivityController<Game> reopen(ActivityController<Game> controller) {
        String board = board(controller.get());
        // The activity is fully destroyed before the same level is launched, so the board can only
        // come back from what it saved.
        controller.pause().stop().destroy();
        controller = Player.launchGame(Player.levelIntent(3));
        assertEquals(board, board(controller.get()));
        return controller;
    }

    private static String list(int... scores) {
        StringBuilder list = new StringBuilder();
        for (int score : scores) {
            // Joins with semicolons, the form the top scores are stored in: list(5, 4) gives
            // "5;4".
            list.append(list.length() > 0 ? ";" : "").append(score);
        }
        return list.toString();
    }

    private static String ads() {
        // Collects the "Ads" log messages in order as one string, such as "[interstitial load]".
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages.toString();
    }
}
