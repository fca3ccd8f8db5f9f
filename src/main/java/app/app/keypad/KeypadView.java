/*
 * Runs a shuffled numeric keypad and turns key presses into encrypted results for listeners.
 * initialize finds the root layout and the control, delete, done and navigation buttons, then
 * sizes and wires them, and ends with setupKeys(createKeyLayout()), which binds the twelve grid
 * keys to a random arrangement. Key listeners call onKeyPressed, which appends one code string and
 * one cipher byte per digit, and deleteLast removes the latest one. Both rebuild state.encoded and
 * call notifyListeners. digitCount, encodedDigits, digitBytes and maskChars share one per-digit
 * index, and keyProvider supplies the random order, positions and key material. release wipes
 * those buffers, so it must come last.
 */
package app.keypad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nshc.NSaferJNI;
import com.nshc.nfilter.NFilterButton;
import com.nshc.nfilter.command.view.NFilterOnClickListener;
import com.nshc.nfilter.io;

import crypto.CryptoHelper;
import log.Logger2;
import text.NFilterResult;
import app.binding.InputNumBinding;
import com.google.firebase.messaging.p_2;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 描述 : NFilter 随机键盘
 */
public final class KeypadView extends KeypadBase {
    /**
     * Per-digit characters indexed like encodedDigits; deleteLast sets the removed slot to '\0'.
     */
    public char[] maskChars;
    public boolean talkbackSpeaker;
    public ImageButton deleteButton;
    public ImageButton doneImageButton;
    /**
     * When true, notifyListeners also puts the encoded per-digit cipher bytes into
     * result.cipherData.
     */
    public boolean encryptOutput;
    /**
     * Filled by setupKeys with the grid positions, in ascending order, that received an enabled
     * digit key.
     */
    public int[] positionIndexes;
    public ImageButton rightButton;
    public ImageButton extraButton;
    public ViewGroup paddingGroup;
    public ImageButton leftButton;
    /**
     * Resolved from skin in setupKeys and applied as each key's background only when it is
     * positive.
     */
    public int backgroundResId;
    /**
     * Placed between the provider prefix and the cipher part of encData when state.active is
     * false; release sets it to null.
     */
    public String secretKey;
    public LinearLayout rootLayout;
    /**
     * Code string for each entered digit, built in onKeyPressed; concatenating slots
     * 0..digitCount-1 gives state.encoded.
     */
    public String[] encodedDigits;
    public Button doneButton;
    /**
     * Key width taken from layoutHelper.gap in initialize; setupKeys subtracts each key's side
     * margins from it.
     */
    public int buttonWidth;
    /**
     * One cipher byte per entered digit, taken from a digest in onKeyPressed; -1 marks a cleared
     * slot.
     */
    public byte[] digitBytes;
    public int inputOffset;
    /**
     * Number of digits entered and also the next free slot in the per-digit arrays.
     */
    public int digitCount;
    /**
     * Input limit checked in onKeyPressed, and the seed for the permutation that orders
     * displayData in notifyListeners.
     */
    public int seed;
    public int buttonHeight;
    public int displayMode;

    /**
     * Records one digit press from a key listener. layout maps grid position to digit value, and
     * order is the provider's ten-entry ordering. encodedDigits and digitBytes must hold at least
     * seed entries, because digitCount can grow up to seed.
     */
    public static void onKeyPressed(KeypadView keypad, View view, int[] layout, int[] order) {
        // A full input ignores further presses and sends no notification.
        if (keypad.seed == keypad.digitCount) {
            return;
        }
        else {
            // The provider gives a row and a column as unsigned bytes. The row selects a code
            // array, and the column entry is overwritten with where the pressed digit sits in
            // order. For example, if order starts {3, 7, ...} and the key shows 7, that column
            // becomes 1.
            byte[] position = keypad.keyProvider.e();
            int row = position[0] & 0xFF;
            int column = position[1] & 0xFF;
            int[] codes = keypad.keyProvider.r(row);
            codes[column] = indexOf(layout[Integer.valueOf(getPosition(view)).intValue()], order);
            String joined = "";
            String encoded = "";
            // Codes are concatenated without separators, so {2, 0, 1} gives "201".
            for (int index = 0; index < codes.length; ++index) {
                encoded = androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, encoded).append(codes[index]).append("").toString();
            }

            String padding = "";
            int count;
            // Adds one padding unit per digit already entered, modulo 16, and leaves count equal
            // to digitCount for use as the storage slot below.
            for (int index = 0; index < (count = keypad.digitCount) % 0x10; ++index) {
                padding = androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, padding).append(p_2.f("")).toString();
            }

            byte[] digitBytes = keypad.digitBytes;
            CryptoHelper crypto = CryptoHelper.getInstance();
            // The plaintext is the padding followed by the pressed digit value. Only one digest
            // byte is kept, at index digitCount % 16, so the digest must be at least 16 bytes.
            // With 3 digits entered, byte 3 goes into digitBytes[3].
            byte[] bytes = androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, padding).append(layout[Integer.valueOf(getPosition(view)).intValue()])
                    .toString().getBytes();
            byte[] digest = crypto.encrypt(bytes);
            int next = keypad.digitCount;
            digitBytes[count] = digest[next % 0x10];
            keypad.encodedDigits[next] = encoded;
            // Advances only after both per-digit arrays hold the new slot, keeping digitCount
            // equal to the number of filled slots.
            keypad.digitCount = next + 1;
            // Rebuilds the full code string from every slot in entry order, not just the new one.
            for (int index = 0; index < keypad.digitCount; ++index) {
                if (keypad.encodedDigits[index].equals(null)) {
                    Logger2.log(p_2.f(""), p_2.f(""));
                }
                else {
                    joined = androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, joined).append(keypad.encodedDigits[index]).toString();
                }
            }

            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(Integer.valueOf(getPosition(view))).toString());
            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(Arrays.toString(order)).toString());
            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(Arrays.toString(layout)).toString());
            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(indexOf(Integer.valueOf(layout[Integer.valueOf(getPosition(view)).intValue()]), order)).toString());
            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(joined).toString());
            // Listeners read state.encoded through notifyListeners, so it must be updated before
            // the event code 0 notification.
            keypad.state.encoded = joined.getBytes();
            keypad.notifyListeners(0L);
            return;
        }
    }

    /**
     * Linear search that returns the first index whose entry equals value, or -1 when none does.
     * The Integer is unboxed, so a null value would throw.
     */
    public static int indexOf(Integer value, int[] order) {
        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(value).toString());
        int index;
        for (index = 0; true; ++index) {
            if (index >= order.length) {
                index = -1;
                break;
            }

            if (value.intValue() == order[index]) {
                break;
            }
        }

        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(index).toString());
        return index;
    }

    /**
     * setupKeys tags each enabled key as position, separator, layout value, so the first piece is
     * the grid position as text. Callers parse it with Integer.valueOf, which throws if the tag
     * does not start with a number.
     */
    public static String getPosition(View view) {
        return view.getTag().toString().trim().split(p_2.f(""))[0];
    }

    @Override
    public final boolean initialize(ScreenLayoutHelper layoutHelper) {
        if (!isReady()) {
            return false;
        }

        int layoutId = this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName);
        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(layoutId).toString());
        if (!this.state.flagged) {
            // When flagged is false the root comes from the caller-supplied anchor view, which
            // must be a LinearLayout.
            this.rootLayout = (LinearLayout) this.state.anchorView;
        }
        else {
            this.rootLayout = (LinearLayout) this.activity.findViewById(layoutId);
        }

        if (!this.state.value.equals(p_2.f("")) && this.state.ok) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.rootLayout.getLayoutParams();
            // A negative top margin equal to the window's decor height moves the root up by a full
            // screen height.
            layoutParams.topMargin = -this.activity.getWindow().getDecorView().getHeight();
            this.rootLayout.setLayoutParams(layoutParams);
        }

        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.disabled).toString());
        if (!this.state.value.equals(p_2.f("")) && this.disabled) {
            // A disabled keypad gets a non-clickable root with background color 0, which is fully
            // transparent.
            this.rootLayout.setClickable(!this.disabled);
            this.rootLayout.setBackgroundColor(0);
        }
        else if (!this.state.value.equals(p_2.f(""))) {
            if (!this.disabled) {
                this.rootLayout.setClickable(!this.disabled);
            }
        }

        if (!this.disabled && this.enableClicks) {
            this.rootLayout.setOnClickListener(new ClickDispatcher(this, 5));
        }

        int padding = this.state.padding;
        // Padding and its color are applied only when both are nonzero, and only if the padding
        // group exists.
        if (padding != 0 && this.state.paddingColor != 0) {
            this.paddingGroup = (ViewGroup) this.findView(p_2.f(""));
            if (this.paddingGroup != null) {
                this.paddingGroup.setBackgroundColor(this.state.paddingColor);
                this.paddingGroup.setPadding(padding, padding, padding, padding);
            }
        }

        int backgroundColor = this.state.backgroundColor;
        if (backgroundColor != 0) {
            ViewGroup backgroundGroup = (ViewGroup) this.findView(p_2.f(""));
            if (backgroundGroup != null) {
                backgroundGroup.setBackgroundColor(backgroundColor);
            }
        }

        this.buttonHeight = this.state.padding;
        // state.padding doubles as key height; zero falls back to the helper's itemWidth.
        if (this.buttonHeight == 0) {
            this.buttonHeight = layoutHelper.itemWidth;
        }

        this.buttonWidth = layoutHelper.gap;
        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.buttonHeight).toString());
        // Default control width is half the key width, by integer division; a gap of 121 gives 60.
        int halfWidth = layoutHelper.gap / 2;
        this.buttonHeight = this.state.padding;
        if (this.buttonHeight == 0) {
            this.buttonHeight = layoutHelper.itemWidth;
        }

        // Control buttons are four fifths of the key height, truncated: 100 gives 80, and 103
        // gives 103 - 20 = 83.
        int controlHeight = this.buttonHeight - this.buttonHeight / 5;
        View controlsArea;
        if (!this.state.flagged) {
            controlsArea = (RelativeLayout) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }
        else {
            controlsArea = (RelativeLayout) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }

        if (!this.showButtons) {
            // 8 is View.GONE, so the hidden controls take no layout space.
            controlsArea.setVisibility(8);
        }
        else {
            // A muted state keeps XML sizes here, matching setSize, which also does nothing when
            // muted.
            if (!this.state.muted) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlsArea.getLayoutParams();
                int controlsHeight = this.state.width;
                if (controlsHeight == 0) {
                    // With no configured height, the area is two unit heights tall.
                    controlsHeight = CryptoHelper.getUnitHeight(this.activity) * 2;
                }

                layoutParams.height = controlsHeight;
                controlsArea.setLayoutParams(layoutParams);
            }

            if (!this.state.flagged) {
                this.leftButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                this.leftButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            this.leftButton.setOnClickListener(new ClickDispatcher(this, 8));
            String leftSize = this.state.salt;
            // A configured size string holds width and height split by a separator; both parts
            // must parse as integers, otherwise parseInt throws.
            if (leftSize == null) {
                this.setSize(this.leftButton, halfWidth, controlHeight);
            }
            else {
                String[] size = leftSize.split(p_2.f(""));
                this.setSize(this.leftButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            }

            if (!this.state.flagged) {
                this.rightButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                this.rightButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            this.rightButton.setOnClickListener(new ClickDispatcher(this, 7));
            String rightSize = this.state.hint;
            if (rightSize == null) {
                this.setSize(this.rightButton, halfWidth, controlHeight);
            }
            else {
                String[] size = rightSize.split(p_2.f(""));
                this.setSize(this.rightButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            }

            View centerButton;
            if (!this.state.flagged) {
                centerButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                centerButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            centerButton.setOnClickListener(new ClickDispatcher(this, 1));
            String centerSize = this.state.hash;
            if (centerSize == null) {
                // The center button is 1.5 times as wide, truncated: a halfWidth of 60 gives 90. A
                // configured width is scaled the same way.
                this.setSize(centerButton, ((int)(((double)halfWidth) * 1.5)), controlHeight);
            }
            else {
                String[] size = centerSize.split(p_2.f(""));
                this.setSize(centerButton, ((int)(((double)Integer.parseInt(size[0])) * 1.5)), Integer.parseInt(size[1]));
            }

            if (!this.state.flagged) {
                this.extraButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                this.extraButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            this.extraButton.setOnClickListener(new ClickDispatcher(this, 2));
            String extraSize = this.state.hash;
            if (extraSize == null) {
                this.setSize(this.extraButton, halfWidth, controlHeight);
            }
            else {
                String[] size = extraSize.split(p_2.f(""));
                this.setSize(this.extraButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            }
        }

        // Delete, done, extra and navigation keys share the digit-key size so they line up in the
        // grid.
        int keyWidth = this.buttonWidth;
        int keyHeight = this.buttonHeight;
        if (!this.state.flagged) {
            this.deleteButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }
        else {
            this.deleteButton = (ImageButton) this.findView(p_2.f(""));
        }

        // Each optional button is configured only if its view exists. Sound effects are off when
        // state.reversed is set.
        if (this.deleteButton != null) {
            this.deleteButton.setContentDescription(p_2.f(""));
            this.deleteButton.setSoundEffectsEnabled(!this.state.reversed);
            // names[0] gives the image and names[1] the background; a resolved id of zero or less
            // leaves the XML drawable in place.
            int imageId = resolveId(this.state.names[0], io.b);
            if (imageId > 0) {
                this.deleteButton.setImageResource(imageId);
            }

            int backgroundId = resolveId(this.state.names[1], io.b);
            if (backgroundId > 0) {
                this.deleteButton.setBackgroundResource(backgroundId);
            }

            this.setSize(this.deleteButton, keyWidth, keyHeight);
            this.deleteButton.setOnClickListener(new ClickDispatcher(this, 10));
            // Besides clicks, delete also has a long-click listener and a touch listener.
            this.deleteButton.setOnLongClickListener(new KeypadLongClickListener(this, 0));
            this.deleteButton.setOnTouchListener(new HoldTouchListener(this, 0));
            if (!this.showDeleteButton) {
                this.deleteButton.setVisibility(8);
            }
        }

        if (!this.state.flagged) {
            this.doneImageButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }
        else {
            this.doneImageButton = (ImageButton) this.findView(p_2.f(""));
        }

        if (this.doneImageButton != null) {
            this.doneImageButton.setContentDescription(p_2.f(""));
            this.doneImageButton.setSoundEffectsEnabled(!this.state.reversed);
            int imageId = resolveId(this.state.labels[0], io.b);
            if (imageId > 0) {
                this.doneImageButton.setImageResource(imageId);
            }

            int backgroundId = resolveId(this.state.labels[1], io.b);
            if (backgroundId > 0) {
                this.doneImageButton.setBackgroundResource(backgroundId);
            }

            this.setSize(this.doneImageButton, keyWidth, keyHeight);
            this.doneImageButton.setOnClickListener(new ClickDispatcher(this, 6));
            if (!this.showDoneButton) {
                this.doneImageButton.setVisibility(8);
            }
        }

        if (!this.state.flagged) {
            this.doneButton = (Button) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }
        else {
            this.doneButton = (Button) this.findView(p_2.f(""));
        }

        if (this.doneButton != null) {
            this.doneButton.setContentDescription(p_2.f(""));
            this.doneButton.setSoundEffectsEnabled(!this.state.reversed);
            String text = this.state.labels[0];
            // The button text is replaced only by a non-empty label; labels[0] doubles as the
            // image name for doneImageButton.
            if (text != null && !text.equals("")) {
                this.doneButton.setText(this.state.labels[0]);
            }

            int backgroundId = resolveId(this.state.labels[1], io.b);
            if (backgroundId > 0) {
                this.doneButton.setBackgroundResource(backgroundId);
            }

            this.setSize(this.doneButton, keyWidth, keyHeight);
            this.doneButton.setOnClickListener(new ClickDispatcher(this, 4));
            if (!this.showDoneButton) {
                this.doneButton.setVisibility(8);
            }
        }

        // This lookup overwrites the extraButton field set in the controls block above, and then
        // attaches its own listener code.
        if (!this.state.flagged) {
            this.extraButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }
        else {
            this.extraButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
        }

        if (this.extraButton != null) {
            this.extraButton.setContentDescription(p_2.f(""));
            this.extraButton.setSoundEffectsEnabled(!this.state.reversed);
            this.setSize(this.extraButton, keyWidth, keyHeight);
            this.extraButton.setOnClickListener(new ClickDispatcher(this, 3));
            if (this.state.value.equals(p_2.f("")) || !this.showExtraButton) {
                this.extraButton.setVisibility(8);
            }
        }

        // Navigation keys are looked up only in this mode and are hidden when state.value matches
        // the configured string.
        if (this.state.useNavigationKeys) {
            if (!this.state.flagged) {
                this.rightButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                this.rightButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            if (this.rightButton != null) {
                if (!this.state.value.equals(p_2.f(""))) {
                    this.rightButton.setContentDescription(p_2.f(""));
                    this.rightButton.setSoundEffectsEnabled(!this.state.reversed);
                    this.setSize(this.rightButton, keyWidth, keyHeight);
                    this.rightButton.setOnClickListener(new ClickDispatcher(this, 9));
                }
                else {
                    this.rightButton.setVisibility(8);
                }
            }

            if (!this.state.flagged) {
                this.leftButton = (ImageButton) this.rootLayout.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }
            else {
                this.leftButton = (ImageButton) this.activity.findViewById(this.resources.getIdentifier(p_2.f(""), p_2.f(""), this.packageName));
            }

            if (this.leftButton != null) {
                if (!this.state.value.equals(p_2.f(""))) {
                    this.leftButton.setContentDescription(p_2.f(""));
                    this.leftButton.setSoundEffectsEnabled(!this.state.reversed);
                    this.setSize(this.leftButton, keyWidth, keyHeight);
                    this.leftButton.setOnClickListener(new ClickDispatcher(this, 0));
                }
                else {
                    this.leftButton.setVisibility(8);
                }
            }
        }

        // Key setup runs last because it reads the final buttonWidth and buttonHeight.
        this.setupKeys(this.createKeyLayout());
        return true;
    }

    @Override
    public final void clearListeners() {
        int index;
        for (index = 0; true; ++index) {
            if (index >= this.keyButtons.length) {
                break;
            }

            this.keyButtons[index].setOnClickListener(null);
            this.keyButtons[index].setOnTouchListener(null);
        }

        if (this.doneImageButton != null) {
            this.doneImageButton.setOnClickListener(null);
        }

        if (this.doneButton != null) {
            this.doneButton.setOnClickListener(null);
        }

        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(null);
            this.deleteButton.setOnTouchListener(null);
            this.deleteButton.setOnLongClickListener(null);
        }

        if (this.doneImageButton != null) {
            this.doneImageButton.setOnClickListener(null);
        }
    }

    @Override
    public final void release() {
        int length;
        int index;
        if (this.encodedDigits != null) {
            length = this.encodedDigits.length;
            index = 0;
            while (index < length) {
                this.encodedDigits[index] = null;
                ++index;
            }

            this.encodedDigits = null;
        }

        if (this.digitBytes != null) {
            length = this.digitBytes.length;
            index = 0;
            while (index < length) {
                this.digitBytes[index] = 0;
                ++index;
            }

            this.digitBytes = null;
        }

        this.keyButtons = null;
        this.secretKey = null;
        super.release();
    }

    @Override
    public final void deleteLast() {
        int count = this.digitCount;
        int last = count - 1;
        if (last == -1) {
            this.notifyListeners(0L);
            return;
        }

        // Clears the newest slot in all three per-digit arrays; -1 matches the cleared marker that
        // setupKeys uses.
        this.encodedDigits[last] = null;
        this.digitBytes[last] = -1;
        this.maskChars[last] = '\0';
        if (count > 0) {
            this.digitCount = last;
        }

        int inputLimit = this.state.cols;
        String joined = "";
        // Rebuilds state.encoded from the remaining slots. With 3 digits entered, slot 2 is
        // cleared and slots 0 and 1 are joined.
        for (int index = 0; index < this.digitCount; ++index) {
            if (this.encodedDigits[index].equals(null)) {
                Logger2.log(p_2.f(""), p_2.f(""));
            }
            else {
                joined = androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, joined).append(this.encodedDigits[index]).toString();
            }
        }

        this.keyProvider.p();
        this.state.encoded = joined.getBytes();
        this.notifyListeners(0L);
    }

    @Override
    public final int getInputLength() {
        return this.digitCount;
    }

    /**
     * Resolves a view by name, through getIdentifier inside rootLayout when not flagged, or
     * through resolveId across the activity when flagged.
     */
    public final View findView(String name) {
        if (!this.state.flagged) {
            return this.rootLayout.findViewById(this.resources.getIdentifier(name, p_2.f(""), this.packageName));
        }

        return this.activity.findViewById(resolveId(name, io.a));
    }

    /**
     * Sets a view's size, subtracting its vertical margins from the height so the margins fit
     * inside it. A height of 80 with margins 4 and 4 gives 72, while the width is used as given.
     * The view must have MarginLayoutParams.
     */
    public final void setSize(View view, int width, int height) {
        if (this.state.muted) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height - (layoutParams.topMargin + layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public final void setupKeys(int[] layout) {
        // The provider must return at most ten bytes, read as unsigned values into order.
        byte[] bytes = this.keyProvider.i(10);
        int[] order = new int[10];
        if (bytes == null) {
            // retry with a fresh key manager until it yields the key order
            for (int attempt = 0; attempt < 5; ++attempt) {
                // The replacement provider stays in keyProvider, so later position, code and
                // prefix calls use it. If all five attempts return null, order keeps Java's
                // default zeros.
                this.keyProvider = new com.google.firebase.messaging.p_2(this.activity);
                byte[] retried = this.keyProvider.i(10);
                if (retried != null) {
                    for (int index = 0; index < retried.length; ++index) {
                        order[index] = retried[index] & 0xFF;
                    }

                    break;
                }
            }
        }
        else {
            for (int index = 0; index < bytes.length; ++index) {
                order[index] = bytes[index] & 0xFF;
            }
        }

        Logger2.log(p_2.f(""), p_2.f(""));
        String prefix = p_2.f("");
        this.backgroundResId = resolveId(this.skin, io.b);
        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.keyMap).toString());
        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.skin).toString());
        int enabledCount = 0;
        // Handles all twelve grid positions, so every keyButtons slot from 0 to 11 is assigned
        // here.
        for (int position = 0; position < 12; ++position) {
            HashMap imageMap = this.keyMap;
            int imageId;
            // A keyMap with exactly ten entries supplies image names keyed by layout value;
            // otherwise the image resource is named prefix plus value.
            if (imageMap != null && imageMap.size() == 10) {
                imageId = resolveId((String) this.keyMap.get(layout[position]), io.b);
            }
            else {
                imageId = this.resources.getIdentifier(androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, prefix).append(layout[position]).toString(), p_2.f(""), this.packageName);
            }

            Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(prefix).append(layout[position]).toString());
            // A position with no resolvable image becomes a visible but disabled key, using the
            // state.source drawable or a default background.
            if (imageId <= 0) {
                int buttonId = this.resources.getIdentifier(new StringBuilder().insert(0, p_2.f("")).append(position + 1).toString(), p_2.f(""), this.packageName);
                if (!this.state.flagged) {
                    this.keyButtons[position] = (ImageButton) this.rootLayout.findViewById(buttonId);
                }
                else {
                    this.keyButtons[position] = (ImageButton) this.activity.findViewById(buttonId);
                }

                this.keyButtons[position].setVisibility(0);
                this.keyButtons[position].setEnabled(false);
                String blankImage = this.state.source;
                if (blankImage != null) {
                    this.keyButtons[position].setImageDrawable(this.resources.getDrawable(resolveId(blankImage, io.b)));
                    this.keyButtons[position].setBackground(null);
                }
                else {
                    this.keyButtons[position].setImageDrawable(null);
                    this.keyButtons[position].setBackground(this.resources.getDrawable(resolveId(p_2.f(""), io.b)));
                }

                if (this.keyButtons[position].getClass() == NFilterButton.class) {
                    ((NFilterButton) this.keyButtons[position]).setIsSerialBlankButton(true);
                }

                this.keyButtons[position].setContentDescription("");
                Logger2.log(p_2.f(""), p_2.f(""));
            }
            else {
                // Enabled positions are packed from the front of positionIndexes in grid order.
                this.positionIndexes[enabledCount] = position;
                int buttonId = this.resources.getIdentifier(new StringBuilder().insert(0, p_2.f("")).append(position + 1).toString(), p_2.f(""), this.packageName);
                if (!this.state.flagged) {
                    this.keyButtons[position] = (ImageButton) this.rootLayout.findViewById(buttonId);
                }
                else {
                    this.keyButtons[position] = (ImageButton) this.activity.findViewById(buttonId);
                }

                this.keyButtons[position].setVisibility(0);
                this.keyButtons[position].setEnabled(true);
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(buttonId).toString());
                // getPosition reads this tag back, so its leading number must stay the grid
                // position.
                this.keyButtons[position].setTag(position + p_2.f("") + layout[position]);
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(position).toString());
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(position).toString());
                this.keyButtons[position].setBackground(this.resources.getDrawable(resolveId(p_2.f(""), io.b)));
                if (this.keyButtons[position].getClass() == NFilterButton.class) {
                    ((NFilterButton) this.keyButtons[position]).setUseTalkbackViaSpeaker(this.talkbackSpeaker);
                    ((NFilterButton) this.keyButtons[position]).setIsSerialBlankButton(false);
                }

                ++enabledCount;
                if (this.keyButtons[position] == null) {
                    Logger2.log(p_2.f(""), p_2.f(""));
                }

                // The highlight mode takes input through a touch listener instead of a click
                // listener; both receive this layout and order.
                if (this.state.highlight) {
                    this.keyButtons[position].setOnTouchListener(new ShuffledTouchListener(this, layout, order));
                }
                else {
                    this.keyButtons[position].setOnClickListener(new ArrayClickListener(this, layout, order));
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.keyButtons[position].getLayoutParams();
            // Digit keys subtract margins on both axes, unlike setSize, and require LinearLayout
            // params.
            layoutParams.height = this.buttonHeight - (layoutParams.topMargin + layoutParams.bottomMargin);
            layoutParams.width = this.buttonWidth - (layoutParams.leftMargin + layoutParams.rightMargin);
            this.keyButtons[position].setSoundEffectsEnabled(!this.state.reversed);
            this.keyButtons[position].setLayoutParams(layoutParams);
            // A drawable failure is logged for that position and the loop goes on with the rest.
            try {
                if (imageId > 0) {
                    this.keyButtons[position].setImageDrawable(this.resources.getDrawable(imageId));
                }

                if (this.backgroundResId > 0) {
                    this.keyButtons[position].setBackgroundResource(this.backgroundResId);
                }
            }
            catch (Exception e) {
                Log.i(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(e).toString());
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(position).toString());
            }
        }

        // A new arrangement discards any digits typed against the old one, and listeners then get
        // an empty result.
        for (int index = 0; index < this.digitCount; ++index) {
            this.encodedDigits[index] = null;
            this.digitBytes[index] = -1;
        }

        this.digitCount = 0;
        this.notifyListeners(0L);
    }

    /**
     * Builds the twelve-position arrangement: value 10 marks a blank key, and the others hold 1 to
     * 9 then 0 in grid order. It only works when the provider returns exactly two distinct
     * positions in 0..11. Fewer blanks or a duplicate leave more than ten digit slots, and the
     * digits array overflows.
     */
    public final int[] createKeyLayout() {
        int[] layout = new int[12];
        byte[] bytes = this.keyProvider.q(1, 11);
        int length = bytes.length;
        int[] blankPositions = new int[length];
        for (int index = 0; index < bytes.length; ++index) {
            blankPositions[index] = bytes[index] & 0xFF;
        }

        // Sorting lets one forward scan meet the blanks in order. Bytes {9, 4} become {4, 9} and
        // give 1,2,3,4,10,5,6,7,8,10,9,0.
        Arrays.sort(blankPositions);
        int[] digits = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int blankIndex = 0;
        int digitIndex = 0;
        // the drawn positions become blank keys (10), the rest take the digits in order
        for (int position = 0; position < 12; ++position) {
            if (position == blankPositions[blankIndex]) {
                ++blankIndex;
                layout[position] = 10;
                if (blankIndex == length) {
                    // After the last blank the index returns to 0, whose position is already
                    // behind the scan, so it never matches again.
                    blankIndex = 0;
                }
            }
            else {
                layout[position] = digits[digitIndex];
                ++digitIndex;
            }
        }

        return layout;
    }

    /**
     * Builds a separate NFilterResult for each listener, so all the crypto work below repeats per
     * listener. Digits are encrypted only for event code 0; any other code leaves just fieldName
     * and eventCode set.
     */
    public final void notifyListeners(long code) {
        int size = this.listeners.size();
        for (int index = 0; index < size; ++index) {
            NFilterOnClickListener listener = (NFilterOnClickListener) this.listeners.elementAt(index);
            NFilterResult result = new NFilterResult();
            result.fieldName = this.state.buffer;
            result.eventCode = code;
            String encrypted = "";
            if (this.digitCount > 0) {
                if (code == 0L) {
                    // Only the filled prefix of digitBytes is used, one byte per digit.
                    byte[] input = new byte[this.digitCount];
                    for (int digit = 0; digit < this.digitCount; ++digit) {
                        input[digit] = this.digitBytes[digit];
                    }

                    CryptoHelper outerCrypto = CryptoHelper.getInstance();
                    String outerKey = p_2.f("");
                    CryptoHelper innerCrypto = CryptoHelper.getInstance();
                    String innerKey = p_2.f("");
                    // The bytes are encrypted with the inner key, encoded with the outer key, and
                    // decoded again. That buffer is then decrypted with a key derived from the
                    // provider's key data through the native Base64 encoder and fromBase64.
                    byte[] inner = innerCrypto.encrypt(innerKey, input);
                    String encoded = outerCrypto.encode(outerKey, inner);
                    try {
                        byte[] decoded = CryptoHelper.getInstance().decode(encoded);
                        CryptoHelper crypto = CryptoHelper.getInstance();
                        com.google.firebase.messaging.p_2 manager = this.keyProvider;
                        InputNumBinding saferContext = (InputNumBinding) manager.b_3;
                        byte[] keyData = (byte[]) manager.c;
                        byte[] key = KeypadBase.fromBase64(((NSaferJNI) saferContext.jni).N_Base64Encode(keyData));
                        encrypted = crypto.decrypt(key, decoded);
                        // The decoded buffer is zeroed after use. If anything in the block throws,
                        // the trace is printed and encrypted stays empty.
                        for (int position = 0; position < decoded.length; ++position) {
                            decoded[position] = 0;
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (this.encryptOutput) {
                        result.cipherData = CryptoHelper.encode(input);
                    }

                    result.length = this.digitCount;
                    // The cipher part is the provider's transform of state.encoded, as last set by
                    // onKeyPressed or deleteLast.
                    String cipherPart = this.keyProvider.c(this.state.encoded);
                    if (this.state.active) {
                        result.encData = new StringBuilder().insert(0, this.keyProvider.a()).append(cipherPart).toString();
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.keyProvider.a()).toString());
                    }
                    else {
                        // In the inactive mode the prefix builder, secretKey and cipher part are
                        // passed together to build encData.
                        result.encData = androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder().insert(0, this.keyProvider.a()), this.secretKey, cipherPart);
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(this.keyProvider.a()).toString());
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(cipherPart).toString());
                    }

                    String normalized = CryptoHelper.getInstance().reverse(encrypted);
                    int count = this.digitCount;
                    char[] chars = new char[count];
                    CryptoHelper permutationCrypto = CryptoHelper.getInstance();
                    // displayData takes, for each of the digitCount positions, the reversed
                    // plaintext character at the permuted index. With permutation {2, 0, 1} and
                    // "abc", the result is "cab".
                    int[] permutation = permutationCrypto.permutation(this.seed);
                    for (int position = 0; position < count; ++position) {
                        chars[position] = normalized.charAt(permutation[position]);
                    }

                    result.displayData = new String(chars);
                }
            }
            else {
                // An empty input sends blank results, so listeners can clear their display.
                result.cipherData = null;
                result.encData = "";
                result.displayData = "";
                result.length = 0;
            }

            listener.onNFilterClick(result);
        }
    }

    /**
     * All setup is left to the base class; initialize must run before the keypad takes input.
     */
    public KeypadView(Context context, KeypadState config) {
        super(context, config);
    }
}
