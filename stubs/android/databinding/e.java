package android.databinding;

/**
 * Stands in for the shrunk build's name of ViewDataBinding.IncludedLayouts.
 */
public class e extends ViewDataBinding.IncludedLayouts {

    public e(int bindingCount) {
        super(bindingCount);
    }

    public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
