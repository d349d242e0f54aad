/*
 * Concrete binding for announcement_activity. It finds all seventeen named views with one
 * mapBindings pass over the tree and hands them to the parent constructor. The FrameLayout root is
 * kept separately in slot 0. Construction then tags the root and calls invalidateAll, which sets
 * the dirty flag and requests a rebind. executeBindings only clears that flag, because this class
 * has no variables or observed fields to apply.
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

public class AnnouncementActivityBindingImpl extends AnnouncementActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array, from 1 to 17; slot 0 is left
        // for the root.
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
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AnnouncementActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root in slot 0 plus the seventeen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AnnouncementActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to match the parent parameter in the same position; for example,
        // btnSkip comes from slot 7 (btn_skip) and lnTop from slot 1 (ln_top).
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
        // Slot 0 holds the layout's root, which is a FrameLayout and has no public field.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's own tag so setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after the views are assigned, because the rebind it requests works with this
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write consistent with the reads in hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, because this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; nothing more follows, because there are
            // no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
