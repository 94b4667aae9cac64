/*
 * Shows a grid of files kept in a private folder under the app's files directory, and lets the
 * user pick more items through the system content picker. onCreate creates the folder and fills
 * the list `files` from it, and the adapter shows that same list. For each picked item, lock
 * copies it into the folder, deletes the source through the content resolver and appends the new
 * file to that list. onActivityResult then tells the adapter to redraw once. A subclass changes
 * `type`, `folderName` and thumbnail; folderName is read only in onCreate, so it must be set
 * before then.
 */
package com.lorlenex.photolocker;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorlenex.photosandvideolocker.MainActivity;
import com.lorlenex.photosandvideolocker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoLocker extends MainActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks, so results from any other started activity are
     * ignored.
     */
    static final int PICK = 1;

    String type = "image/*", folderName = "photos";
    File folder;
    ArrayList<File> files;
    ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locker);

        folder = new File(getFilesDir(), folderName);
        folder.mkdirs();
        // Copied into a mutable list because lock appends to it later and the adapter reads the
        // same list object.
        files = new ArrayList<File>(Arrays.asList(folder.listFiles()));

        // Resource id 0 is never inflated, because getView builds its own ImageView.
        adapter = new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // GridView hands back a recycled cell as convertView, so one is created only when
                // there is none to reuse.
                ImageView imageView = convertView == null ? new ImageView(PhotoLocker.this) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves
                // the cell empty.
                imageView.setImageBitmap(thumbnail(getItem(position)));
                return imageView;
            }
        };
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
        findViewById(R.id.add).setOnClickListener(this);
    }

    Bitmap thumbnail(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // With multiple selection the picker may return its items as ClipData rather than as a
        // single data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        ClipData clipData = data.getClipData();
        // A single pick arrives in getData and several arrive in ClipData, so exactly one of the
        // two branches locks.
        if (clipData == null) {
            lock(data.getData());
        } else {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                lock(clipData.getItemAt(i).getUri());
            }
        }
        // Called once after every item is copied, since lock only appends to the list the adapter
        // shows.
        adapter.notifyDataSetChanged();
    }

    // Moves the picked item into the app's private folder, out of the device's gallery.
    void lock(Uri uri) {
        // The name joins the current time and the list size; with 2 files locked, two picks in the
        // same millisecond get suffixes _2 and _3, because each successful lock grows the list.
        File file = new File(folder, System.currentTimeMillis() + "_" + files.size());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The partial copy is removed so the next onCreate does not list it.
            file.delete();
            showToast("Could not lock " + uri, "short");
            return;
        }
        // The source is deleted only after the copy finished without error, and the grid list
        // grows only then.
        getContentResolver().delete(uri, null, null);
        files.add(file);
    }
}
