/*
 * Concrete binding for announcement_noti_activity. It uses the same view ids and slot numbers as
 * the announcement_activity binding. One mapBindings pass fills an eighteen-slot array, slots 1 to
 * 17 go to the parent constructor, and the FrameLayout root is kept from slot 0. The constructor
 * ends with invalidateAll, which sets the dirty flag and requests a rebind. executeBindings just
 * clears the flags, because the class has no variables or observed fields.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyButton;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public class AnnouncementNotiActivityBindingImpl extends AnnouncementNotiActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to a bindings slot from 1 to 17; slot 0 is left for the root view.
        sViewsWithIds.put(R.id.ln_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.ln_image, 4);
        sViewsWithIds.put(R.id.ln_view_btn, 5);
        sViewsWithIds.put(R.id.tv_an_title, 6);
        sViewsWithIds.put(R.id.btn_skip, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.ln_text, 10);
        sViewsWithIds.put(R.id.text_web, 11);
        sViewsWithIds.put(R.id.ln_text_local, 12);
        sViewsWithIds.put(R.id.iv_img, 13);
        sViewsWithIds.put(R.id.tv_not_text_local, 14);
        sViewsWithIds.put(R.id.tv_not_text_user_demo, 15);
        sViewsWithIds.put(R.id.ln_no_internet, 16);
        sViewsWithIds.put(R.id.ln_no_announcement, 17);
    }
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AnnouncementNotiActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AnnouncementNotiActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type of the parent parameter in the same position; for example,
        // slot 13 (iv_img) becomes ivImg and slot 15 (tv_not_text_user_demo) becomes
        // tvNotTextUserDemo.
        super(bindingComponent, root, 0
            , (MyButton) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[9]
            , (WebView) bindings[11]
            , (MyTextviewBold) bindings[6]
            , (MyTextviewBold) bindings[14]
            , (MyTextviewBold) bindings[15]
            );
        // The root, held in slot 0, is a FrameLayout and gets no public field.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so hasPendingBindings and executeBindings read a
                // consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing; this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags in the same locked step that reads them; nothing else follows,
            // because there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
