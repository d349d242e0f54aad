/*
 * Concrete binding for activity_disclaimer that locates the layout's views once and hands them to
 * the abstract parent. The constructor runs mapBindings with the id-to-slot table and casts each
 * slot to its field type. It then marks the binding dirty, which schedules a rebind. The layout
 * has no variables or observed fields, so setVariable, onFieldChange and executeBindings only keep
 * the dirty-flag bookkeeping that hasPendingBindings reads.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;

public class ActivityDisclaimerBindingImpl extends ActivityDisclaimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 to 10. For example, R.id.btnStartApp maps to 8, and bindings[8]
        // later becomes btnStartApp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_disclaimers, 3);
        sViewsWithIds.put(R.id.ln_bottom, 4);
        sViewsWithIds.put(R.id.ln_licence, 5);
        sViewsWithIds.put(R.id.ch_licence, 6);
        sViewsWithIds.put(R.id.tv_licence, 7);
        sViewsWithIds.put(R.id.btnStartApp, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.ln_no_internet, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the bindings array: the root in slot 0 plus the ten slots listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each cast must match
        // the view's real class in the layout, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.gs.garbhsanskarguru.widget.MyButton) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[3]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root
        // view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones. This call narrows it to bit 0 and requests the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any flags with bit 0, the only flag this binding uses. requestRebind
                // runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll uses, so
        // hasPendingBindings returns false afterwards. With no expressions to evaluate, clearing
        // is the only work.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
