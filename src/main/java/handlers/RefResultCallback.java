package handlers;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import kotlin.jvm.internal.Ref;

/**
 * Receives a card SDK reply into a holder the caller reads afterwards. Kind 6: the card's last SAM
 * sequence (the getPlateNtEp reply, the same text DispatchCallback kind 1 hands to
 * checkIncompleteCharge); a failed read leaves the holder as it was.
 */
public final class RefResultCallback implements ZalbeNixListener {
    public final Ref.ObjectRef holder;
    public final int kind;

    public RefResultCallback(Ref.ObjectRef holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onResult(int mainCode, int subCode, String msg) {
        if (subCode == 0 && msg != null) {
            holder.element = msg;
        }
    }
}
