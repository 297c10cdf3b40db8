// Stand-in for the Baidu Map SDK's CoordType: written from this app's callers.
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL; the Baidu SDK's enum also has GCJ02.
     */
    BD09LL
}
