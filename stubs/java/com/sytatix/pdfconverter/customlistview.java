// Stand-in for the B4X class module CustomListView: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class customlistview extends com.jalrotro.video.gif.photo.pinterestdownloader.customlistview {}
