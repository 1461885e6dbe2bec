package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PinDownloadsTest {
	@Test
	public void imageGifMp4AndHlsPinsLandInTheFilesList() throws Exception {
		AppHost host = PinForm.start();
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6001/", act_downloaditemimage.class));
		assertTrue(PinForm.download(host, "6001.jpg"));
		assertArrayEquals(PinForm.served("i.pinimg.com/originals/6001.jpg"), PinForm.saved("6001.jpg"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6002/", act_downloaditemgif.class));
		assertTrue(PinForm.download(host, "6002.gif"));
		assertArrayEquals(PinForm.served("i.pinimg.com/originals/6002.gif"), PinForm.saved("6002.gif"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6003/", act_downloaditemvideo.class));
		assertTrue(PinForm.download(host, "6003 - 64x64.mp4"));
		assertArrayEquals(PinForm.served("v.pinimg.com/videos/6003.mp4"), PinForm.saved("6003 - 64x64.mp4"));
		assertTrue(PinForm.open(host, "https://www.pinterest.com/pin/6004/", act_downloaditemvideo.class));
		assertTrue(PinForm.download(host, "6004 - Normal.mp4"));
		assertTrue(new File(starter._provider._sharedfolder, "6004 - Normal.mp4").length() > 0);
		assertEquals(4, PinForm.files().size());
	}
}
