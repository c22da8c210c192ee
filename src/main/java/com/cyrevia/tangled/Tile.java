/*
 * Models one rotatable game tile whose six line meshes each join two of twelve ports, and tracks
 * which lines a path has entered so it can colour them. Callers assign the meshes and call
 * createTile to attach them under tileGroup. They then feed entry ports through
 * setIncommingConnection, mark lines with setActiveConnection and setPath, and read exits with
 * getOutgoingConnection. rotateTile animates tileGroup, shifts every port in connectionArray by
 * two, and then rebuilds the slots and flags from the first entry port. incommingConnection and
 * outgoingConnection are parallel slot arrays in which 12 means empty, and the line flags drive
 * updateColors.
 */
package com.cyrevia.tangled;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Tile {
	
	/**
	 * The caller must assign these meshes before createTile or any colour update, because they are
	 * never created here.
	 */
	public Mesh tileBackground;
	public Mesh tileLine1Color;
	public Mesh tileLine2Color;
	public Mesh tileLine3Color;
	public Mesh tileLine4Color;
	public Mesh tileLine5Color;
	public Mesh tileLine6Color;
	
	private ColorManager colorManager= new ColorManager();
	
	public Entity tileGroup=new Entity();
	
	/**
	 * Each row holds the two port numbers, 0 to 11, that line row+1 joins; getConnectionPair reads
	 * the opposite end of a line from here.
	 */
	public int[][] connectionArray=new int[6][2];
	
	private int tileLocation[]=new int[2];
	
	private Color defaultColor=new Color(0.65f,0.65f,0.65f);
	private Color activeColor=new Color(0.5f, 0.5f, 0.8f);
	private Color activeColor2=new Color(0.6f, 0.6f, 0.9f);
	private Color pathColor=new Color(0.325f,0.278f,0.255f);
	private Color tileBgColor=new Color(1.0f,1.0f,1.0f);
	private Color pathOutlineColor=new Color(0.99f,0.99f,0.99f);
	
	/**
	 * False while a rotation animation runs; the modifier listener in rotateTile sets it back to
	 * true.
	 */
	public boolean rotationFishished=true;
	
	// 12 marks an unused slot
	private int[] outgoingConnection={12,12,12,12,12,12};
	/**
	 * The methods that write either array keep slot k of outgoingConnection as the port paired
	 * with slot k of incommingConnection.
	 */
	private int[] incommingConnection={12,12,12,12,12,12};
	
	//Active variables
	private boolean line1Active=false;
	private boolean line2Active=false;
	private boolean line3Active=false;
	private boolean line4Active=false;
	private boolean line5Active=false;
	private boolean line6Active=false;
	
	//Path determination variables
	private boolean line1Path=false;
	private boolean line2Path=false;
	private boolean line3Path=false;
	private boolean line4Path=false;
	private boolean line5Path=false;
	private boolean line6Path=false;

	public Tile(){
		
	}
	
	/**
	 * Before attaching the meshes this recolours the background and all six lines to the current
	 * theme colours and makes the lines visible, so it must come after the meshes are assigned.
	 */
	public void createTile(final Scene scene){
		
		startUpdatingTile();
		
		tileBackground.setColor(tileBgColor);
		

		tileBackground.setScale(1.0f);
		
		tileLine1Color.setColor(defaultColor);
		tileLine2Color.setColor(defaultColor);
		tileLine3Color.setColor(defaultColor);
		tileLine4Color.setColor(defaultColor);
		tileLine5Color.setColor(defaultColor);
		tileLine6Color.setColor(defaultColor);
		
		tileLine1Color.setVisible(true);
		tileLine2Color.setVisible(true);
		tileLine3Color.setVisible(true);
		tileLine4Color.setVisible(true);
		tileLine5Color.setVisible(true);
		tileLine6Color.setVisible(true);

		//Attached to the tile group so they move and rotate together
		tileGroup.attachChild(tileBackground);
		tileGroup.attachChild(tileLine1Color);
		tileGroup.attachChild(tileLine2Color);
		tileGroup.attachChild(tileLine3Color);
		tileGroup.attachChild(tileLine4Color);
		tileGroup.attachChild(tileLine5Color);
		tileGroup.attachChild(tileLine6Color);
		
		
		//attach the tile group to the scene	
		scene.attachChild(tileGroup);

	}
	
	/**
	 * Only the sign of angle picks the direction of the port shift, while the animation turns by
	 * the full angle over 0.07 seconds from the current rotation.
	 */
	public void rotateTile(int angle){
		startUpdatingTile();
		
		// Pivoting on the background mesh position makes the whole group turn about the tile
		// itself.
		tileGroup.setRotationCenter(tileBackground.getX(), tileBackground.getY());
		
		// A loop count of 1 plays the turn once, so the finished listener fires once.
		LoopEntityModifier tileRotation=new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(0.07f,tileGroup.getRotation(),tileGroup.getRotation()+(angle))),1);
		tileRotation.addModifierListener(new IEntityModifier.IEntityModifierListener() {

			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				rotationFishished=false;
			}

			public void onModifierFinished(IModifier<IEntity> pEntityModifier,	IEntity pEntity) {
				rotationFishished=true;
				
				stopUpdatingTile();
			}
		});
		
		tileGroup.registerEntityModifier(tileRotation);
		
		// shift every connection point by two ports, wrapping around 0..11
		if(angle>0)
		{

			for(int i=0;i<connectionArray.length;i++){
				// Example: ends 10 and 11 become 12 and 13, which wrap to 0 and 1.
				connectionArray[i][0]+=2;
				connectionArray[i][1]+=2;
				
				if (connectionArray[i][0]==12){
					connectionArray[i][0]=0;
				}
				
				if (connectionArray[i][0]==13){
					connectionArray[i][0]=1;
				}
				
				if (connectionArray[i][1]==12){
					connectionArray[i][1]=0;
				}
				
				if (connectionArray[i][1]==13){
					connectionArray[i][1]=1;
				}
			}
		}
		else
		{
			for(int i=0;i<connectionArray.length;i++){
				// Example: ends 0 and 1 become -2 and -1, which wrap to 10 and 11.
				connectionArray[i][0]-=2;
				connectionArray[i][1]-=2;
				
				if (connectionArray[i][0]==-2){
					connectionArray[i][0]=10;
				}
				
				if (connectionArray[i][0]==-1){
					connectionArray[i][0]=11;
				}
				
				if (connectionArray[i][1]==-2){
					connectionArray[i][1]=10;
				}
				
				if (connectionArray[i][1]==-1){
					connectionArray[i][1]=11;
				}
			}
			
		}
		// Exits are recomputed against the shifted ports, then every slot but the first is dropped
		// and lines are re-marked from it, so a rotated tile keeps only the path's first entry.
		updateOutgoingConnections();
		resetActiveConnections();
		setActiveConnection();
	}

	public void setTileLocation(int x, int y){
		tileLocation[0]=x;
		tileLocation[1]=y;
	}
	public int[] getTileLocation(){
		return tileLocation;
	}
	
	/**
	 * Marks every line with an end equal to any filled incoming port, and recolours after each
	 * match.
	 */
	public void setActiveConnection(){
		for(int k=0;k<incommingConnection.length;k++){
			if(incommingConnection[k]!= 12){
				for(int i=0;i<6;i++){
					for(int j=0;j<2;j++){
						if(connectionArray[i][j]==incommingConnection[k]){
							if(i==0){line1Active=true;updateColors();}
							if(i==1){line2Active=true;updateColors();}
							if(i==2){line3Active=true;updateColors();}
							if(i==3){line4Active=true;updateColors();}
							if(i==4){line5Active=true;updateColors();}
							if(i==5){line6Active=true;updateColors();}
						}

					}
				}
			}
		}
	}
	
	/**
	 * Returns the outgoing port in the slot just before the first empty one, which is the latest
	 * exit. For example, outgoing {2,9,12,...} gives 9. If no slot is empty the result stays 12.
	 */
	public int getOutgoingConnection(){
		int outgoingConnectionPort=12;
			
		for(int i=0;i<outgoingConnection.length;i++){
			if (outgoingConnection[i]==12){
				outgoingConnectionPort=outgoingConnection[(i-1)];
				// Setting i to the length ends the loop at the first empty slot.
				i=outgoingConnection.length;
			}
		}
		
		return outgoingConnectionPort;
	}
	public void updateOutgoingConnections(){
		for(int i=0;i<incommingConnection.length;i++){	
			outgoingConnection[i]=getConnectionPair(incommingConnection[i]);
		}
	}
	
	/**
	 * The neighbour's port is mapped to the facing port here in fixed pairs, such as 0 to 7 and 2
	 * to 9; a value outside 0..11 leaves port 0.
	 */
	public void setIncommingConnection(int connection){
		int incommingConnectionPort=0;
		
		// map the neighbour's outgoing port to the matching port on this tile
		if(connection==0){incommingConnectionPort=7;}
		if(connection==1){incommingConnectionPort=6;}
		if(connection==2){incommingConnectionPort=9;}
		if(connection==3){incommingConnectionPort=8;}
		if(connection==4){incommingConnectionPort=11;}
		if(connection==5){incommingConnectionPort=10;}
		if(connection==6){incommingConnectionPort=1;}
		if(connection==7){incommingConnectionPort=0;}
		if(connection==8){incommingConnectionPort=3;}
		if(connection==9){incommingConnectionPort=2;}
		if(connection==10){incommingConnectionPort=5;}
		if(connection==11){incommingConnectionPort=4;}
		
		boolean stored=false;
		int k=0;
		
		// Fills the first slot holding 12 and stores its paired exit at the same index.
		while(!stored){		
			if (incommingConnection[k]==12){
				incommingConnection[k]=incommingConnectionPort;
				outgoingConnection[k]=getConnectionPair(incommingConnection[k]);
				stored=true;
			}else{k++;}
		}
	}
	
	
	public int setPath(){
		int activeSegments=0;
		
		if(line1Active&&!line1Path){activeSegments++;}
		if(line2Active&&!line2Path){activeSegments++;}
		if(line3Active&&!line3Path){activeSegments++;}
		if(line4Active&&!line4Path){activeSegments++;}
		if(line5Active&&!line5Path){activeSegments++;}
		if(line6Active&&!line6Path){activeSegments++;}
		

		
		if(line1Active){line1Path=true;updateColors();}
		if(line2Active){line2Path=true;updateColors();}
		if(line3Active){line3Path=true;updateColors();}
		if(line4Active){line4Path=true;line4Active=false;updateColors();}
		if(line5Active){line5Path=true;line5Active=false;updateColors();}
		if(line6Active){line6Path=true;line6Active=false;updateColors();}
		
		return activeSegments;
	}
	
	/**
	 * Clears all active flags and every slot except index 0, which keeps the tile's first entry
	 * port. It then recomputes exits so that slot 0's exit matches the current connectionArray.
	 */
	public void resetActiveConnections(){
		line1Active=false;
		line2Active=false;
		line3Active=false;
		line4Active=false;
		line5Active=false;
		line6Active=false;
		
		for(int i=1;i<incommingConnection.length;i++){
			incommingConnection[i]=12;
			outgoingConnection[i]=12;
		}
		updateOutgoingConnections();
		updateColors();
	}
	
	/**
	 * Unlike resetActiveConnections, this also empties slot 0 and leaves the flags and colours
	 * untouched.
	 */
	public void resetActiveArrays(){
		for(int i=0;i<incommingConnection.length;i++){
			incommingConnection[i]=12;
			outgoingConnection[i]=12;
		}
	}

	
	/**
	 * For each line, path state wins over active: a pulse registered for an active line is cleared
	 * again if that line is also a path.
	 */
	public void updateColors(){
		startUpdatingTile();
		
		// Loops forever (-1) between the two active colours, and each line registers its own
		// deepCopy rather than sharing this one instance.
		final LoopEntityModifier activeColorPulse=new LoopEntityModifier(
			new SequenceEntityModifier(new ColorModifier(0.30f,activeColor,activeColor2),new ColorModifier(0.15f,activeColor2,activeColor)),-1);
		
		//s1
		if(line1Active&&tileLine1Color.getEntityModifierCount()==0){
			// The modifier count check stops a second pulse from stacking on a line that is
			// already pulsing.
			tileLine1Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line1Path){
			tileLine1Color.clearEntityModifiers();
			
			tileLine1Color.setColor(pathColor);
		}
		// A line that is neither active nor path drops any pulse and returns to defaultColor.
		if(!line1Active&&!line1Path){tileLine1Color.clearEntityModifiers();tileLine1Color.setColor(defaultColor);}
		
		//s2
		if(line2Active&&tileLine2Color.getEntityModifierCount()==0){
			tileLine2Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line2Path){
			tileLine2Color.clearEntityModifiers();
			
			tileLine2Color.setColor(pathColor);
		}
		if(!line2Active&&!line2Path){tileLine2Color.clearEntityModifiers();tileLine2Color.setColor(defaultColor);}

		//s3
		if(line3Active&&tileLine3Color.getEntityModifierCount()==0){
			tileLine3Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line3Path){
			tileLine3Color.clearEntityModifiers();
			
			tileLine3Color.setColor(pathColor);
		}
		if(!line3Active&&!line3Path){tileLine3Color.clearEntityModifiers();tileLine3Color.setColor(defaultColor);}

		//s4
		if(line4Active&&tileLine4Color.getEntityModifierCount()==0){
			tileLine4Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line4Path){
			tileLine4Color.clearEntityModifiers();
			
			tileLine4Color.setColor(pathColor);
		}
		if(!line4Active&&!line4Path){tileLine4Color.clearEntityModifiers();tileLine4Color.setColor(defaultColor);}

		//s5
		if(line5Active&&tileLine5Color.getEntityModifierCount()==0){
			tileLine5Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line5Path){
			tileLine5Color.clearEntityModifiers();
			
			tileLine5Color.setColor(pathColor);
		}
		if(!line5Active&&!line5Path){tileLine5Color.clearEntityModifiers();tileLine5Color.setColor(defaultColor);}

		//s6
		if(line6Active&&tileLine6Color.getEntityModifierCount()==0){
			tileLine6Color.registerEntityModifier(activeColorPulse.deepCopy());
		}
		if(line6Path){
			tileLine6Color.clearEntityModifiers();
			
			tileLine6Color.setColor(pathColor);
		}
		if(!line6Active&&!line6Path){tileLine6Color.clearEntityModifiers();tileLine6Color.setColor(defaultColor);}
		
		if(isSpawned
				&&tileLine1Color.getEntityModifierCount()==0&&tileLine2Color.getEntityModifierCount()==0&&tileLine3Color.getEntityModifierCount()==0
				&&tileLine4Color.getEntityModifierCount()==0&&tileLine5Color.getEntityModifierCount()==0&&tileLine6Color.getEntityModifierCount()==0)
		{
			stopUpdatingTile();
		}
		
	}
	private boolean isSpawned=false;
	
	/**
	 * Scales the group from 0 to 1 about the background position in 0.1 seconds; isSpawned becomes
	 * true only when this finishes, and updateColors checks that flag.
	 */
	public void animateSpawn(){
		
		startUpdatingTile();
		
		tileGroup.setScaleCenter(tileBackground.getX(),tileBackground.getY());
		tileGroup.setScale(0.0f);

		
		final LoopEntityModifier tileCreation=new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.10f,0.0f, 1.0f)),1);
		tileCreation.addModifierListener(new IEntityModifier.IEntityModifierListener() {

			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			public void onModifierFinished(IModifier<IEntity> pEntityModifier,	IEntity pEntity) {
				isSpawned=true;
				stopUpdatingTile();
			}
		});
		
		
		tileGroup.registerEntityModifier(tileCreation);

	}
	
	/**
	 * Returns the other end of the line that contains the port, or 12 if no line has it. For
	 * example, with a row {3,8}, port 3 gives 8. If several rows contain the port, the last one
	 * wins.
	 */
	public int getConnectionPair(int connection){
		int connectionPair=12;
		
		for(int i=0;i<6;i++){
			for(int j=0;j<2;j++){
				if(connectionArray[i][j]==connection){
					if(connectionArray[i][0]==connection)
						connectionPair=connectionArray[i][1];
					if(connectionArray[i][1]==connection)
						connectionPair=connectionArray[i][0];
				}		
			}
		}

		return connectionPair;
	}
	
	/**
	 * Slot 0 holds the entry port that resetActiveConnections keeps across rotations.
	 */
	public int getInitialIncommingConnection(){
		return incommingConnection[0];
	}
	
	public void startBlinkTile(){

	}
	
	/**
	 * Clears every modifier on the background, not only a blink, and restores the theme background
	 * colour.
	 */
	public void stopBlinkTile(){
		tileBackground.clearEntityModifiers();
		tileBackground.setColor(tileBgColor);
	}
	
	
	private void stopUpdatingTile(){
		
	}
	private void startUpdatingTile(){
		
	}
	
	/**
	 * Detaches the group from its parent before disposing of it and then of each mesh.
	 */
	public void removeTile(){

		
			tileGroup.detachSelf();
			tileGroup.dispose();
			tileBackground.dispose();

			tileLine1Color.dispose();
			tileLine2Color.dispose();
			tileLine3Color.dispose();
			tileLine4Color.dispose();
			tileLine5Color.dispose();
			tileLine6Color.dispose();
			

	}
	
	/**
	 * Stores the theme's colours for later updates and repaints the background and lines straight
	 * away.
	 */
	public void setTheme(int theme){
		
		
		colorManager.setTileThemeColors(theme);
		
		defaultColor = colorManager.getMeshColor();
		activeColor= colorManager.getActivePath1Color();
		activeColor2=colorManager.getActivePath2Color();
		pathColor=colorManager.getPathColor();
		tileBgColor=colorManager.getTileBackgroundColor();
		
		tileBackground.setColor(tileBgColor);
		
		updateColors();
	}
}
