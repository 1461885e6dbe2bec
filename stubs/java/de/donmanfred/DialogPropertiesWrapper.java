// Stand-in for the de.donmanfred file picker properties wrapper: written from its callers in this project, over
// the served file picker library. Arguments: start folder ("" = the root), root folder, selection mode, selection
// type, extensions.
package de.donmanfred;

import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DialogPropertiesWrapper extends AbsObjectWrapper<DialogProperties> {
	public void Initialize(BA ba, String start, String root, int mode, int type, String[] extensions) {
		DialogProperties p = new DialogProperties();
		p.root = p.error_dir = new File(root);
		p.offset = start.isEmpty() ? p.root : new File(start);
		p.selection_mode = mode;
		p.selection_type = type;
		p.extensions = extensions;
		setObject(p);
	}
}
