// Stand-in for the B4X class module DoubleTapToClose: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class doubletaptoclose extends com.jalrotro.video.gif.photo.pinterestdownloader.doubletaptoclose {}
