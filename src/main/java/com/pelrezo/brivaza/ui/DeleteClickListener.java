/*
 * Deletes the content at the stored Uri through the owning fragment's activity content resolver
 * whenever a dialog button is pressed, whichever button it was.
 */
package com.pelrezo.brivaza.ui;

import android.content.DialogInterface;
import android.net.Uri;

class DeleteClickListener implements DialogInterface.OnClickListener {
  final PanoramaListFragment fragment;
  final Uri uri;  
  
  DeleteClickListener(PanoramaListFragment fragment, Uri uri) {
    this.fragment = fragment;
    this.uri = uri;    
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      fragment.getActivity().getContentResolver()
          .delete(this.uri, null, null);    
  }
}
