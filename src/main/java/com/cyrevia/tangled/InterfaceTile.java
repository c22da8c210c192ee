/*
 * Renders one tile as an entity group holding a background mesh and six line segments, each a
 * colored fill over an outline, and keeps in connectionArray which two of twelve ports each
 * segment joins. setIncommingConnection maps a neighbour's port to the facing port here and
 * records the segment's far end as outgoing; setActiveConnection flags the touched segments,
 * updateColors pulses them, and setPath fixes them in path color. rotateTile spins the group,
 * shifts every port number and rebuilds the flags from the first incoming port. Mesh fields and
 * connectionArray must be set before createTile, and setCameraSize before slides or hide.
 */
package com.cyrevia.tangled;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongInOut;

public class InterfaceTile {
	private int CAMERA_WIDTH, CAMERA_HEIGHT;
	private int incommingPathConnection, outgoingPathConnection;
	private ColorManager colorManager = new ColorManager();

	/**
	 * Assigned from outside; createTile, updateColors and removeTile dereference every one of
	 * these meshes, so all must be set first.
	 */
	public Mesh tileBackground, tileLine1Color, tileLine2Color, tileLine3Color, tileLine4Color, tileLine5Color, tileLine6Color,
			tileLine1Outline, tileLine2Outline, tileLine3Outline, tileLine4Outline, tileLine5Outline, tileLine6Outline;
	public Entity tileGroup = new Entity();

	/**
	 * One row per segment, holding the two port numbers 0..11 that the segment joins; row i drives
	 * segment i+1's flags and colors.
	 */
	public int[][] connectionArray = new int[6][2];
	private int[] tileLocation = new int[2];
	private Color defaultColor = new Color (.65f, .65f, .65f);
	private Color activeColor = new Color (.5f, .5f, .8f);
	private Color activeColor2 = new Color (.6f, .6f, .9f);
	private Color pathColor = new Color (.325f, .278f, .255f);
	private Color tileBgColor = new Color (1f, 1f, 1f);
	private Color pathOutlineColor = new Color (.99f, .99f, .99f);
	
	public boolean	rotationFishished = true;
	
	/**
	 * Value 12 marks an empty slot; slots fill front to back, so the first 12 ends the used part,
	 * and slot k here is the far end of incoming slot k.
	 */
	private int[] outgoingConnection = {12,12,12,12,12,12};
	private int[] incommingConnection = {12,12,12,12,12,12};

	/**
	 * Active segments carry the current signal and pulse; path segments are fixed and drawn in
	 * pathColor, which wins over the pulse.
	 */
	private boolean line1Active = false, line2Active = false, line3Active = false,
			line4Active = false, line5Active = false, line6Active = false;
	private boolean line1Path = false, line2Path = false, line3Path = false,
			line4Path = false, line5Path = false, line6Path = false;

	/**
	 * Set once the spawn scale animation finishes; until then updateColors leaves the tile
	 * updating even when no segment pulses.
	 */
	private boolean isSpawned = false;

	private Boolean shown = true;
	/**
	 * Seconds for the horizontal slides; duration2 is used by the vertical animations.
	 */
	private float duration = 0.4f;
	private float duration2 = 0.5f;

	public void setCameraSize(int width, int height) {
		CAMERA_WIDTH = width;
		CAMERA_HEIGHT = height;
	}

	/**
	 * Children are attached in draw order: background first, then each outline just before its
	 * fill, so every fill draws above its own outline.
	 */
	public void createTile(Scene scene) {
		startUpdatingTile();
		
		tileBackground.setColor(tileBgColor);
		tileBackground.setScale(1.0f);
		
		tileLine1Color.setColor(defaultColor);
		tileLine2Color.setColor(defaultColor);
		tileLine3Color.setColor(defaultColor);
		tileLine4Color.setColor(defaultColor);
		tileLine5Color.setColor(defaultColor);
		tileLine6Color.setColor(defaultColor);
		
		tileLine1Outline.setColor(pathOutlineColor);
		tileLine2Outline.setColor(pathOutlineColor);
		tileLine3Outline.setColor(pathOutlineColor);
		tileLine4Outline.setColor(pathOutlineColor);
		tileLine5Outline.setColor(pathOutlineColor);
		tileLine6Outline.setColor(pathOutlineColor);
		
		tileLine1Color.setVisible(true);
		tileLine2Color.setVisible(true);
		tileLine3Color.setVisible(true);
		tileLine4Color.setVisible(true);
		tileLine5Color.setVisible(true);
		tileLine6Color.setVisible(true);
		
		// Outlines start hidden; only the fills show at first.
		tileLine1Outline.setVisible(false);
		tileLine2Outline.setVisible(false);
		tileLine3Outline.setVisible(false);
		tileLine4Outline.setVisible(false);
		tileLine5Outline.setVisible(false);
		tileLine6Outline.setVisible(false);

		tileGroup.attachChild(tileBackground);
		tileGroup.attachChild(tileLine1Outline);
		tileGroup.attachChild(tileLine1Color);
		tileGroup.attachChild(tileLine2Outline);
		tileGroup.attachChild(tileLine2Color);
		tileGroup.attachChild(tileLine3Outline);
		tileGroup.attachChild(tileLine3Color);
		tileGroup.attachChild(tileLine4Outline);
		tileGroup.attachChild(tileLine4Color);
		tileGroup.attachChild(tileLine5Outline);
		tileGroup.attachChild(tileLine5Color);
		tileGroup.attachChild(tileLine6Outline);
		tileGroup.attachChild(tileLine6Color);
		scene.attachChild(tileGroup);

	}
	
	/**
	 * Only the sign of angle picks the direction of the port shift; any non-positive angle, zero
	 * included, shifts ports backward. The animation rotates the group by angle degrees from its
	 * current rotation over 0.07 s.
	 */
	public void rotateTile(int angle) {
		startUpdatingTile();

		// Pivots around the background's position so the whole group turns in place.
		tileGroup.setRotationCenter(tileBackground.getX(), tileBackground.getY());
		// A loop count of 1 runs the rotation once.
		LoopEntityModifier tileRotation = new LoopEntityModifier (new SequenceEntityModifier(new RotationModifier(0.07f, tileGroup.getRotation(), tileGroup.getRotation() + angle)), 1);
		
		tileRotation.addModifierListener(new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Stays false while the rotation runs, so callers can poll it before accepting
				// another turn.
				rotationFishished  = false;

			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				rotationFishished = true;
				stopUpdatingTile();

				
			}
	
		});
		
		tileGroup.registerEntityModifier(tileRotation);
		
		// Connection ports are numbered 0..11; each rotation step shifts them by 2 with wrap-around
		if (angle > 0) {
			for (int i = 0; i < connectionArray.length; i++) {
				connectionArray[i][0] +=2;
				connectionArray[i][1] +=2;
				
				// Example: a port 10 becomes 12 and wraps to 0; port 11 becomes 13 and wraps to 1.
				if (connectionArray[i][0] == 12) connectionArray[i][0] = 0;
				if (connectionArray[i][0] == 13) connectionArray[i][0] = 1;
				if (connectionArray[i][1] == 12) connectionArray[i][1] = 0;
				if (connectionArray[i][1] == 13) connectionArray[i][1] = 1;				
			}
		}

		else {
			for (int i = 0; i < connectionArray.length; i++) {
				connectionArray[i][0] -=2;
				connectionArray[i][1] -=2;
				
				// Example: port 0 becomes -2 and wraps to 10; port 1 becomes -1 and wraps to 11.
				if (connectionArray[i][0] == -2)	connectionArray[i][0] = 10;
				if (connectionArray[i][0] == -1)	connectionArray[i][0] = 11;
				if (connectionArray[i][1] == -2)	connectionArray[i][1] = 10;
				if (connectionArray[i][1] == -1) 	connectionArray[i][1] = 11;
			}
		}
		// After the shift, outgoing ports are re-derived from the rotated pairs; the reset then
		// keeps only incoming slot 0, and the flags are rebuilt from it.
		updateOutgoingConnections();
		resetActiveConnections();
		setActiveConnection();
	}

	public void setTileLocation(int x, int y) {
		tileLocation[0] = x;
		tileLocation[1] = y;
	}

	public int[] getTileLocation() {
		return tileLocation;
	}

	/**
	 * Only sets flags to true, never clears them, so stale flags stay unless
	 * resetActiveConnections runs first. Example: incoming port 7 and connectionArray[2] = {2, 7}
	 * set line3Active.
	 */
	public void setActiveConnection() {

		for (int k = 0; k < incommingConnection.length; k++) {
			if (incommingConnection[k] != 12) {
				for (int i = 0; i < 6; i++) {
					for (int j = 0; j < 2; j++) {
						if (connectionArray[i][j] == incommingConnection[k]) {
							if(i == 0)	{		
								line1Active = true;
								updateColors();
							}
							if(i == 1)	    {	
								line2Active = true;
								updateColors();
							}
							if(i == 2) {
								line3Active = true;
								updateColors();
							}
							if(i == 3)	{		
								line4Active = true;
								updateColors();
							}
							if(i == 4)	{		
								line5Active = true;
								updateColors();
							}
							if(i == 5)	{		
								line6Active = true;
								updateColors();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the entry just before the first empty slot, the most recently stored outgoing port.
	 * Example: {3, 5, 12, ...} gives 5. With all six slots filled it returns 12.
	 */
	public int getOutgoingConnection() {
		int outgoingConnectionPort = 12;
		for (int i = 0; i < outgoingConnection.length; i++) {
			if (outgoingConnection[i] == 12) {
				outgoingConnectionPort = outgoingConnection[i-1];
				// Setting i to the length ends the loop at the first empty slot.
				i = outgoingConnection.length;
			}
		}
		return outgoingConnectionPort;
	}
	
	/**
	 * An empty incoming slot maps to 12, since no row holds port 12 while every stored port stays
	 * within 0..11.
	 */
	public void updateOutgoingConnections() {
		for (int i = 0; i < incommingConnection.length; i++) {
			outgoingConnection[i] = getConnectionPair(incommingConnection[i]);
		}
	}

	/**
	 * Converts a neighbour's port number into the port facing it on this tile: pairs (0,7), (1,6),
	 * (2,9), (3,8), (4,11) and (5,10) swap. Example: 2 gives 9. Any value outside 0..11 leaves
	 * port 0.
	 */
	public void setIncommingConnection(int connection) {
		int incommingConnectionPort = 0;

		if (connection == 0) {
			incommingConnectionPort = 7;
		}
		if (connection == 1) {
			incommingConnectionPort = 6;
		}
		if (connection == 2) {
			incommingConnectionPort = 9;
		}
		if (connection == 3) {
			incommingConnectionPort = 8;
		}
		if (connection == 4) {
			incommingConnectionPort = 11;
		}
		if (connection == 5) {
			incommingConnectionPort = 10;
		}
		if (connection == 6) {
			incommingConnectionPort = 1;
		}
		if (connection == 7) {
			incommingConnectionPort = 0;
		}
		if (connection == 8) {
			incommingConnectionPort = 3;
		}
		if (connection == 9) {
			incommingConnectionPort = 2;
		}
		if (connection == 10) {
			incommingConnectionPort = 5;
		}
		if (connection == 11) {
			incommingConnectionPort = 4;
		}
		
		boolean stored = false;
		int k = 0;
		// Stores into the first empty slot; callers must leave one free, since with all six filled
		// k runs past the array and the access throws.
		while (!stored) {
			if (incommingConnection[k] == 12) {
		

				incommingConnection[k] = incommingConnectionPort;
				outgoingConnection[k] = getConnectionPair(incommingConnection[k]);
			

				stored = true;
			} else k++;
		}
	}
	
	/**
	 * Returns how many segments became path on this call: those active but not yet path. Example:
	 * line1 active and already path, line2 active only, gives 1.
	 */
	public int setPath() {
		int activeSegments = 0;
		
		if (line1Active && !line1Path) activeSegments++;
		if (line2Active && !line2Path) activeSegments++;
		if (line3Active && !line3Path) activeSegments++;	
		if (line4Active && !line4Path) activeSegments++;	
		if (line5Active && !line5Path) activeSegments++;	
		if (line6Active && !line6Path) activeSegments++;

		if (line1Active) {
			line1Path = true;
			updateColors();
		}
		if (line2Active) {
			line2Path = true;
			updateColors();
		}
		if (line3Active) {
			line3Path = true;
			updateColors();
		}
		// Segments 4 to 6 also drop their active flag here; segments 1 to 3 keep it, and their
		// path color still wins in updateColors.
		if (line4Active) {
			line4Path = true;
			line4Active = false;
			updateColors();
		}
		if (line5Active) {
			line5Path = true;
			line5Active = false;
			updateColors();
		}
		if (line6Active) {
			line6Path = true;
			line6Active = false;
			updateColors();
		}
		
		return activeSegments;
	}

	/**
	 * Keeps incoming slot 0, the tile's first entry port, and empties slots 1 to 5; path flags are
	 * left as they are.
	 */
	public void resetActiveConnections() {
		
		line1Active = false;
		line2Active = false;
		line3Active = false;
		line4Active = false;
		line5Active = false;
		line6Active = false;
		
		for (int i = 1; i < incommingConnection.length; i++) {
			incommingConnection[i] = 12;
			outgoingConnection[i] = 12;
		}
		

		// Recomputes outgoing slot 0 from the kept entry port and the current pairs.
		updateOutgoingConnections();
		
		updateColors();
	}
	
	/**
	 * Unlike resetActiveConnections, this also empties slot 0.
	 */
	public void resetActiveArrays() {
		for (int i = 0; i<incommingConnection.length; i++){
			incommingConnection[i] = 12;
			outgoingConnection[i] = 12;
		}
	}

	public void updateColors() {
		startUpdatingTile();

		// A pulse that loops forever (-1) between the two active colors; each segment gets its own
		// deep copy, so none advances the others' pulse.
		LoopEntityModifier activeColorPulse = new LoopEntityModifier (new SequenceEntityModifier(new ColorModifier(.3f, activeColor, activeColor2), 
									new ColorModifier(.15f, activeColor2, activeColor)), -1);				
			
			// Because every segment loses its modifiers here, each active segment restarts its
			// pulse from activeColor on every call.
			tileLine1Color.clearEntityModifiers();
			tileLine2Color.clearEntityModifiers();
			tileLine3Color.clearEntityModifiers();
			tileLine4Color.clearEntityModifiers();
			tileLine5Color.clearEntityModifiers();
			tileLine6Color.clearEntityModifiers();
			
			if (line1Active && tileLine1Color.getEntityModifierCount() == 0)	
				tileLine1Color.registerEntityModifier(activeColorPulse.deepCopy());
			// Runs after the pulse check, so a path segment drops any pulse just registered and
			// shows the fixed path color.
			if (line1Path){ 
				tileLine1Color.clearEntityModifiers();
				tileLine1Color.setColor(pathColor);
			}
			if (!line1Active && !line1Path){ 
				tileLine1Color.clearEntityModifiers();
				tileLine1Color.setColor(defaultColor);
			}
			
			if (line2Active && tileLine2Color.getEntityModifierCount() == 0)	{
				tileLine2Color.clearEntityModifiers();
				tileLine2Color.registerEntityModifier(activeColorPulse.deepCopy());
			}
			if (line2Path){	
				tileLine2Color.clearEntityModifiers();
				tileLine2Color.setColor(pathColor);
			}
			if (!line2Active && !line2Path){ 
				tileLine2Color.clearEntityModifiers();
				tileLine2Color.setColor(defaultColor);
			}
			
			if (line3Active && tileLine3Color.getEntityModifierCount() == 0){
				tileLine3Color.clearEntityModifiers();
				tileLine3Color.registerEntityModifier(activeColorPulse.deepCopy());
			}
			if (line3Path){
				tileLine3Color.clearEntityModifiers();
				tileLine3Color.setColor(pathColor);
			}
			if (!line3Active && !line3Path){ 
				tileLine3Color.clearEntityModifiers();
				tileLine3Color.setColor(defaultColor);
			}
			
			if (line4Active && tileLine4Color.getEntityModifierCount() == 0){
				tileLine4Color.clearEntityModifiers();
				tileLine4Color.registerEntityModifier(activeColorPulse.deepCopy());
			}
			if (line4Path){ 
				tileLine4Color.clearEntityModifiers();
				tileLine4Color.setColor(pathColor);
			}
			if (!line4Active && !line4Path){ 
				tileLine4Color.clearEntityModifiers();
				tileLine4Color.setColor(defaultColor);
			}
			
			if (line5Active && tileLine5Color.getEntityModifierCount() == 0){
				tileLine5Color.clearEntityModifiers();
				tileLine5Color.registerEntityModifier(activeColorPulse.deepCopy());
			}
			if (line5Path){
				tileLine5Color.clearEntityModifiers();
				tileLine5Color.setColor(pathColor);
			}
			if (!line5Active && !line5Path){
				tileLine5Color.clearEntityModifiers();
				tileLine5Color.setColor(defaultColor);
			}
			
			if (line6Active && tileLine6Color.getEntityModifierCount() == 0){
				tileLine6Color.clearEntityModifiers();
				tileLine6Color.registerEntityModifier(activeColorPulse.deepCopy());
			}
			if (line6Path){ 
				tileLine6Color.clearEntityModifiers();
				tileLine6Color.setColor(pathColor);
			}
			if (!line6Active && !line6Path){
				tileLine6Color.clearEntityModifiers();
				tileLine6Color.setColor(defaultColor);
			}

			// Only after spawning, and only when no segment pulses, is updating stopped.
			if 	(isSpawned && tileLine1Color.getEntityModifierCount() == 0 && 
					tileLine2Color.getEntityModifierCount() == 0 &&
					tileLine3Color.getEntityModifierCount() == 0 &&
					tileLine4Color.getEntityModifierCount() == 0 &&
					tileLine5Color.getEntityModifierCount() == 0 &&
					tileLine6Color.getEntityModifierCount() == 0) 
				stopUpdatingTile();

	}

	/**
	 * Scales the group from 0 to 1 over 0.1 s around the background's position; isSpawned becomes
	 * true when it finishes.
	 */
	public void animateSpawn() {
		startUpdatingTile();
		tileGroup.setScaleCenter(tileBackground.getX(), tileBackground.getY());
		tileGroup.setScale(0.0f);
		
		LoopEntityModifier tileCreation = new LoopEntityModifier (new SequenceEntityModifier (new ScaleModifier(0.1f, 0.0f, 1.0f)), 1);
		
		tileCreation.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				stopUpdatingTile();
				isSpawned = true;
			}
	
		});
		
		tileGroup.registerEntityModifier(tileCreation);
	}



	/**
	 * Scans every row and returns the other end of the row holding the port; if several rows hold
	 * it, the last match wins, and no match gives 12. Example: row {3, 8} maps 3 to 8 and 8 to 3.
	 */
	public int getConnectionPair(int connection) {
		
		int connectionPair = 12;
		
		for (int i = 0; i < 6; i++ ) {
			for (int j = 0; j < 2; j++) {
				if (connectionArray[i][j] == connection) {
					if (connectionArray[i][0] == connection) connectionPair = connectionArray[i][1];
					if (connectionArray[i][1] == connection) connectionPair = connectionArray[i][0];
				}
			}
		}
		
		return connectionPair;
	}

	/**
	 * Slot 0 survives resetActiveConnections and so still holds the first entry port after a
	 * rotation.
	 */
	public int getInitialIncommingConnection() {
		
		return incommingConnection[0];
	}

	public void startBlinkTile() {
	}

	/**
	 * Removes any background animation and restores the theme background color.
	 */
	public void stopBlinkTile() {

		tileBackground.clearEntityModifiers();
		
		tileBackground.setColor(tileBgColor);

	}

	private void stopUpdatingTile() {
	}

	private void startUpdatingTile() {
	}

	/**
	 * Detaches the group from its parent before disposing it and every mesh.
	 */
	public void removeTile() {
		tileGroup.detachSelf();
		tileGroup.dispose();
		tileBackground.dispose();
		
		tileLine1Color.dispose();
		tileLine2Color.dispose();
		tileLine3Color.dispose();
		tileLine4Color.dispose();
		tileLine5Color.dispose();
		tileLine6Color.dispose();
		
		tileLine1Outline.dispose();
		tileLine2Outline.dispose();
		tileLine3Outline.dispose();
		tileLine4Outline.dispose();
		tileLine5Outline.dispose();
		tileLine6Outline.dispose();

	}

	/**
	 * Jumps one camera width right with no animation; shown is false from then on.
	 */
	public void moveOutRight() {
		tileGroup.setX(CAMERA_WIDTH);
		shown = false;
	}

	public void moveOutLeft() {
		tileGroup.setX(-CAMERA_WIDTH);
		shown = false;
	}

	/**
	 * After the delay, moves x from 0 to CAMERA_WIDTH with y fixed, so the tile should start at x
	 * 0; shown changes at once, not when the slide ends.
	 */
	public void slideOutRight(float delay) {
		LoopEntityModifier slideRight = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration, 0, CAMERA_WIDTH, tileGroup.getY(), tileGroup.getY(), EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideRight);
		shown = false;
	}

	/**
	 * Reverses slideOutRight, moving x from CAMERA_WIDTH back to 0.
	 */
	public void slideInFromRight(float delay) {
		LoopEntityModifier slideRight = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration, CAMERA_WIDTH, 0, tileGroup.getY(), tileGroup.getY(), EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideRight);
		shown = true;
	}

	public void slideOutLeft(float delay) {
		LoopEntityModifier slideLeft = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration, 0, -CAMERA_WIDTH, tileGroup.getY(), tileGroup.getY(), EaseStrongInOut.getInstance())),
						1);
		
		tileGroup.registerEntityModifier(slideLeft);
		shown = false;
	}

	public void slideInFromLeft(float delay) {
		LoopEntityModifier slideLeft = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration, -CAMERA_WIDTH, 0, tileGroup.getY(), tileGroup.getY(), EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideLeft);
		shown = true;
	}

	/**
	 * Reports the shown flag set by the move and slide methods.
	 */
	public Boolean isChooserVisible() {
		return shown;
	}



	/**
	 * Loads the theme into colorManager, copies its colors and reapplies them; pathOutlineColor
	 * stays unchanged.
	 */
	public void setTheme(int theme) {
		colorManager.setTileThemeColors(theme);
		
		defaultColor = colorManager.getMeshColor();
		activeColor = colorManager.getActivePath1Color();
		activeColor2 = colorManager.getActivePath2Color();
		pathColor = colorManager.getPathColor();
		tileBgColor = colorManager.getTileBackgroundColor();
		
		tileBackground.setColor(tileBgColor);
				
		updateColors();
	}

	
	/**
	 * Clears all group modifiers first, cancelling any pending slide or rotation, then moves y
	 * from CAMERA_HEIGHT to 0 over duration2.
	 */
	public void animateInFromBottom(float delay) {
		tileGroup.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration2, tileGroup.getX(), tileGroup.getX(), CAMERA_HEIGHT, 0, EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideUp);
	}
	
	public void animateOutToBottom(float delay) {
		tileGroup.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration2, tileGroup.getX(), tileGroup.getX(), 0, CAMERA_HEIGHT, EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideUp);
	}
	
	/**
	 * Starts from -CAMERA_HEIGHT, the same place hide leaves the group.
	 */
	public void animateInFromTop(float delay) {
		tileGroup.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration2, tileGroup.getX(), tileGroup.getX(), -CAMERA_HEIGHT, 0, EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideUp);
	}
	
	public void animateOutToTop(float delay) {
		tileGroup.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier (
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new MoveModifier(duration2, tileGroup.getX(), tileGroup.getX(), 0, -CAMERA_HEIGHT, EaseStrongInOut.getInstance())),
						1);

		tileGroup.registerEntityModifier(slideUp);
	}

	public void hide() {
		// Only moves the group above the view; visibility is not changed.
		tileGroup.setY(-CAMERA_HEIGHT);
	}

	/**
	 * Only sets visibility; the position stays where hide or an animation left it.
	 */
	public void show() {
		tileGroup.setVisible(true);		
	}

}
