package com.evtalio.onecollection.interfaces;

/**
 * 介绍：空接口标签
 */

public interface Marker2 {
}
