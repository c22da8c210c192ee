package com.cyrevia.tangled;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the README runs it: the host launches the menu from the launcher intent and prints
 * what the screen shows, then starts the board for a level (system property "level", default 3)
 * with the intent that level select's start button makes, and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        int level = Integer.parseInt(System.getProperty("level", "3"));
        Interface menu = Player.launchMenu().get();
        System.out.println("Main menu: " + Player.texts(menu));

        Player.prefs().edit().putBoolean("level" + level + "Unlock", true).putInt("level", level).commit();
        menu = Player.launchMenu().get();
        Player.tap(menu, 360, 600);
        Player.tap(menu, 360, 900);
        Intent start = shadowOf(menu).getNextStartedActivity();
        System.out.println("Level select starts: " + start);
        Game game = Player.launchGame(start).get();
        System.out.println("Game, level " + level + ": " + Player.texts(game));
    }
}
