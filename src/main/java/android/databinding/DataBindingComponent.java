package android.databinding;

/**
 * The app's binding component type, which the binding compiler would generate; the layouts use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
