/*
 * Extends the support FileProvider without adding or overriding anything.
 */
package com.valnedor.scoliosis.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
