package tsm;

/**
 * Stand-in for the handle of LG U+'s TSM client library, which no registry serves. ChipManager casts the helper object
 * it is given to this type when it picks that carrier's transport; this build reads cards over NFC
 * only, so no handle of this kind is ever created.
 */
public class LguTelecomHandle {
}
