/*
 * Concrete binding for dashboard_intro_fragment. It walks the inflated tree once, collects the
 * root and eighteen identified views into an array by fixed slot numbers, and passes them to the
 * base constructor in field order. The layout binds no variables or observable fields. The dirty
 * flags therefore only record whether the first, empty binding pass has run: the constructor calls
 * invalidateAll, which schedules a rebind, and executeBindings later clears the flag.
 */
package com.gs.garbhsanskarguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;

public class DashboardIntroFragmentBindingImpl extends DashboardIntroFragmentBinding  {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so the ids take slots 1 to 18. For example, R.id.swipeRefresh gets slot 1, which
        // the constructor reads as bindings[1] and casts to SwipeRefreshLayout for the
        // swipeRefresh field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.iv_previous, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        sViewsWithIds.put(R.id.tv_day_count, 4);
        sViewsWithIds.put(R.id.tv_day_choose, 5);
        sViewsWithIds.put(R.id.rvDayIndicator, 6);
        sViewsWithIds.put(R.id.tv_html_message, 7);
        sViewsWithIds.put(R.id.linFirst, 8);
        sViewsWithIds.put(R.id.imgFirst, 9);
        sViewsWithIds.put(R.id.tv_html_message_bottom, 10);
        sViewsWithIds.put(R.id.linType, 11);
        sViewsWithIds.put(R.id.imgBannerBottom, 12);
        sViewsWithIds.put(R.id.youtube_view, 13);
        sViewsWithIds.put(R.id.playerView, 14);
        sViewsWithIds.put(R.id.tvTypeText, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.ln_bottom, 17);
        sViewsWithIds.put(R.id.tvBtnStartActivity, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardIntroFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 must exceed the highest slot, 18, so every id in sViewsWithIds has a
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DashboardIntroFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is tracked. Each cast must
        // match the widget type the layout gives that id, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[14]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.gs.garbhsanskarguru.widget.MyTextviewBold) bindings[18]
            , (com.gs.garbhsanskarguru.widget.MyTextviewBold) bindings[5]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[4]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[7]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[10]
            , (com.gs.garbhsanskarguru.widget.MyTextviewLight) bindings[15]
            , (android.webkit.WebView) bindings[13]
            );
        // Slot 0 is the layout's root, which must be a RelativeLayout. Its tag is cleared, and
        // setRootTag then stores this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass only ever sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit instead of all is enough, because hasPendingBindings only tests
                // for nonzero.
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
        // Reports every variable id as accepted without storing the value; nothing in this binding
        // reads variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change to an observed field ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock means an invalidateAll racing with this pass cannot
        // be lost between the two steps. With no expressions to evaluate, clearing the flags is
        // the whole pass, and hasPendingBindings returns false afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
