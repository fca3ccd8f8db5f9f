package com.nshc.nfilter;

/**
 * Stand-in for the nFilter secure keypad library's resource kind, which no registry here serves.
 * The keypad looks its views and images up by name, and this says where: {@link #a} among the
 * view ids, {@link #b} among the drawables (KeypadBase.resolveId maps them to "id" and
 * "drawable").
 */
public enum io {
    /** A view id. */
    a,
    /** A drawable. */
    b
}
