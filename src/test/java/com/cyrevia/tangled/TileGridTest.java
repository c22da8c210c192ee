/*
 * Exercises TileGrid directly, without an Android runtime. It builds levels 0 to 19 and checks the
 * start cell, the blank centre, and that rebuilding leaves no cells from the previous level. It
 * also checks the pixel positions that getTileXY returns, with and without an offset.
 */
package com.cyrevia.tangled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TileGridTest {

    @Test
    public void everyLevelHoldsTheStartCellLeavesItsCentreBlankAndClearsTheLevelBefore() {
        TileGrid grid = new TileGrid();
        for (int level = 0; level < 20; level++) {
            grid.buildLevel(level);
            // Cell (5,5) must be valid in every level, while the centre reported as (5,6) must
            // stay blank.
            assertTrue("level " + level, grid.getValidTiles(5, 5));
            assertEquals(5, grid.getCenterX());
            assertEquals(6, grid.getCenterY());
            assertFalse("level " + level, grid.getValidTiles(5, 6));
        }
        // level 14 holds far more cells than level 3; building 3 after it leaves none of them
        grid.buildLevel(14);
        int big = count(grid);
        grid.buildLevel(3);
        int small = count(grid);
        assertTrue(small < big);
        // Building the same level twice gives the same count, so buildLevel does not add onto what
        // is already there.
        grid.buildLevel(3);
        assertEquals(small, count(grid));
    }

    @Test
    public void cellCoordinatesShiftOddColumnsHalfARowAndFollowTheOffset() {
        TileGrid grid = new TileGrid();
        assertArrayEquals(new int[]{295, 236}, grid.getTileXY(4, 2));
        // Columns 4 and 3 on row 2 differ by 274 - 236 = 38 pixels in y, which is the odd column's
        // half-row shift.
        assertArrayEquals(new int[]{230, 274}, grid.getTileXY(3, 2));
        grid.setOffset(-12.9f);
        // After the offset is set, cell (0,0) moves to these pixels, and it is not a valid cell.
        assertArrayEquals(new int[]{35, 72}, grid.getTileXY(0, 0));
        assertFalse(grid.getValidTiles(0, 0));
    }

    private static int count(TileGrid grid) {
        int n = 0;
        // Counts valid cells within an 11 by 18 scan; cells outside that range are not counted.
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 18; y++) {
                if (grid.getValidTiles(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }
}
