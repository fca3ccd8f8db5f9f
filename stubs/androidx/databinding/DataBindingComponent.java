// Stand-in for the interface that the data binding compiler generates for an app (no registry here
// serves data binding): it lists the app's binding adapters, and this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
