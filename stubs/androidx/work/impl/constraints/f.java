package androidx.work.impl.constraints;

import androidx.slidingpanelayout.widget.FoldingFeatureObserver;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stand-in for a flow collector that the app's build merged from library lambdas, under the
 * obfuscated name f that app.flow.MultiFlow uses (no served library has it under this name). Each
 * value is handed on to downstream, picked by kind:
 * 1: Firebase Sessions' step mapping its stored preferences to session data for the data store
 *    holder; Firebase Sessions is not served and its data store never runs here, so a value is
 *    handed on unchanged;
 * 2: slidingpanelayout's mapNotNull step of FoldingFeatureObserver (holder): only the folding
 *    feature of each window layout is handed on, and a layout without one is skipped.
 */
public final class f implements FlowCollector<Object> {

    private final int kind;
    private final FlowCollector<Object> downstream;
    private final Object holder;

    public f(int kind, FlowCollector<Object> downstream, Object holder) {
        this.kind = kind;
        this.downstream = downstream;
        this.holder = holder;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (kind == 1) {
            return downstream.emit(value, continuation);
        }
        FoldingFeature feature = foldingFeature((FoldingFeatureObserver) holder, (WindowLayoutInfo) value);
        if (feature == null) {
            return Unit.INSTANCE;
        }
        return downstream.emit(feature, continuation);
    }

    /** FoldingFeatureObserver.getFoldingFeature, which the library keeps private. */
    private static FoldingFeature foldingFeature(FoldingFeatureObserver observer, WindowLayoutInfo info) {
        try {
            Method method = FoldingFeatureObserver.class.getDeclaredMethod("getFoldingFeature", WindowLayoutInfo.class);
            method.setAccessible(true);
            return (FoldingFeature) method.invoke(observer, info);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
