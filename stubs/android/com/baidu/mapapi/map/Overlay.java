// Stand-in for the Baidu Map SDK's Overlay: written from this app's callers.
package com.baidu.mapapi.map;

/** Something shown on the map. */
public abstract class Overlay {
}
