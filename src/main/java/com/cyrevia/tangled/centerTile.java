/*
 * Shows the board's centre piece by colouring the assigned mesh in the same tone as Tile's default
 * path colour and attaching it to the scene inside its own group.
 */
package com.cyrevia.tangled;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;

public class centerTile{
	
	public Mesh tileBackground1;
	
	public Entity tileGroup=new Entity();
	
	
	private Color centerColor=new Color(0.325f,0.278f,0.255f);
	
	public void createCenterTile(final Scene scene){
		
		tileBackground1.setColor(centerColor);
		tileGroup.attachChild(tileBackground1);
		
		scene.attachChild(tileGroup);
		
	}
}
