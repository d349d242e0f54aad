/*
 * Turns an inflated layout tree into the typed fields of FragmentAboutCourseBinding and keeps one
 * dirty flag for it. The constructor has mapBindings collect the root and the fifteen views with
 * ids into a sixteen-slot array, casts each slot into the parent constructor's argument order, and
 * then marks the binding dirty. requestRebind later runs executeBindings, which only clears the
 * flag because no expressions or variables are bound.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public class FragmentAboutCourseBindingImpl extends FragmentAboutCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot that mapBindings fills with that view. For example,
        // R.id.rvVideo lands in slot 11, which the constructor passes on as the second
        // RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linTop, 1);
        sViewsWithIds.put(R.id.imgLeft, 2);
        sViewsWithIds.put(R.id.rvCategory, 3);
        sViewsWithIds.put(R.id.imgRight, 4);
        sViewsWithIds.put(R.id.linDes, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.imgFirst, 8);
        sViewsWithIds.put(R.id.tvAvailableSoon, 9);
        sViewsWithIds.put(R.id.relNoData, 10);
        sViewsWithIds.put(R.id.rvVideo, 11);
        sViewsWithIds.put(R.id.linBottom, 12);
        sViewsWithIds.put(R.id.btnSubscribeFullCourse, 13);
        sViewsWithIds.put(R.id.btnCallSupport, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows this to bit 0 before any
     * rebind reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAboutCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are sixteen slots: slot 0 for the root plus the fifteen ids above. Adding an id
        // needs both a new map entry and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAboutCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order, so the two
        // buttons come from slots 14 and 13 first. Swapping two casts would put the wrong view in
        // a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (Button) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[15]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[11]
            , (MyTextviewBold) bindings[9]
            , (MyTextviewLight) bindings[7]
            , (MyTextviewLight) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays non-zero from invalidateAll until the next executeBindings; no other
            // code sets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since executeBindings reads no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
