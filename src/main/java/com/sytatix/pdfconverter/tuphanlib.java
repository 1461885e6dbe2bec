/*
 * Makes the pinterestdownloader tuphanlib class available in this package, unchanged.
 */
package com.sytatix.pdfconverter;

public class tuphanlib extends com.jalrotro.video.gif.photo.pinterestdownloader.tuphanlib {}
