package com.gs.garbhsanskarguru.pedrovgs.transformer;

import android.view.View;

/**
 * Transformer that changes the header view's layout size (used when the item width may change).
 */
class ResizeTransformer extends Transformer {

  ResizeTransformer(View view, View parent) {
    super(view, parent);
  }
}
