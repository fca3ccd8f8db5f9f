/*
 * A ten-key number pad built inside a layout. initialize finds the container, either
 * state.anchorView or a view looked up in the activity depending on state.flagged. It sizes and
 * wires the button bar and the delete, extra and enter buttons, then passes an order from
 * createShuffledOrder to setupButtons, which dresses the ten keys. Each key press runs
 * onKeyPressed, which fills slot inputLength of entered and entryBytes and then advances
 * inputLength. deleteLast empties the last slot. Both of these, and setupButtons, finish with
 * notifyListeners, which builds one NFilterResult per registered listener from those shared
 * arrays.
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

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.binding.InputNumBinding;

import com.google.firebase.messaging.p_2;

import com.nshc.NSaferJNI;
import com.nshc.nfilter.NFilterButton;
import com.nshc.nfilter.command.view.NFilterOnClickListener;
import com.nshc.nfilter.io;

import crypto.CryptoHelper;

import log.Logger2;

import app.event.viewholder.PromotionClickListener;

import text.NFilterResult;

public final class KeypadLayout extends KeypadBase {
	public int keyboardType;
	/**
	 * inputLength is both the number of entries and the next free slot in entered, entryChars and
	 * entryBytes. onKeyPressed stops accepting keys once it equals keyIndex, and notifyListeners
	 * also passes keyIndex to permutation.
	 */
	public int buttonHeight, inputLength = 0, keyIndex;
	/**
	 * One text per entry, each the digits of the provider's order array at the moment of that
	 * press; the pin text is these concatenated in entry order.
	 */
	public String[] entered;
	public char[] entryChars;
	/**
	 * One encrypted byte per entry. A slot is set to -1 when deleteLast or setupButtons empties
	 * it, and set to 0 by release.
	 */
	public byte[] entryBytes;
	public Button enterButton;
	public ImageButton extraButton, deleteButton;
	public LinearLayout keypadLayout;
	/**
	 * Used in encData only when state.active is false.
	 */
	public String secretKey;
	public int backgroundRes;
	/**
	 * shuffled selects both the tag scheme in setupButtons and how onKeyPressed turns a tag into a
	 * stored value; useEncryption adds cipherData to results.
	 */
	public boolean useTalkbackViaSpeaker, useEncryption, shuffled;

	public KeypadLayout(Context context, KeypadState keypadState) {
		super(context, keypadState);
	}

	// Handles a key press: stores the scrambled key order and the encrypted byte of the pressed key,
	// rebuilds the pin bytes from all entries and notifies the listeners.
	// Does nothing once keyIndex entries have been made.
	public static void onKeyPressed(KeypadLayout cardPendingArgs, View view, int[] keyOrder) {
		// Equality with keyIndex caps the input, so keyIndex is the maximum number of entries;
		// presses beyond it change nothing and notify no one.
		if (cardPendingArgs.keyIndex == cardPendingArgs.inputLength) {
			return;
		}
		// keyProvider.e() must yield at least two bytes. The first, made unsigned, selects the
		// array returned by r(); the second is the slot in that array to overwrite. For example,
		// byte -1 becomes 255 after & 0xFF.
		byte[] key = cardPendingArgs.keyProvider.e();
		int orderIndex = key[0] & 0xFF;
		int position = key[1] & 0xFF;
		int[] order = cardPendingArgs.keyProvider.r(orderIndex);
		String tag = KeypadState.xorChars("");
		StringBuilder builder = new StringBuilder().insert(0, p_2.f(""));
		boolean shuffled = cardPendingArgs.shuffled;
		Logger2.print(tag, builder.append(shuffled).toString());
		Logger2.print(KeypadState.xorChars(""),
				new StringBuilder().insert(0, p_2.f("")).append(Integer.valueOf(getTagValue(view))).toString());
		Logger2.print(KeypadState.xorChars(""),
				new StringBuilder().insert(0, p_2.f("")).append(getTagValue(view)).toString());

		// In shuffled mode the tag's value is the number shown, and indexOfValue maps it back to
		// its position in keyOrder. With keyOrder {7,3,…} and a tag value of 3, order[position]
		// becomes 1. Otherwise the tag value is the key's slot index and is stored unchanged.
		if (shuffled) {
			order[position] = indexOfValue(Integer.valueOf(getTagValue(view)), keyOrder);
		} else {
			order[position] = Integer.valueOf(getTagValue(view));
		}
		String pin = "";
		String orderText = "";
		// orderText receives the decimal text of every element of order, in order, with no
		// separator.
		for (int k = 0; k < order.length; k++) {
			orderText = a_2.r(0, orderText).append(order[k]).append("").toString();
		}
		String prefix = "";
		int length = cardPendingArgs.inputLength;
		for (int k = 0; k < (length % 16); k++) {
			prefix = a_2.r(0, prefix).append(KeypadState.xorChars("")).toString();
		}
		if (shuffled) {
			byte[] entryBytes = cardPendingArgs.entryBytes;
			CryptoHelper cryptoHelper = CryptoHelper.getInstance();
			byte[] bytes = a_2.r(0, prefix).append(getTagValue(view)).toString().getBytes();
			// length was read before the increment at 260, so it indexes the slot being filled;
			// entryBytes needs room for keyIndex entries.
			entryBytes[length] = cryptoHelper.encrypt(bytes)[(cardPendingArgs.inputLength % 16)];
		} else {
			byte[] entryBytes = cardPendingArgs.entryBytes;
			CryptoHelper cryptoHelper = CryptoHelper.getInstance();
			// In this mode the tag's value is the slot index, so keyOrder[index] gives the number
			// shown on the key. If keyOrder[4] is 8, pressing slot 4 stores 4 in order and
			// encrypts text ending in 8.
			byte[] bytes = a_2.r(0, prefix).append(keyOrder[Integer.valueOf(getTagValue(view)).intValue()])
					.toString().getBytes();
			entryBytes[length] = cryptoHelper.encrypt(bytes)[(cardPendingArgs.inputLength % 16)];
		}
		// The entry is stored before inputLength advances, so the rebuild loop below includes the
		// new entry.
		cardPendingArgs.entered[cardPendingArgs.inputLength] = orderText;
		cardPendingArgs.inputLength += 1;
		for (int k = 0; k < cardPendingArgs.inputLength; k++) {
			if (!cardPendingArgs.entered[k].equals(null)) {
				pin = a_2.r(0, pin).append(cardPendingArgs.entered[k]).toString();
			} else {
				Logger2.print(p_2.f(""), KeypadState.xorChars(""));
			}
		}
		// notifyListeners reads state.encoded through keyProvider.c, so it must be updated before
		// the call on the next line.
		cardPendingArgs.state.encoded = pin.getBytes();
		cardPendingArgs.notifyListeners(0L);
	}

	// The first part of a key's tag is the value it stands for.
	public static String getTagValue(View view) {
		// Requires a tag; setupButtons sets one on every key it wires. If the separator is absent,
		// the whole trimmed tag is returned.
		return view.getTag().toString().trim().split(KeypadState.xorChars(""))[0];
	}

	// Returns the position of the value in the array, or -1 if it is absent.
	public static int indexOfValue(Integer value, int[] values) {
		String tag = p_2.f("");
		StringBuilder builder = new StringBuilder("");
		builder.insert(0, KeypadState.xorChars(""));
		builder.append(value);
		Logger2.print(tag, builder.toString());
		int i = -1;
		// A linear search that returns the first matching position. The value is logged both
		// before and after the search.
		for (int j = 0; j < values.length; j++) {
			if (value.intValue() == values[j]) {
				i = j;
				break;
			}
		}
		tag = p_2.f("");
		builder = new StringBuilder("");
		builder.insert(0, KeypadState.xorChars(""));
		builder.append(i);
		Logger2.print(tag, builder.toString());
		return i;
	}

	@Override
	public final boolean initialize(ScreenLayoutHelper listener) {
		if (!isReady()) {
			return false;
		}
		// A key map, when present, must have exactly ten entries, one per digit. Otherwise code
		// 980 goes to the listeners and the keypad is not shown.
		if ((keyMap != null) && (keyMap.size() != 10)) {
			String tag = KeypadState.xorChars("");
			StringBuilder builder = new StringBuilder("");
			builder.insert(0, p_2.f(""));
			builder.append(keyMap.size());
			Log.e(tag, builder.toString());
			sendResult(980);
			return false;
		}
		int i = 0;
		// i becomes the container id, looked up by one of two names depending on state.value; a
		// lookup miss (0) is only logged.
		if (this.state.value.equals(KeypadState.xorChars(""))) {
			i = this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName);
			if (i == 0) {
				Logger2.print(p_2.f(""), KeypadState.xorChars(""));
			}
		} else {
			i = this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName);
			if (i == 0) {
				Logger2.print(p_2.f(""), KeypadState.xorChars(""));
			}
		}
		String layoutTag = p_2.f("");
		StringBuilder layoutBuilder = new StringBuilder("");
		layoutBuilder.insert(0, KeypadState.xorChars(""));
		layoutBuilder.append(i);
		Logger2.print(layoutTag, layoutBuilder.toString());
		// This split between anchorView and an activity lookup is repeated for every view found
		// below, and findButtonById keeps it too.
		if (!this.state.flagged) {
			this.keypadLayout = ((LinearLayout) this.state.anchorView);
		} else {
			this.keypadLayout = ((LinearLayout) this.activity.findViewById(i));
		}
		// A negative top margin equal to the window's decor height moves the keypad up by the
		// whole window height; for example, a 2000-pixel decor view gives -2000. The container's
		// layout params must be margin params.
		if ((!this.state.value.equals(p_2.f(""))) && (this.state.ok)) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.keypadLayout.getLayoutParams();
			marginLayoutParams.topMargin = (-this.activity.getWindow().getDecorView().getHeight());
			this.keypadLayout.setLayoutParams(marginLayoutParams);
		}
		String disabledTag = KeypadState.xorChars("");
		StringBuilder disabledBuilder = new StringBuilder("");
		disabledBuilder.insert(0, p_2.f(""));
		disabledBuilder.append(this.disabled);
		Logger2.print(disabledTag, disabledBuilder.toString());
		// A disabled keypad is made non-clickable and given colour 0, a fully transparent
		// background.
		if ((!this.state.value.equals(KeypadState.xorChars(""))) && (this.disabled)) {
			this.keypadLayout.setClickable(!this.disabled);
			this.keypadLayout.setBackgroundColor(0);
		} else if (!this.state.value.equals(p_2.f(""))) {
			if (!this.disabled) {
				this.keypadLayout.setClickable(!this.disabled);
			}
		}
		// The container itself takes clicks only when enabled and enableClicks is set.
		if ((!this.disabled) && (this.enableClicks)) {
			this.keypadLayout.setOnClickListener(new KeypadClickListener(this, 6));
		}
		// The key height is state.padding, or the helper's itemWidth when padding is 0; bar
		// buttons are 10 pixels shorter. With padding 0, itemWidth 120 and screenWidth 1080, this
		// gives buttonHeight 120, innerHeight 110 and halfWidth 540.
		int statePadding = this.state.padding;
		this.buttonHeight = statePadding == 0 ? listener.itemWidth : statePadding;
		int halfWidth = listener.screenWidth / 2;
		int innerHeight = (statePadding == 0 ? listener.itemWidth : statePadding) - 10;
		RelativeLayout buttonBar;
		if (!this.state.flagged) {
			buttonBar = (RelativeLayout) this.keypadLayout.findViewById(this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName));
		} else {
			i = this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName);
			buttonBar = (RelativeLayout) this.activity.findViewById(i);
		}
		// showButtons comes from state.hidden in the base constructor; 8 is View.GONE. The bar
		// view is dereferenced without a null check.
		if (!showButtons) {
			buttonBar.setVisibility(8);
		} else {
			if (!this.state.muted) {
				ViewGroup.LayoutParams layoutParams = buttonBar.getLayoutParams();
				// A state.width of 0 means twice CryptoHelper's unit height. The cast requires the
				// bar's parent to be a LinearLayout.
				int j = this.state.width != 0 ? this.state.width : CryptoHelper.getUnitHeight(this.activity) * 2;
				((LinearLayout.LayoutParams) layoutParams).height = j;
				buttonBar.setLayoutParams(layoutParams);
			}
			ImageButton button;
			if (!this.state.flagged) {
				button = (ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName));
			} else {
				i = this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName);
				button = (ImageButton) this.activity.findViewById(i);
			}
			if (button != null) {
				button.setOnClickListener(new KeypadClickListener(this, 2));
				// Size strings hold a width and a height separated by a marker, and parseInt
				// throws on non-numeric parts. Without a string, each bar button is halfWidth by
				// innerHeight.
				if (this.state.salt != null) {
					String[] size = this.state.salt.split(p_2.f(""));
					setButtonSize(button, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
				} else {
					setButtonSize(button, halfWidth, innerHeight);
				}
			}
			if (!this.state.flagged) {
				button = (ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName));
			} else {
				i = this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName);
				button = (ImageButton) this.activity.findViewById(i);
			}
			if (button != null) {
				// A NullPointerException while setting up this button is swallowed, so the rest of
				// initialization still runs.
				try {
					button.setOnClickListener(new KeypadClickListener(this, 5));
					if (this.state.hint != null) {
						String[] size = this.state.hint.split(KeypadState.xorChars(""));
						setButtonSize(button, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
					} else {
						setButtonSize(button, halfWidth, innerHeight);
					}
				} catch (NullPointerException e) {
				}
			}
			if (!this.state.flagged) {
				button = (ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName));
			} else {
				i = this.resources.getIdentifier(p_2.f(""), KeypadState.xorChars(""), this.packageName);
				button = (ImageButton) this.activity.findViewById(i);
			}
			if (button != null) {
				button.setOnClickListener(new KeypadClickListener(this, 3));
				if (this.state.hash != null) {
					String[] size = this.state.hash.split(p_2.f(""));
					// This button is one and a half times wider, truncated to int: a halfWidth of
					// 540 gives 810.
					setButtonSize(button, (int) (Integer.parseInt(size[0]) * 1.5D), Integer.parseInt(size[1]));
				} else {
					setButtonSize(button, (int) (halfWidth * 1.5D), innerHeight);
				}
			}
			if (!this.state.flagged) {
				button = (ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName));
			} else {
				i = this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName);
				button = (ImageButton) this.activity.findViewById(i);
			}
			if (button != null) {
				button.setOnClickListener(new KeypadClickListener(this, 0));
				// This button reuses the state.hash size but without the 1.5 factor.
				if (this.state.hash != null) {
					String[] size = this.state.hash.split(KeypadState.xorChars(""));
					setButtonSize(button, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
				} else {
					setButtonSize(button, halfWidth, innerHeight);
				}
			}
		}
		if (!this.state.flagged) {
			this.deleteButton = ((ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName)));
		} else {
			this.deleteButton = ((ImageButton) findButtonById(KeypadState.xorChars("")));
		}
		if (this.deleteButton != null) {
			this.deleteButton.setContentDescription(p_2.f(""));
			// state.reversed turns key click sounds off; the same rule applies to every key and
			// button below.
			this.deleteButton.setSoundEffectsEnabled(!this.state.reversed);
			// state.names holds the delete button's image and background drawable names. Each is
			// applied only when it resolves to a positive id.
			i = resolveId(this.state.names[0], io.b);
			if (i > 0) {
				this.deleteButton.setImageResource(i);
			}
			i = resolveId(this.state.names[1], io.b);
			if (i > 0) {
				this.deleteButton.setBackgroundResource(i);
			}
			ViewGroup.LayoutParams layoutParams = this.deleteButton.getLayoutParams();
			((LinearLayout.LayoutParams) layoutParams).height = this.buttonHeight;
			this.deleteButton.setLayoutParams(layoutParams);
			this.deleteButton.setOnClickListener(new KeypadClickListener(this, 7));
			this.deleteButton.setOnLongClickListener(new KeypadLongClickListener(this, 2));
			this.deleteButton.setOnTouchListener(new HoldTouchListener(this, 1));
		}
		if (!this.state.flagged) {
			this.extraButton = ((ImageButton) this.keypadLayout.findViewById(this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName)));
		} else {
			this.extraButton = ((ImageButton) findButtonById(KeypadState.xorChars("")));
		}
		if (this.extraButton != null) {
			this.extraButton.setContentDescription(p_2.f(""));
			this.extraButton.setSoundEffectsEnabled(!this.state.reversed);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.extraButton.getLayoutParams();
			layoutParams.height = this.buttonHeight;
			this.extraButton.setLayoutParams(layoutParams);
			// The extra button and the enter button both read state.labels: here [0] is an image
			// name, while below [0] is the enter text. In both, [1] is a background.
			i = resolveId(this.state.labels[0], io.b);
			if (i > 0) {
				this.extraButton.setImageResource(i);
			}
			i = resolveId(this.state.labels[1], io.b);
			if (i > 0) {
				this.extraButton.setBackgroundResource(i);
			}
			this.extraButton.setOnClickListener(new KeypadClickListener(this, 1));
		}
		if (!this.state.flagged) {
			this.enterButton = ((Button) this.keypadLayout.findViewById(this.resources.getIdentifier(KeypadState.xorChars(""), p_2.f(""), this.packageName)));
		} else {
			this.enterButton = (Button) findButtonById(KeypadState.xorChars(""));
		}
		if (this.enterButton != null) {
			this.enterButton.setContentDescription(p_2.f(""));
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.enterButton.getLayoutParams();
			layoutParams.height = this.buttonHeight;
			this.enterButton.setLayoutParams(layoutParams);
			this.enterButton.setSoundEffectsEnabled(!this.state.reversed);
			String label = this.state.labels[0];
			// The layout's own text stays unless the label is non-empty.
			if ((label != null) && (!label.equals(""))) {
				this.enterButton.setText(this.state.labels[0]);
			}
			i = resolveId(this.state.labels[1], io.b);
			if (i > 0) {
				this.enterButton.setBackgroundResource(i);
			}
			this.enterButton.setOnClickListener(new KeypadClickListener(this, 4));
		}
		// initialize returns true even if some optional buttons were missing; setupButtons also
		// resets any earlier input.
		setupButtons(createShuffledOrder());
		return true;
	}

	@Override
	public final void clearListeners() {
		// Unlike the base version, this loop dereferences keyButtons and each element without null
		// checks. It then detaches the click, touch and long-click listeners from the other
		// buttons.
		int i = 0;
		for (;;) {
			if (i >= this.keyButtons.length) {
				break;
			}
			this.keyButtons[i].setOnClickListener(null);
			this.keyButtons[i].setOnTouchListener(null);
			i++;
		}
		if (this.extraButton != null) {
			this.extraButton.setOnClickListener(null);
		}
		if (this.enterButton != null) {
			this.enterButton.setOnClickListener(null);
		}
		if (this.deleteButton != null) {
			this.deleteButton.setOnClickListener(null);
			this.deleteButton.setOnTouchListener(null);
			this.deleteButton.setOnLongClickListener(null);
		}
		if (this.extraButton != null) {
			this.extraButton.setOnClickListener(null);
		}
	}

	@Override
	public final void release() {
		int i;
		// Entry texts are nulled and entry bytes zeroed before the arrays are dropped.
		// super.release then clears the handler, listeners and key provider.
		if (this.entered != null)
		{
			i = this.entered.length;
			for (int j = 0; j < i; j++) {
				this.entered[j] = null;
			}
			this.entered = null;
		}
		if (this.entryBytes != null)
		{
			i = this.entryBytes.length;
			for (int j = 0; j < i; j++) {
				this.entryBytes[j] = 0;
			}
			this.entryBytes = null;
		}
		this.keyButtons = null;
		this.secretKey = null;
		super.release();
	}

	@Override
	public final void deleteLast() {
		// With no input, listeners just get the empty result. Otherwise the last slot is emptied;
		// for example, with inputLength 3, slot 2 is cleared and entries 0 and 1 rebuild the pin.
		int i = this.inputLength - 1;
		if (i == -1) {
			notifyListeners(0L);
			return;
		}
		this.entered[i] = null;
		this.entryChars[i] = '\000';
		this.entryBytes[i] = -1;
		if (this.inputLength > 0) {
			this.inputLength = i;
		}
		String pin = "";
		int expiry = this.state.cols;
		for (int k = 0; k < this.inputLength; k++) {
			if (!this.entered[k].equals(null))
			{
				pin = a_2.r(0, pin).append(this.entered[k]).toString();
			}
			else
			{
				Logger2.print(KeypadState.xorChars(""), p_2.f(""));
			}
		}
		// The provider is called before state.encoded is refreshed, so the notification below sees
		// both updates.
		this.keyProvider.p();
		this.state.encoded = pin.getBytes();
		notifyListeners(0L);
	}

	/**
	 * Returns null when no view has that id. When flagged, the name is resolved as an id through
	 * resolveId.
	 */
	public final View findButtonById(String name) {
		if (!this.state.flagged) {
			return this.keypadLayout.findViewById(this.resources.getIdentifier(name, p_2.f(""), this.packageName));
		}
		return this.activity.findViewById(resolveId(name, io.a));
	}

	// Assigns images, tags and listeners to the ten number keys in the given order, then clears the input.
	public final void setupButtons(int[] keyOrder) {
		Logger2.print(p_2.f(""), KeypadState.xorChars(""));
		String prefix = p_2.f("");
		Logger2.print(KeypadState.xorChars(""), new StringBuilder().insert(0, p_2.f("")).append(this.keyMap).toString());
		Logger2.print(KeypadState.xorChars(""), new StringBuilder().insert(0, p_2.f("")).append(this.skin).toString());

		// backgroundRes is 0 when skin is null or unresolved, and then keys keep their own
		// background.
		this.backgroundRes = resolveId(this.skin, io.b);

		for (int i = 0; i < 10; i++) {
			boolean shuffled = this.shuffled;
			int number;
			int imageId;
			if (shuffled)
			{
				// In shuffled mode, key slots show fixed numbers 1 to 9, with 0 in the last slot.
				// The random order lives only in the tags, so the face never reveals it.
				number = i == 9 ? 0 : i + 1;
				if (this.state.label != null) {
					imageId = this.resources.getIdentifier(new StringBuilder().insert(0, prefix).append(number).append(this.state.label)
							.toString(), KeypadState.xorChars(""), this.packageName);
				} else {
					imageId = this.resources.getIdentifier(new StringBuilder().insert(0, prefix).append(number).toString(),
							p_2.f(""), this.packageName);
				}
			}
			else
			{
				number = keyOrder[i];
				if (this.state.label != null) {
					imageId = this.resources.getIdentifier(new StringBuilder().insert(0, prefix).append(number).append(this.state.label)
							.toString(), KeypadState.xorChars(""), this.packageName);
				} else if ((this.keyMap != null) && (this.keyMap.size() == 10)) {
					// keyMap is looked up with the shown number as its key, and its value is a
					// drawable name.
					imageId = resolveId((String) this.keyMap.get(number), io.b);
				} else {
					imageId = this.resources.getIdentifier(new StringBuilder().insert(0, prefix).append(number).toString(),
							p_2.f(""), this.packageName);
				}
			}
			// A key whose image does not resolve gets no tag, listener or image, so it cannot take
			// input.
			if (imageId <= 0)
			{
				Logger2.print(KeypadState.xorChars(""),
						new StringBuilder().insert(0, p_2.f("")).append(prefix).append(number).toString());
			}
			else
			{
				if (this.keyButtons[i] == null)
				{
					// Key views are found by a name ending in 1 to 10 and cached in keyButtons, so
					// keyButtons must already have ten slots.
					int keyId = this.resources.getIdentifier(new StringBuilder()
							.insert(0, KeypadState.xorChars("")).append(i + 1).toString(),
							p_2.f(""), this.packageName);
					if (!this.state.flagged) {
						this.keyButtons[i] = ((ImageButton) this.keypadLayout.findViewById(keyId));
					} else {
						this.keyButtons[i] = ((ImageButton) this.activity.findViewById(keyId));
					}
				}
				if (this.keyButtons[i] == null) {
					Logger2.print(KeypadState.xorChars(""), p_2.f(""));
				}
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.keyButtons[i].getLayoutParams();
				layoutParams.height = this.buttonHeight;
				this.keyButtons[i].setLayoutParams(layoutParams);
				this.keyButtons[i].setSoundEffectsEnabled(!this.state.reversed);
				// Tags are "shown number, marker, keyOrder[i]" when shuffled, and "slot index,
				// marker, keyOrder[i]" otherwise. getTagValue reads only the first part, which
				// onKeyPressed relies on.
				if (shuffled) {
					this.keyButtons[i].setTag(number + p_2.f("") + keyOrder[i]);
					Logger2.print(KeypadState.xorChars(""),
							new StringBuilder().insert(0, p_2.f("")).append(keyOrder[i]).toString());
				} else {
					this.keyButtons[i].setTag(i + p_2.f("") + keyOrder[i]);
					Logger2.print(KeypadState.xorChars(""),
							new StringBuilder().insert(0, p_2.f("")).append(i).toString());
				}
				// The exact-class test leaves subclasses of NFilterButton unconfigured.
				if (this.keyButtons[i].getClass() == NFilterButton.class) {
					((NFilterButton) this.keyButtons[i]).setUseTalkbackViaSpeaker(this.useTalkbackViaSpeaker);
				}

				// state.highlight chooses a touch listener over a click listener; both receive the
				// same keyOrder.
				if (this.state.highlight) {
					this.keyButtons[i].setOnTouchListener(new KeypadTouchListener(this, keyOrder, 0));
				} else {
					this.keyButtons[i].setOnClickListener(new PromotionClickListener(3, this, keyOrder));
				}
				// A failure to set the image is logged, and the key stays wired.
				try {
					this.keyButtons[i].setImageResource(imageId);
					if (this.backgroundRes > 0) {
						this.keyButtons[i].setBackgroundResource(this.backgroundRes);
					}
				} catch (Exception e) {
					Log.i(KeypadState.xorChars(""),
							new StringBuilder().insert(0, p_2.f("")).append(e).toString());
					Logger2.print(KeypadState.xorChars(""),
							new StringBuilder().insert(0, p_2.f("")).append(i).toString());
				}
			}
		}
		// Every re-layout discards earlier entries and sends listeners an empty result.
		for (int m = 0; m < this.inputLength; m++) {
			this.entered[m] = null;
			this.entryBytes[m] = -1;
		}
		this.inputLength = 0;
		notifyListeners(0L);
	}

	// Builds a result for the current input and passes it to every registered listener.
	// For code 0 the result carries the encrypted input and a masked text of the same length.
	public final void notifyListeners(long code) {
		// The listener count is read once, before the loop. Each listener gets its own result
		// object.
		int count = this.listeners.size();
		for (int m = 0; m < count; m++)
		{
			NFilterOnClickListener listener = (NFilterOnClickListener) this.listeners.elementAt(m);
			NFilterResult result = new NFilterResult();
			result.fieldName = this.state.buffer;
			result.eventCode = code;
			String decrypted = "";
			if (this.inputLength > 0) {
				// When input exists but the code is nonzero, only fieldName and eventCode are set
				// here.
				if (code == 0L) {
					byte[] input = new byte[this.inputLength];
					for (int k = 0; k < this.inputLength; k++) {
						input[k] = this.entryBytes[k];
					}
					CryptoHelper combineHelper = CryptoHelper.getInstance();
					String combineKey = KeypadState.xorChars("");
					CryptoHelper wrapHelper = CryptoHelper.getInstance();
					String wrapKey = p_2.f("");
					// The entry bytes are encrypted under one key name, encoded with another and
					// decoded back into bytes. These are then decrypted with a key made from the
					// provider's bytes c: Base64-encoded through the binding's JNI object, then
					// decoded again.
					byte[] wrapped = wrapHelper.encrypt(wrapKey, input);
					String combined = combineHelper.encode(combineKey, wrapped);
					byte[] cipherBytes = CryptoHelper.getInstance().decode(combined);
					try
					{
						CryptoHelper cryptoHelper = CryptoHelper.getInstance();
						p_2 provider = this.keyProvider;
						InputNumBinding binding = (InputNumBinding) provider.b_3;
						byte[] keyBytes = (byte[]) provider.c;
						byte[] decodedKey = KeypadBase.fromBase64(((NSaferJNI) binding.jni).N_Base64Encode(keyBytes));
						decrypted = cryptoHelper.decrypt(decodedKey, cipherBytes);
					}
					catch (Exception e)
					{
						// A failed decryption is printed, and decrypted keeps its initial value.
						e.printStackTrace();
					}
					if (this.useEncryption) {
						result.cipherData = CryptoHelper.encode(input);
					}
					result.length = this.inputLength;
					String signed = this.keyProvider.c(this.state.encoded);
					if (this.state.active)
					{
						// encData starts with keyProvider.a(). When state.active is set, the
						// signed text follows directly; otherwise a_2.k also receives secretKey.
						result.encData = new StringBuilder().insert(0, this.keyProvider.a()).append(signed).toString();
						Logger2.print(KeypadState.xorChars(""),
								new StringBuilder().insert(0, p_2.f("")).append(this.keyProvider.a()).toString());
					}
					else
					{
						result.encData = a_2.k(new StringBuilder().insert(0, this.keyProvider.a()), this.secretKey, signed);
						Logger2.print(KeypadState.xorChars(""),
								new StringBuilder().insert(0, p_2.f("")).append(this.keyProvider.a()).toString());
						Logger2.print(KeypadState.xorChars(""),
								new StringBuilder().insert(0, p_2.f("")).append(signed).toString());
					}
					String reversed = CryptoHelper.getInstance().reverse(decrypted);
					int length = this.inputLength;
					char[] masked = new char[length];
					// Character k is taken from the reversed decrypted text at
					// permutation(keyIndex)[k]. With inputLength 2, permutation {1,0} and reversed
					// text "ab", displayData is "ba".
					int[] permutation = CryptoHelper.getInstance().permutation(this.keyIndex);
					for (int k = 0; k < length; k++) {
						masked[k] = reversed.charAt(permutation[k]);
					}
					result.displayData = new String(masked);
				}
			}
			else
			{
				result.cipherData = null;
				result.encData = "";
				result.displayData = "";
				result.length = 0;
			}
			listener.onNFilterClick(result);
		}
	}

	@Override
	public final int getInputLength() {
		return this.inputLength;
	}

	public final void setButtonSize(ImageButton buttonIndex, int width, int height) {
		// state.muted keeps all layout sizes; the bar height at 370 is skipped under the same
		// flag.
		if (this.state.muted) {
			return;
		}
		ViewGroup.LayoutParams layoutParams = buttonIndex.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		buttonIndex.setLayoutParams(layoutParams);
	}

	// Reads ten random key positions; if none are available, retries up to five times with a new key provider.
	public final int[] createShuffledOrder() {
		int[] order = new int[10];
		int j;

		// Each value is masked to 0 to 255.
		byte[] randomBytes = this.keyProvider.i(10);
		if (randomBytes == null) {
			int i = 0;
			for (;;) {
				if (i >= 5) {
					break;
				}
				// Each retry replaces keyProvider, so later presses use the provider that produced
				// the order. If all five retries fail, every entry of order stays 0.
				this.keyProvider = new p_2(this.activity);
				randomBytes = this.keyProvider.i(10);
				if (randomBytes == null) {
					i++;
					continue;
				}
				for (j = 0; j < randomBytes.length; j++) {
					order[j] = (randomBytes[j] & 0xFF);
				}
				break;
			}
		} else {
			for (j = 0; j < randomBytes.length; j++) {
				order[j] = (randomBytes[j] & 0xFF);
			}
		}
		return order;
	}
}
