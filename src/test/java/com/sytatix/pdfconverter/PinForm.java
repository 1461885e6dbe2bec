package com.sytatix.pdfconverter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import b4ahost.AppHost;
import standin.WebStandIn;

/** The pin form on the converter's main screen, behind the web stand-in serving the shared pin pages. */
class PinForm {
	static AppHost start() throws Exception {
		// Serves pin pages and media from src/test/resources/web. served() reads the same files to
		// compare bytes.
		WebStandIn.start(new File("src/test/resources/web"));
		return PdfApp.started(new AppHost());
	}

	/** From the home tab: types the link, taps DOWNLOAD and waits for the screen the link leads to. */
	static boolean open(AppHost host, String link, Class<?> screen) throws Exception {
		// download() ends on the files list, so switch back to the home tab first.
		host.item("lvmenu", 0);
		host.type("txt_manual_url_pin", link);
		host.tap("cmd_download_now");
		return host.waitFor(10, () -> screen.isInstance(host.current()));
	}

	/** Taps the pin screen's DOWNLOAD and waits until the files list shows `name`. */
	static boolean download(AppHost host, String name) throws Exception {
		host.view("cmd_download_now").performClick();
		return host.waitFor(30, () -> host.current() instanceof main && files().contains(name));
	}

	static List<String> files() {
		// tieude of each row, the file names the list shows.
		return main.mostCurrent._lvdownload._values.stream().map(v -> ((main._filedata) v).tieude).collect(Collectors.toList());
	}

	static byte[] served(String path) throws Exception {
		return Files.readAllBytes(Path.of("src/test/resources/web", path));
	}

	static byte[] saved(String name) throws Exception {
		return Files.readAllBytes(new File(starter._provider._sharedfolder, name).toPath());
	}
}
