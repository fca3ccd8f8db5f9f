package api;

/**
 * Stand-in, under the name the app uses, for the SE manager API request that
 * SEManagerConnection.onDispatchAPI receives (the SmartTouch SDK is served by no registry here).
 * The app declares the callback only, so no member is needed.
 */
public class JoinRequest {
}
