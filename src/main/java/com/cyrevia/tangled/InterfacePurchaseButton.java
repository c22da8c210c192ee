/*
 * Manages a purchase button built from a translucent background rectangle, a cost text beside a
 * hex icon, two lock sprites and a tick sprite, all held in one entity group so they move
 * together. The caller supplies the prebuilt parts through createPurchaseButton, which colors them
 * from colorManager, and then attaches the group to a scene. Which parts are visible encodes the
 * button state: setLocked, setPurchased and setSelected switch them, and isLocked, isPurchased and
 * isSelected read the state back from lockLeft's visibility and the tick's alpha. The slide and
 * animate methods move the whole group on or off screen by the camera size, so that size must be
 * set first.
 */
package com.cyrevia.tangled;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseStrongInOut;

public class InterfacePurchaseButton {
	
	/**
	 * Parent of every part, so moving or animating it carries the whole button.
	 */
	private Entity group = new Entity();
	
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private float duration = 0.4f;
	private float duration2 = 0.5f;
	/**
	 * Set when a horizontal move or slide is requested, not when it finishes; the vertical
	 * animations, hide and show leave it unchanged.
	 */
	private Boolean shown = true;
	
	private Rectangle purchaseBackground;
	private Sprite lockLeft;
	private Sprite lockRight;
	private Sprite tick;
	private Sprite hexIcon;	
	private Text cost;
	
	private ColorManager colorManager = new ColorManager();
	
	/**
	 * Must be called before any move, slide, animate, hide or setCost call, since they read these
	 * values at call time; left at 0, every slide would run from 0 to 0.
	 */
	public void setCameraSize(int width, int height){
		this.CAMERA_WIDTH = width;
		this.CAMERA_HEIGHT = height;
	}
	
	public void createPurchaseButton(Rectangle background, Text textString, Sprite hex, Sprite leftLock, Sprite rightLock, Sprite tickk){
		purchaseBackground = background;
		cost = textString;
		hexIcon = hex;
		lockLeft = leftLock;
		lockRight = rightLock;
		tick = tickk;
		
		// Attach order sets drawing order: the background goes first so the text and icons draw
		// over it.
		group.attachChild(purchaseBackground);
		group.attachChild(cost);
		group.attachChild(hexIcon);
		group.attachChild(lockLeft);
		group.attachChild(lockRight);
		group.attachChild(tick);
		
		// Colors are read from colorManager only here, so setTheme has to run before this method
		// for a theme to affect the parts.
		purchaseBackground.setColor(colorManager.getPurchaseButtonBgColor());
		purchaseBackground.setAlpha(0.5f);
		
		cost.setColor(colorManager.getPurchaseButtonTextColor());
		hexIcon.setColor(colorManager.getPurchaseButtonTextColor());
		lockLeft.setColor(colorManager.getPurchaseButtonTextColor());
		lockRight.setColor(colorManager.getPurchaseButtonTextColor());
		tick.setColor(colorManager.getPurchaseButtonTextColor());
	}
	
	public void attachPurchaseButton(Scene scene){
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
	 * Each slide clears running modifiers first so a half-finished slide cannot fight the new one;
	 * the loop count of 1 plays the delay-then-move sequence once, starting from X 0 regardless of
	 * where the group currently is.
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
	 * Restores every part that the purchased and level states hide, except the tick.
	 */
	public void setLocked(){
		purchaseBackground.setVisible(true);
		tick.setVisible(false);
		lockLeft.setVisible(true);
		lockRight.setVisible(true);	
		cost.setVisible(true);
		hexIcon.setVisible(true);
	}
	/**
	 * The 0.25 tick alpha is what isPurchased tests, and it separates this state from setSelected,
	 * which shows and hides the same parts but uses alpha 1.
	 */
	public void setPurchased(){
		tick.setVisible(true);
		lockLeft.setVisible(false);
		lockRight.setVisible(false);
		cost.setVisible(false);
		hexIcon.setVisible(false);
		tick.setAlpha(0.25f);
	}
	/**
	 * Hides every part including the background; the tick alpha is not changed, so isPurchased and
	 * isSelected afterwards follow whatever alpha was last set.
	 */
	public void setPurchasedLevel(){
		tick.setVisible(true);
		lockLeft.setVisible(false);
		lockRight.setVisible(false);
		cost.setVisible(false);
		hexIcon.setVisible(false);
		tick.setVisible(false);
		purchaseBackground.setVisible(false);
	}
	
	public void setSelected(){
		tick.setVisible(true);
		purchaseBackground.setVisible(true);
		lockLeft.setVisible(false);
		lockRight.setVisible(false);
		cost.setVisible(false);
		hexIcon.setVisible(false);
		tick.setAlpha(1f);
	}
	
	/**
	 * Position and size come from the background rectangle relative to the group, so they do not
	 * include the group's slide offset.
	 */
	public float getX(){
		return purchaseBackground.getX();
	}
	
	public float getY(){
		return purchaseBackground.getY();
	}
	
	public float getWidth(){
		return purchaseBackground.getWidth();
	}
	
	public float getHeight(){
		return purchaseBackground.getHeight();
	}
	
	/**
	 * Locked means lockLeft is visible; lockRight is not checked, as every state setter changes
	 * both together.
	 */
	public Boolean isLocked(){
		Boolean locked = false;
		if(lockLeft.isVisible()){
			locked = true;
		}
		return locked;
	}
	public Boolean isPurchased(){
		Boolean purchased = false;
		// The exact float comparison holds because this class only ever sets the tick alpha to the
		// literals 0.25f or 1f.
		if(!lockLeft.isVisible() && tick.getAlpha() == 0.25f){
			purchased = true;
		}
		return purchased;
	}
	
	public Boolean isSelected(){
		Boolean selected = false;
		if(!lockLeft.isVisible() && tick.getAlpha() == 1f){
			selected = true;
		}
		return selected;
	}
	
	/**
	 * Centers the hex icon and cost text as one pair across the camera width: with width 480, icon
	 * width 40 and text width 60, the icon goes to 240 - 50 = 190 and the text to 190 + 40 = 230.
	 * CAMERA_WIDTH/2 is integer division, so an odd width rounds down.
	 */
	public void setCost(int costValue){
		cost.setText(String.valueOf(costValue));
		hexIcon.setX((CAMERA_WIDTH/2 - (hexIcon.getWidth() + cost.getWidth())/2));
		cost.setX(hexIcon.getX() + hexIcon.getWidth());
	}
	
	/**
	 * Moves the group from one camera height below the view up to Y 0 over duration2 while keeping
	 * its current X.
	 */
	public void animateInFromBottom(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), CAMERA_HEIGHT, 
	            	   	0, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	public void animateOutToBottom(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), 0, 
	            	   	CAMERA_HEIGHT, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	
	/**
	 * Mirror of animateInFromBottom, starting one camera height above the view.
	 */
	public void animateInFromTop(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), -CAMERA_HEIGHT, 
	            	   	0, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	public void animateOutToTop(float delay){
		this.group.clearEntityModifiers();
		LoopEntityModifier slideUp = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveModifier(duration2, group.getX(), group.getX(), 0, 
	            	   	-CAMERA_HEIGHT, EaseStrongInOut.getInstance())), 1);
		this.group.registerEntityModifier(slideUp);
	}
	/**
	 * Places the group one camera height above the view at once, with no animation; show puts it
	 * back at Y 0.
	 */
	public void hide(){
		this.group.setY(-CAMERA_HEIGHT);
	}
	public void show(){
		this.group.setY(0);
	}
	
	public void setTheme(int theme){
		colorManager.setThemeColors(theme);
	}
}
