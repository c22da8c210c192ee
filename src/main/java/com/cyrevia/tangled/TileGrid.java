/*
 * Holds an 11 by 18 grid of ints in which 1 marks a tile cell and 0 an empty one, fills it with
 * one of twenty hard-coded layouts, and turns grid indices into pixel positions. buildLevel wipes
 * the whole grid and rewrites the center pair before stamping a layout, so the grid only ever
 * shows the last level built. A level number outside 0 to 19 matches no branch and leaves the grid
 * and center unchanged. getValidTiles reads the same grid that buildLevel writes. getTileXY places
 * a cell by column and row and adds the vertical shift stored by setOffset, which persists across
 * level changes because buildLevel never touches it.
 */
package com.cyrevia.tangled;

/**
 * Callers are expected to call buildLevel before querying tiles; until then every cell is 0 and
 * every hit check answers false.
 */
public class TileGrid {

    /**
     * Column index of the center cell; the constructor and every level branch set it to 5, and
     * nothing else in this class changes it.
     */
    private int centerX;
    /**
     * Row index of the center cell, always 6; no layout in buildLevel writes cell (5,6), so
     * getValidTiles(getCenterX(), getCenterY()) returns false after building any of levels 0 to
     * 19.
     */
    private int centerY;
    /**
     * Whole-pixel vertical shift added to every y that getTileXY returns; x is never shifted, and
     * buildLevel does not reset it.
     */
    private int offset;
    /**
     * First index is the column (0..10), second the row (0..17); public, so callers can read or
     * write cells directly. The layouts only use columns 1..9 and rows 1..12, leaving column 0,
     * column 10 and rows 13..17 always 0.
     */
    public int[][] levelHex;

    /**
     * A new int array starts as all zeros in Java, so a fresh grid has no tiles until a level is
     * built.
     */
    public TileGrid() {
        // 11 * 18 = 198 cells; the clearing loops in buildLevel hard-code the bounds 11 and 18, so
        // resizing the array means changing those loops too.
        levelHex = new int[11][18];     //x, y
        // Column 5 is the middle of the 11 columns, and every layout except levels 5, 9 and 13 is
        // mirror-symmetric about it: a tile at column c always has a partner at column 10 - c in
        // the same row.
        centerX = 5;                    // 0 <= centerX <= 10
        centerY = 6;                    // 0 <= centerY <= 17
        // With offset 0, getTileXY returns the base positions until setOffset is called.
        offset = 0;
    }


//**************** METHOD TO CREATE A LEVEL ****************
    public void buildLevel(int level) {

//**************** LEVEL #0 ****************
        if(level == 0){
            // Empty Level
            for (int i = 0; i < 11; i++){
                // Each branch zeroes all 198 cells before drawing, so no tile from a previously
                // built level survives; the if blocks are independent, so every call tests all
                // twenty conditions but at most one body runs.
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            // Every branch writes the same center (5,6), and none of the twenty layouts sets that
            // cell, so the center is always an empty gap inside the shape.
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[2][5] = 1;
            // In this level each block is a bent line rather than a straight row: column 5 sits
            // one row above columns 3, 4, 6 and 7, and columns 2 and 8 one row below them, e.g.
            // block 0 runs (2,5),(3,4),(4,4),(5,3),(6,4),(7,4),(8,5).
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][3] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][5] = 1;
            // Tile Field 1
            levelHex[2][6] = 1;
            // Blocks 1 and 2 are block 0 shifted down by one and two rows, i.e. y + 1 and y + 2 on
            // every cell, e.g. (5,3) becomes (5,4) and then (5,5).
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][4] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][6] = 1;
            // Tile Field 2
            levelHex[2][7] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[5][5] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][7] = 1;
            // Tile Field 3
            levelHex[2][8] = 1;
            // Shifting block 2 down by one row would include (5,6), but this block leaves that
            // center cell out and has 6 cells instead of 7.
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][8] = 1;
            // Tile Field 4
            levelHex[3][8] = 1;
            // From here the blocks lose their ends: 5 cells, then 3, then 1, ending at (5,9); the
            // level totals 7 + 7 + 7 + 6 + 5 + 3 + 1 = 36 tiles in rows 3 to 9.
            levelHex[4][8] = 1;
            levelHex[5][7] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            // Tile Field 5
            levelHex[4][9] = 1;
            levelHex[5][8] = 1;
            levelHex[6][9] = 1;
            // Tile Field 6
            levelHex[5][9] = 1;
        }

//**************** LEVEL #1 ****************
        if(level == 1){
            // Empty Level
            for (int i = 0; i < 11; i++){
                // Same full clear as level 0, required because this layout sets fewer cells than
                // level 0 and old tiles would otherwise remain.
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][3] = 1;
            // All 27 tiles are listed under one block, row by row: 1 cell in row 3, then 3, 5, 4,
            // 7 and 7 in rows 4 to 8; in row 6 column 5 is left out around the center.
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Rows 7 and 8 span the full columns 2 to 8, the widest rows of this level.
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
        }

//**************** LEVEL #2 ****************
        if(level == 2){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[3][3] = 1;
            // Rows 3 to 9 hold 2, 6, 7, 2, 5, 6 and 6 cells, 34 in all; column 5 is filled only in
            // rows 5 and 7, directly above and below the empty center.
            levelHex[7][3] = 1;
            // Tile Field 1
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            // Tile Field 2
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            // Tile Field 3
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            // Tile Field 4
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 5
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 6
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
        }

//**************** LEVEL #3 ****************
        if(level == 3){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][4] = 1;
            // Tile Field 1
            levelHex[3][5] = 1;
            // The smallest layout, 18 tiles in rows 4 to 8 with 1, 5, 4, 5 and 3 cells per row,
            // all within columns 3 to 7.
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            // Tile Field 2
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Tile Field 3
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 4
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
        }

//**************** LEVEL #4 ****************
        if(level == 4){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[3][2] = 1;
            // Row 2 takes every second column (3, 5, 7), and rows 2 to 10 hold 3, 7, 7, 3, 2, 3,
            // 5, 7 and 7 cells, 44 tiles in total.
            levelHex[5][2] = 1;
            levelHex[7][2] = 1;
            // Tile Field 1
            levelHex[2][3] = 1;
            levelHex[3][3] = 1;
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            // Tile Field 2
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            // Tile Field 3
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            // Tile Field 4
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            // Tile Field 5
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            // Tile Field 6
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            // Tile Field 7
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 8
            levelHex[2][10] = 1;
            levelHex[3][10] = 1;
            levelHex[4][10] = 1;
            levelHex[5][10] = 1;
            levelHex[6][10] = 1;
            levelHex[7][10] = 1;
            levelHex[8][10] = 1;
        }

//**************** LEVEL #5 ****************
        if(level == 5){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[3][3] = 1;
            // Tile Field 1
            levelHex[3][4] = 1;
            // One of the three layouts that is not mirrored about column 5: row 3 has only column
            // 3, while row 9 has only columns 6 and 7; 24 tiles across rows 3 to 9.
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            // Tile Field 2
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            // Tile Field 3
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Tile Field 4
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 5
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            // Tile Field 6
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
        }

//**************** LEVEL #6 ****************
        if(level == 6){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][2] = 1;
            // Tile Field 1
            levelHex[3][3] = 1;
            // A single tile at (5,2) caps 5, 7, 7, 6, 7, 7, 7 and 3 cells in rows 3 to 10, 50
            // tiles in total.
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            // Tile Field 2
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            // Tile Field 3
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            // Tile Field 4
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 5
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            // Tile Field 6
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 7
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 8
            levelHex[4][10] = 1;
            levelHex[5][10] = 1;
            levelHex[6][10] = 1;
        }

//**************** LEVEL #7 ****************
        if(level == 7){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][3] = 1;
            // Tile Field 2
            levelHex[4][4] = 1;
            // Rows 3 to 9 hold 1, 3, 5, 6, 7, 3 and 3 cells, 28 tiles; the block labels jump from
            // 0 to 2, which only affects the comments, not the grid.
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            // Tile Field 3
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            // Tile Field 4
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 5
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            // Tile Field 6
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            // Tile Field 7
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
        }

//**************** LEVEL #8 ****************
        if(level == 8){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[2][3] = 1;
            // Rows 3 to 10 hold 4, 5, 7, 4, 5, 5, 4 and 2 cells, 36 tiles; the outer columns 2, 3,
            // 7 and 8 run the full height, while column 5 appears only in rows 4, 5, 7 and 8.
            levelHex[3][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            // Tile Field 1
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[5][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            // Tile Field 2
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            // Tile Field 3
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Tile Field 4
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 5
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[5][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 6
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 8
            levelHex[2][10] = 1;
            levelHex[8][10] = 1;
        }

//**************** LEVEL #9 ****************
        if(level == 9){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[2][3] = 1;
            // Not mirrored: the band runs from the upper left (columns 2 and 3 in row 3) to the
            // lower right (column 8 alone in row 10); rows 3 to 10 hold 2, 4, 6, 6, 7, 5, 3 and 1
            // cells, 34 tiles.
            levelHex[3][3] = 1;
            // Tile Field 1
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            // Tile Field 2
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            // Tile Field 3
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 4
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            // Tile Field 5
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 6
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 7
            levelHex[8][10] = 1;
        }

//**************** LEVEL #10 ****************
        if(level == 10){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[2][3] = 1;
            // Rows 3 to 9 span columns 2 to 8, with only the center missing in row 6; row 10 adds
            // the alternate columns 2, 4, 6 and 8, giving 7 * 6 + 6 + 4 = 52 tiles.
            levelHex[3][3] = 1;
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            // Tile Field 1
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            // Tile Field 2
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            // Tile Field 3
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 4
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            // Tile Field 5
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 6
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 7
            levelHex[2][10] = 1;
            levelHex[4][10] = 1;
            levelHex[6][10] = 1;
            levelHex[8][10] = 1;
        }

//**************** LEVEL #11 ****************
        if(level == 11){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[3][3] = 1;
            // Confined to columns 3 to 7: rows 3 to 9 hold 2, 5, 5, 4, 5, 5 and 4 cells, 30 tiles.
            levelHex[7][3] = 1;
            // Tile Field 1
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            // Tile Field 2
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            // Tile Field 3
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Tile Field 4
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 5
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            // Tile Field 6
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            // Like row 6, row 9 skips column 5, so the center column is empty in rows 6 and 9.
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
        }

//**************** LEVEL #12 ****************
        if(level == 12){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][2] = 1;
            // Tile Field 1
            levelHex[3][3] = 1;
            // The first layout to use columns 1 and 9; it covers rows 2 to 10 and has 60 distinct
            // tiles, with rows 4 to 8 spanning all nine columns except the center.
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            // Tile Field 2
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 3
            levelHex[1][5] = 1;
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 4
            levelHex[1][6] = 1;
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            levelHex[9][6] = 1;
            // Tile Field 5
            levelHex[1][6] = 1;
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            levelHex[9][6] = 1;
            // Tile Field 6
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 7
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 8
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 9
            levelHex[4][10] = 1;
            levelHex[5][10] = 1;
            levelHex[6][10] = 1;
        }

//**************** LEVEL #13 ****************
        if(level == 13){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[7][1] = 1;
            // Not mirrored: a diagonal band starting with columns 7 to 9 in rows 1 to 4 and
            // sweeping to columns 1 to 3 in rows 8 to 11, 42 tiles.
            levelHex[8][1] = 1;
            levelHex[9][1] = 1;
            // Tile Field 1
            levelHex[7][2] = 1;
            levelHex[8][2] = 1;
            levelHex[9][2] = 1;
            // Tile Field 2
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            levelHex[9][3] = 1;
            // Tile Field 3
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 4
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 5
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 6
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            // Tile Field 7
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            // Tile Field 8
            levelHex[1][9] = 1;
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            // Tile Field 9
            levelHex[1][10] = 1;
            levelHex[2][10] = 1;
            levelHex[3][10] = 1;
            // Tile Field 10
            levelHex[1][11] = 1;
            levelHex[2][11] = 1;
            levelHex[3][11] = 1;
            // Tile Field 11
            levelHex[2][12] = 1;
        }

//**************** LEVEL #14 ****************
        if(level == 14){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[1][1] = 1;
            // The largest layout, 84 tiles in rows 1 to 12: row counts 6, 9, 9, 9, 7, 2, 5, 9, 9,
            // 9, 8 and 2, with a narrow waist at rows 6 and 7 around the center.
            levelHex[2][1] = 1;
            levelHex[3][1] = 1;
            levelHex[7][1] = 1;
            levelHex[8][1] = 1;
            levelHex[9][1] = 1;
            // Tile Field 1
            levelHex[1][2] = 1;
            levelHex[2][2] = 1;
            levelHex[3][2] = 1;
            levelHex[4][2] = 1;
            levelHex[5][2] = 1;
            levelHex[6][2] = 1;
            levelHex[7][2] = 1;
            levelHex[8][2] = 1;
            levelHex[9][2] = 1;
            // Tile Field 2
            levelHex[1][3] = 1;
            levelHex[2][3] = 1;
            levelHex[3][3] = 1;
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            levelHex[9][3] = 1;
            // Tile Field 3
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 4
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            // Tile Field 5
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            // Tile Field 6
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            // Tile Field 7
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 8
            levelHex[1][9] = 1;
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            levelHex[9][9] = 1;
            // Tile Field 9
            levelHex[1][10] = 1;
            levelHex[2][10] = 1;
            levelHex[3][10] = 1;
            levelHex[4][10] = 1;
            levelHex[5][10] = 1;
            levelHex[6][10] = 1;
            levelHex[7][10] = 1;
            levelHex[8][10] = 1;
            levelHex[9][10] = 1;
            // Tile Field 10
            levelHex[1][11] = 1;
            levelHex[2][11] = 1;
            levelHex[3][11] = 1;
            levelHex[4][11] = 1;
            // Row 11 is full except column 5.
            levelHex[6][11] = 1;
            levelHex[7][11] = 1;
            levelHex[8][11] = 1;
            levelHex[9][11] = 1;
            // Tile Field 11
            levelHex[2][12] = 1;
            levelHex[8][12] = 1;
        }

//**************** LEVEL #15 ****************
        if(level == 15){
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[1][1] = 1;
            // Rows 1 to 9 hold 2, 6, 9, 9, 9, 8, 9, 7 and 3 cells, 62 tiles; row 1 has only the
            // corner columns 1 and 9.
            levelHex[9][1] = 1;
            // Tile Field 1
            levelHex[1][2] = 1;
            levelHex[2][2] = 1;
            levelHex[3][2] = 1;
            levelHex[7][2] = 1;
            levelHex[8][2] = 1;
            levelHex[9][2] = 1;
            // Tile Field 2
            levelHex[1][3] = 1;
            levelHex[2][3] = 1;
            levelHex[3][3] = 1;
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            levelHex[9][3] = 1;
            // Tile Field 3
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 4
            levelHex[1][5] = 1;
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 5
            levelHex[1][6] = 1;
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            levelHex[9][6] = 1;
            // Tile Field 6
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 7
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            // Tile Field 8
            levelHex[4][9] = 1;
            // The bottom tip, columns 4 to 6.
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
        }

//**************** LEVEL #16 ****************
        if(level == 16) {
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[5][1] = 1;
            // Tile Field 1
            levelHex[4][2] = 1;
            // A column three cells wide (4 to 6) runs down rows 2 to 5 below a single top cell,
            // then widens to full rows; rows 1 to 10 hold 1, 3, 3, 3, 3, 4, 9, 9, 6 and 2 cells,
            // 43 tiles.
            levelHex[5][2] = 1;
            levelHex[6][2] = 1;
            // Tile Field 2
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            // Tile Field 3
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            // Tile Field 4
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            // Tile Field 5
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            // Tile Field 6
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 7
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 8
            levelHex[1][9] = 1;
            levelHex[2][9] = 1;
            levelHex[4][9] = 1;
            levelHex[6][9] = 1;
            levelHex[8][9] = 1;
            levelHex[9][9] = 1;
            // Tile Field 9
            levelHex[1][10] = 1;
            levelHex[9][10] = 1;
        }

//**************** LEVEL #17 ***************
        if(level == 17) {
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 1
            levelHex[3][3] = 1;
            // Rows 3 to 10 hold 5, 9, 5, 6, 7, 7, 7 and 2 cells, 48 tiles; the two blocks labelled
            // 1 cover different rows, 3 and 4, so each row is still set once.
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            // Tile Field 1
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 2
            levelHex[1][5] = 1;
            levelHex[2][5] = 1;
            // Row 5 keeps column 5 but drops columns 3, 4, 6 and 7.
            levelHex[5][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 3
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            // Tile Field 4
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[8][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 5
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[5][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 6
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 7
            levelHex[4][10] = 1;
            levelHex[6][10] = 1;
        }

//**************** LEVEL #18 ****************
        if(level == 18) {
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 1
            levelHex[5][2] = 1;
            // Tile Field 1
            levelHex[3][3] = 1;
            // Rows 2 to 10 hold 1, 5, 9, 9, 2, 7, 9, 7 and 3 cells, 52 tiles; the labels do not
            // match rows, and the grid is what the assignments write.
            levelHex[4][3] = 1;
            levelHex[5][3] = 1;
            levelHex[6][3] = 1;
            levelHex[7][3] = 1;
            // Tile Field 1
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[4][4] = 1;
            levelHex[5][4] = 1;
            levelHex[6][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 2
            levelHex[1][5] = 1;
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[4][5] = 1;
            levelHex[5][5] = 1;
            levelHex[6][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 3
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            // Tile Field 4
            levelHex[1][7] = 1;
            // Row 7 leaves out columns 2 and 8 but keeps 1 and 9.
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 5
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[4][8] = 1;
            levelHex[5][8] = 1;
            levelHex[6][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 6
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[4][9] = 1;
            levelHex[5][9] = 1;
            levelHex[6][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            // Tile Field 8
            levelHex[4][10] = 1;
            levelHex[5][10] = 1;
            levelHex[6][10] = 1;
        }

//**************** LEVEL #19 ****************
        if(level == 19) {
            // Empty Level
            for (int i = 0; i < 11; i++){
                for (int j = 0;  j < 18; j++) {
                    levelHex[i][j] = 0;
                }
            }
            centerX = 5;
            centerY = 6;
            // Tile Field 0
            levelHex[3][1] = 1;
            // Two three-column blocks (columns 1 to 3 and 7 to 9) run down rows 2 to 10; column 5
            // is used only in rows 5 and 7, and rows 5 to 7 bridge the blocks; 66 tiles in rows 1
            // to 11.
            levelHex[7][1] = 1;
            // Tile Field 1
            levelHex[1][2] = 1;
            levelHex[2][2] = 1;
            levelHex[3][2] = 1;
            levelHex[7][2] = 1;
            levelHex[8][2] = 1;
            levelHex[9][2] = 1;
            // Tile Field 2
            levelHex[1][3] = 1;
            levelHex[2][3] = 1;
            levelHex[3][3] = 1;
            levelHex[7][3] = 1;
            levelHex[8][3] = 1;
            levelHex[9][3] = 1;
            // Tile Field 3
            levelHex[1][4] = 1;
            levelHex[2][4] = 1;
            levelHex[3][4] = 1;
            levelHex[7][4] = 1;
            levelHex[8][4] = 1;
            levelHex[9][4] = 1;
            // Tile Field 4
            levelHex[1][5] = 1;
            levelHex[2][5] = 1;
            levelHex[3][5] = 1;
            levelHex[5][5] = 1;
            levelHex[7][5] = 1;
            levelHex[8][5] = 1;
            levelHex[9][5] = 1;
            // Tile Field 5
            levelHex[1][6] = 1;
            levelHex[2][6] = 1;
            levelHex[3][6] = 1;
            levelHex[4][6] = 1;
            levelHex[6][6] = 1;
            levelHex[7][6] = 1;
            levelHex[8][6] = 1;
            levelHex[9][6] = 1;
            // Tile Field 6
            levelHex[1][7] = 1;
            levelHex[2][7] = 1;
            levelHex[3][7] = 1;
            levelHex[4][7] = 1;
            levelHex[5][7] = 1;
            levelHex[6][7] = 1;
            levelHex[7][7] = 1;
            levelHex[8][7] = 1;
            levelHex[9][7] = 1;
            // Tile Field 7
            levelHex[1][8] = 1;
            levelHex[2][8] = 1;
            levelHex[3][8] = 1;
            levelHex[7][8] = 1;
            levelHex[8][8] = 1;
            levelHex[9][8] = 1;
            // Tile Field 8
            levelHex[1][9] = 1;
            levelHex[2][9] = 1;
            levelHex[3][9] = 1;
            levelHex[7][9] = 1;
            levelHex[8][9] = 1;
            levelHex[9][9] = 1;
            // Tile Field 9
            levelHex[1][10] = 1;
            levelHex[2][10] = 1;
            levelHex[3][10] = 1;
            levelHex[7][10] = 1;
            levelHex[8][10] = 1;
            levelHex[9][10] = 1;
            // Tile Field 10
            levelHex[2][11] = 1;
            levelHex[3][11] = 1;
            levelHex[7][11] = 1;
            levelHex[8][11] = 1;
        }
    }

//**************** METHOD TO SET Y OFFSET ****************
    public void setOffset(float offsetY) {
        // The cast truncates toward zero: 12.9 becomes 12 and -12.9 becomes -12; NaN becomes 0,
        // and values beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        offset = (int)(offsetY);
    }

//**************** HIT CHECK METHOD ****************
// check if this coordinate holds a tile
    public boolean getValidTiles(int x, int y) {
        // Indices are not checked here; x outside 0..10 or y outside 0..17 makes the array read
        // throw ArrayIndexOutOfBoundsException.
        boolean tiles = false;
        // Only the exact value 1 counts as a tile, so any other value a caller writes into the
        // public grid reads as false; e.g. after buildLevel(3), (5,4) gives true and (5,6) gives
        // false.
        if (levelHex[x][y] == 1) { // check if a valid tile
            tiles = true;
        }
        return tiles;
    }

//**************** METHOD TO GET ACTUAL WORLD X Y COORDINATES OF THIS TILE ****************
    public int[] getTileXY(int x1, int y1) {
        // A new two-element array is returned on each call, holding x at index 0 and y at index 1.
        int xy[] = new int[2];
        // Columns are 65 pixels apart starting at 35: column 0 gives 35, column 5 gives 360,
        // column 10 gives 685; offset does not affect x.
        xy[0] = (x1 * 65) + 35;
        // Java's remainder keeps the sign, so a negative odd column gives -1 and takes the odd
        // branch; only a remainder of exactly 0 selects the even formula.
        if ((x1 % 2) == 0) {        // even columns
            // Rows are 76 pixels apart; e.g. (4,6) with offset 0 gives 84 + 6 * 76 = 540.
            xy[1] = offset + 84 + (y1 * 76);   // even columns
        } else {
            // The base 122 is 38 more than 84, half of the 76-pixel row step, so odd columns sit
            // half a row lower: (5,6) gives 122 + 456 = 578, between (4,6) at 540 and (4,7) at
            // 616. Indices are not bounds-checked, so any pair yields a position.
            xy[1] = offset + 122 + (y1 * 76);   // odd columns, shifted down
        }
        return xy;
    }

    //**************** ACCESSORS ****************
// returns the x index of the center tile
public int getCenterX() {return centerX;}

// returns the y index of the center tile
public int getCenterY() {return centerY;}


}
