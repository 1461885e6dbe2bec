package com.sytatix.pdfconverter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import b4ahost.AppHost;

/** The converted-files tab as its tests use it: files put into the shared folder, a row's views and actions. */
class FileTab {
	/**
	 * A minimal one-page PDF, enough to be listed and served as a PDF.
	 */
	static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
			+ "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes();

	static File put(String name, byte[] data, long time) throws Exception {
		File f = new File(starter._provider._sharedfolder, name);
		Files.write(f.toPath(), data);
		// Rows are ordered by this time and show it in their titles, so tests set it explicitly.
		f.setLastModified(time);
		return f;
	}

	/** Opens the tab from the drawer and waits until it lists `rows` files. */
	static customlistview open(AppHost host, int rows) throws Exception {
		host.item("lvmenu", 1);
		host.waitFor(5, () -> main.mostCurrent._lvdownload._values.size() == rows && host.dialog() == null);
		return main.mostCurrent._lvdownload;
	}

	static View row(int i) {
		// A row's content is the first child of its holder panel.
		return ((ViewGroup) main.mostCurrent._lvdownload._itemsholder.getChildAt(i)).getChildAt(0);
	}

	static String title(int i) {
		return AppHost.find(row(i), TextView.class).getText().toString();
	}

	static ImageView image(int i) {
		return AppHost.find(row(i), ImageView.class);
	}
}
