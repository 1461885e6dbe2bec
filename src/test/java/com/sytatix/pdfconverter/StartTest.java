/*
 * Checks the start sequence. The loading screen comes first, with main's title not shown. Once the
 * screen is built, the test checks the server address taken from the update file, the title, the
 * drawer menu, and ten conversion types with icons. It also checks the bottom menu, that the
 * convert panel shows while the file panel is hidden, and that there is no dialog and no outgoing
 * intent.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingScreenThenServerFromUpdateFileAndDrawerUiWithTypesAndBottomMenu() throws Exception {
		// The update text's first line is the server address; the fifth line is 0, so no promo
		// dialog should appear.
		AppHost host = PdfApp.host(PdfApp.SERVER + "\n0\n\n\n0\n\n").start();
		// These checks run before built(), while the loading screen still covers main.
		assertTrue(AppHost.find(host.current().getWindow().getDecorView(), ProgressBar.class).isShown());
		assertFalse(host.view("lbltieudechinh").isShown());
		PdfApp.built(host);
		main m = main.mostCurrent;
		// The server address read from the update file is kept in main's static field.
		assertEquals(PdfApp.SERVER, main._maychu);
		assertEquals("\uf1c9 PDF Converter", PdfApp.text(host, "lbltieudechinh"));
		List<Object> menu = new ArrayList<>();
		for (int i = 0; i < m._lvmenu._getsize(); i++)
			menu.add(m._lvmenu._getvalue(i));
		assertEquals(List.of("PDF Converter", "File Manager", "Rate app", "More apps", "Privacy Policy", "About"), menu);
		// Rows 0, 6 and 9 are checked for label and extensions; each label is numbered one above
		// its index.
		assertEquals(10, m._lv_loaichuyendoi._getsize());
		assertEquals(List.of("1 .  Word to PDF", "File :\n.doc, .dot,  .docx, .dotx, .docm, .dotm, .rtf, .odt, .txt, .htm, .html, .wpd"), PdfApp.texts(type(0)));
		assertEquals(List.of("7 .  Visio to PDF", "File :\n.vsd, .vsdm, .vsdx, .vdx, .vdw, .dwg, .dxf, .wmf, .emf, .emz, .svg"), PdfApp.texts(type(6)));
		assertEquals(List.of("10 .  Project to PDF", "File :\n.mpp"), PdfApp.texts(type(9)));
		for (int i = 0; i < 10; i++)
			assertNotNull(((BitmapDrawable) AppHost.find(type(i), ImageView.class).getDrawable()).getBitmap());
		assertEquals(2, m._menu_bottom1._chrmenu.getSize());
		assertTrue(((View) m._menu_bottom1._mbase.getObject()).isShown());
		assertTrue(host.view("pnl_convert").isShown());
		assertFalse(host.view("pnl_filemanage").isShown());
		assertNull(PdfApp.msgbox());
		assertTrue(host.outside.isEmpty());
	}

	/**
	 * Returns the panel view of conversion-type row i from main's list.
	 */
	private static View type(int i) throws Exception {
		return (View) main.mostCurrent._lv_loaichuyendoi._getpanel(i).getObject();
	}
}
