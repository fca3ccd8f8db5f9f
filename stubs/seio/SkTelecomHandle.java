package seio;

/**
 * Stand-in for the handle of SKT's SE I/O (SEIO) access library, which no registry serves. ChipManager casts the helper object
 * it is given to this type when it picks that carrier's transport; this build reads cards over NFC
 * only, so no handle of this kind is ever created.
 */
public class SkTelecomHandle {
}
