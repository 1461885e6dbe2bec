// Stand-in for the B4X code module StateManager: the downloader's module, shared.
package com.sytatix.pdfconverter;

public class statemanager extends com.jalrotro.video.gif.photo.pinterestdownloader.statemanager {}
