/*
 * Unit tests of the random helpers in Calculations: the tile layout generator, and the bounded
 * random draw that skips the values it is given.
 */
package com.cyrevia.tangled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class CalculationsTest {

    private final Calculations calculate = new Calculations();

    @Test
    public void everyTileJoinsAllTwelvePortsInSixPairsStartingAtSix() {
        // Layouts are random, so 200 are checked to catch a rare bad one.
        for (int n = 0; n < 200; n++) {
            int[][] connections = calculate.generateConnections();
            assertEquals(6, connections.length);
            assertEquals(6, connections[0][0]);
            int[] ports = new int[12];
            int k = 0;
            for (int[] pair : connections) {
                ports[k++] = pair[0];
                ports[k++] = pair[1];
            }
            // Sorted, the twelve ends must equal 0 to 11, which proves each port is used exactly
            // once across the six pairs.
            Arrays.sort(ports);
            assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, ports);
        }
    }

    @Test
    public void randomWithExclusionNeverPicksAnExcludedValueAndReachesEveryOther() {
        boolean[] seen = new boolean[12];
        // A fixed seed makes the 2000 draws the same on every run.
        Random rnd = new Random(7);
        for (int n = 0; n < 2000; n++) {
            // Range 0 to 11 with 2, 6 and 11 excluded leaves nine allowed values.
            int value = calculate.getRandomWithExclusion(rnd, 0, 11, 2, 6, 11);
            assertTrue(value >= 0 && value <= 10 && value != 2 && value != 6);
            seen[value] = true;
        }
        for (int v = 0; v < 11; v++) {
            assertEquals("value " + v, v != 2 && v != 6, seen[v]);
        }
        // with eleven of twelve values excluded only the last one is left
        assertEquals(4, calculate.getRandomWithExclusion(rnd, 0, 11, 0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11));
    }
}
