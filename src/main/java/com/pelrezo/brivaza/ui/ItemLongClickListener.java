/*
 * Long-pressing a list item opens the fragment's action menu, anchored on the item's date view,
 * for that position, and returning true consumes the event.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pelrezo.brivaza.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final PanoramaListFragment fragment;

  ItemLongClickListener(PanoramaListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    this.fragment.actionMenu.show(view.findViewById(R.id.date), position);
    return true;
  }
}
