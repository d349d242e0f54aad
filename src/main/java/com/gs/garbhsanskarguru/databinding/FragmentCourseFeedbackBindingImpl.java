/*
 * Builds the concrete binding for the course feedback layout's eight views with ids and tracks a
 * single dirty bit. mapBindings returns a nine-slot array with the root at 0. The constructor
 * casts the slots into the parent's alphabetical order, tags the root with this binding and calls
 * invalidateAll. The rebind that follows clears the bit and does nothing else, because the layout
 * binds no data.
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

public class FragmentCourseFeedbackBindingImpl extends FragmentCourseFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings. For example, tvCourseTrusted in slot 1
        // becomes the parent's last argument.
        sViewsWithIds.put(R.id.tvCourseTrusted, 1);
        sViewsWithIds.put(R.id.imgFirst, 2);
        sViewsWithIds.put(R.id.tvAvailableSoon, 3);
        sViewsWithIds.put(R.id.relNoData, 4);
        sViewsWithIds.put(R.id.rvCourseVideo, 5);
        sViewsWithIds.put(R.id.btnSubscribeFullCourse, 6);
        sViewsWithIds.put(R.id.btnCallSupport, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCourseFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0 and the eight ids in 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCourseFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters: btnCallSupport comes from slot 7,
        // btnSubscribeFullCourse from slot 6, and so on.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[8]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (MyTextviewBold) bindings[3]
            , (MyTextviewBold) bindings[1]
            );
        // Slot 0 holds the root; a root of any type other than LinearLayout would throw here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) finds it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
