// Stand-in for the B4X class module FileProvider: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class fileprovider extends com.jalrotro.video.gif.photo.pinterestdownloader.fileprovider {}
