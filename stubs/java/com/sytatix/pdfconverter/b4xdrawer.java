// Stand-in for the B4X class module B4XDrawer: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class b4xdrawer extends com.jalrotro.video.gif.photo.pinterestdownloader.b4xdrawer {}
