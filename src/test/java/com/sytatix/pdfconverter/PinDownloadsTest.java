/*
 * Walks pins through the download screens. An image pin and a GIF pin are saved byte for byte. A
 * video pin is first tried at a quality that cannot download, then cancelled, then saved at 64x64,
 * and another video pin is saved under Normal. Finally, a pin with no usable video shows a toast,
 * stays on its screen and saves nothing. Each saved file must appear in the files list.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PinDownloadsTest {
	@Test
	public void imageGifMp4AndHlsPinsLandInTheFilesListAndFailedVideosSaveNothing() throws Exception {
		AppHost host = PinForm.start();
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6001/", act_downloaditemimage.class));
		assertTrue(PinForm.download(host, "6001.jpg"));
		assertArrayEquals(PinForm.served("i.pinimg.com/originals/6001.jpg"), PinForm.saved("6001.jpg"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6002/", act_downloaditemgif.class));
		assertTrue(PinForm.download(host, "6002.gif"));
		assertArrayEquals(PinForm.served("i.pinimg.com/originals/6002.gif"), PinForm.saved("6002.gif"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6003/", act_downloaditemvideo.class));
		int toasts = host.toasts().size();
		// Quality 1 is the 32x32 entry whose mp4 is not served: the title still shows its size,
		// but DOWNLOAD opens the email message box.
		host.item("spn_chatluong", 1);
		assertEquals("videoSize: 32x32", PdfApp.text(host, "lbl_title_downloaditem")); // its mp4 is gone
		host.tap("cmd_download_now");
		assertEquals("Email to fix it: Sorry this video can not download now!Please email to me to fix it now!", PdfApp.msgbox());
		host.item("spn_chatluong", 0);
		// Back at quality 0, the click is made directly and one main-looper task is run, so the
		// dialog it opens can be cancelled.
		host.view("cmd_download_now").performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
		host.answerNow("Cancel");
		host.waitSeconds(2);
		// Cancelling adds no toast and saves neither size.
		assertEquals(List.of(), host.toasts().subList(toasts, host.toasts().size()));
		assertFalse(new File(starter._provider._sharedfolder, "6003 - 32x32.mp4").exists());
		assertFalse(new File(starter._provider._sharedfolder, "6003 - 64x64.mp4").exists());
		// A second try at 64x64 goes through, and the saved file matches the served mp4.
		assertTrue(PinForm.download(host, "6003 - 64x64.mp4"));
		assertArrayEquals(PinForm.served("v.pinimg.com/videos/6003.mp4"), PinForm.saved("6003 - 64x64.mp4"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6004/", act_downloaditemvideo.class));
		assertTrue(PinForm.download(host, "6004 - Normal.mp4"));
		// Only a nonzero size is checked for this pin's saved video.
		assertTrue(new File(starter._provider._sharedfolder, "6004 - Normal.mp4").length() > 0);
		// Four saved files so far: the jpg, the gif and the two mp4s.
		assertEquals(4, PinForm.files().size());
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6011/", act_downloaditemvideo.class));
		int before = host.toasts().size();
		host.tap("cmd_download_now");
		// Waits for the toast count to rise, then one more second so a later toast would also be
		// caught before exactly one is asserted.
		host.waitFor(20, () -> ShadowToast.shownToastCount() > before);
		host.waitSeconds(1);
		assertEquals(List.of("Sorry this video can not download now!"), host.toasts().subList(before, host.toasts().size()));
		assertTrue(host.current() instanceof act_downloaditemvideo);
		assertFalse(new File(starter._provider._sharedfolder, "6011 - Normal.mp4").exists());
	}
}
