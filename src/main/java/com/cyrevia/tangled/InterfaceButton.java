/*
 * Drives one menu button made of a text label between two side sprites, laid out for a 720-wide
 * screen. createButton must run first: it stores the three entities, attaches them to the scene
 * and colors them, and every other method uses those fields. animateIn slides the borders in from
 * both screen edges while the text fades in, and animateOut runs the reverse. The activeButton
 * flag set by activateButton and deactivateButton picks whether the text fades to full or half
 * alpha, and onPress and onRelease swap between pressed and normal colors.
 */
package com.cyrevia.tangled;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseStrongInOut;

public class InterfaceButton 
{
	private Sprite buttonLeftBorder;
	private Sprite buttonRightBorder;
	private Text buttonText;
	/**
	 * Target alpha for the text fades: 1 when true, 0.5 when false, the same values activateButton
	 * and deactivateButton set directly.
	 */
	private Boolean activeButton = true;
	/**
	 * Seconds each border slide takes; the text fades use their own fixed 0.4 s in and 0.2 s out.
	 */
	private float duration = 0.3f;
	private ColorManager colorManager = new ColorManager();

	public InterfaceButton()
	{
	}
	
	public void createButton(Scene menuScene, Sprite leftBorder, Sprite rightBorder, Text text)
	{
		buttonText = text;
		buttonLeftBorder = leftBorder;
		buttonRightBorder = rightBorder;
		menuScene.attachChild(buttonText);
		menuScene.attachChild(buttonLeftBorder);
		menuScene.attachChild(buttonRightBorder);
		
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextColor());
	}

	public void activateButton()
	{
		// Only the text alpha changes; the borders keep theirs.
		activeButton = true;
		buttonText.setAlpha(1.0f);
	}

	public void deactivateButton()
	{
		activeButton = false;
		buttonText.setAlpha(.5f);
	}

	public void animateIn(float delay)
	{
		// Clearing first keeps a running in or out animation from competing with the new one over
		// the same position and alpha.
		buttonLeftBorder.clearEntityModifiers();
		buttonRightBorder.clearEntityModifiers();
		buttonText.clearEntityModifiers();
		// Put the borders just past the left and right screen edges; the moves below read these X
		// values back as their start points.
		buttonLeftBorder.setX(0.0f - buttonLeftBorder.getWidth());
		buttonRightBorder.setX(720f);
		buttonText.setVisible(true);
		buttonText.setAlpha(0.0f);
		
		// The left border stops at x = 160 and the right one stops with its right edge at 560,
		// framing 160..560 around the center 360; a 40-wide right border stops at 520. A loop
		// count of 1 runs the delay-then-move sequence once.
		LoopEntityModifier modifierLeftBorder = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(this.duration, buttonLeftBorder.getX(), 160.0f, buttonLeftBorder.getY(), buttonLeftBorder.getY(), EaseBackOut.getInstance())), 1);
		LoopEntityModifier modifierRightBorder = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveModifier(this.duration, buttonRightBorder.getX(), (560.0f - buttonRightBorder.getWidth()), buttonRightBorder.getY(), buttonRightBorder.getY(), EaseBackOut.getInstance())), 1);
		LoopEntityModifier fadeText;
		
		if (activeButton) // If a button is supposed to be active, fade text to alpha 1. Else half text alpha.
		{
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.4f, 0.0f, 1.0f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText);
		}
		else
		{
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.4f, 0.0f, 0.5f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText);
		}

		buttonLeftBorder.registerEntityModifier(modifierLeftBorder);
		buttonRightBorder.registerEntityModifier(modifierRightBorder);
	}

	public void animateOut(float delay)
	{
		buttonLeftBorder.clearEntityModifiers();
		buttonRightBorder.clearEntityModifiers();
		buttonText.clearEntityModifiers();

		// Borders wait 0.1 s longer than the text, so the label starts fading before the frame
		// moves. The moves start from the rest positions 160 and 560 minus width, not the current
		// X, so a border called mid-slide jumps there first.
		LoopEntityModifier modifierButton = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f + delay), new MoveModifier(this.duration, 160.0f, 0.0f - buttonLeftBorder.getWidth(), buttonLeftBorder.getY(), buttonLeftBorder.getY(), EaseBackInOut.getInstance())), 1);
		LoopEntityModifier modifierButton2 = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f + delay), new MoveModifier(this.duration, (560.0f - buttonRightBorder.getWidth()), 720.0f, buttonRightBorder.getY(),
				buttonRightBorder.getY(), EaseBackInOut.getInstance())), 1);
		LoopEntityModifier fadeText;

		if (activeButton) // If a button is supposed to be active, fade text out from alpha 1. Else fade out from half text alpha.
		{
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.2f, 1.0f, 0.0f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText);
		}
		else
		{
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.2f, 0.5f, 0.0f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText);
		}

		buttonLeftBorder.registerEntityModifier(modifierButton);
		buttonRightBorder.registerEntityModifier(modifierButton2);
	}

	/**
	 * setTheme recolors nothing by itself; the theme's colors reach the sprites only when this
	 * method or onRelease calls setColor.
	 */
	public void onPress()
	{
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSidePressedColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSidePressedColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextPressedColor());
	}

	public void onRelease()
	{
		// Set the color based on the current theme.
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextColor());
	}

	/**
	 * Centers the label using its width after the new text is set: a 200-wide label lands at 360 -
	 * 100 = 260.
	 */
	public void setText(String text)
	{
		buttonText.setText(text);
		buttonText.setX(720f / 2 - (buttonText.getWidth() / 2));
	}

	/**
	 * The text is made invisible, but the borders are only moved to x = -500; animateIn sets them
	 * back to their off-screen start.
	 */
	public void hide()
	{
		buttonText.setVisible(false);
		buttonLeftBorder.setX(-500f);
		buttonRightBorder.setX(-500f);
	}

	public void show()
	{
		buttonText.setVisible(true);
		buttonLeftBorder.setVisible(true);
		buttonRightBorder.setVisible(true);
	}
	
	public void setTheme(int theme)
	{
		colorManager.setThemeColors(theme);
	}
}
