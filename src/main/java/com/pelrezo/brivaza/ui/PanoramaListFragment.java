/*
 * A fragment that lists panorama rows from a cursor loader. onCreateView inflates the layout and
 * binds the list and empty views. onActivityCreated then builds the long-press action menu and the
 * adapter and starts loader 0, and updateCursor swaps in each cursor it delivers. Opening an item
 * first checks that its backing file exists. If the file is gone, a yes/no dialog is shown whose
 * yes action is a DeleteClickListener for that row.
 */
package com.pelrezo.brivaza.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrezo.brivaza.App;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.adapter.PanoramaCursorAdapter;
import com.pelrezo.brivaza.provider.PanoramaProvider;
import com.pelrezo.brivaza.stitch.NameProvider;
import com.pelrezo.brivaza.util.BitmapUtils;
import com.pelrezo.brivaza.util.DialogUtils;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.io.File;

/**
 * Serves as its own loader callbacks and supplies the page title through NameProvider.
 */
public final class PanoramaListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks,
        NameProvider
{
	/**
	 * The root of the inflated layout, and the base view for every findView lookup.
	 */
	private View rootView;

	public PanoramaListFragment()
	{
		super();
	}

	/**
	 * An empty hook that runs before super.onCreate.
	 */
	private void initialize()
	{}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		initialize();
		super.onCreate(savedInstanceState);
	}
	
	private void initViews()
	{
		// rootView must already be set, because findView returns null until onCreateView
		// assigns it.
		emptyView = findView(android.R.id.empty);
		listView = (ListView) findView(android.R.id.list);
		// The list is looked up again as an AdapterView. If the view is missing, the item-click
		// listener is simply not set, and nothing is thrown.
		AdapterView list = (AdapterView) findView(android.R.id.list);
		if (list != null)
			list.setOnItemClickListener(new PanoramaItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The base Fragment's view is used when it supplies one. Otherwise the panoramalist layout
		// is inflated without being attached to the container.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.panoramalist, container, false);
		initViews();
		return rootView;
	}

	public View findView(int resId)
	{
		return rootView == null ? null : rootView.findViewById(resId);
	}

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor(loader,(Cursor)data);
    }


    ListView listView;

    View emptyView;

    PanoramaCursorAdapter adapter;

    QuickAction actionMenu;

    /**
     * Stays true only until updateCursor runs for the first time.
     */
    private boolean firstLoad = true;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds four long-press actions (view, crop, share and delete). PanoramaMenuListener
        // switches on their ids.
        actionMenu =new QuickAction(getActivity());
        actionMenu.addActionItem(new ActionItem(R.id.view, getString(R.string.menu_view),
                loadDrawable(android.R.drawable.ic_menu_view)));
        actionMenu.addActionItem(new ActionItem(R.id.crop, getString(R.string.menu_crop),
                loadDrawable(android.R.drawable.ic_menu_crop)));
        actionMenu.addActionItem(new ActionItem(R.id.share, getString(R.string.menu_share),
                loadDrawable(android.R.drawable.ic_menu_share)));
        actionMenu.addActionItem(new ActionItem(R.id.delete, getString(R.string.menu_delete),
                loadDrawable(android.R.drawable.ic_menu_delete)));
        actionMenu.setOnActionItemClickListener(new PanoramaMenuListener(this));
        adapter = new com.pelrezo.brivaza.adapter.PanoramaCursorAdapter(
                getActivity(), null);
        // listView is assigned in initViews, so this needs onCreateView to have run and found
        // android.R.id.list.
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        // The empty view is shown until the loader delivers at least one row.
        setListShown(false);

        // Loader id 0 with no args. onCreateLoader ignores both and returns the adapter's loader.
        getLoaderManager().initLoader(0, null,this);
    }



    private Drawable loadDrawable(int drawableId){
        Resources res = getResources();
        Drawable drawable = res.getDrawable(drawableId);
        return drawable;
    }

    /**
     * Exactly one of the list and the empty view is visible. Both must already be bound, or this
     * throws.
     */
    public void setListShown(boolean listShown){
        listView.setVisibility(listShown?View.VISIBLE:View.GONE);
        emptyView.setVisibility(listShown?View.GONE:View.VISIBLE);
    }






    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return PanoramaCursorAdapter.buildLoader(getActivity());
    }

    public void updateCursor(Loader loader,Cursor c){
        // A null cursor, or one with zero rows, shows the empty view instead of the list.
        setListShown(c!=null && c.getCount() > 0);
        // On every load after the first, the image loader's whole memory cache is cleared before
        // the new cursor is swapped in.
        if (!firstLoad) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        adapter.swapCursor(c);
        firstLoad = false;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the cursor when the loader is reset.
        adapter.swapCursor(null);
    }


    /**
     * Resolves the uri to a file path through BitmapUtils. A uri that cannot be resolved counts as
     * unavailable. Otherwise the result is whether that file exists.
     */
    protected boolean isFileAvailable(Uri uri) {
        String candidate = BitmapUtils.getPath(getActivity(), uri);
        if (candidate == null) {
            return false;
        }
        File file = new File(candidate);
        return file.exists();
    }

    protected void openPanorama(int position){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The row uri is the provider's content uri with the adapter's row id appended, so id 7
        // gives CONTENT_URI/7.
        Uri uri =
                ContentUris.withAppendedId(PanoramaProvider.CONTENT_URI,
                        adapter.getItemId(position));
        if (!isFileAvailable(uri)) {
            showMessageDialog(getResources().getString(
                    R.string.dialog_message_panorama_deleted), uri);
            return;
        }
        ContentResolver contentResolver = getActivity().getContentResolver();
        // Reads the media_uri and _data columns of that row to choose the uri handed to the
        // viewer.
        Cursor cursor =
                contentResolver.query(uri, new String[] {
                        "media_uri",
                        "_data" }, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String sharePath = cursor.getString(0);
            String servingPath = cursor.getString(1);
            if (sharePath != null) {
                uri = Uri.parse(sharePath);
            } else if (servingPath != null) {
                uri = Uri.parse("file://" + servingPath);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The uri is opened as a JPEG through ACTION_VIEW, with SingleItemOnly set to true for the
        // receiving activity.
        intent.putExtra("SingleItemOnly", true);
        intent.setDataAndType(uri, "image/jpeg");
        startActivity(intent);
    }

    /**
     * Shows a yes/no dialog with the message. Yes is bound to a DeleteClickListener for this
     * fragment and uri, and no has no listener.
     */
    protected void showMessageDialog(String message, Uri uri) {
        DialogUtils
                .createYesNoDialog(getActivity(), message, new DeleteClickListener(this, uri), null)
                .show();
    }




    /**
     * The page title comes from the title_list_page string, read through the application context.
     */
    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.title_list_page);
    }
}
