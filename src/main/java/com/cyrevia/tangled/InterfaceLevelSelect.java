/*
 * Shows a level preview: a grid of mesh tiles held in one Entity group that can be slid on and off
 * screen as a unit. setCamera must run before createlevelSelector, which uses the camera size as
 * the scale center, and before any animation that uses the camera size as a distance.
 * createlevelSelector attaches the tiles to the group. setLevel builds a level in a TileGrid and
 * shows only the tiles whose grid cell is 1. Horizontal slides move the group between x = 0 and
 * one camera width to either side and update the shown flag; vertical moves go between y = -140
 * and one camera height above or below.
 */
package com.cyrevia.tangled;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.ease.EaseStrongInOut;

public class InterfaceLevelSelect 
{
	private Entity group = new Entity();
	/**
	 * Both stay 0 until setCamera is called, which would put the scale center at 0,0 and make
	 * every move distance zero.
	 */
	private int CAMERA_WIDTH = 0;
	private int CAMERA_HEIGHT = 0;

	private ArrayList<Mesh> tileArray = new ArrayList<Mesh>();


	private float duration = 0.4f;
	private float duration2 = 0.4f;
	/**
	 * Set when a horizontal slide or moveOut method is called, not when the slide finishes; the
	 * vertical moves and hide leave it unchanged.
	 */
	private Boolean shown = true;

	private TileGrid tileGrid = new TileGrid();

	public Boolean isChooserVisible()
	{
		return shown;
	}
	
	public InterfaceLevelSelect()
	{

	}

	public void setCamera(int width, int height)
	{
		CAMERA_WIDTH = width;
		CAMERA_HEIGHT = height;
	}

	/**
	 * The list is used as given, not copied; setLevel indexes into it later.
	 */
	public void createlevelSelector(ArrayList<Mesh> meshArray, Scene scene)
	{
		tileArray = meshArray;

		for(int i = 0; i < tileArray.size(); i++)
		{
			group.attachChild(tileArray.get(i));
		}

		// The group is scaled to 70 % around the screen center, then raised 140, which is the rest
		// Y the vertical animations return to.
		group.setScaleCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
		group.setScale(0.7f);
		group.setY(group.getY()-140f);
		scene.attachChild(group);
	}

	public void setLevel(int level)
	{
		tileGrid.buildLevel(level);
		// The list is read as 11 rows of 18 tiles in row-major order, so it must hold at least 198
		// meshes; row 2, column 5 is index 2 * 18 + 5 = 41.
		for(int i = 0; i < (11); i++)
		{
			for(int j = 0; j < (18); j++)
			{
				// Cells equal to 1 show their tile; any other value hides it.
				if(tileGrid.levelHex[i][j] == 1)
				{
					tileArray.get((i*18)+j).setVisible(true);
				}
				else
				{
					tileArray.get((i*18)+j).setVisible(false);
				}
			}
		}
	}

	/**
	 * X is held where it is; Y runs from one camera height below the top to the rest Y of -140.
	 */
	public void animateInFromBottom(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration2, 
						group.getX(), 
						group.getX(),
						CAMERA_HEIGHT, -140f, 
						EaseStrongInOut.getInstance())), 1);
		group.registerEntityModifier(buttonModifier);
	}

	public void animateOutToBottom(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration2, 
						group.getX(), 
						group.getX(),
						-140f, CAMERA_HEIGHT, 
						EaseStrongInOut.getInstance())), 1);
		group.registerEntityModifier(buttonModifier);
	}
	
	/**
	 * Enters from one camera height above, mirroring animateInFromBottom.
	 */
	public void animateInFromTop(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration2, 
						group.getX(), 
						group.getX(),
						-CAMERA_HEIGHT, -140f, 
						EaseStrongInOut.getInstance())), 1);
		group.registerEntityModifier(buttonModifier);
	}

	public void animateOutToTop(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay),
				new MoveModifier(duration2, 
						group.getX(), 
						group.getX(),
						-140f, -CAMERA_HEIGHT,
						EaseStrongInOut.getInstance())),1);
		group.registerEntityModifier(buttonModifier);
	}

	/**
	 * Moves the group one camera height up at once, without animation.
	 */
	public void hide()
	{
		group.setY(-CAMERA_HEIGHT);
	}

	/**
	 * Instant counterpart of slideOutRight: it places the group off the right edge and marks it
	 * hidden.
	 */
	public void moveOutRight()
	{
		group.setX(CAMERA_WIDTH);
		shown = false;
	}

	public void moveOutLeft()
	{
		group.setX(-CAMERA_WIDTH);
		shown = false;
	}

	/**
	 * The slide always starts from x = 0, not the current X, and keeps the group's current Y.
	 */
	public void slideOutRight(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration, 
						0f, 
						CAMERA_WIDTH,
						group.getY(), group.getY(), 
						EaseStrongInOut.getInstance())), 1);
		group.registerEntityModifier(buttonModifier);
		shown = false;
	}

	/**
	 * shown becomes true as soon as the slide is queued, before the group is back on screen.
	 */
	public void slideInFromRight(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration, 
						CAMERA_WIDTH,
						0f,
						group.getY(), group.getY(), 
						EaseStrongInOut.getInstance())), 1);
		group.registerEntityModifier(buttonModifier);
		shown = true;
	}
	
	public void slideOutLeft(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), 
				new MoveModifier(duration, 
						0f, 
						-CAMERA_WIDTH,
						group.getY(), group.getY(), 
						EaseStrongInOut.getInstance())),1);
		group.registerEntityModifier(buttonModifier);
		shown = false;
	}
	
	public void slideInFromLeft(float delay)
	{
		group.clearEntityModifiers();
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay),
				new MoveModifier(duration, 
						-CAMERA_WIDTH,
						0,
						group.getY(), group.getY(), 
						EaseStrongInOut.getInstance())),1);
		group.registerEntityModifier(buttonModifier);
		shown = true;
	}
}
