package android.arch.lifecycle;

import android.databinding.DataBindingComponent;

/**
 * Stands in for the shrunk build's name of the binding component type the bindings receive.
 */
public interface d extends DataBindingComponent {
}
