/*
 * Backs a list view with the PhotoFolder list it was given, keeping the reference rather than a
 * copy. getView reuses a recycled row when one is passed in and inflates the folder row layout
 * only otherwise, then fills the cover, name and count from the folder at that position.
 */
package app.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.album.library.R;

import com.bumptech.glide.Glide;
import com.zendalia.albumlibrary.bean.PhotoFolder;

import java.util.ArrayList;

/**
 * The folder list: each row shows the folder's cover, its name and how many photos it holds.
 */
public class FolderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PhotoFolder> folders;

    public FolderAdapter(Context context, ArrayList<PhotoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.library_folder_item, null);
        }
        PhotoFolder folder = folders.get(position);
        // folder.cover must be non-null; FolderLoaderCallbacks always sets it to the folder's
        // first photo. The same drawable shows while the image loads and when it fails.
        Glide.with(context).load(folder.cover.path).placeholder(R.drawable.default_yuan).error(R.drawable.default_yuan)
                .into((ImageView) convertView.findViewById(R.id.iv_folder_cover));
        ((TextView) convertView.findViewById(R.id.tv_folder_name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.tv_folder_count)).setText(String.valueOf(folder.photos.size()));
        return convertView;
    }
}
