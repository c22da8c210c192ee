/*
 * Drives a menu button like the plain text button, with an added hex sprite that is scaled,
 * colored, faded and hidden together with the label. createButton must run first, since every
 * other method uses the stored entities. animateIn slides the two borders to their rest positions
 * and fades text and hex together, and animateOut runs the reverse. The activeButton flag decides
 * whether the fades reach full or half alpha, and onPress and onRelease switch all four entities
 * between pressed and normal colors.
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

public class InterfaceHexCentButton 
{
	private Sprite buttonLeftBorder;
	private Sprite buttonRightBorder;
	private Text buttonText;
	/**
	 * Treated as part of the label: it gets the text colors and the same alpha changes and fades.
	 */
	private Sprite hexCent;
	/**
	 * Target alpha of the text and hex fades: 1 when true, 0.5 when false.
	 */
	private Boolean activeButton = true;
	
	private float duration = 0.3f;
	
	// Store colors.
	private ColorManager colorManager = new ColorManager();
	
	public InterfaceHexCentButton()
	{

	}

	public void createButton(Scene scene, Sprite rectLeft, Sprite rectRight, Text text, Sprite centHex)
	{
		buttonText = text;
		buttonLeftBorder = rectLeft;
		buttonRightBorder = rectRight;
		hexCent = centHex;
		// Shrinks the hex to 80 % of its size before it is attached and colored.
		hexCent.setScale(0.8f);
		
		scene.attachChild(buttonText);
		scene.attachChild(buttonLeftBorder);
		scene.attachChild(buttonRightBorder);
		scene.attachChild(hexCent);
		
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextColor());
		// The hex takes the text color, not the border color, so it changes with the label on
		// press and release.
		hexCent.setColor(colorManager.getInterfaceButtonTextColor());
	}
	
	public void activateButton()
	{
		activeButton = true;
		buttonText.setAlpha(1.0f);
		// Borders keep their alpha; only the text and hex dim or brighten.
		hexCent.setAlpha(1.0f);
	}

	public void deactivateButton()
	{
		activeButton = false;
		buttonText.setAlpha(.5f);
		hexCent.setAlpha(.5f);
	}
	
	public void animateIn(float delay)
	{
		// Clearing every entity first stops a running in or out animation from fighting the new
		// one.
		buttonLeftBorder.clearEntityModifiers();
		buttonRightBorder.clearEntityModifiers();
		buttonText.clearEntityModifiers();
		hexCent.clearEntityModifiers();
		// Each slide starts from this off-screen X, which the move below reads back with getX.
		buttonLeftBorder.setX(0.0f-buttonLeftBorder.getWidth()); // Start the border off-screen.
		buttonRightBorder.setX(720f); // Start the border off-screen.
		buttonText.setVisible(true);
		buttonText.setAlpha(0.0f); // Start with the text alpha at 0.
		hexCent.setVisible(true);
		hexCent.setAlpha(0.0f);
		
		// Left border ends at x = 160; the right one ends with its right edge at 560, so a 40-wide
		// right border stops at 520. A loop count of 1 plays the delay and move once.
		LoopEntityModifier buttonModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(delay),
						new MoveModifier(duration, 
								buttonLeftBorder.getX(), 
								160,
								buttonLeftBorder.getY(),
								buttonLeftBorder.getY(),
								EaseBackOut.getInstance())), 1);
		
		LoopEntityModifier button2Modifier = new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(delay),
						new MoveModifier(duration, 
								buttonRightBorder.getX(), 
								(560 - buttonRightBorder.getWidth()),
								buttonRightBorder.getY(),
								buttonRightBorder.getY(),
								EaseBackOut.getInstance())), 1);
		
		LoopEntityModifier fadeText;
		
		if(activeButton)
		{
			fadeText = new LoopEntityModifier(
					new SequenceEntityModifier(new DelayModifier(delay),
							new AlphaModifier(0.4f, 0.0f, 1.0f, EaseStrongInOut.getInstance())),1);
			// A modifier keeps its own elapsed time, so the text and the hex each get their own
			// deep copy; the fadeText template itself is never registered.
			buttonText.registerEntityModifier(fadeText.deepCopy());
			hexCent.registerEntityModifier(fadeText.deepCopy());
		}
		else
		{
			fadeText = new LoopEntityModifier(
					new SequenceEntityModifier(new DelayModifier(delay),
							new AlphaModifier(0.4f, 0.0f, 0.5f, EaseStrongInOut.getInstance())),1);
			buttonText.registerEntityModifier(fadeText.deepCopy());
			hexCent.registerEntityModifier(fadeText.deepCopy());
		}

		buttonLeftBorder.registerEntityModifier(buttonModifier);
		buttonRightBorder.registerEntityModifier(button2Modifier);


	}

	public void animateOut(float delay)
	{
		buttonLeftBorder.clearEntityModifiers();
		buttonRightBorder.clearEntityModifiers();
		buttonText.clearEntityModifiers();
		hexCent.clearEntityModifiers();
		// Borders start 0.1 s after the text and hex begin fading. The moves start from the rest
		// positions, not the current X, so a call during animateIn makes each border jump to its
		// rest spot first.
		LoopEntityModifier buttonModifier = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f + delay),
				new MoveModifier(duration, 160f, 0 - buttonLeftBorder.getWidth(), buttonLeftBorder.getY(),
						buttonLeftBorder.getY(),
						EaseBackInOut.getInstance())), 1);
		LoopEntityModifier button2Modifier = new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(0.1f + delay), new
						MoveModifier(duration, (560 - buttonRightBorder.getWidth()), 720f,
						buttonRightBorder.getY(), 
						buttonRightBorder.getY(), 
						EaseBackInOut.getInstance())), 1);
		LoopEntityModifier fadeText;
		if(activeButton)
		{
			// The fade-out starts at 1 or 0.5 to match the alpha the active flag gave the label.
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.2f, 1, 0f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText.deepCopy());
			hexCent.registerEntityModifier(fadeText.deepCopy());
		}
		else
		{
			fadeText = new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(0.2f, 0.5f, 0f, EaseStrongInOut.getInstance())), 1);
			buttonText.registerEntityModifier(fadeText.deepCopy());
			hexCent.registerEntityModifier(fadeText.deepCopy());
		}

		buttonLeftBorder.registerEntityModifier(buttonModifier);
		buttonRightBorder.registerEntityModifier(button2Modifier);


	
	}
	
	public void onPress()
	{
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSidePressedColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSidePressedColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextPressedColor());
		// setTheme changes no colors directly; the sprites show the theme's colors when this
		// method or onRelease next runs setColor.
		hexCent.setColor(colorManager.getInterfaceButtonTextPressedColor());
	}

	public void onRelease()
	{
		// Set the color based on the theme.
		buttonLeftBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonRightBorder.setColor(colorManager.getinterfaceButtonSideColor());
		buttonText.setColor(colorManager.getInterfaceButtonTextColor());
		hexCent.setColor(colorManager.getInterfaceButtonTextColor());
	}

	public void setText(String text)
	{
		buttonText.setText(text);
		// Centers the combined width of text and hex on the 720 screen: a 200-wide text with a
		// 60-wide hex starts at 360 - 130 = 230. The hex's own position is not set here.
		buttonText.setX((720f / 2 - ((buttonText.getWidth() + hexCent.getWidth()) / 2)));
	}

	public void hide()
	{
		// Borders stay visible at x = -500, and animateIn sets them back to their off-screen
		// start.
		buttonText.setVisible(false);
		hexCent.setVisible(false);
		buttonLeftBorder.setX(-500f);
		buttonRightBorder.setX(-500f);
	}

	public void show()
	{
		buttonText.setVisible(true);
		hexCent.setVisible(true);
		buttonLeftBorder.setVisible(true);
		buttonRightBorder.setVisible(true);
	}
	
	public void setTheme(int theme)
	{
		colorManager.setThemeColors(theme);
	}
}
