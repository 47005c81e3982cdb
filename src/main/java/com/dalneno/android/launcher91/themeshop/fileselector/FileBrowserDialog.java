/*
 * Shows one folder at a time in a ListView. open refills the files list and sets a matching
 * adapter of names, so a click position indexes both alike. Picking a folder reopens the list on
 * it; picking a file goes to the context, which must implement OnFileClickListener, and closes the
 * dialog.
 */
package com.dalneno.android.launcher91.themeshop.fileselector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses folders from a root, listing what the filter accepts; a folder opens, a file is handed
 * to the context (an OnFileClickListener) and the dialog closes. Each showing starts at the root.
 */
public class FileBrowserDialog extends Dialog {

    private final FileFilter filter;
    private final File root;
    private final ListView list;
    /**
     * Kept index for index with the adapter's names; onItemClick depends on that match.
     */
    private final List<File> files = new ArrayList<File>();

    public FileBrowserDialog(final Context context, String title, String rootPath, FileFilter filter) {
        super(context);
        this.filter = filter;
        this.root = new File(rootPath);
        setTitle(title);
        list = new ListView(context);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File picked = files.get(position);
                if (picked.isDirectory()) {
                    open(picked);
                } else {
                    ((OnFileClickListener) context).onClickFile(view, picked);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every showing, so a dialog shown again starts back at the root, not at the last
        // folder.
        open(root);
    }

    private void open(File folder) {
        files.clear();
        File[] found = folder.listFiles(filter);
        // listFiles returns null for an unreadable folder or a non-folder, which leaves the list
        // empty.
        if (found != null) {
            // Folders and files are sorted together by path; on a case-sensitive filesystem "Zeta"
            // comes before "alpha".
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        List<String> names = new ArrayList<String>();
        for (File file : files) {
            // The trailing slash marks folders, for example "Music/".
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
