/*
 * Builds a random pairing of twelve dots numbered 0 to 11, and looks up the drawing data for a
 * connection between two dots. generateConnections calls getRandomWithExclusion again and again,
 * each time excluding every value already drawn, so each number from 0 to 11 lands exactly once
 * across the six pairs. getConnectionTexture maps an ordered pair of dot indices to an angle and a
 * texture code taken from fixed tables. The shared rnd field is the only state, and every draw
 * uses it.
 */
package com.cyrevia.tangled;

import java.util.Arrays;
import java.util.Random;

// this class generates the 2 connections per dot
public class Calculations {

    /**
     * The single source of randomness for generateConnections; it is passed to each
     * getRandomWithExclusion call rather than read there.
     */
    Random rnd = new java.util.Random();

    // generate a game with 2 connections on every dot.
    public int[][] generateConnections()
    {
        // These store the values of the connections so they can be ensured to be closed loops
        int iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7, iCon8, iCon9, iCon10, iCon11, iCon12;

        // generate connection arrays
        int[][] connectionArray = new int[6][2];

        // First connection is always 6, no random number needed.
        iCon1 = 6;
        // Dot 6 is always the first end of the first pair, so its other end is drawn from 0 to 11
        // without 6.
        iCon2 = getRandomWithExclusion(rnd, 0, 11, iCon1);
        // Each row of connectionArray holds one pair, and the rows are filled in draw order, so
        // row 0 always starts with dot 6.
        connectionArray[0][0] = iCon1;
        connectionArray[0][1] = iCon2;

        // the exclusion lists must be sorted for getRandomWithExclusion
        int[] exclude = {iCon1, iCon2};
        // Sorting matters because the walk in getRandomWithExclusion stops at the first excluded
        // value above its candidate. With the unsorted list {6, 2} and a draw of 2, the walk stops
        // at 6 and returns 2, which was already used.
        Arrays.sort(exclude);

        // generate the first point
        iCon3 = getRandomWithExclusion(rnd, 0, 11, exclude);
        connectionArray[1][0] = iCon3;

        int[] exclude2 = {iCon1, iCon2, iCon3};
        Arrays.sort(exclude2);

        // generate the second point
        iCon4 = getRandomWithExclusion(rnd, 0, 11, exclude2);
        connectionArray[1][1] = iCon4;

        int[] exclude3 = {iCon1, iCon2, iCon3, iCon4};
        Arrays.sort(exclude3);

        // generate the third pair
        iCon5 = getRandomWithExclusion(rnd, 0, 11, exclude3);
        int[] exclude4 = {iCon1, iCon2, iCon3, iCon4, iCon5};
        Arrays.sort(exclude4);
        // Each draw adds one more value to the next exclusion list, so the range of free values
        // shrinks by one per draw.
        iCon6 = getRandomWithExclusion(rnd, 0, 11, exclude4);
        connectionArray[2][0] = iCon5;
        connectionArray[2][1] = iCon6;

        // generate the fourth pair
        int[] exclude5 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6};
        Arrays.sort(exclude5);
        iCon7 = getRandomWithExclusion(rnd, 0, 11, exclude5);
        int[] exclude6 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7};
        Arrays.sort(exclude6);
        iCon8 = getRandomWithExclusion(rnd, 0, 11, exclude6);
        connectionArray[3][0] = iCon7;
        connectionArray[3][1] = iCon8;

        // generate the fifth pair
        int[] exclude7 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7, iCon8};
        Arrays.sort(exclude7);
        iCon9 = getRandomWithExclusion(rnd, 0, 11, exclude7);
        int[] exclude8 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7, iCon8, iCon9};
        Arrays.sort(exclude8);
        iCon10 = getRandomWithExclusion(rnd, 0, 11, exclude8);
        connectionArray[4][0] = iCon9;
        connectionArray[4][1] = iCon10;

        // generate the sixth pair
        int[] exclude9 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7, iCon8, iCon9, iCon10};
        Arrays.sort(exclude9);
        iCon11 = getRandomWithExclusion(rnd, 0, 11, exclude9);
        int[] exclude10 = {iCon1, iCon2, iCon3, iCon4, iCon5, iCon6, iCon7, iCon8, iCon9, iCon10, iCon11};
        Arrays.sort(exclude10);
        // By now 11 values are excluded, so nextInt gets a bound of 12 - 11 = 1, always returns 0,
        // and iCon12 is simply the one dot not yet used.
        iCon12 = getRandomWithExclusion(rnd, 0, 11, exclude10);
        connectionArray[5][0] = iCon11;
        connectionArray[5][1] = iCon12;

        // send connection array back
        return connectionArray;
    }

    // Returns {angle, texture} used to draw the connection from dot currentIndex to dot otherIndex.
    public int[] getConnectionTexture(int currentIndex, int otherIndex)
    {
        int[] pair = new int[2];

        // angles array
        int[] angles1 = {0, 180, -120, -120, -60, -60, 0, 0, 60, 60, 120, 120};
        int[] texture1 = {60, 76, 64, 74, 62, 72, 60, 70, 610, 710, 68, 78};

        int[] angles2 = {180, 180, 180, 180, 180, 180, 180, 180, 180, 180, 180, 180};
        int[] texture2 = {76, 60, 78, 79, 710, 711, 70, 71, 72, 73, 74, 75};

        int[] angles3 = {-120, 180, 0, -120, -60, -60, -120, 0, -120, 60, -120, 120};
        int[] texture3 = {64, 78, 60, 76, 64, 74, 610, 72, 60, 70, 62, 710};

        int[] angles4 = {-120, -120, -120, -120, -120, -120, -120, -120, -120, -120, -120, -120};
        int[] texture4 = {74, 75, 76, 77, 78, 79, 710, 711, 70, 71, 72, 73};

        int[] angles5 = {-60, 180, -60, -120, 0, -60, 0, 0, -60, 60, -60, 120};
        int[] texture5 = {62, 710, 64, 78, 60, 76, 64, 74, 610, 72, 60, 70};

        int[] angles6 = {-60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60};
        int[] texture6 = {72, 73, 74, 75, 76, 0, 78, 79, 710, 711, 70, 71};

        int[] angles7 = {0, 180, 0, -120, 0, -60, 0, 0, 0, 60, 0, 120};
        int[] texture7 = {60, 70, 62, 710, 64, 78, 0, 76, 68, 74, 610, 72};

        int[] angles8 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] texture8 = {70, 71, 72, 73, 74, 75, 76, 0, 78, 79, 710, 711};

        int[] angles9 = {60, 180, -120, -120, -60, -60, 0, 0, 0, 60, 60, 120};
        int[] texture9 = {610, 72, 60, 70, 610, 710, 68, 78, 0, 76, 68, 74};

        int[] angles10 = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60};
        int[] texture10 = {710, 711, 70, 71, 72, 73, 74, 75, 76, 0, 78, 79};

        int[] angles11 = {120, 180, 120, -120, 120, -60, 0, 0, 120, 60, 0, 120};
        int[] texture11 = {68, 74, 610, 72, 60, 70, 610, 710, 64, 78, 0, 76};

        int[] angles12 = {120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120};
        int[] texture12 = {78, 79, 710, 711, 70, 71, 72, 73, 74, 75, 76, 0};

        // The ifs are independent. A currentIndex outside 0 to 11 matches none of them and returns
        // {0, 0}. An otherIndex outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        if (currentIndex == 0) {
            pair[0] = angles1[otherIndex];
            pair[1] = texture1[otherIndex];
        }
        if (currentIndex == 1) {
            pair[0] = angles2[otherIndex];
            pair[1] = texture2[otherIndex];
        }
        if (currentIndex == 2) {
            pair[0] = angles3[otherIndex];
            pair[1] = texture3[otherIndex];
        }
        if (currentIndex == 3) {
            // For example, currentIndex 3 and otherIndex 5 give angles4[5] = -120 and texture4[5]
            // = 79, so the method returns {-120, 79}.
            pair[0] = angles4[otherIndex];
            pair[1] = texture4[otherIndex];
        }
        if (currentIndex == 4) {
            pair[0] = angles5[otherIndex];
            pair[1] = texture5[otherIndex];
        }
        if (currentIndex == 5) {
            pair[0] = angles6[otherIndex];
            pair[1] = texture6[otherIndex];
        }
        if (currentIndex == 6) {
            pair[0] = angles7[otherIndex];
            pair[1] = texture7[otherIndex];
        }
        if (currentIndex == 7) {
            pair[0] = angles8[otherIndex];
            pair[1] = texture8[otherIndex];
        }
        if (currentIndex == 8) {
            pair[0] = angles9[otherIndex];
            pair[1] = texture9[otherIndex];
        }
        if (currentIndex == 9) {
            pair[0] = angles10[otherIndex];
            pair[1] = texture10[otherIndex];
        }
        if (currentIndex == 10) {
            pair[0] = angles11[otherIndex];
            pair[1] = texture11[otherIndex];
        }
        if (currentIndex == 11) {
            pair[0] = angles12[otherIndex];
            pair[1] = texture12[otherIndex];
        }

        return pair;
    }

    /**
     * Returns a uniform value from start to end that is none of the excluded values. The list must
     * be sorted, free of duplicates and inside the range. If it holds as many values as the range
     * or more, the bound passed to nextInt is zero or below and nextInt throws.
     */
    public int getRandomWithExclusion(Random rnd, int start, int end, int... exclude) {
        // This draws an index among the values that remain once the excluded ones are removed. For
        // start 0, end 11 and exclusions {2, 6}, nextInt(10) returns something from 0 to 9.
        int random = start + rnd.nextInt(end - start + 1 - exclude.length);
        for (int ex : exclude) {
            if (random < ex) {
                break;
            }
            // Every excluded value at or below the candidate pushes it up by one. Continuing the
            // example, a draw of 5 passes 2 and becomes 6, then passes 6 and becomes 7. That
            // matches entry 5 of the free list 0, 1, 3, 4, 5, 7.
            random++;
        }
        return random;
    }
}
