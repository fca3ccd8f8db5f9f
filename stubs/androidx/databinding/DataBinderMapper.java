// Stand-in for androidx.databinding.DataBinderMapper of the data binding runtime (not served here):
// maps a layout id to the generated binding of that layout; the app's generated mapper extends it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries whose layouts this mapper does not bind itself. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
