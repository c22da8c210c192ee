package com.cyrevia.tangled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsTitleFiveButtonsAndTheSavedBalance() {
        Player.prefs().edit().putInt("totalPoints", 4321).commit();
        Interface menu = Player.launchMenu().get();
        List<String> texts = Player.texts(menu);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("HEX PATH", "New game", "Settings",
                "Colour themes", "Online services", "Store", "4321")));
    }

    @Test
    public void settingsOpenFromTheMenuAndToggleSoundSaved() {
        Interface menu = Player.launchMenu().get();
        Player.tap(menu, 360, 700);
        List<String> texts = Player.texts(menu);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tutorial: on", "Music: on", "Sound: on")));
        assertFalse(texts.contains("New game"));

        Player.tap(menu, 360, 900);
        assertTrue(Player.texts(menu).contains("Sound: off"));
        assertFalse(Player.prefs().getBoolean("sound", true));
    }
}
