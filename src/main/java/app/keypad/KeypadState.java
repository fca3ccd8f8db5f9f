/*
 * Holds a keypad's settings and input as plain public fields that the listeners read and write
 * directly, such as highlight, secure, done, message and encoded. It also has a static helper that
 * xors a string's characters.
 */
package app.keypad;

import android.view.View;

import com.nshc.nfilter.command.view.NFilterOnClickListener;

import java.util.HashMap;

public final class KeypadState {
    public int attempts;
    public boolean closed;
    public String caption;
    public int[] keyOrder;
    public long endTime;
    public boolean dirty;
    public View anchorView;
    public boolean matched;
    public boolean visible;
    public boolean vibrate;
    public boolean sound;
    public String[] keyValues;
    public boolean showPreview;
    public boolean landscape;
    public int offset;
    public String prefix;
    public int step;
    /**
     * The joined index strings of all entries, rebuilt after each pasted digit.
     */
    public byte[] encoded;
    public long startTime;
    public int maxLength;
    public String value;
    public int minLength;
    public HashMap cache;
    public int keyCount;
    public boolean fullScreen;
    public boolean masked;
    public String[] keyLabels;
    public boolean shuffle;
    public int width;
    public boolean showTitle;
    public int height;
    public boolean showClose;
    public byte[] buffer;
    public int textColor;
    /**
     * When set, grid key presses show previews.
     */
    public boolean secure;
    public int backgroundColor;
    public boolean showDone;
    public boolean showDelete;
    public int gravity;
    public boolean showClear;
    public int margin;
    public boolean showSpace;
    public String title;
    public NFilterOnClickListener clickListener;
    public String hint;
    /**
     * When set, touch listeners light a random decoy key on every press.
     */
    public boolean highlight;
    public int padding;
    /**
     * Shown as a toast when a paste finds no text.
     */
    public String message;
    public String description;
    public int columnCount;
    public String label;
    public int rowCount;
    public boolean dimBackground;
    public String tagName;
    public float textSize;
    public String suffix;
    public String placeholder;
    public int inputType;
    /**
     * Checked after a grid key release to decide whether to switch the keypad's mode.
     */
    public boolean done;
    public boolean autoClose;
    public boolean cancelable;
    public byte[] rawInput;
    public String inputName;
    public byte[] key;
    public String tag;
    public byte[] nonce;
    public int cols;
    public int count;
    public int scale;
    public int rows;
    public int version;
    public long timeout;
    public boolean focused;
    public boolean locked;
    public boolean busy;
    public boolean drawn;
    public boolean enabled;
    public String template;
    public boolean active;
    public boolean ok;
    public boolean muted;
    public String salt;
    public String hash;
    public boolean hidden;
    public boolean opaque;
    public boolean quiet;
    public int mask;
    public int position;
    public int limit;
    public int[] order;
    public float ratio;
    public int level;
    public String source;
    public String[] labels;
    public String[] names;
    public boolean reversed;
    public boolean paused;
    public boolean flagged;
    public boolean pending;
    public boolean checked;
    public boolean shown;
    public int paddingColor;
    public boolean useNavigationKeys;

    // Characters are xored from the end: odd steps with 0x20, the ones before them with 0x71
    public static String xorChars(String address) {
        // Character order is kept. The loop walks down from the last index two at a time and
        // changes only each character's value.
        char[] reversed = new char[address.length()];
        for (int i = reversed.length - 1; i >= 0; i -= 2) {
            reversed[i] = (char) (address.charAt(i) ^ 0x20);
            // With odd lengths the final pass has i at 0 and no partner before it; for example,
            // length 3 gives indexes 2 and 0 xored with 0x20 and index 1 with 0x71.
            if (i - 1 >= 0) {
                reversed[i - 1] = (char) (address.charAt(i - 1) ^ 0x71);
            }
        }
        return new String(reversed);
    }
}
