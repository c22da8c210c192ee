/*
 * Keeps the game's color palettes: a randomly picked background color, a tile palette chosen by
 * tile theme id, and an interface palette chosen by theme id, along with each theme's price and a
 * fade flag. setThemeColors and setTileThemeColors fill the shared color fields. The getters then
 * return those same Color instances until the next set call, so a setter must run before its
 * getters or they return null. getColor rolls a new random background on each call, while
 * getColorCurrent repeats the last one. Theme ids are used as indexes into parallel arrays, so
 * they must stay below getMaxThemes and getMaxTileThemes.
 */
package com.cyrevia.tangled;

import org.andengine.util.color.Color;

/**
 * One instance holds both the current theme id and the current tile theme id, so every caller
 * sharing it sees the same palette.
 */
public class ColorManager {

	/**
	 * Interface palette fields, all null until setThemeColors is first called with an id from 0 to
	 * 15.
	 */
	private Color backgroundColor;
	private Color buttonColor;
	private Color buttonHighlightColor;
	private Color levelColor;
	private Color hudColor;

	private Color centerTileColor;
	private Color centerTileTextColor;

	private Color interfaceButtonTextColor;
	private Color interfaceButtonTextPressedColor;
	private Color interfaceButtonSideColor;
	private Color interfaceButtonSidePressedColor;
	
	private Color levelSelectMeshColor;
	
	private Color purchaseButtonBgColor;
	private Color purchaseButtonTextColor;

	/**
	 * Tile palette fields, null until setTileThemeColors is called with an id from 0 to 6.
	 */
	private Color tileMeshColor;
	private Color tileActivePathColor1;
	private Color tileActivePathColor2;
	private Color tileSetPathColor;
	private Color tileBackgroundColor;

	/**
	 * Channels of the last background pick. They start at the same values as random choice 5, so
	 * getColorCurrent returns that color before getColor has ever run.
	 */
	private float bgColorRed = (float) 0.4588;
	private float bgColorGreen = (float) 0.7294;
	private float bgColorBlue = (float) 0.7882;

	/**
	 * Current ids, stored by the setters even when no palette branch matches. isFading indexes
	 * themeFading with theme.
	 */
	private int themeTile = 0;
	private int theme = 0;

	/**
	 * Counts of ids, equal to the lengths of themeTileCost (7) and of themeCost and themeFading
	 * (16). Valid ids run from 0 up to one less than each count.
	 */
	private int themeTileMax = 7;
	private int themeMax = 16;

	/**
	 * Price per theme id: id 0 costs 1000, ids 1 to 14 cost 1250, and id 15 costs 5000.
	 */
	private int[] themeCost = { 1000, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 1250, 5000 };
	/**
	 * A 1 marks a fading theme. Only id 15 has one.
	 */
	private int[] themeFading = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
	/**
	 * Price per tile theme id: id 0 costs 500 and ids 1 to 6 cost 750.
	 */
	private int[] themeTileCost = { 500, 750, 750, 750, 750, 750, 750 };
	
	/**
	 * Result of the last isFading call, rewritten on every call.
	 */
	private Boolean fade = false;

	// picks one of the background colors at random
	private void getBgColor() {

		// Math.random() is in [0,1), so this value is in [0,12) and rounding yields 0 to 12
		// inclusive. Choices 0 and 12 each get only a half-width interval (for example 0.3 rounds
		// to 0 and 11.7 rounds to 12), so each comes up with odds of about 1/24 while choices 1 to
		// 11 each have 1/12.
		double randomTheme = 12 * Math.random();
		int resultColor = (int) Math.round(randomTheme);

		// Since resultColor is always between 0 and 12, exactly one branch matches. It overwrites
		// all three channels, so no channel is left over from an older pick.
		if (resultColor == 0) {
			bgColorRed = (float) 0.5;
			bgColorGreen = (float) 0.7;
			bgColorBlue = (float) 0.8;
		}
		if (resultColor == 1) {
			bgColorRed = (float) 0;
			bgColorGreen = (float) .6627;
			bgColorBlue = (float) .6157;
		}
		if (resultColor == 2) {
			bgColorRed = (float) .7;
			bgColorGreen = (float) .7;
			bgColorBlue = (float) .7;
		}
		if (resultColor == 3) {
			bgColorRed = (float) .2235;
			bgColorGreen = (float) .7098;
			bgColorBlue = (float) .2901;
		}
		if (resultColor == 4) {
			bgColorRed = (float) .6;
			bgColorGreen = (float) .5882;
			bgColorBlue = (float) .7804;
		}
		if (resultColor == 5) {
			bgColorRed = (float) .4588;
			bgColorGreen = (float) .7294;
			bgColorBlue = (float) .7882;
		}
		if (resultColor == 6) {
			bgColorRed = (float) .4588;
			bgColorGreen = (float) .298;
			bgColorBlue = (float) .1411;
		}
		if (resultColor == 7) {
			bgColorRed = (float) .6392;
			bgColorGreen = (float) .7019;
			bgColorBlue = (float) .7411;
		}
		if (resultColor == 8) {
			bgColorRed = (float) .7019;
			bgColorGreen = (float) .4196;
			bgColorBlue = (float) .3294;
		}
		if (resultColor == 9) {
			bgColorRed = (float) .7411;
			bgColorGreen = (float) .8;
			bgColorBlue = (float) .8314;
		}
		if (resultColor == 10) {
			bgColorRed = (float) .1607;
			bgColorGreen = (float) .3686;
			bgColorBlue = (float) .6392;
		}
		if (resultColor == 11) {
			bgColorRed = (float) .8784;
			bgColorGreen = (float) .7215;
			bgColorBlue = (float) .2392;
		}
		if (resultColor == 12) {
			bgColorRed = (float) .7607;
			bgColorGreen = (float) .549;
			bgColorBlue = (float) .3215;
		}

	}

	/**
	 * Rolls a new background and returns it as a fresh Color. The pick also stays in the channel
	 * fields for getColorCurrent.
	 */
	public Color getColor() {

		getBgColor();

		Color bgColor = new Color(bgColorRed, bgColorGreen, bgColorBlue);

		return bgColor;

	}

	/**
	 * Builds a fresh Color from the stored channels without rolling again. After getColor picks
	 * choice 3, for example, both this and that call give (0.2235, 0.7098, 0.2901).
	 */
	public Color getColorCurrent() {

		Color bgColor = new Color(bgColorRed, bgColorGreen, bgColorBlue);

		return bgColor;

	}

	/**
	 * Fills the five tile color fields from tileThemeId. An id outside 0 to 6 matches no branch:
	 * themeTile is still stored, but the colors stay as they were, or null if they were never set.
	 */
	public void setTileThemeColors(int tileThemeId) {

		themeTile = tileThemeId;

		if (themeTile == 0) { // classic white

			// Each branch assigns new Color objects rather than changing the old ones, so colors
			// that the getters handed out under an earlier theme keep their values after a switch.
			tileMeshColor = new Color(0.65f, 0.65f, 0.65f);
			tileActivePathColor1 = new Color(0.5f, 0.5f, 0.8f);
			tileActivePathColor2 = new Color(0.6f, 0.6f, 0.9f);
			tileSetPathColor = new Color(0.325f, 0.278f, 0.255f);
			tileBackgroundColor = new Color(1f, 1f, 1f);

		}

		// Tile theme 1 is the only one with a pure green active path pair and a pure red set path.
		if (themeTile == 1) { // classic black
			tileMeshColor = new Color(0.65f, 0.65f, 0.65f);
			tileActivePathColor1 = new Color(0f, 1f, 0f);
			tileActivePathColor2 = new Color(0f, 0.8f, 0f);
			tileSetPathColor = new Color(1f, 0f, 0f);
			tileBackgroundColor = new Color(0, 0, 0);
		}

		if (themeTile == 2) { // classic dark
			tileMeshColor = new Color(0.3f, 0.3f, 0.3f);
			tileActivePathColor1 = new Color(0.5f, 0.5f, 0.8f);
			tileActivePathColor2 = new Color(0.6f, 0.6f, 0.9f);
			tileSetPathColor = new Color(1f, 0.99f, 1f);
			tileBackgroundColor = new Color(0.8f, 0.8f, 0.8f);

		}

		if (themeTile == 3) { // amino

			tileMeshColor = new Color(0.85f, 0.85f, 0.85f);
			tileActivePathColor1 = new Color(0.5f, 0.5f, 0.8f);
			tileActivePathColor2 = new Color(0.6f, 0.6f, 0.9f);
			tileSetPathColor = new Color(0.625f, 0.578f, 0.555f);
			tileBackgroundColor = new Color(0, 0, 0);
		}

		if (themeTile == 4) { // grass

			// Tile themes 4, 5 and 6 share the mesh color and both active path colors. Themes 4
			// and 5 also share the set path color and differ only in background.
			tileMeshColor = new Color(0.99f, 0.99f, 0.85f);
			tileActivePathColor1 = new Color(0.69f, 0.99f, 0.69f);
			tileActivePathColor2 = new Color(0.69f, 0.69f, 0.99f);
			tileSetPathColor = new Color(.4588f, .298f, .1411f);
			tileBackgroundColor = new Color(.2235f, .7098f, .2901f);
		}

		if (themeTile == 5) { // cocoa

			tileMeshColor = new Color(0.99f, 0.99f, 0.85f);
			tileActivePathColor1 = new Color(0.69f, 0.99f, 0.69f);
			tileActivePathColor2 = new Color(0.69f, 0.69f, 0.99f);
			tileSetPathColor = new Color(.4588f, .298f, .1411f);
			tileBackgroundColor = new Color(.7607f, .549f, .3215f);

		}

		if (themeTile == 6) { // sapphire

			tileMeshColor = new Color(0.99f, 0.99f, 0.85f);
			tileActivePathColor1 = new Color(0.69f, 0.99f, 0.69f);
			tileActivePathColor2 = new Color(0.69f, 0.69f, 0.99f);
			tileSetPathColor = new Color(.2235f, .7098f, .2901f);
			tileBackgroundColor = new Color(.1607f, .3686f, .6392f);

		}

	}

	/**
	 * Returns the stored instance, not a copy, so repeated calls give the same object until
	 * setTileThemeColors matches another id.
	 */
	public Color getMeshColor() {

		return tileMeshColor;

	}

	/**
	 * Active path colors 1 and 2 form a pair in each tile theme. Theme 1, for example, gives green
	 * (0,1,0) here and a darker (0,0.8,0) from getActivePath2Color.
	 */
	public Color getActivePath1Color() {

		return tileActivePathColor1;

	}

	public Color getActivePath2Color() {

		return tileActivePathColor2;

	}

	/**
	 * Color of the set path, which changes with the tile theme. For example, it is (0.325, 0.278,
	 * 0.255) in theme 0 and white-like (1, 0.99, 1) in theme 2.
	 */
	public Color getPathColor() {

		return tileSetPathColor;

	}

	public Color getTileBackgroundColor() {

		return tileBackgroundColor;

	}

	/**
	 * Sets all 14 interface color fields from themeId. An id outside 0 to 15 leaves them unchanged
	 * but is still stored in theme, and isFading later uses it as an array index.
	 */
	public void setThemeColors(int themeId) {

		theme = themeId;

		// Theme 0 follows the pattern most themes use: white buttons, level and HUD colors, black
		// highlights, and a brown center tile with white text over a colored background. Themes 1,
		// 2, 9 and 11 depart from this pattern.
		if (theme == 0) {
			// Many theme backgrounds reuse values from getBgColor's list. This one, for example,
			// is the same as random choice 3.
			backgroundColor = new Color(0.2235f, 0.7098f, 0.2901f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 1) { // classic gray
			backgroundColor = new Color(0.8f, 0.8f, 0.8f);
			buttonColor = new Color(.2f, .2f, .2f);
			buttonHighlightColor = new Color(.5f, .5f, .5f);
			levelColor = new Color(.4f, .4f, .4f);
			hudColor = new Color(.2f, .2f, .2f);
			centerTileColor = new Color(.7f, .7f, .7f);
			centerTileTextColor = new Color(.2f, .2f, .2f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		// The dark theme is the only one with a white purchase button and black purchase text. Its
		// pressed button text and sides are lighter than their resting colors.
		if (theme == 2) { // dark knight

			backgroundColor = new Color(0, 0, 0);
			buttonColor = new Color(.5f, .5f, .5f);
			buttonHighlightColor = new Color(.8f, .8f, .8f);
			levelColor = new Color(.3f, .3f, .3f);
			hudColor = new Color(.5f, .5f, .5f);
			centerTileColor = new Color(.1f, .1f, .1f);
			centerTileTextColor = new Color(.6f, .6f, .6f);
			interfaceButtonTextColor = new Color(.5f, .5f, .5f);
			interfaceButtonTextPressedColor = new Color(.8f, .8f, .8f);
			interfaceButtonSideColor = new Color(.8f, .8f, .8f);
			interfaceButtonSidePressedColor = new Color(.5f, .5f, .5f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(1f, 1f, 1f);
			purchaseButtonTextColor = new Color(0f, 0f, 0f);
		}

		if (theme == 3) { // nebula

			backgroundColor = new Color(0f, .6627f, .6157f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 4) { // pebble

			backgroundColor = new Color(0.7f, 0.7f, 0.7f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 5) {

			backgroundColor = new Color(0.5f, 0.7f, 0.8f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 6) { // purple

			backgroundColor = new Color(0.6f, 0.5882f, 0.7804f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 7) {

			backgroundColor = new Color(.4588f, .7294f, .7882f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 8) { // mahogany

			backgroundColor = new Color(.4588f, .298f, .1411f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		// Stone and fog (11) switch buttons, level and HUD to black, with a white highlight.
		if (theme == 9) { // stone

			backgroundColor = new Color(.6392f, .7019f, .7411f);
			buttonColor = new Color(0f, 0f, 0f);
			buttonHighlightColor = new Color(1, 1, 1);
			levelColor = new Color(0f, 0f, 0f);
			hudColor = new Color(0f, 0f, 0f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

		if (theme == 10) { // brick

			backgroundColor = new Color(.7019f, .4196f, .3294f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}
		
		// Fog is the only theme with a black center tile, black button sides that turn white when
		// pressed, and a pure white level mesh instead of 0.99.
		if (theme == 11) { // fog

			backgroundColor = new Color(.7411f, .8f, .8314f);
			buttonColor = new Color(0f, 0f, 0f);
			buttonHighlightColor = new Color(1, 1, 1);
			levelColor = new Color(0f, 0f, 0f);
			hudColor = new Color(0f, 0f, 0f);
			centerTileColor = new Color(0f, 0f, 0f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(0f, 0f, 0f);
			interfaceButtonSidePressedColor = new Color(1f, 1f, 1f);
			levelSelectMeshColor = new Color(1f, 1f, 1f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}
		

		if (theme == 12) { // sapphire

			backgroundColor = new Color(0.1607f, 0.3686f, 0.6392f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}
		
		if (theme == 13) { // flax

			backgroundColor = new Color(0.8784f, 0.7215f, 0.2392f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}
		
		if (theme == 14) { // cocoa

			backgroundColor = new Color(0.7607f, 0.549f, 0.3215f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}
		
		
		// Theme 15 sets the same colors as theme 5. It differs only in its cost of 5000 and in
		// being the one theme that fades.
		if (theme == 15) { // dim

			backgroundColor = new Color(0.5f, 0.7f, 0.8f);
			buttonColor = new Color(1f, 1f, 1f);
			buttonHighlightColor = new Color(0, 0, 0);
			levelColor = new Color(1f, 1f, 1f);
			hudColor = new Color(1f, 1f, 1f);
			centerTileColor = new Color(.325f, .278f, .255f);
			centerTileTextColor = new Color(1f, 1f, 1f);
			interfaceButtonTextColor = new Color(0f, 0f, 0f);
			interfaceButtonTextPressedColor = new Color(.2f, .2f, .2f);
			interfaceButtonSideColor = new Color(1f, 1f, 1f);
			interfaceButtonSidePressedColor = new Color(0f, 0f, 0f);
			levelSelectMeshColor = new Color(.99f, .99f, .99f);
			purchaseButtonBgColor = new Color(0f, 0f, 0f);
			purchaseButtonTextColor = new Color(1f, 1f, 1f);

		}

	}

	/**
	 * Like the other theme getters, returns the stored instance, or null if setThemeColors has not
	 * yet been called with a matching id.
	 */
	public Color getBackgroundColor() {

		return backgroundColor;

	}

	public Color getButtonColor() {
	
		return buttonColor;

	}

	/**
	 * Highlight color that goes with getButtonColor. It is black in most themes, white in stone
	 * and fog, and 0.5 or 0.8 gray in the gray and dark themes.
	 */
	public Color getButtonHighlightColor() {
		
		return buttonHighlightColor;

	}

	public Color getLevelColor() {
	
		return levelColor;

	}

	public Color getHudColor() {

		return hudColor;

	}

	public Color getCenterTileColor() {

		return centerTileColor;

	}

	public Color getCenterTileTextColor() {

		return centerTileTextColor;

	}

	/**
	 * The text color and pressed text color differ by 0.2 gray in most themes, for example (0,0,0)
	 * at rest and (0.2,0.2,0.2) when pressed.
	 */
	public Color getInterfaceButtonTextColor() {

		return interfaceButtonTextColor;

	}

	public Color getInterfaceButtonTextPressedColor() {

		return interfaceButtonTextPressedColor;

	}

	/**
	 * Resting side color of interface buttons. The next getter returns the matching pressed color,
	 * which is inverted in most themes.
	 */
	public Color getinterfaceButtonSideColor() {

		return interfaceButtonSideColor;

	}

	public Color getinterfaceButtonSidePressedColor() {

		return interfaceButtonSidePressedColor;

	}

	/**
	 * Returns the level select mesh color, which is 0.99 gray in every theme except fog.
	 */
	public Color getLevelMeshColor() {

		return levelSelectMeshColor;

	}
	
	public Color getPurchaseButtonBgColor(){
		
		return purchaseButtonBgColor;
		
	}
	
	public Color getPurchaseButtonTextColor(){
		
		return purchaseButtonTextColor;
		
	}
	
	/**
	 * Equals the number of theme branches and themeCost entries, so a loop over ids 0 to
	 * getMaxThemes() - 1 stays within range.
	 */
	public int getMaxThemes(){
		
		return themeMax;
		
	}
	
	/**
	 * Equals the number of tile theme branches and themeTileCost entries, which is 7.
	 */
	public int getMaxTileThemes(){
		
		return themeTileMax;
		
	}
	
	/**
	 * Reads themeCost directly. The parameter shadows the theme field, so this lookup neither uses
	 * nor changes the current theme. An id outside 0 to 15 throws ArrayIndexOutOfBoundsException.
	 */
	public int getThemeCost(int theme){
		
		return themeCost[theme];
		
	}
	
	/**
	 * Valid for ids 0 to 6, where tile theme 0 costs 500 and the others 750. Any other id throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getTileThemeCost(int tileTheme){
		
		return themeTileCost[tileTheme];
		
	}
	
	/**
	 * Uses the theme stored by the last setThemeColors call, which starts at 0, so it returns
	 * false until theme 15 is set. For example, setThemeColors(15) followed by isFading() returns
	 * true.
	 */
	public Boolean isFading(){
		
		// themeFading holds only 0 and 1, so one of these two checks always matches, and fade
		// never carries over a value from an earlier call.
		if (themeFading[theme] == 1){
			fade = true;
		} if (themeFading[theme] == 0){
			fade = false;
		}
		
		return fade;
	}
	
}
