// Stand-in for the B4X class module HttpJob: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class httpjob extends com.jalrotro.video.gif.photo.pinterestdownloader.httpjob {}
