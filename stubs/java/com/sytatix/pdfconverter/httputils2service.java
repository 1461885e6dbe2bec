// Stand-in for the B4X library service HttpUtils2Service: this app's service, running the downloader's code.
package com.sytatix.pdfconverter;

public class httputils2service extends com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service {}
