// Stand-in for the androidx data binding runtime (not on Maven Central): the component type only.
package androidx.databinding;

public interface DataBindingComponent {
}
