/*
 * Picks the transformer for the dragged view. It returns a ResizeTransformer when item width may
 * change and a ScaleTransformer otherwise, and both are built from the same header and background
 * views.
 */
package com.gs.garbhsanskarguru.pedrovgs.transformer;

import android.view.View;

public class TransformerFactory {

  public Transformer getTransformer(boolean canChangeItemWidth, View headerView,
      View draggableViewBackground) {
    if (canChangeItemWidth) {
      return new ResizeTransformer(headerView, draggableViewBackground);
    }

    return new ScaleTransformer(headerView, draggableViewBackground);
  }
}
