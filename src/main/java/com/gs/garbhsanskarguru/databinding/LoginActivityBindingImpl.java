/*
 * Locates the login_activity views by id in one traversal and hands them, cast to their types, to
 * LoginActivityBinding; the root LinearLayout stays in a private field. The layout has no
 * variables or expressions, so the binding's only state is mDirtyFlags. It marks a pending rebind
 * between invalidateAll and executeBindings, and hasPendingBindings reads it under the same lock.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyEditText;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public class LoginActivityBindingImpl extends LoginActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the found views, with slot 0 as the root; edtEmail gets slot 1 and
        // progress slot 6, so the super call below reads cardSignIn from bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtEmail, 1);
        sViewsWithIds.put(R.id.edtPassword, 2);
        sViewsWithIds.put(R.id.ivShowPass, 3);
        sViewsWithIds.put(R.id.tvForgotPass, 4);
        sViewsWithIds.put(R.id.cardSignIn, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at field initialisation; invalidateAll in the constructor resets the value
     * to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 entries: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (MyEditText) bindings[1]
            , (MyEditText) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[6]
            , (MyTextviewLight) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the lock on this keeps the write from interleaving with the reads in
        // hasPendingBindings and the clear in executeBindings.
        synchronized(this) {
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
     * Stores nothing for any variable id and reports it as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the pending flag and changes no view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
