package com.evtalio.onecollection.provider;

import android.support.v4.content.FileProvider;

/**
 * 介绍：FileProvider
 */

public class OneCollectionFileProvider extends FileProvider {
}
