// Stand-in for com.lamerman.FileDialog, the file chooser activity of the android-file-dialog
// library: browses folders, then opens an existing file or saves under a typed name.
// Extras in: "START_PATH" (folder shown first), "SELECTION_MODE" (0: save, 1: open).
// Result: RESULT_OK with the chosen absolute path in the extra "RESULT_PATH"; back cancels.
package com.lamerman;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileDialog extends ListActivity
{
	private static final int MODE_SAVE = 0;

	private static final int MODE_OPEN = 1;

	private final List<File> entries = new ArrayList<File>();

	private File folder;

	private int mode;

	private EditText nameField;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mode = getIntent().getIntExtra("SELECTION_MODE", MODE_SAVE);

		// Save mode: a row with the file name field and the save button above the list.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (mode != MODE_OPEN)
		{
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			nameField = new EditText(this);
			nameField.setSingleLine(true);
			nameField.setHint("File name");
			row.addView(nameField, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			Button saveButton = new Button(this);
			saveButton.setText("Save");
			saveButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					save();
				}
			});
			row.addView(saveButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		String start = getIntent().getStringExtra("START_PATH");
		// A missing start folder falls back to its nearest existing parent, or to "/".
		File dir = new File(start == null ? "/" : start).getAbsoluteFile();
		while (dir != null && !dir.isDirectory())
		{
			dir = dir.getParentFile();
		}
		showFolder(dir == null ? new File("/") : dir);
	}

	/** Lists the folder: "../" first when it has a parent, then its folders, then its files, each sorted by name. */
	private void showFolder(File dir)
	{
		folder = dir;
		setTitle(dir.getPath());
		entries.clear();
		List<File> folders = new ArrayList<File>();
		List<File> files = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				(child.isDirectory() ? folders : files).add(child);
			}
		}
		Comparator<File> byName = new Comparator<File>()
		{
			@Override
			public int compare(File a, File b)
			{
				int c = a.getName().compareToIgnoreCase(b.getName());
				return c != 0 ? c : a.getName().compareTo(b.getName());
			}
		};
		Collections.sort(folders, byName);
		Collections.sort(files, byName);

		List<String> labels = new ArrayList<String>();
		if (dir.getParentFile() != null)
		{
			entries.add(dir.getParentFile());
			labels.add("../");
		}
		for (File f : folders)
		{
			entries.add(f);
			labels.add(f.getName() + "/");
		}
		for (File f : files)
		{
			entries.add(f);
			labels.add(f.getName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		File picked = entries.get(position);
		if (picked.isDirectory())
		{
			showFolder(picked);
		}
		else if (mode == MODE_OPEN)
		{
			finishWith(picked);
		}
		else
		{
			// Save mode: picking a file takes its name, to save over it with the button.
			nameField.setText(picked.getName());
		}
	}

	private void save()
	{
		String name = nameField.getText().toString().trim();
		if (name.length() == 0)
		{
			nameField.setError("Type a file name");
			return;
		}
		finishWith(new File(folder, name));
	}

	private void finishWith(File file)
	{
		Intent result = new Intent();
		result.putExtra("RESULT_PATH", file.getAbsolutePath());
		setResult(RESULT_OK, result);
		finish();
	}
}
