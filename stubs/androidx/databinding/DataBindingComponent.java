// Stand-in for the androidx data-binding runtime: DataBindingComponent, the interface the compiler
// generates per app to hand instance binding adapters to bindings. This app's adapters are all
// static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
