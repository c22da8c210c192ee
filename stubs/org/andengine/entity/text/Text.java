// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text of at most a fixed number of characters (line breaks not counted); by default the
 * capacity is the length of the first text. Every character is taken to be half the font size wide
 * and every line the font size high, so the width is 0.5 * size * (characters in the longest line)
 * and the height is size * lines. With AutoWrap.WORDS, lines are broken between words so that no
 * line is wider than the wrap width (a longer single word keeps its own line).
 */
public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private final TextOptions mTextOptions;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, countCharacters(pText), new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, countCharacters(pText), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
            final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        mTextOptions = pTextOptions;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(final CharSequence pText) {
        final int characters = countCharacters(pText);
        if (characters > mCharactersMaximum) {
            throw new OutOfCharactersException("The text holds at most " + mCharactersMaximum + " characters; "
                    + characters + " were given.");
        }
        mText = pText;
        final float characterWidth = 0.5f * mFont.getSize();
        int longestLine = 0;
        final ArrayList<String> lines = splitLines(pText.toString(), characterWidth);
        for (final String line : lines) {
            longestLine = Math.max(longestLine, line.length());
        }
        mWidth = characterWidth * longestLine;
        mHeight = mFont.getSize() * lines.size();
    }

    private ArrayList<String> splitLines(final String pText, final float pCharacterWidth) {
        final ArrayList<String> lines = new ArrayList<String>();
        final boolean wrap = mTextOptions.getAutoWrap() == AutoWrap.WORDS && mTextOptions.getAutoWrapWidth() > 0;
        final int maxCharacters = wrap ? Math.max(1, (int) Math.floor(mTextOptions.getAutoWrapWidth() / pCharacterWidth)) : 0;
        for (final String paragraph : pText.split("\n", -1)) {
            if (!wrap || paragraph.length() <= maxCharacters) {
                lines.add(paragraph);
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (final String word : paragraph.split(" ")) {
                if (line.length() > 0 && line.length() + 1 + word.length() > maxCharacters) {
                    lines.add(line.toString());
                    line = new StringBuilder();
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private static int countCharacters(final CharSequence pText) {
        int count = 0;
        for (int i = 0; i < pText.length(); i++) {
            if (pText.charAt(i) != '\n') {
                count++;
            }
        }
        return count;
    }
}
