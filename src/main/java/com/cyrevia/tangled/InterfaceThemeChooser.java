/*
 * Manages the theme chooser screen: a background, a hex backdrop, three menu rectangles, a score
 * text, a center tile with its text and three control sprites, all children of one entity group.
 * createChooser takes the prebuilt parts and attaches them, setStrings supplies the two labels,
 * and setTheme recolors every part from colorManager and picks a label depending on whether the
 * theme fades. The group slides horizontally or animates vertically as one unit, by the camera
 * size set through setCameraSize.
 */
package com.cyrevia.tangled;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseStrongInOut;

public class InterfaceThemeChooser {
	
	private ColorManager colorManager = new ColorManager();
	
	private Entity group = new Entity();
	
	/**
	 * Labels shown in scoreText for fading and static themes; they stay empty until setStrings is
	 * called, which has to happen before setTheme for a label to appear.
	 */
	private String fade = "";
	private String staticBg = "";
	
	
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private float duration = 0.4f;
	private float duration2 = 0.5f;
	/**
	 * Updated when a horizontal move or slide is requested rather than when it ends; animateIn,
	 * animateOut, hide and show do not touch it.
	 */
	private Boolean shown = true;
	
	private Mesh centerTile;
	private Text centerText;
	private Text scoreText;
	private Sprite leftTurn;
	private Sprite rightTurn;
	private Sprite centerPress;
	
	private Sprite backgroundHex;
	private Rectangle background;
	
	private Rectangle menuRectangle1;
	private Rectangle menuRectangle2;
	private Rectangle menuRectangle3;
	
	
	private Rectangle purchaseBackground;
	private Text purchaseCost;
	private Sprite hexIcon;	
	private Text purchaseString;

	
	
	public void setCameraSize(int width, int height){
		this.CAMERA_WIDTH = width;
		this.CAMERA_HEIGHT = height;
	}
	
	public void setStrings(String s, String f){
		staticBg = s;
		fade = f;
	}
	
	/**
	 * Stores the prebuilt parts and attaches them in drawing order, background first, so later
	 * parts draw on top. Must run before setTheme, which uses each of these fields.
	 */
	public void createChooser(Rectangle bg, Sprite bgHex, Rectangle mR1, Rectangle mR2, Rectangle mR3, 
			Text score, Mesh center, Text centerT, Sprite left, Sprite press, Sprite right){
		background = bg;
		backgroundHex = bgHex;
		
		menuRectangle1 = mR1;
		menuRectangle2 = mR2;
		menuRectangle3 = mR3;
		scoreText = score;
		centerTile = center;
		centerText = centerT;
		leftTurn = left;
		rightTurn = right;
		centerPress = press;
		
		group.attachChild(background);
		group.attachChild(backgroundHex);
		group.attachChild(centerTile);
		group.attachChild(centerText);
		group.attachChild(menuRectangle1);
		group.attachChild(menuRectangle2);
		group.attachChild(menuRectangle3);
		group.attachChild(scoreText);
		group.attachChild(leftTurn);
		group.attachChild(rightTurn);
		group.attachChild(centerPress);
		// Fixed green that setTheme overwrites with the theme's background color.
		background.setColor(0, 0.5f, 0);
		
	}
	
	public void attachChooser(Scene scene){
		scene.attachChild(group);
	}
	
	public void moveOutRight(){
		group.setX(CAMERA_WIDTH);
		shown = false;
	}
	
	public void moveOutLeft(){
		group.setX(-CAMERA_WIDTH);
		shown = false;
	}
	/**
	 * Starts from X 0, not the group's current X, after the delay; clearing modifiers first stops
	 * an unfinished slide from overlapping this one, and the loop count of 1 runs the sequence
	 * once.
	 */
	public void slideOutRight(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration, 0, CAMERA_WIDTH, group.getY(), 
	            	   	group.getY(), EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideRight);
		shown = false;
	}
	public void slideInFromRight(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideRight = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration, CAMERA_WIDTH, 0, group.getY(), 
	            	   	group.getY(), EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideRight);
		shown = true;
	}
	public void slideOutLeft(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration, 0, -CAMERA_WIDTH, group.getY(), 
	            	   	group.getY(), EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideLeft);
		shown = false;
	}
	public void slideInFromLeft(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideLeft = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration, -CAMERA_WIDTH, 0, group.getY(), 
	            	   	group.getY(), EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideLeft);
		shown = true;
	}
	public Boolean isChooserVisible(){
		return shown;
	}
	
	
	/**
	 * Switches colorManager to the theme first, then reads each part's color from it.
	 */
	public void setTheme(int theme){
		colorManager.setThemeColors(theme);
		
		background.setColor(colorManager.getBackgroundColor());
		backgroundHex.setColor(colorManager.getLevelColor());
		
		menuRectangle1.setColor(colorManager.getHudColor());
		menuRectangle2.setColor(colorManager.getHudColor());
		menuRectangle3.setColor(colorManager.getHudColor());
		
		scoreText.setColor(colorManager.getHudColor());
		
		centerTile.setColor(colorManager.getCenterTileColor());
		centerText.setColor(colorManager.getCenterTileTextColor());
		
		leftTurn.setColor(colorManager.getButtonColor());
		rightTurn.setColor(colorManager.getButtonColor());
		centerPress.setColor(colorManager.getButtonColor());
		
		// The label depends on the theme: fade when colorManager reports fading, otherwise
		// staticBg.
		if(colorManager.isFading()){
			scoreText.setText(fade);
		} else {
			scoreText.setText(staticBg);
		}
		// Right-aligns the label 10 units inside the background's right edge, recomputed because
		// the new text may change its width: with background X 0, width 480 and text width 100, X
		// becomes 370.
		scoreText.setX(background.getX() + background.getWidth() - 10 - scoreText.getWidth());
	}
	
	/**
	 * Moves the group from one camera height below the view up to Y 0 over duration2, keeping its
	 * current X.
	 */
	public void animateIn(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), CAMERA_HEIGHT, 
	            	   	0, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	/**
	 * Reverse of animateIn, ending one camera height below the view.
	 */
	public void animateOut(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), 0, 
	            	   	CAMERA_HEIGHT, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	
	/**
	 * Moves the group one camera height above the view at once, without animating.
	 */
	public void hide(){
		this.group.setY(-CAMERA_HEIGHT);
	}
	public void show(){
		this.group.setVisible(true);
	}



}
