package com.cyrevia.tangled;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, as the README runs it: the host launches the menu from the launcher intent and prints
 * what the screen shows, then browses level select to a level (system property "level", default 0)
 * and taps its start button: a locked level prints the toast that level select shows, an open one
 * starts the board with the intent that the button makes and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        int level = Integer.parseInt(System.getProperty("level", "0"));
        Interface menu = Player.launchMenu().get();
        System.out.println("Main menu: " + Player.texts(menu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> labels = new ArrayList<String>();
            labels(dialog.getWindow().getDecorView(), labels);
            System.out.println("Dialog: " + labels);
            dialog.dismiss();
        }

        Player.tap(menu, 360, 600);
        for (int i = 0; i < level; i++) {
            Player.tap(menu, 100, 450);
        }
        Player.tap(menu, 360, 900);
        Intent start = shadowOf(menu).getNextStartedActivity();
        if (start == null) {
            System.out.println("Level select, level " + level + ": " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("Level select starts: " + start);
        Game game = Player.launchGame(start).get();
        System.out.println("Game, level " + level + ": " + Player.texts(game));
    }

    private static void labels(View view, List<String> labels) {
        if (view instanceof TextView) {
            labels.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }
}
