/*
 * Builds the activity_register_start_app binding. It maps twenty id-tagged views plus the root
 * FrameLayout into a 21-entry array and hands them, cast, to the parent constructor. After that
 * the object tracks a single dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. No variables or observable fields
 * exist, so this class never sets anything on the views.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;

public class ActivityRegisterStartAppBindingImpl extends ActivityRegisterStartAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and each id here gets slots 1 to 20 in turn. For example,
        // R.id.edtCityOther maps to 16, so bindings[16] is cast to MyEditText and becomes
        // edtCityOther.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 1);
        sViewsWithIds.put(R.id.tvBrainText, 2);
        sViewsWithIds.put(R.id.edtName, 3);
        sViewsWithIds.put(R.id.imgInfo1, 4);
        sViewsWithIds.put(R.id.edtEmail, 5);
        sViewsWithIds.put(R.id.imgInfo2, 6);
        sViewsWithIds.put(R.id.edtPassword, 7);
        sViewsWithIds.put(R.id.ivShowPass, 8);
        sViewsWithIds.put(R.id.imgInfo3, 9);
        sViewsWithIds.put(R.id.edtCountryCode, 10);
        sViewsWithIds.put(R.id.edtMobileNumber, 11);
        sViewsWithIds.put(R.id.imgInfo4, 12);
        sViewsWithIds.put(R.id.edtCityy, 13);
        sViewsWithIds.put(R.id.imgInfo5, 14);
        sViewsWithIds.put(R.id.rl_other_city, 15);
        sViewsWithIds.put(R.id.edtCityOther, 16);
        sViewsWithIds.put(R.id.imgInfo6, 17);
        sViewsWithIds.put(R.id.btnSignUp, 18);
        sViewsWithIds.put(R.id.tv_terms_service, 19);
        sViewsWithIds.put(R.id.progress, 20);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityRegisterStartAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers slot 0 for the root and the twenty slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterStartAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so the slots jump around: btnSignUp comes
        // from 18, then edtCityOther from 16 and edtCityy from 13. The six info images come from
        // slots 4, 6, 9, 12, 14 and 17 and share the ImageView type, so a wrong index among them
        // would compile and run.
        super(bindingComponent, root, 0
            , (com.gs.garbhsanskarguru.widget.MyButton) bindings[18]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[16]
            , (android.widget.AutoCompleteTextView) bindings[13]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[10]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[5]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[11]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[3]
            , (com.gs.garbhsanskarguru.widget.MyEditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.gs.garbhsanskarguru.widget.MyTextviewBold) bindings[2]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[19]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root
        // view, so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so repeated calls before a rebind leave the same single
                // pending flag.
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
     * Returns true for any id without storing the value, since the layout declares no variables.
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
        // Copying and zeroing the flags under the lock makes hasPendingBindings return false
        // afterwards. With no expressions to evaluate, clearing is the only work.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
