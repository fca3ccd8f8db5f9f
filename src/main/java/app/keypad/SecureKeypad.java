/*
 * Wraps an on-screen keypad view for an Android screen. The constructor fixes display defaults.
 * show() copies those defaults into a fresh KeypadState and finds or inflates the view. It then
 * sizes a ScreenLayoutHelper and builds one keypad implementation chosen by a type id, initializes
 * it, attaches a click listener, makes the view visible and keeps the resulting p_2 as the
 * session. hide() stops and releases that implementation and drops the session, and
 * getInputLength() reads through it, returning 0 whenever no session exists. setKey() checks and
 * stores key bytes that the next show() hands to the keypad.
 */
package app.keypad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.firebase.messaging.p_2;
import com.nshc.nfilter.command.view.NFilterOnClickListener;


/**
 * One instance owns at most one live session at a time; show() replaces the session field only at
 * its very end, and hide() clears it.
 */
public final class SecureKeypad {

    /**
     * Set once in the static initializer and later appended to a constructor log line alongside
     * the native heap figures.
     */
    public static final String heapLabel;

    public Context context;
    /**
     * Copied into KeypadState.buffer on each show(); it stays null unless assigned from outside.
     */
    public byte[] extraBytes;
    /**
     * Filled only by setKey(); show() copies it into KeypadState.key, so a key set after show()
     * reaches the keypad only on the next show().
     */
    public byte[] keyBytes;
    /**
     * Becomes KeypadState.shown, which each keypad branch copies into its own encryption or
     * encoding flag.
     */
    public boolean secureInput;
    /**
     * Null until the first show(); getVisibility() and hide() treat null as no keypad.
     */
    public View keypadView;
    /**
     * Holds the built keypad implementation, state, context and layout helper; getInputLength()
     * and hide() both go through it.
     */
    public p_2 session;
    /**
     * Passed as KeypadState.height, which each keypad branch uses as the size of its entry
     * buffers, so the default of 64 caps input at 64 slots.
     */
    public int length;
    public boolean initialized;
    public final int maxAttempts;
    public boolean showHints;
    public final boolean autoHide;
    public boolean enabled;
    public final boolean allowCopy;
    public final boolean allowPaste;
    public final String caption;
    public final boolean showCancel;
    public final boolean hasBorder;
    /**
     * Fraction of screen height used when no percentage width is set; with the default 0.4 show()
     * takes the ratio branch.
     */
    public final float heightRatio;
    public final int keyColor;
    public final int textColor;
    public String label;
    public final String[] fallbackLabels;
    public final String[] extraLabels;
    public final boolean fullscreen;
    /**
     * Chooses between finding the keypad view in the Activity layout and inflating a new one; it
     * is final and set to true in the constructor.
     */
    public final boolean useExistingView;
    public NFilterOnClickListener clickListener;

    static {
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        p_2.f("");
        // Only the last result is kept, as heapLabel; the earlier calls discard their results.
        heapLabel = p_2.f("");
    }

    /**
     * Assigns every field a default, then stores ctx; show() later casts this context to Activity,
     * so it must be one.
     */
    public SecureKeypad(Context ctx) {
        new Handler();
        this.context = null;
        extraBytes = null;
        keyBytes = null;
        secureInput = false;
        keypadView = null;
        session = null;
        // Default entry capacity, later copied to KeypadState.height.
        length = 64;
        p_2.f("");
        initialized = false;
        maxAttempts = 10;
        showHints = false;
        autoHide = true;
        enabled = true;
        allowCopy = true;
        allowPaste = true;
        caption = "";
        showCancel = true;
        hasBorder = true;
        heightRatio = 0.4f;
        // Both colours are parsed with Color.parseColor, which throws IllegalArgumentException on
        // an unparseable string, so construction fails rather than continuing with bad colours.
        keyColor = Color.parseColor(p_2.f(""));
        textColor = Color.parseColor(p_2.f(""));
        label = null;
        fallbackLabels = new String[2];
        extraLabels = new String[2];
        fullscreen = true;
        useExistingView = true;
        p_2.f("");
        clickListener = null;
        this.context = ctx;

        log.Logger2.print(
                p_2.f(""),
                p_2.f(""));
        log.Logger2.print(p_2.f(""), p_2.f("") + heapLabel);
        // Logs native heap size, free size and allocated size in bytes, read from android.os.Debug
        // at construction time.
        log.Logger2.print(p_2.f(""), p_2.f("") + Debug.getNativeHeapSize());
        log.Logger2.print(p_2.f(""), p_2.f("") + Debug.getNativeHeapFreeSize());
        log.Logger2.print(p_2.f(""), p_2.f("") + Debug.getNativeHeapAllocatedSize());

        ctx.getResources().getConfiguration().locale.getDisplayLanguage();
    }

    /**
     * Reports GONE when no view has been set up yet, so callers need no null check.
     */
    public final int getVisibility() {
        if (keypadView == null) return View.GONE;
        return keypadView.getVisibility();
    }

    /**
     * Acts only when the view is currently VISIBLE; a second call, or a call before show(), does
     * nothing.
     */
    public final void hide() {
        if (keypadView != null && keypadView.getVisibility() == View.VISIBLE) {
            keypadView.setVisibility(View.GONE);

            // stop() runs before release(), and the implementation slot is read again between
            // them; afterwards every session slot is nulled and the session dropped, so
            // getInputLength() returns 0.
            if (session != null) {
                KeypadBase impl = (KeypadBase) session.b_3;
                if (impl != null) impl.stop();
                impl = (KeypadBase) session.b_3;
                if (impl != null) impl.release();

                session.b_3 = null;
                session.c = null;
                session.n = null;
                session.d = null;
                session = null;
            }
        }
    }

    /**
     * Order matters: the state is filled first, the view resolved, the layout helper sized, then
     * the implementation is built, initialized with that helper and wired to a listener before the
     * view is shown and the session stored.
     */
    public final void show() {
        // A fresh state per call, first given defaults and then overwritten from this object's
        // fields, so later changes to the fields affect only later show() calls.
        KeypadState st = new KeypadState();
        st.key = "".getBytes();
        st.tag = "";
        st.nonce = "".getBytes();
        st.height = 64;
        st.cols = 1;
        st.count = 1;
        st.scale = 0;
        st.rows = 0;
        st.done = false;
        st.secure = true;
        st.closed = false;
        st.version = 0;
        st.timeout = 2986451623921606016L;
        st.value = "";
        st.focused = true;
        st.locked = true;
        st.dirty = true;
        st.busy = true;
        st.drawn = true;
        st.enabled = false;
        st.caption = "";
        st.matched = false;
        st.template = null;
        st.padding = 0;
        st.label = null;
        st.active = false;
        st.ok = false;
        st.muted = false;
        st.width = 0;
        st.salt = null;
        st.hint = null;
        st.hash = null;
        st.offset = 0;
        st.hidden = true;
        st.opaque = true;
        st.quiet = false;
        st.step = 0;
        st.mask = 0;
        st.position = 0;
        st.limit = 0;
        st.order = null;
        st.message = null;
        st.highlight = false;
        st.ratio = 0f;
        st.attempts = 0;
        st.level = 0;
        st.maxLength = 0;
        st.source = null;
        st.cache = null;
        st.title = null;
        st.labels = new String[2];
        st.names = new String[2];
        st.reversed = false;
        st.paused = false;
        st.flagged = true;
        st.pending = false;
        st.prefix = p_2.f("");

        // Throws ClassCastException if the context is not an Activity, before any state is kept.
        Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(p_2.f(""));

        // Copies per-instance configuration into the state; keyColor and textColor land in level
        // and maxLength, and label in source.
        st.buffer = extraBytes;
        st.key = keyBytes;
        st.height = length;
        st.checked = false;
        st.shown = secureInput;
        st.paused = false;
        st.template = null;
        st.padding = 0;
        st.label = null;
        st.ratio = heightRatio;
        st.attempts = 0;
        st.level = keyColor;
        st.maxLength = textColor;
        st.source = label;

        // inflate / lookup keypad view
        if (!useExistingView) {
            // Inflates the keypad layout without a parent and gives it an id looked up by name in
            // the app package.
            keypadView = inflater.inflate(context.getResources().getIdentifier(
                            p_2.f(""),
                            p_2.f(""), context.getPackageName()), null);
            keypadView.setId(context.getResources().getIdentifier(
                    p_2.f(""),
                    p_2.f(""), context.getPackageName()));
        } else {
            // Looks the keypad view up by a resource id resolved by name; if no such view exists
            // the result is null and later uses of anchorView fail.
            keypadView = activity.findViewById(context.getResources().getIdentifier(
                    p_2.f(""),
                    p_2.f(""), context.getPackageName()));
        }

        // Second pass of copying, now that keypadView is known and can be stored as anchorView.
        st.active = initialized;
        st.focused = showHints;
        st.locked = autoHide;
        st.dirty = enabled;
        st.drawn = allowPaste;
        st.busy = allowCopy;
        st.enabled = false;
        // This value becomes the type id read below; it equals the third constant tested, so as
        // written show() builds a KeypadView.
        st.startTime = -2515736638855147762L;
        st.caption = caption;
        st.matched = false;
        st.flagged = useExistingView;
        st.pending = false;
        st.muted = false;
        st.hash = null;
        st.salt = null;
        st.hint = null;
        st.width = 0;
        st.hidden = showCancel;
        st.opaque = hasBorder;
        st.step = 0;
        st.mask = 0;
        st.position = 0;
        st.limit = 0;
        st.order = null;
        st.ok = false;
        st.message = null;
        st.highlight = false;
        st.anchorView = keypadView;
        st.clickListener = clickListener;
        st.cache = null;
        st.title = null;
        st.labels = fallbackLabels;
        st.names = extraLabels;
        st.reversed = false;
        // fullscreen lands in KeypadState.secure; the grid branch may later reset it to false on
        // the same object.
        st.secure = fullscreen;

        // The session object: its slots take the implementation (b_3), the state (n), the context
        // (c) and the layout helper (d), which every later step reads back by cast.
        p_2 hk = new p_2(18, false);
        hk.b_3 = null;
        hk.d = null;
        // st and hk.n are the same object, so later writes to st are seen through hk.n and by the
        // keypad built from it.
        hk.n = st;
        hk.c = context;

        // step, mask, position, limit and order were all reset to zero or null above, so the
        // percentage-width branch is not taken and the 0.4 ratio branch is.
        int fixedWidth = st.step;
        int leftMargin = st.mask;
        int rightMargin = st.position;
        int bottomMargin = st.limit;
        int[] rules = st.order;

        if (fixedWidth != 0) {
            // width given as a percentage of the screen width
            int halfWidth = (int) ((float) crypto.CryptoHelper.screenSize(context)[0] * fixedWidth / 100.0F);

            // Percentage width: with a screen 1080 wide and a value of 50, the computed width is
            // (int)(1080 * 50 / 100) = 540 pixels, passed to the helper as customWidth.
            ScreenLayoutHelper lh = new ScreenLayoutHelper();
            lh.activity = null;
            lh.screenWidth = 0;
            lh.screenHeight = 0;
            lh.density = 1.0f;
            lh.densityDpi = 0;
            lh.gap = 0;
            lh.itemWidth = 0;
            lh.spacing = 0;
            lh.sizeLocked = false;
            lh.layoutName = "";
            lh.customWidth = 0;
            p_2.f("");
            lh.columnCount = 0;
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            lh.activity = (Activity) hk.c;
            lh.customWidth = halfWidth;
            lh.refreshScreenInfo();
            hk.d = lh;

            // Assumes the view sits in a RelativeLayout; other parent layouts make this cast
            // throw.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((KeypadState) hk.n).anchorView.getLayoutParams();
            lp.width = halfWidth;
            if (leftMargin != 0) lp.leftMargin = leftMargin;
            if (rightMargin != 0) lp.rightMargin = rightMargin;
            if (bottomMargin != 0) lp.bottomMargin = bottomMargin;
            // Each rule is added with anchor -1, which is RelativeLayout.TRUE, so rules act as
            // alignment flags rather than pointing at sibling views.
            if (rules != null) {
                for (int i = 0; i < rules.length; i++) {
                    lp.addRule(rules[i], -1);
                }
            }
            ((KeypadState) hk.n).anchorView.setLayoutParams(lp);

        } else if (st.ratio > 0.0F) {
            ScreenLayoutHelper lh = new ScreenLayoutHelper();
            lh.activity = null;
            lh.screenWidth = 0;
            lh.screenHeight = 0;
            lh.density = 1.0f;
            lh.densityDpi = 0;
            lh.gap = 0;
            lh.itemWidth = 0;
            lh.spacing = 0;
            lh.sizeLocked = false;
            lh.layoutName = "";
            lh.customWidth = 0;
            p_2.f("");
            lh.columnCount = 0;
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            lh.activity = activity;
            // Marks the size as locked so the helper keeps the height given here.
            lh.sizeLocked = true;
            int[] s = crypto.CryptoHelper.screenSize(activity);
            // Height is the ratio share of the screen, doubled after truncation: a screen 2000
            // high with ratio 0.4 gives (int)(800.0) * 2 = 1600.
            lh.screenHeight = (int) (s[1] * st.ratio) * 2;
            lh.screenWidth = s[0];
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f("") + lh.screenHeight + p_2.f("") + lh.screenWidth);

            lh.refreshScreenInfo();
            hk.d = lh;

        } else {
            // Neither percentage width nor positive ratio: the helper measures the screen itself.
            ScreenLayoutHelper lh = new ScreenLayoutHelper();
            lh.activity = null;
            lh.screenWidth = 0;
            lh.screenHeight = 0;
            lh.density = 1.0f;
            lh.densityDpi = 0;
            lh.gap = 0;
            lh.itemWidth = 0;
            lh.spacing = 0;
            lh.sizeLocked = false;
            lh.layoutName = "";
            lh.customWidth = 0;
            p_2.f("");
            lh.columnCount = 0;
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            lh.activity = (Activity) context;
            lh.refreshScreenInfo();
            hk.d = lh;
        }

        // Whichever branch ran, the helper is now in hk.d; its label and summed dimensions drive
        // the grid choices below.
        ScreenLayoutHelper layout = (ScreenLayoutHelper) hk.d;
        String densityLabel = layout.layoutName;
        // For the ratio example, 1080 wide and 1600 high gives 2680, which is above the 2080
        // threshold tested in the branches.
        int widthPlusHeight = layout.screenWidth + layout.screenHeight;
        log.Logger2.print(
                p_2.f(""),
                p_2.f("") + widthPlusHeight);

        ((KeypadState) hk.n).value = p_2.f("");

        // pick the keypad implementation by its type id
        long t = ((KeypadState) hk.n).startTime;
        // Each branch constructs one implementation from the context and state, stores it in
        // hk.b_3, then calls configure on the layout helper; if no constant matches, hk.b_3 stays
        // null and the initialize call below fails.
        if (t == 6868156910171058480L) {

            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            hk.b_3 = new GridKeypad((Context) hk.c, (KeypadState) hk.n);

            // One label match configures 11 by 4 and skips the API grouping entirely.
            if (densityLabel.equals(p_2.f(""))) {
                layout.configure(11, 4);
            } else {
                // The SDK level is reduced to a group number; only groups 3, 4 and 5 together with
                // a matching label take the larger layouts.
                int osGroup = crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT);
                log.Logger2.print(p_2.f(""), p_2.f("") + osGroup);
                if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                    if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                        log.Logger2.print(p_2.f(""), p_2.f(""));
                        layout.configure(11, 5);
                    } else {
                        log.Logger2.print(p_2.f(""), p_2.f(""));
                        layout.configure(11, 6);
                        // Writes through st into the state the keypad already holds.
                        st.secure = false;
                    }
                } else {
                    log.Logger2.print(p_2.f(""), p_2.f(""));
                    layout.configure(11, 6);
                    // The doubled layout applies only when showCancel is false and width plus
                    // height exceeds 2080, as in the 2680 example.
                    if (!((KeypadState) hk.n).hidden && widthPlusHeight > 2080) {
                        layout.configure(22, 12);
                    }
                    st.secure = false;
                }
            }

        } else if (t == -2516352365369848050L) {

            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            // The entry buffers are sized from state.height, which is this object's length field.
            KeypadState state = (KeypadState) hk.n;
            KeypadLayout keypad = new KeypadLayout((Context) hk.c, state);
            keypad.entryChars = null;
            keypad.entered = null;
            keypad.entryBytes = null;
            keypad.inputLength = 0;
            keypad.keyIndex = 64;
            keypad.buttonHeight = 50;
            p_2.f("");
            KeypadState.xorChars("");
            p_2.f("");
            KeypadState.xorChars("");
            p_2.f("");
            KeypadState.xorChars("");
            p_2.f("");
            KeypadState.xorChars("");
            p_2.f("");
            KeypadState.xorChars("");
            keypad.shuffled = false;
            keypad.secretKey = new String(crypto.CryptoHelper.encode(p_2.f("").getBytes()));
            keypad.useEncryption = false;
            keypad.useTalkbackViaSpeaker = false;
            keypad.keyMap = null;
            keypad.keyboardType = -1;
            int maxLength = state.height;
            keypad.keyIndex = maxLength;
            keypad.keyButtons = new ImageButton[10];
            keypad.entered = new String[maxLength];
            keypad.entryBytes = new byte[maxLength];
            keypad.entryChars = new char[maxLength];
            // shown, matched and paused come from secureInput, a false default and a false default
            // respectively.
            keypad.useEncryption = state.shown;
            keypad.shuffled = state.matched;
            keypad.useTalkbackViaSpeaker = state.paused;
            hk.b_3 = keypad;

            int osGroup = crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT);
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f("") + osGroup);

            // Default 3 by 4; a matching group and label gives 3 by 5, and a large screen without
            // cancel doubles it to 6 by 10.
            if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                    layout.configure(3, 4);
                } else {
                    layout.configure(3, 5);
                }
            } else {
                layout.configure(3, 5);
                if (!((KeypadState) hk.n).hidden && widthPlusHeight > 2080) {
                    layout.configure(6, 10);
                }
            }

        } else if (t == -2515736638855147762L) {

            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            KeypadState state = (KeypadState) hk.n;
            // Built because startTime was set to this branch's constant; it gets 12 key buttons
            // where the other branches get 10.
            KeypadView keypad = new KeypadView((Context) hk.c, state);
            keypad.maskChars = null;
            keypad.encodedDigits = null;
            keypad.digitBytes = null;
            keypad.digitCount = 0;
            keypad.seed = 64;
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            keypad.secretKey = new String(crypto.CryptoHelper.encode(p_2.f("").getBytes()));
            keypad.encryptOutput = false;
            keypad.talkbackSpeaker = false;
            keypad.keyMap = null;
            keypad.displayMode = -1;
            keypad.inputOffset = 0;
            keypad.positionIndexes = new int[10];
            // Entry buffers get one slot per allowed character, so length 64 gives 64-element
            // arrays.
            int maxLength = state.height;
            keypad.seed = maxLength;
            keypad.keyButtons = new ImageButton[12];
            keypad.encodedDigits = new String[maxLength];
            keypad.digitBytes = new byte[maxLength];
            keypad.maskChars = new char[maxLength];
            keypad.encryptOutput = state.shown;
            keypad.talkbackSpeaker = state.paused;
            hk.b_3 = keypad;

            int osGroup = crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT);
            // Same selection rule as the branch above, with 4 by 4, 4 by 5 and 8 by 10.
            if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                    layout.configure(4, 4);
                } else {
                    layout.configure(4, 5);
                }
            } else {
                layout.configure(4, 5);
                if (!((KeypadState) hk.n).hidden && widthPlusHeight > 2080) {
                    layout.configure(8, 10);
                }
            }

        } else if (t == -5966904678378991858L) {

            log.Logger2.print(
                    p_2.f(""),
                    p_2.f(""));

            KeypadState state = (KeypadState) hk.n;
            // Unlike the other branches it also derives a seed from the anchor view through
            // CryptoHelper.measure.
            SecureKeypad2 keypad = new SecureKeypad2((Context) hk.c, state);
            keypad.entryChars = null;
            keypad.enteredValues = null;
            keypad.positions = null;
            keypad.entryCount = 0;
            keypad.expectedLength = 18;
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            p_2.f("");
            keypad.keyMap = null;
            keypad.secretKey = new String(crypto.CryptoHelper.encode(p_2.f("").getBytes()));
            keypad.useEncoding = false;
            keypad.retryCount = 0;
            keypad.seed = 0;
            keypad.mode = -1;
            int maxLength = state.height;
            keypad.expectedLength = maxLength;
            keypad.keyButtons = new ImageButton[10];
            keypad.enteredValues = new String[maxLength];
            keypad.positions = new byte[maxLength];
            keypad.entryChars = new char[maxLength];
            keypad.useEncoding = state.shown;
            keypad.seed = crypto.CryptoHelper.measure(state.anchorView);
            hk.b_3 = keypad;

            int osGroup = crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT);
            log.Logger2.print(
                    p_2.f(""),
                    p_2.f("") + osGroup);

            // Same grid choice as the layout branch: 3 by 4, 3 by 5, or 6 by 10 on a large screen
            // without cancel.
            if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                if (osGroup != 3 && osGroup != 4 && osGroup != 5 || !densityLabel.equals(p_2.f(""))) {
                    layout.configure(3, 4);
                } else {
                    layout.configure(3, 5);
                }
            } else {
                layout.configure(3, 5);
                if (!((KeypadState) hk.n).hidden && widthPlusHeight > 2080) {
                    layout.configure(6, 10);
                }
            }
        }

        ((KeypadBase) hk.b_3).initialize((ScreenLayoutHelper) hk.d);
        // The state's clickListener comes from this object's clickListener field, which starts
        // null.
        KeypadBase impl = (KeypadBase) hk.b_3;
        try {
            // fall back to the owner as click listener when none was set
            NFilterOnClickListener listener = impl.state.clickListener;
            // With no listener set, the owner is cast to the listener type; if it is not one,
            // ClassCastException skips both the assignment and the addElement, so nothing is
            // registered.
            if (listener == null) {
                impl.listener = (NFilterOnClickListener) impl.owner;
            } else {
                impl.listener = listener;
            }
            impl.listeners.addElement(impl.listener);
        } catch (ClassCastException e) {
            // The failure is only logged; the keypad is still shown and the session stored.
            log.Logger2.print(p_2.f(""), p_2.f(""));
        }
        ((KeypadState) hk.n).anchorView.setVisibility(View.VISIBLE);

        // Stored last, so an exception earlier in show() leaves the previous session in place.
        session = hk;
    }

    /**
     * Delegates to the live implementation; 0 when none is shown or after hide().
     */
    public final int getInputLength() {
        if (session == null || session.b_3 == null) {
            return 0;
        }
        return ((KeypadBase) session.b_3).getInputLength();
    }

    /**
     * Checks run in order null, empty, then exact length, so an empty key raises
     * IllegalArgumentException rather than the length error.
     */
    public final void setKey(String key) {
        if (key == null) {
            throw new NullPointerException(p_2.f(""));
        }
        if (key.equals("")) {
            throw new IllegalArgumentException(p_2.f(""));
        }
        // Only a 72-character key is accepted; 71 or 73 characters throw
        // StringIndexOutOfBoundsException.
        if (key.length() != 72) {
            throw new StringIndexOutOfBoundsException(p_2.f(""));
        }
        // Encoded with the platform default charset, so non-ASCII characters may give more than 72
        // bytes.
        this.keyBytes = key.getBytes();
    }

}
