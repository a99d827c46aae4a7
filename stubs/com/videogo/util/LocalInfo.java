// Stand-in for the EZVIZ open SDK's LocalInfo (com.videogo, not served): callers only declare a
// field of this type.
package com.videogo.util;

public class LocalInfo {
}
