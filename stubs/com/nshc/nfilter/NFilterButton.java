package com.nshc.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;

/**
 * Stand-in for the nFilter secure keypad library's key button, which no registry here serves. The
 * keypads find their keys as ImageButtons and, when a key is of this class, tell it whether it is
 * a blank key (a filler with no digit, which the keypad has already disabled) and whether a screen
 * reader may speak the key aloud. A blank key, or any key while speaking is not allowed, keeps out
 * of accessibility: it gives the screen reader no text, so an entered PIN is not read out.
 */
public class NFilterButton extends ImageButton {

    private boolean serialBlank;
    private boolean talkbackViaSpeaker;

    public NFilterButton(Context context) {
        super(context);
    }

    public NFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsSerialBlankButton(boolean blank) {
        this.serialBlank = blank;
        updateAccessibility();
    }

    public void setUseTalkbackViaSpeaker(boolean use) {
        this.talkbackViaSpeaker = use;
        updateAccessibility();
    }

    private void updateAccessibility() {
        setImportantForAccessibility(serialBlank || !talkbackViaSpeaker
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (serialBlank || !talkbackViaSpeaker) {
            // nothing to speak: the event goes out without the key's text
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
