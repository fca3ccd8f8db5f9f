/*
 * Abstract base that implements TypedValues and adds no members of its own.
 */
package app.motion;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public abstract class BaseMotionValues implements TypedValues{

}
