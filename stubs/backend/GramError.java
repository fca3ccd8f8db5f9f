// Stand-in for the card maker's backend (part of it): a refusal of one gram. The server turns it
// into a reply whose rspCd is not "0000000000", which the app's ChargeService methods throw as a
// ZalbenixException("SERVER", rspCd, rspMsg).
package backend;

public final class GramError extends RuntimeException {

    /** A required request field is missing or empty. */
    public static final String MISSING = "CBMAA00001";
    /** A request field has the wrong form (not a number, wrong length, wrong card number). */
    public static final String BAD_VALUE = "CBMAA00002";
    public static final String NO_MEMBER = "CBMAA10001";
    /** The phone number sent differs from the member's: the app then posts 05-0120 and retries. */
    public static final String PHONE_CHANGED = "CBMAA10019";
    public static final String NO_CARD = "CBMAA20001";
    public static final String CARD_LOST = "CBMAA20002";
    public static final String CARD_OTHER_MEMBER = "CBMAA20003";
    public static final String CARD_LIMIT = "CBMAA20004";
    public static final String NO_TRANSACTION = "CBMAA30001";
    public static final String BAD_STATE = "CBMAA30002";
    public static final String BALANCE_LIMIT = "CBMAA30003";
    public static final String BAD_AMOUNT = "CBMAA30004";
    public static final String APPROVAL_MISMATCH = "CBMAA30005";
    public static final String NOT_ELIGIBLE = "CBMAA40001";
    public static final String FEE_MISMATCH = "CBMAA50001";
    public static final String NO_EVENT = "CBMAA60001";
    public static final String NO_GIFT = "CBMAA70001";
    public static final String UNKNOWN_GRAM = "CBMAA90001";
    /** 01-0110 with nothing to reset; resetCardHistory accepts it like success. */
    public static final String NOTHING_TO_RESET = "CBMBB32004";

    private static final long serialVersionUID = 1L;

    public final String code;
    public final String msg;

    public GramError(String code, String msg) {
        super(code + " " + msg);
        this.code = code;
        this.msg = msg;
    }
}
