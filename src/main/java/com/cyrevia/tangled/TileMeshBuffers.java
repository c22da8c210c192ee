/*
 * Holds flat-shape geometry for a hexagonal tile: three copies of a hexagon outline fan, plus, for
 * each supported connection code, a band polygon and a wider outline band running from the top
 * edge of the hex to another point on its rim. Every array is a run of x, y, z triples with z
 * always 0, so a vertex count is the float count divided by 3. getColorFromConnection,
 * getOutlineFromConnection and getVerticeFromConnection each map the same set of integer codes
 * (70–76, 78, 79, 710, 711, 60, 62, 64, 68, 610) to matching data. A caller needs all three for
 * one code, and any other code yields null or 0.
 */
package com.cyrevia.tangled;

/**
 * Keeps no state besides public, mutable arrays, and no method reads those fields. The method
 * bodies build their own literals, so editing a field never changes what the methods return, and
 * the reverse is also true.
 */
public class TileMeshBuffers {
    /**
     * A fan of 8 vertices: the centre, then six corners at radius 45, then the first corner again
     * to close the ring. The corner height 39 is 45·√3/2 ≈ 38.97, rounded.
     */
    public float[] tileBackgroundHex = {0.0f, 0.0f, 0.0f,
            45.0f, 0.0f, 0.0f,
            22.5f, -39f, 0.0f,
            -22.5f, -39f, 0.0f,
            -45.0f, 0.0f, 0.0f,
            -22.5f, 39f, 0.0f,
            22.51f, 39f, 0.0f,
            45.0f, 0.0f, 0.0f
    };
    /**
     * Same values as tileBackgroundHex but a separate array, so changing one leaves the other
     * untouched.
     */
    public float[] tileBackgroundHexLevel = {0.0f, 0.0f, 0.0f,
            45.0f, 0.0f, 0.0f,
            22.5f, -39f, 0.0f,
            -22.5f, -39f, 0.0f,
            -45.0f, 0.0f, 0.0f,
            -22.5f, 39f, 0.0f,
            22.51f, 39f, 0.0f,
            45.0f, 0.0f, 0.0f
    };
    /**
     * A third independent copy of the same 8-vertex hexagon fan.
     */
    public float[] tileBackgroundHexCenter = {0.0f, 0.0f, 0.0f,
            45.0f, 0.0f, 0.0f,
            22.5f, -39f, 0.0f,
            -22.5f, -39f, 0.0f,
            -45.0f, 0.0f, 0.0f,
            -22.5f, 39f, 0.0f,
            22.51f, 39f, 0.0f,
            45.0f, 0.0f, 0.0f
    };
    /**
     * A straight band 5 units wide, from x = −12.023 to −7.023, running from the top edge (y = 39)
     * to the bottom edge (y = −39). It has 4 vertices, matching getVerticeFromConnection(70).
     */
    public float[] region70 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
        -7.023f, -39.f, 0.0f,
        -12.023f, -39.f, 0.0f };
    /**
     * Vertices come in pairs, one on each side of the band. Negating every x gives region60
     * exactly: (−7.023, 39) becomes (7.023, 39).
     */
    public float[] region71 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 25.63f, 0.0f,
            -12.023f, 24.71f, 0.0f,
            12.023f, -24.71f, 0.0f,
            7.023f, -25.63f, 0.0f,
            12.023f, -39.f, 0.0f,
            7.023f, -39.f, 0.0f };
    /**
     * The last pair is (30.25, −25.61) and (27.71, −29.91). Their distance is √(2.54² + 4.30²) ≈
     * 4.99, so the band keeps its 5-unit width. Their midpoint (28.98, −27.76) lies on the hex
     * edge from (45, 0) to (22.5, −39).
     */
    public float[] region72 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.02f, 30.17f, 0.0f,
            -12.023f, 28.83f, 0.0f,
            22.19f, -20.84f, 0.0f,
            18.51f, -24.48f, 0.0f,
            30.25f, -25.61f, 0.0f,
            27.71f, -29.91f, 0.0f };
    /**
     * Exact x-mirror of region610. For example, (10.7, 8.13) here is (−10.7, 8.13) there.
     */
    public float[] region73 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 27.02f, 0.f,
            -12.023f, 25.04f, 0.f,
            10.7f, 8.13f, 0.f,
            7.54f, 4.2f, 0.f,
            39.79f, -9.09f, 0.f,
            37.24f, -13.39f, 0.f };
    public float[] region74 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 27.47f, 0.f,
            -12.023f, 24.59f, 0.f,
            27.32f, 7.56f, 0.f,
            27.32f, 1.78f, 0.f,
            37.25f, 13.31f, 0.f,
            39.75f, 8.98f, 0.f };
    /**
     * Ten vertices, five pairs. The band bends twice before ending on the upper-right hex edge.
     */
    public float[] region75 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 32.29f, 0.f,
            -12.023f, 29.76f, 0.f,
            4.44f, 23.86f, 0.f,
            2.8f, 18.86f, 0.f,
            17.65f, 23.86f, 0.f,
            19.04f, 18.86f, 0.f,
            27.7f, 29.9f, 0.f,
            30.27f, 25.62f, 0.f };
    /**
     * This band ends back on the top edge (y = 39), on the right side at x 7 to 12, instead of on
     * a lower edge.
     */
    public float[] region76 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 33.95f, 0.f,
            -12.023f, 31.05f, 0.f,
            0.f, 29.964f, 0.f,
            0.f, 24.21f, 0.f,
            7.f, 33.95f, 0.f,
            12.f, 31.05f, 0.f,
            7.f, 39.f, 0.f,
            12.f, 39.f, 0.f };
    public float[] region78 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 27.99f, 0.f,
            -12.023f, 30.85f, 0.f,
            -20.39f, 20.14f, 0.f,
            -20.44f, 25.91f, 0.f,
            -30.23f, 25.69f, 0.f,
            -27.77f, 30.04f, 0.f };
    /**
     * Exact x-mirror of region64, with 10 vertices.
     */
    public float[] region79 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 33.16f, 0.f,
            -12.023f, 34.37f, 0.f,
            -15.75f, 16.19f, 0.f,
            -19.51f, 19.82f, 0.f,
            -34.3f, 5.84f, 0.f,
            -34.23f, 11.61f, 0.f,
            -40.05f, 9.25f, 0.f,
            -37.5f, 13.55f, 0.f };
    /**
     * Only three pairs (6 vertices), the fewest of any curved band. getVerticeFromConnection(710)
     * returns 6 to match.
     */
    public float[] region710 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 4.541f, 0.f,
            -12.023f, 7.402f, 0.f,
            -37.386f, -13.29f, 0.f,
            -39.918f, -8.979f, 0.f };
    /**
     * Close to the x-mirror of region62 but not exact. Its third point is at y 25.92 where
     * region62 has 25.71, so the two cannot be derived from each other by negating x.
     */
    public float[] region711 = {-7.023f, 39.f, 0.0f,
            -12.023f, 39.f, 0.0f,
            -7.023f, 25.92f, 0.f,
            -12.023f, 26.021f, 0.f,
            -9.293f, -1.623f, 0.f,
            -14.207f, -0.377f, 0.f,
            -19.78f, -25.493f, 0.f,
            -23.681f, -21.943f, 0.f,
            -27.767f, -29.943f, 0.f,
            -30.2f, -25.576f, 0.f };
    /**
     * Starts on the right of the top edge (x 7.023 to 12.023) instead of the left. All 6x arrays
     * start there, and all 7x arrays start at x −7.023 to −12.023.
     */
    public float[] region60 = {7.023f, 39.f, 0.0f,
            12.023f, 39.f, 0.0f,
            7.023f, 25.63f, 0.0f,
            12.023f, 24.71f, 0.0f,
            -12.023f, -24.71f, 0.0f,
            -7.023f, -25.63f, 0.0f,
            -12.023f, -39.f, 0.0f,
            -7.023f, -39.f, 0.0f };
    public float[] region62 = {7.023f, 39.f, 0.0f,
            12.023f, 39.f, 0.0f,
            7.023f, 25.71f, 0.0f,
            12.023f, 26.02f, 0.0f,
            9.29f, -1.62f, 0.0f,
            14.21f, -0.38f, 0.0f,
            19.78f, -25.49f, 0.0f,
            23.68f, -21.94f, 0.0f,
            27.77f, -29.94f, 0.0f,
            30.02f, -25.58f, 0.0f };
    public float[] region64 = {7.023f, 39.f, 0.0f,
            12.023f, 39.f, 0.0f,
            7.023f, 33.16f, 0.f,
            12.023f, 34.37f, 0.f,
            15.75f, 16.19f, 0.f,
            19.51f, 19.82f, 0.f,
            34.3f, 5.84f, 0.f,
            34.23f, 11.61f, 0.f,
            40.05f, 9.25f, 0.f,
            37.5f, 13.55f, 0.f };
    public float[] region68 = {7.023f, 39.f, 0.0f,
            12.023f, 39.f, 0.0f,
            7.023f, 27.47f, 0.f,
            12.023f, 24.59f, 0.f,
            -8.65f, 18.41f, 0.f,
            -8.65f, 12.6f, 0.f,
            -27.7f, 29.9f, 0.f,
            -30.27f, 25.62f, 0.f };
    public float[] region610 = {7.023f, 39.f, 0.0f,
            12.023f, 39.f, 0.0f,
            7.023f, 27.02f, 0.f,
            12.023f, 25.04f, 0.f,
            -10.7f, 8.13f, 0.f,
            -7.54f, 4.2f, 0.f,
            -39.79f, -9.09f, 0.f,
            -37.24f, -13.39f, 0.f };

    /**
     * Returns a newly built coordinate array for the fill band of the given code, so callers may
     * modify the result without affecting later calls. Each code is tested in its own if, but no
     * two tests share a value, so at most one assignment runs.
     */
    public float[] getColorFromConnection(int connectionCase) {
        // Stays null for any code not listed below, for example 77 or 61, and the caller receives
        // that null.
        float[] region = null;
        if (connectionCase==70){
            // Same values as the region70 field, but a fresh literal, so the two must be edited
            // together to stay equal.
            region = new float[]{-7.023f, 39.f, 0.0f,
                    -12.023f, 39.f, 0.0f,
                    -7.023f, -39.f, 0.0f,
                    -12.023f, -39.f, 0.0f };
        }
        if (connectionCase==71) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                    -12.023f, 39.f, 0.0f,
                    -7.023f, 25.63f, 0.0f,
                    -12.023f, 24.71f, 0.0f,
                    12.023f, -24.71f, 0.0f,
                    7.023f, -25.63f, 0.0f,
                    12.023f, -39.f, 0.0f,
                    7.023f, -39.f, 0.0f };
        }
        if (connectionCase==72) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                    -12.023f, 39.f, 0.0f,
                    -7.02f, 30.17f, 0.0f,
                    -12.023f, 28.83f, 0.0f,
                    22.19f, -20.84f, 0.0f,
                    18.51f, -24.48f, 0.0f,
                    30.25f, -25.61f, 0.0f,
                    27.71f, -29.91f, 0.0f };
        }
        if (connectionCase==73) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 27.02f, 0.f,
                -12.023f, 25.04f, 0.f,
                10.7f, 8.13f, 0.f,
                7.54f, 4.2f, 0.f,
                39.79f, -9.09f, 0.f,
                37.24f, -13.39f, 0.f };
        }
        if (connectionCase==74) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 27.47f, 0.f,
                -12.023f, 24.59f, 0.f,
                27.32f, 7.56f, 0.f,
                27.32f, 1.78f, 0.f,
                37.25f, 13.31f, 0.f,
                39.75f, 8.98f, 0.f };
        }
        if (connectionCase==75) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 32.29f, 0.f,
                -12.023f, 29.76f, 0.f,
                4.44f, 23.86f, 0.f,
                2.8f, 18.86f, 0.f,
                17.65f, 23.86f, 0.f,
                19.04f, 18.86f, 0.f,
                27.7f, 29.9f, 0.f,
                30.27f, 25.62f, 0.f };
        }
        if (connectionCase==76) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 33.95f, 0.f,
                -12.023f, 31.05f, 0.f,
                0.f, 29.964f, 0.f,
                0.f, 24.21f, 0.f,
                7.f, 33.95f, 0.f,
                12.f, 31.05f, 0.f,
                7.f, 39.f, 0.f,
                12.f, 39.f, 0.f };
        }
        if (connectionCase==78) {
             region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 27.99f, 0.f,
                -12.023f, 30.85f, 0.f,
                -20.39f, 20.14f, 0.f,
                -20.44f, 25.91f, 0.f,
                -30.23f, 25.69f, 0.f,
                -27.77f, 30.04f, 0.f };
        }
        if (connectionCase==79) {
             region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 33.16f, 0.f,
                -12.023f, 34.37f, 0.f,
                -15.75f, 16.19f, 0.f,
                -19.51f, 19.82f, 0.f,
                -34.3f, 5.84f, 0.f,
                -34.23f, 11.61f, 0.f,
                -40.05f, 9.25f, 0.f,
                -37.5f, 13.55f, 0.f };
        }
        // 710 and 711 are plain integers seven hundred ten and seven hundred eleven, not 7
        // followed by 10. They never collide with 70 or 71.
        if (connectionCase==710) {
             region = new float[]{-7.023f, 39.f, 0.0f,
                -12.023f, 39.f, 0.0f,
                -7.023f, 4.541f, 0.f,
                -12.023f, 7.402f, 0.f,
                -37.386f, -13.29f, 0.f,
                -39.918f, -8.979f, 0.f };
        }
        if (connectionCase==711) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                    -12.023f, 39.f, 0.0f,
                    -7.023f, 25.92f, 0.f,
                    -12.023f, 26.021f, 0.f,
                    -9.293f, -1.623f, 0.f,
                    -14.207f, -0.377f, 0.f,
                    -19.78f, -25.493f, 0.f,
                    -23.681f, -21.943f, 0.f,
                    -27.767f, -29.943f, 0.f,
                    -30.2f, -25.576f, 0.f };
        }
        if (connectionCase==60) {
             region = new float[]{7.023f, 39.f, 0.0f,
                12.023f, 39.f, 0.0f,
                7.023f, 25.63f, 0.0f,
                12.023f, 24.71f, 0.0f,
                -12.023f, -24.71f, 0.0f,
                -7.023f, -25.63f, 0.0f,
                -12.023f, -39.f, 0.0f,
                -7.023f, -39.f, 0.0f };
        }
        if (connectionCase==62) {
             region = new float[]{7.023f, 39.f, 0.0f,
                12.023f, 39.f, 0.0f,
                7.023f, 25.71f, 0.0f,
                12.023f, 26.02f, 0.0f,
                9.29f, -1.62f, 0.0f,
                14.21f, -0.38f, 0.0f,
                19.78f, -25.49f, 0.0f,
                23.68f, -21.94f, 0.0f,
                27.77f, -29.94f, 0.0f,
                30.02f, -25.58f, 0.0f };
        }
        if (connectionCase==64) {
             region = new float[]{7.023f, 39.f, 0.0f,
                12.023f, 39.f, 0.0f,
                7.023f, 33.16f, 0.f,
                12.023f, 34.37f, 0.f,
                15.75f, 16.19f, 0.f,
                19.51f, 19.82f, 0.f,
                34.3f, 5.84f, 0.f,
                34.23f, 11.61f, 0.f,
                40.05f, 9.25f, 0.f,
                37.5f, 13.55f, 0.f };
        }
        if (connectionCase==68) {
            region = new float[]{7.023f, 39.f, 0.0f,
                    12.023f, 39.f, 0.0f,
                    7.023f, 27.47f, 0.f,
                    12.023f, 24.59f, 0.f,
                    -8.65f, 18.41f, 0.f,
                    -8.65f, 12.6f, 0.f,
                    -27.7f, 29.9f, 0.f,
                    -30.27f, 25.62f, 0.f };
        }
        if (connectionCase==610) {
            region = new float[]{7.023f, 39.f, 0.0f,
                    12.023f, 39.f, 0.0f,
                    7.023f, 27.02f, 0.f,
                    12.023f, 25.04f, 0.f,
                    -10.7f, 8.13f, 0.f,
                    -7.54f, 4.2f, 0.f,
                    -39.79f, -9.09f, 0.f,
                    -37.24f, -13.39f, 0.f };
        }
        // Returns the array from the matching branch, or null if no branch matched.
        return region;
    }
    /**
     * Returns the outline band for a code as a new array, with the same codes, vertex counts and
     * pair layout as getColorFromConnection. Most outlines use sides at x ±5.23 and ±14.23, a
     * 9-unit width that contains the 5-unit fill band at ±7.023 to ±12.023.
     */
    public float[] getOutlineFromConnection(int connectionCase) {
        // Null when the code is not one of the sixteen handled below.
        float[] region = null;
        if (connectionCase==70){
            // The width is 14.23 − 5.23 = 9. At the end, (31.1, −23.97) to (26.6, −31.76) in case
            // 72 is also √(4.5² + 7.79²) ≈ 9.0 across.
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, -39.f, 0.0f,
                    -14.23f, -39.f, 0.0f };
        }
        if (connectionCase==71) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 26.08f, 0.0f,
                    -14.23f, 24.4f, 0.0f,
                    14.23f, -24.4f, 0.0f,
                    5.23f, -26.08f, 0.0f,
                    14.23f, -38.995f, 0.0f,
                    5.23f, -38.995f, 0.0f };
        }
        if (connectionCase==72) {
            // The final pair is written twice. The array therefore holds 8 vertices, the count
            // getVerticeFromConnection(72) reports, while the band reaches no further than the
            // first copy.
            region = new float[]{-5.23f, 38.995f, 0.0f,
                -14.23f, 38.995f, 0.0f,
                -5.23f, -2.98f, 0.0f,
                -14.23f, -8.17f, 0.0f,
                31.1f, -23.97f, 0.0f,
                26.6f, -31.76f, 0.0f,
                31.1f, -23.97f, 0.0f,
                26.6f, -31.76f, 0.0f };
        }
        if (connectionCase==73) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 19.37f, 0.0f,
                    -14.23f, 14.18f, 0.0f,
                    40.75f, -7.24f, 0.0f,
                    36.25f, -15.03f, 0.0f,
                    40.75f, -7.24f, 0.0f,
                    36.25f, -15.03f, 0.0f };
        }
        if (connectionCase==74) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 30.47f, 0.0f,
                    -14.23f, 25.27f, 0.0f,
                    28.85f, 10.76f, 0.0f,
                    28.85f, 0.36f, 0.0f,
                    36.25f, 15.04f, 0.0f,
                    40.75f, 7.25f, 0.0f };
        }
        if (connectionCase==75) {
            // Sides here sit at 5.228 and 14.228 instead of 5.23 and 14.23, and the last pair is
            // again repeated to reach 10 vertices.
            region = new float[]{-5.228f, 38.995f, 0.0f,
                -14.228f, 38.995f, 0.0f,
                -5.228f, 30.47f, 0.0f,
                -14.228f, 25.27f, 0.0f,
                9.58f, 21.92f, 0.0f,
                9.58f, 11.53f, 0.0f,
                26.59f, 31.77f, 0.0f,
                31.1f, 23.97f, 0.0f,
                26.59f, 31.77f, 0.0f,
                31.1f, 23.97f, 0.0f };
        }
        if (connectionCase==76) {
            // This outline uses 5.152 and 14.152 for its sides, still 9 apart, and returns to the
            // top edge on the right like the case-76 fill.
            region = new float[]{-5.152f, 38.995f, 0.0f,
                    -14.152f, 38.995f, 0.0f,
                    -5.152f, 32.18f, 0.0f,
                    -14.152f, 26.979f, 0.0f,
                    0.f, 29.266f, 0.f,
                    0.f, 18.91f, 0.f,
                    5.152f, 32.18f, 0.f,
                    14.152f, 26.979f, 0.f,
                    5.152f, 38.995f, 0.0f,
                    14.152f, 38.995f, 0.f };
        }
        if (connectionCase==78) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 8.92f, 0.0f,
                    -14.23f, 24.53f, 0.0f,
                    -31.25f, 23.97f, 0.0f,
                    -26.75f, 31.77f, 0.0f,
                    -31.25f, 23.97f, 0.0f,
                    -26.75f, 31.77f, 0.0f };
        }
        if (connectionCase==79) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 14.22f, 0.0f,
                    -14.23f, 19.22f, 0.0f,
                    -28.26f, -0.08f, 0.0f,
                    -28.26f, 10.41f, 0.0f,
                    -40.9f, 7.25f, 0.0f,
                    -36.4f, 15.04f, 0.0f,
                    -40.9f, 7.25f, 0.0f,
                    -36.4f, 15.04f, 0.0f };
        }
        if (connectionCase==710) {
            region = new float[]{-5.23f, 38.995f, 0.0f,
                    -14.23f, 38.995f, 0.0f,
                    -5.23f, 2.97f, 0.0f,
                    -14.23f, 8.17f, 0.0f,
                    -36.4f, -15.03f, 0.0f,
                    -40.9f, -7.24f, 0.0f };
        }

        if (connectionCase==711) {
            region = new float[]{-7.023f, 39.f, 0.0f,
                    -12.023f, 39.f, 0.0f,
                    -7.023f, 25.92f, 0.f,
                    -12.023f, 26.021f, 0.f,
                    -9.293f, -1.623f, 0.f,
                    -14.207f, -0.377f, 0.f,
                    -19.78f, -25.493f, 0.f,
                    -23.681f, -21.943f, 0.f,
                    -27.767f, -29.943f, 0.f,
                    -30.2f, -25.576f, 0.f };
        }
        if (connectionCase==60) {
            region = new float[]{5.23f, 38.995f, 0.0f,
                    14.23f, 38.995f, 0.0f,
                    5.23f, 26.08f, 0.0f,
                    14.23f, 24.4f, 0.0f,
                    -14.23f, -24.4f, 0.0f,
                    -5.23f, -26.08f, 0.0f,
                    -14.23f, -38.995f, 0.0f,
                    -5.23f, -38.995f, 0.0f };
        }
        // The last pair appears three times, padding the outline to the 10 vertices reported for
        // code 62.
        if (connectionCase==62) {
            region = new float[]{5.02f, 38.995f, 0.0f,
                    14.02f, 38.995f, 0.0f,
                    5.02f, -19.32f, 0.0f,
                    14.02f, -14.13f, 0.0f,
                    26.54f, -31.76f, 0.0f,
                    31.05f, -23.97f, 0.0f,
                    26.54f, -31.76f, 0.0f,
                    31.05f, -23.97f, 0.0f,
                    26.54f, -31.76f, 0.0f,
                    31.05f, -23.97f, 0.0f };
        }
        if (connectionCase==64) {
            region = new float[]{5.02f, 38.995f, 0.0f,
                    14.02f, 38.995f, 0.0f,
                    5.02f, 14.22f, 0.0f,
                    14.02f, 19.22f, 0.0f,
                    28.06f, -0.08f, 0.0f,
                    28.06f, 10.41f, 0.0f,
                    40.7f, 7.25f, 0.0f,
                    36.20f, 15.04f, 0.0f,
                    40.7f, 7.25f, 0.0f,
                    36.20f, 15.04f, 0.0f };
        }
        if (connectionCase==68) {
            region = new float[]{5.02f, 38.995f, 0.0f,
                    14.02f, 38.995f, 0.0f,
                    5.02f, 30.47f, 0.0f,
                    14.02f, 25.27f, 0.0f,
                    -9.78f, 21.92f, 0.0f,
                    -9.78f, 11.53f, 0.0f,
                    -26.8f, 31.77f, 0.0f,
                    -31.31f, 23.97f, 0.0f };
        }
        // The last pair is repeated so the 8-vertex count holds. The end points lie on the left
        // hex edge, mirroring the fill band of code 610.
        if (connectionCase==610) {
            region = new float[]{5.02f, 38.995f, 0.0f,
                    14.02f, 38.995f, 0.0f,
                    5.02f, 19.37f, 0.0f,
                    14.02f, 14.18f, 0.0f,
                    -40.96f, -7.24f, 0.0f,
                    -36.45f, -15.03f, 0.0f,
                    -40.96f, -7.24f, 0.0f,
                    -36.45f, -15.03f, 0.0f };
        }
        // Returns null for unknown codes, the same behaviour as getColorFromConnection.
        return region;
    }

    /**
     * Gives the number of x, y, z vertices for a code. The value equals the float count divided by
     * 3 of both the fill and outline arrays for every handled code: for example, code 710 has 18
     * floats, which gives 6. A new code must be added here and in both geometry methods with that
     * relation kept.
     */
    public int getVerticeFromConnection(int connectionCase) {
        // Defaults to 0 for unhandled codes, which pairs with the null those codes get from the
        // geometry methods.
        int vertexCount = 0;
        if (connectionCase==70){
            vertexCount = 4;
        }
        if (connectionCase==71) {
            vertexCount = 8;
        }
        if (connectionCase==72) {
            vertexCount = 8;
        }
        if (connectionCase==73) {
            vertexCount = 8;
        }
        if (connectionCase==74) {
            vertexCount = 8;
        }
        if (connectionCase==75) {
            vertexCount = 10;
        }
        if (connectionCase==76) {
            vertexCount = 10;
        }
        if (connectionCase==78) {
            vertexCount = 8;
        }
        if (connectionCase==79) {
            vertexCount = 10;
        }
        if (connectionCase==710) {
            vertexCount = 6;
        }

        if (connectionCase==711) {
            vertexCount = 10;
        }
        if (connectionCase==60) {
            vertexCount = 8;
        }
        if (connectionCase==62) {
            vertexCount = 10;
        }
        if (connectionCase==64) {
            vertexCount = 10;
        }
        if (connectionCase==68) {
            vertexCount = 8;
        }
        if (connectionCase==610) {
            vertexCount = 8;
        }
        // A result of 0 means the code has no geometry.
        return vertexCount;
    }
}
