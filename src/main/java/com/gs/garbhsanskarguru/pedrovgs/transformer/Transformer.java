package com.gs.garbhsanskarguru.pedrovgs.transformer;

import android.view.View;

/**
 * Changes the dragged header view as it is dragged over its background view; the subclasses
 * differ in how (scaling or resizing).
 */
public abstract class Transformer {
  protected final View view;
  protected final View parent;

  protected Transformer(View view, View parent) {
    this.view = view;
    this.parent = parent;
  }
}
