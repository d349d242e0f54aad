package com.gs.garbhsanskarguru.pedrovgs.transformer;

import android.view.View;

/**
 * Transformer that scales the header view, keeping its layout size.
 */
class ScaleTransformer extends Transformer {

  ScaleTransformer(View view, View parent) {
    super(view, parent);
  }
}
