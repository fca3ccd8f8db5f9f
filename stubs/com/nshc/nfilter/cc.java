package com.nshc.nfilter;

/**
 * Stand-in for the nFilter secure keypad library's keypad mode, which no registry here serves.
 * SecureKeypad2 compares {@code cc.a.name()} with the keypad state's prefix: when they match the
 * digit buttons keep their own digits as tags and the shuffled order is looked up on each press;
 * otherwise the tags are positions into the shuffled order.
 */
public enum cc {
    a
}
