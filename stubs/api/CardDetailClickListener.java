package api;

/**
 * Stand-in, under the name the app uses, for the result of an SE manager API call that
 * SEManagerConnection.onResultAPI receives (the SmartTouch SDK is served by no registry here).
 * The app declares the callback only, so no member is needed.
 */
public class CardDetailClickListener {
}
