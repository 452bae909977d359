/*
 * Handles choices from the panorama long-press menu. The fragment is held only weakly, so a click
 * after it has been collected does nothing. Every action first checks that the row's file still
 * exists and shows the deleted-panorama dialog if it does not. Delete also goes through that
 * dialog, as a confirmation.
 */
package com.pelrezo.brivaza.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;

import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.provider.PanoramaProvider;
import com.pelrezo.brivaza.util.BitmapUtils;

import net.londatiga.android.QuickAction;

import java.lang.ref.WeakReference;

class PanoramaMenuListener implements QuickAction.OnActionItemClickListener {
	private WeakReference fragmentRef;
	
	public PanoramaMenuListener(PanoramaListFragment fragment) {
		this.fragmentRef = new WeakReference(fragment);
	}
	
	@Override
	public void onItemClick(QuickAction source, int actionId, final int position) {
		PanoramaListFragment fragment = (PanoramaListFragment) this.fragmentRef.get();
		if (fragment != null) {
			Uri uri = ContentUris.withAppendedId(PanoramaProvider.CONTENT_URI, fragment.adapter.getItemId(position));
			if (!fragment.isFileAvailable(uri)) {
				fragment.showMessageDialog(fragment.getResources().getString(R.string.dialog_message_panorama_deleted), uri);
				return;
			}
			
			switch (actionId)
			{
			case R.id.view:
				fragment.openPanorama(position);
				break;
				
			case R.id.share:
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + BitmapUtils.getPath(fragment.getActivity(), uri)));
				intent.putExtra(Intent.EXTRA_TEXT, fragment.getResources().getString(R.string.share_message));
				intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.share_subject));
				fragment.startActivity(intent);
				break;
				
			case R.id.crop:
				intent = new Intent(fragment.getActivity(), CropImage.class);
				intent.putExtra("noFaceDetection", true);
				// The "output" key is the value of MediaStore.EXTRA_OUTPUT, which
				// CropResultBuilder reads, so the cropped region is written back to the same row
				// uri.
				intent.putExtra("output", uri);
				intent.setDataAndType(uri, "image/*");
				fragment.startActivity(intent);
				break;
				
			case R.id.delete:
				fragment.showMessageDialog(fragment.getResources().getQuantityString(R.plurals.delete_selection, 1), uri);
				break;
			}
		}
	}
}
