package api;

/**
 * Stand-in for the SmartTouch SE manager's TLV tag record (the SDK is served by no registry here):
 * what AbstractSEM.getTagInfo finds at an offset of a response APDU. The app only creates it, so
 * it carries no members here.
 */
public class TagInfo {
}
